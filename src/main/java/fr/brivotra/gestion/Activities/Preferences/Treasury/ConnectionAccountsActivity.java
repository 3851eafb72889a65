/*
 * Shows the bank accounts of one stored connection, lets the user switch each account's
 * synchronisation on or off, and lets them edit or delete the connection. prepare puts the
 * connection id in the intent, and onCreate resolves it to a Realm Connection. When the connection
 * is found, onCreate wires row clicks to showDialogAction and calls loadAccounts, which fetches
 * the accounts through Bank.getConnectionAccounts and replaces the adapter's list. A confirmed
 * sync toggle calls Bank.synchronize and reloads the list on success. A confirmed delete calls
 * Bank.deleteConnection and closes the screen on success.
 */
package fr.brivotra.gestion.Activities.Preferences.Treasury;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Activities.IswigoFunnelActivity;
import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Models.Finance.Connection;
import fr.brivotra.gestion.Network.Bank;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ConnectionAccountsActivity extends AppActivity {

    /**
     * Intent extra key written by prepare and read back in onCreate; both sides must use this
     * constant for the connection id to arrive.
     */
    private static final String ID_CONNECTION = "ConnectionAccountsActivity.id_connection";

    private AccountsListAdapter adapter;
    /**
     * Realm record for the shown connection, or null when no record matches the id; the menu
     * actions and loadAccounts rely on it.
     */
    private Connection connection;

    /**
     * Builds the intent that opens this screen for one connection id, so callers never spell the
     * extra key themselves.
     */
    public static Intent prepare(Context context, String connectionId) {
        return new Intent(context, ConnectionAccountsActivity.class)
                .putExtra(ID_CONNECTION, connectionId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        loadContent(R.layout.connection_accounts_activity);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountsListAdapter();
        recyclerView.setAdapter(adapter);

        String idConnection = getIntent().getStringExtra(ID_CONNECTION);
        // Takes the first Connection whose id_connection equals the extra; a missing or unknown id
        // leaves connection null.
        connection = realmInstance.where(Connection.class).equalTo("id_connection", idConnection).findFirst();

        useUpButton(true);
        // With no connection the title reads ERROR, no click listener is set and no accounts are
        // requested, so the list stays empty.
        if (connection != null) {
            refreshTitle(connection.realmGet$provider());

            adapter.setOnAccountClickedListener(this::showDialogAction);
            loadAccounts();
        } else {
            refreshTitle("ERROR");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_account_treasury, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Edit opens the funnel in EDIT mode with this connection's id as the only array element;
        // without a connection the item does nothing.
        if (item.getItemId() == R.id.edit_button) {
            if (connection == null) {
                return true;
            }
            startActivity(IswigoFunnelActivity.prepare(this, IswigoFunnelActivity.IswigoFunnelType.EDIT, new String[]{connection.realmGet$id_connection()}));
        } else {
            deleteDialog();
        }
        return true;
    }

    /**
     * A synchronised account whose archived value is 1 gets no dialog. Otherwise the message
     * follows the current flag: a synchronised account is offered archiving, any other is offered
     * unarchiving, and Lancer runs synchronizeAccount.
     */
    private void showDialogAction(Account account) {
        if (account.realmGet$synchro() && account.realmGet$archived() == 1) {
            return;
        }

        new AlertDialog.Builder(this, R.style.Cerfrance_Dialog)
                .setPositiveButton("Lancer", (dialog, which) -> synchronizeAccount(account))
                .setNegativeButton("Annuler", null)
                .setMessage(account.realmGet$synchro() ? "Archiver le compte" : "Désarchiver le compte")
                .create()
                .show();
    }

    /**
     * Requests the opposite of the account's current state: DESYNC when synchro is true, SYNC when
     * it is false.
     */
    private void synchronizeAccount(Account account) {
        showProgress();

        Bank.synchronize(
                account.realmGet$synchro() ? Bank.SyncAction.DESYNC : Bank.SyncAction.SYNC,
                account.realmGet$id_bank_account(),
                new InterfaceHolder.OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object response) {
                        // Success does not hide the progress indicator here; loadAccounts shows it
                        // again and its own callbacks hide it once the refreshed list arrives.
                        Toast.makeText(ConnectionAccountsActivity.this, "synchronisation terminée", Toast.LENGTH_SHORT).show();
                        Timber.d("Sync done");
                        loadAccounts();
                    }

                    @Override
                    public void onRequestFailed(String message) {
                        hideProgress();
                        Timber.e("fail to synchronize %s", message);
                        Toast.makeText(ConnectionAccountsActivity.this, "Une erreur inconnue est survenue", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Fetches the current connection's accounts and swaps them into the adapter. connection must
     * be non-null, because its id is read while the request is built.
     */
    private void loadAccounts() {
        showProgress();

        Bank.getConnectionAccounts(
                new InterfaceHolder.OnRequestListener<List<Account>>() {
                    @Override
                    public void onRequestSuccess(List<Account> response) {
                        hideProgress();
                        // Clearing before adding replaces the whole list, which is why the adapter
                        // gets a full data-set notification rather than per-item ones. A failed
                        // request leaves the previous rows on screen.
                        adapter.values.clear();
                        adapter.values.addAll(response);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onRequestFailed(String message) {
                        hideProgress();
                        Timber.e("fail to get connection accounts %s", message);
                    }
                },
                connection.realmGet$id_connection()
        );
    }

    /**
     * Asks for confirmation before deleting; yes passes the current connection to closeConnection,
     * no just dismisses the dialog.
     */
    private void deleteDialog() {
        if (connection == null) {
            return;
        }
        new AlertDialog.Builder(this, R.style.Cerfrance_Dialog)
                .setTitle(R.string.delete_connection)
                .setPositiveButton(R.string.common_yes, (dialog, which) -> closeConnection(connection))
                .setNegativeButton(R.string.common_no, null)
                .setMessage(R.string.confirm_delete_connection)
                .create()
                .show();
    }

    private void closeConnection(Connection connection) {
        showProgress();

        Bank.deleteConnection(
                connection.realmGet$id_connection(),
                new InterfaceHolder.OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object response) {
                        Timber.d("delete success");
                        Toast.makeText(ConnectionAccountsActivity.this, "Connexion supprimée", Toast.LENGTH_SHORT).show();
                        hideProgress();
                        // The connection is gone, so the screen closes; on failure it stays open
                        // with its list unchanged.
                        finish();
                    }

                    @Override
                    public void onRequestFailed(String message) {
                        Timber.e("fail to delete %s", message);
                        hideProgress();
                        Toast.makeText(ConnectionAccountsActivity.this, "Connexion impossible à supprimer pour le moment", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Holds the rows and forwards row clicks to the listener that onCreate sets; values is filled
     * only by loadAccounts.
     */
    private class AccountsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Account> values = new ArrayList<>();
        private OnAccountClickedListener onAccountClickedListener;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ConnectionAccountsActivity.this)
                    .inflate(R.layout.row_sync_account, parent, false);
            return new AccountViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((AccountViewHolder) holder).bind(ConnectionAccountsActivity.this, values.get(position));
        }

        @Override
        public int getItemCount() {
            return values.size();
        }

        public void setOnAccountClickedListener(OnAccountClickedListener onAccountClickedListener) {
            this.onAccountClickedListener = onAccountClickedListener;
        }

        public class AccountViewHolder extends RecyclerView.ViewHolder {

            private TextView accountNameView;
            private TextView accountIsSync;

            public AccountViewHolder(@NonNull View itemView) {
                super(itemView);
                accountNameView = itemView.findViewById(R.id.account_row_account_name);
                accountIsSync = itemView.findViewById(R.id.account_row_sync);
                itemView.setOnClickListener(v -> {
                    // getAdapterPosition returns NO_POSITION while a row is being removed or
                    // rebound, so such clicks are dropped instead of indexing values with -1.
                    int position = getAdapterPosition();
                    if (onAccountClickedListener != null && position != RecyclerView.NO_POSITION) {
                        onAccountClickedListener.onClick(values.get(position));
                    }
                });
            }

            /**
             * Shows the account name and a status line that is green when synchro is true and red
             * when it is false.
             */
            public void bind(Context context, Account account) {
                accountNameView.setText(account.realmGet$name());
                if (account.realmGet$synchro()) {
                    accountIsSync.setText("Compte synchronisé avec " + "Sireniti.");
                    accountIsSync.setTextColor(ContextCompat.getColor(context, R.color.green_1));
                } else {
                    accountIsSync.setText("Compte actuellement non synchronisé avec " + "Sireniti.");
                    accountIsSync.setTextColor(ContextCompat.getColor(context, R.color.red_1));
                }
            }
        }
    }

    /**
     * Single-method callback, so onCreate can pass showDialogAction as a method reference.
     */
    interface OnAccountClickedListener {
        void onClick(Account account);
    }
}
