/*
 * Shows the user's assistant notifications as a paged list and opens the screen each one points
 * to. onCreate wires a RecyclerView, an infinite-scroll listener and a swipe-to-refresh layout to
 * loadData. loadData requests one page from Alert.retrieveNotifications and either replaces or
 * extends the adapter's list, and the page field is the shared cursor for both paths. Tapping a
 * row first asks the server to mark an unread notification as read, swapping in the returned copy.
 * It then routes straight away to a screen that goOnNotificationDestination picks from the
 * notification type.
 */
package fr.brivotra.gestion.Activities.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.brivotra.gestion.Activities.DocumentsActivity;
import fr.brivotra.gestion.Activities.Preferences.Invoice.InvoicesActivity;
import fr.brivotra.gestion.Activities.Preferences.Organisation.InformationsActivity;
import fr.brivotra.gestion.Activities.Preferences.Treasury.AlertsActivity;
import fr.brivotra.gestion.Activities.accounts.AccountsActivity;
import fr.brivotra.gestion.Activities.quotes.QuotesActivity;
import fr.brivotra.gestion.Adapters.RecallsListAdapter;
import fr.brivotra.gestion.Helpers.OnInfiniteScrollListener;
import fr.brivotra.gestion.Models.AssistantNotification;
import fr.brivotra.gestion.Network.Alert;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public class NotificationsActivity extends AppCompatActivity
{
    RecallsListAdapter adapter;
    private OnInfiniteScrollListener onInfiniteScrollListener;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Last page requested. It starts at 1, is reset to 1 by a fresh load, and is rolled back by
     * one when a further-page request fails.
     */
    private int page = 1;

    /**
     * Builds the intent that opens this screen; it adds no extras.
     */
    public static Intent prepare(Context activity)
    {
        return new Intent(activity, NotificationsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modal_recalls);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        toolbar.setTitle("Notifications");

        adapter = new RecallsListAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recalls_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Scrolling near the end of the list asks for the next page rather than reloading page 1.
        this.onInfiniteScrollListener = new OnInfiniteScrollListener()
        {
            @Override
            public void onLoadMore()
            {
                loadData(false);
            }
        };
        recyclerView.addOnScrollListener(onInfiniteScrollListener);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        // Pull-to-refresh restarts from page 1 and replaces the whole list.
        swipeRefresh.setOnRefreshListener(() -> loadData(true));

        adapter.setOnNotificationClickListener(notification -> {
            // Only unread notifications trigger a read request. The copy the server returns
            // replaces the row so it shows as read, and a failed request leaves the row as it was.
            if(!notification.realmGet$read())
            {
                Alert.readNotification(new InterfaceHolder.OnRequestListener<AssistantNotification>()
                {
                    @Override
                    public void onRequestSuccess(AssistantNotification notification)
                    {
                        adapter.replace(notification);
                    }

                    @Override
                    public void onRequestFailed(String message)
                    {

                    }
                }, notification);
            }

            // Navigation does not wait for the read request, so it runs for read and unread
            // notifications alike.
            goOnNotificationDestination(notification);
        });

        // First load of page 1, made once every listener above is in place so its result can reach
        // the adapter.
        loadData(true);
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Routes view inflation through ViewPump so its interceptors apply to this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Shows the refresh spinner, moves the page cursor, then fetches that page. Example: with page
     * at 2, a scroll load asks for page 3, while a refresh asks for page 1.
     */
    private void loadData(boolean isNewLoad)
    {
        swipeRefresh.setRefreshing(true);

        page = isNewLoad ? 1 : page + 1;

        Alert.retrieveNotifications(page, new InterfaceHolder.OnRequestListener<List<AssistantNotification>>()
        {
            @Override
            public void onRequestSuccess(List<AssistantNotification> notifications)
            {
                // A new load replaces the list with page 1; a further page is appended.
                if (isNewLoad)
                    adapter.replaceAll(notifications);
                else
                    adapter.addAll(notifications);

                // Both outcomes stop the spinner and end the scroll listener's loading state so
                // that another load can begin.
                swipeRefresh.setRefreshing(false);
                onInfiniteScrollListener.endLoading();
            }

            @Override
            public void onRequestFailed(String message)
            {
                // Undoes the increment so the next scroll retries the same page: a failed request
                // for page 3 leaves page at 2.
                if(!isNewLoad)
                    page--;
                swipeRefresh.setRefreshing(false);
                onInfiniteScrollListener.endLoading();
                Toast.makeText(NotificationsActivity.this, R.string.error_unknown,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps the notification type string to a screen. Types with an empty case, and any type not
     * listed, leave intent null, so the tap then only marks the notification read.
     */
    private void goOnNotificationDestination(final AssistantNotification notification)
    {
        Intent intent = null;
        switch (notification.realmGet$type())
        {
            case "previsionnal balance":
                break;
            case "operation to prove":
                intent = new Intent(this, AccountsActivity.class);
                break;
            case "create invoice model":
                intent = new Intent(this, InvoicesActivity.class);
                break;
            case "operation to categorized":
                intent = new Intent(this, AccountsActivity.class);
                break;
            case "expense to validate":
                break;
            case "expense to create":
                break;
            case "quotes waiting for validation":
                intent = new Intent(this, QuotesActivity.class);
                break;
            case "unread finance alerts":
                intent = new Intent(this, AlertsActivity.class);
                break;
            case "permanent attachment expired":
                intent = new Intent(this, DocumentsActivity.class);
                break;
            case "check permanent attachements":
                intent = new Intent(this, DocumentsActivity.class);
                break;
            case "exempted vat document":
                intent = new Intent(this, InformationsActivity.class);
                break;
            case "customers without payments":
                // Invoice list (not the invoice preferences screen), filtered on expected payments
                intent = fr.brivotra.gestion.Activities.InvoicesActivity.prepare(this);
                intent.putExtra("expectedPayment", true);
                break;
            case "unread conversation message":
                break;
        }

        if(intent != null)
            startActivity(intent);
    }
}
