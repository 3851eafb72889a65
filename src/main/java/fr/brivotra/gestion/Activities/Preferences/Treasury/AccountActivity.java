/*
 * Shows the organisation's bank connections and accounts in one list, and sends taps and adapter
 * actions on to other screens. Each onResume runs getData, which fetches connections and then
 * always calls loadAccounts; the loadAccounts callbacks call populateView, which gives the adapter
 * a flat list of section header strings, each followed by its model objects. Row taps arrive in
 * onClick, which requires finance write permission and opens either an account dialog or the
 * connection's accounts screen. The adapter's delete and edit listeners lead to a confirmation
 * dialog that calls Bank.deleteConnection and reloads, or to the Iswigo funnel in edit mode.
 */
package fr.brivotra.gestion.Activities.Preferences.Treasury;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Activities.IswigoFunnelActivity;
import fr.brivotra.gestion.Activities.accounts.AccountUpdateActivity;
import fr.brivotra.gestion.Adapters.ConnectionsListAdapter;
import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Models.Finance.Connection;
import fr.brivotra.gestion.Network.Bank;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AccountActivity extends AppActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private Switch switchSyncedAccounts;
    private ConnectionsListAdapter adapter;
    /**
     * Null until the first successful connections fetch. A failed fetch keeps the previous list,
     * and populateView leaves the section out while this is null.
     */
    private List<fr.brivotra.gestion.Models.Finance.Connection> connections;
    /**
     * Same rule for accounts: it is set only by a successful loadAccounts and skipped by
     * populateView while null.
     */
    private List<fr.brivotra.gestion.Models.Finance.Account> accounts;
    private boolean connectionsSyncing = false;
    private boolean accountsSyncing = false;
    private boolean servicesSyncing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);

        loadContent(R.layout.activity_preferences_treasury_accounts);

        refreshTitle(getResources().getString(R.string.accounts));
    }

    @Override
    protected void loadContent(int layoutRessourceId) {
        super.loadContent(layoutRessourceId);

        useUpButton(true);
        // The activity implements View.OnClickListener and is passed twice. onClick below resolves
        // the clicked view with getChildLayoutPosition, so it expects row views of this
        // RecyclerView.
        adapter = new ConnectionsListAdapter(this, this);

        adapter.setOnConnectionDeleteSelectListener(connection -> {
            deleteDialog(connection);
        });

        adapter.setOnConnectionEditSelectListener(connection -> {
            launchIswigo(connection);
        });

        recyclerView = (RecyclerView) findViewById(R.id.fees_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        switchSyncedAccounts = (Switch) findViewById(R.id.unsync_switch);
        // Toggling rebuilds the list from the connections and accounts already loaded, without a
        // network call.
        switchSyncedAccounts.setOnCheckedChangeListener((compoundButton, b) -> {
            populateView();
        });

        TextView buttonAdd = (TextView) findViewById(R.id.button_add);
        buttonAdd.setOnClickListener((v) -> {
            startActivity(IswigoFunnelActivity.prepare(
                            this,
                            IswigoFunnelActivity.IswigoFunnelType.CREATE)
            );
        });

        // Without finance write permission the add button is removed from the layout; onClick
        // applies the same check to row taps.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_FINANCE, Permissions.PERMISSION.WRITE)) {
            buttonAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list after returning from the funnel, the
        // account update screen or a connection's accounts screen.
        getData();
    }

    /**
     * Opens the funnel in EDIT mode with a one-element array holding this connection's id.
     */
    private void launchIswigo(fr.brivotra.gestion.Models.Finance.Connection connection) {
        startActivity(
                IswigoFunnelActivity.prepare(
                        this,
                        IswigoFunnelActivity.IswigoFunnelType.EDIT,
                        new String[] {connection.realmGet$id_connection()}
                )
        );
    }

    /**
     * Only the positive button deletes; the negative button has no listener and just dismisses the
     * dialog.
     */
    private void deleteDialog(fr.brivotra.gestion.Models.Finance.Connection connection) {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog)
                .setTitle(R.string.delete_connection)
                .setPositiveButton(R.string.common_yes, (d, id) -> closeConnection(connection))
                .setNegativeButton(R.string.common_no, null)
                .setMessage(R.string.confirm_delete_connection)
                .create();
        dialog.show();
    }

    private void closeConnection(fr.brivotra.gestion.Models.Finance.Connection connection) {
        // On success the progress is hidden and getData shows it again at once for the reload; on
        // failure the list is left as it was.
        showProgress();
        Bank.deleteConnection(connection.realmGet$id_connection(), new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object result) {
                Timber.d("delete success");
                Toast.makeText(AccountActivity.this, "Connexion supprimée", Toast.LENGTH_SHORT).show();
                hideProgress();
                getData();
            }

            @Override
            public void onRequestFailed(String error) {
                Timber.e("fail to delete %s", error);
                hideProgress();
                Toast.makeText(AccountActivity.this, "Connexion impossible à supprimer pour le moment", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads connections first and accounts second, chained through callbacks. A connections
     * failure shows a toast but still goes on to loadAccounts, so the accounts section can appear.
     * Progress is shown here and again in loadAccounts, but it is hidden only in the loadAccounts
     * callbacks.
     */
    private void getData() {
        showProgress();
        Bank.getConnectionsList(null, new InterfaceHolder.OnRequestListener<List<fr.brivotra.gestion.Models.Finance.Connection>>() {
            @Override
            public void onRequestSuccess(List<fr.brivotra.gestion.Models.Finance.Connection> result) {
                connections = result;
                loadAccounts();
            }

            @Override
            public void onRequestFailed(String error) {
                Toast.makeText(AccountActivity.this, R.string.error_loading_parameters, Toast.LENGTH_SHORT).show();
                loadAccounts();
            }
        }, true, null);
    }

    /**
     * Both outcomes end in populateView. A failure therefore redraws with whatever accounts list
     * was held before (none on first load) and then shows a toast.
     */
    private void loadAccounts() {
        showProgress();
        fr.brivotra.gestion.Network.Account.getAccountsList(null, new InterfaceHolder.OnRequestListener<List<Account>>() {
            @Override
            public void onRequestSuccess(List<Account> result) {
                hideProgress();
                accounts = result;
                populateView();
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                populateView();
                Toast.makeText(AccountActivity.this, R.string.error_loading_parameters, Toast.LENGTH_SHORT).show();
            }
        }, "all", true, null, true);
    }

    /**
     * Builds the adapter's mixed list of header strings, each followed by its items. With 2
     * connections and 3 accounts it yields 7 entries: "Mes connexions", c1, c2, "Autres", a1, a2,
     * a3. A non-null empty list still adds its header with nothing after it.
     */
    private void populateView() {
        List<Object> list = new ArrayList<>();
        if (connections != null) {
            list.add("Mes connexions");
            list.addAll(connections);
        }

        if (accounts != null) {
            list.add("Autres");
            list.addAll(accounts);
        }
        adapter.refresh(list);
    }

    /**
     * Header strings match none of the branches, so tapping them does nothing. A Pair is reduced
     * to its first element before the dialog is built.
     */
    @Override
    public void onClick(View view) {
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_FINANCE, Permissions.PERMISSION.WRITE)) {
            return;
        }

        int position = recyclerView.getChildLayoutPosition(view);
        Object object = adapter.getValue(position);
        if (object instanceof Pair) {
            createDialog(((Pair)object).first).show();
        } else if (object instanceof Account) {
            createDialog(object).show();
        } else if (object instanceof fr.brivotra.gestion.Models.Finance.Connection) {
            startActivity(ConnectionAccountsActivity.prepare(this, ((fr.brivotra.gestion.Models.Finance.Connection) object).realmGet$id_connection()));
        }
    }

    /**
     * Only an Account gets a title and buttons; for any other object the returned dialog has
     * neither. Title and buttons are set on the created AlertDialog, not on the builder.
     */
    private Dialog createDialog(Object object) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog);
        AlertDialog dialog = builder.create();
        if (object instanceof Account) {
            Account account = (Account) object;
            dialog.setTitle(getString(R.string.personalize_account));
            // The dialog is cancelled before the update screen starts, so it is not still open
            // when the user returns.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.common_modify), (dialog1, which) -> {
                dialog.cancel();
                openChangeAccountModal(account);
            });

            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.common_cancel), (dialog1, which) -> dialog.cancel());
        }
        return dialog;
    }

    /**
     * Hides the activity's progress bar and reports the outcome with a toast; it does not reload
     * the list.
     */
    private InterfaceHolder.OnRequestListener updateConnectionCallback = new InterfaceHolder.OnRequestListener<Connection>() {
        @Override
        public void onRequestSuccess(Connection result) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(AccountActivity.this, R.string.update_successful, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRequestFailed(String error) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(AccountActivity.this, R.string.update_failed, Toast.LENGTH_SHORT).show();
        }
    };

    private void openChangeAccountModal(Account account) {
        // Editing is handed to AccountUpdateActivity by account id. The refreshed data comes from
        // the getData call in onResume when this screen comes back.
        startActivity(AccountUpdateActivity.prepare(this, account.realmGet$id_account()));
    }


    /**
     * On success it redraws from the cached lists, then loadAccounts refetches the accounts and
     * redraws again with the server's list.
     */
    private InterfaceHolder.OnRequestListener archiveAccountCallback = new InterfaceHolder.OnRequestListener<fr.brivotra.gestion.Models.Finance.Account>() {
        @Override
        public void onRequestSuccess(fr.brivotra.gestion.Models.Finance.Account result) {
            populateView();
            loadAccounts();
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onRequestFailed(String error) {
            Toast.makeText(AccountActivity.this, R.string.error_archive_account, Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        }
    };

    private void  getAccounts() {

    }

    private void  getConnections() {

    }

    /**
     * On success it only redraws from the cached lists, with no refetch.
     */
    private InterfaceHolder.OnRequestListener openUpAccountCallback = new InterfaceHolder.OnRequestListener<fr.brivotra.gestion.Models.Finance.Account>() {
        @Override
        public void onRequestSuccess(fr.brivotra.gestion.Models.Finance.Account result) {
            populateView();
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onRequestFailed(String error) {
            Toast.makeText(AccountActivity.this, R.string.error_unclose_account, Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        }
    };
}
