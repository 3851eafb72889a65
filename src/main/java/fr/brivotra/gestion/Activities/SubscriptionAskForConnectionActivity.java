/*
 * Finishes the subscription on the server as soon as the screen opens, passing the promo code when
 * one was given. Only after that succeeds do the "next" and "skip" buttons get handlers. "Next"
 * opens the Iswigo funnel for a result, and "skip" calls fetchData(true) directly. If the request
 * fails, an error toast is shown and both buttons stay without click handlers.
 */
package fr.brivotra.gestion.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Organisation;
import fr.brivotra.gestion.R;

public class SubscriptionAskForConnectionActivity extends AppActivity {


    /**
     * Extra key prefixed with the class name so it cannot clash with extras from other screens.
     */
    private static final String PROMO_CODE = "SubscriptionAskForConnectionActivity.promoCode";

    /**
     * A null promo code is stored as a null extra, and onCreate then calls the finishSubscription
     * overload that takes no code.
     */
    public static Intent prepare(@NonNull Context context, @Nullable String promoCode) {
        return new Intent(context, SubscriptionAskForConnectionActivity.class)
                .putExtra(PROMO_CODE, promoCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        loadContent(R.layout.activity_ask_for_connection);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        refreshTitle("Inscription");
        showProgress();
        // The up button is turned off so the user cannot go back into the finished sign-up
        // screens.
        useUpButton(false);


        InterfaceHolder.OnRequestListener listener = new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                hideProgress();
                findViewById(R.id.next).setOnClickListener(v -> {
                    Intent intent = IswigoFunnelActivity.prepare(SubscriptionAskForConnectionActivity.this, IswigoFunnelActivity.IswigoFunnelType.CREATE);
                    startActivityForResult(intent, IswigoFunnelActivity.REQUEST_CODE);
                });

                findViewById(R.id.skip).setOnClickListener(v -> {
                    fetchData(true);
                });
            }

            @Override
            public void onRequestFailed(String s) {
                hideProgress();
                Toast.makeText(SubscriptionAskForConnectionActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        };
        Bundle extras = getIntent().getExtras();
        // Picks the overload based on whether a non-null promo code was passed through prepare.
        if (extras != null && extras.getString(PROMO_CODE) != null) {
            Organisation.finishSubscription(extras.getString(PROMO_CODE), listener);
        } else {
            Organisation.finishSubscription(listener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed connection setup leaves the user here. Only RESULT_OK for request
        // IswigoFunnelActivity.REQUEST_CODE continues, the same way as skipping.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == IswigoFunnelActivity.REQUEST_CODE) {
            fetchData(true);
        }
    }
}
