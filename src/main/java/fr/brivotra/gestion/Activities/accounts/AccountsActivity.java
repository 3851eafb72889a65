/*
 * Lists open bank accounts grouped by bank service, with their cards nested beneath and archived
 * or unsynchronised accounts gathered under a separate header, and shows the global balance in the
 * header. loadContent builds the empty adapter and the sync bubble once; onResume then fills the
 * list, first from the local Realm and again from the network response, both through reloadView,
 * and fetches the balance. Menu actions open the Iswigo funnel for creating or syncing a
 * connection, and a successful return from it reloads the accounts.
 */
package fr.brivotra.gestion.Activities.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Activities.IswigoFunnelActivity;
import fr.brivotra.gestion.Activities.operation.OperationsActivity;
import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Models.Finance.Connection;
import fr.brivotra.gestion.Models.Finance.GlobalBalance;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class AccountsActivity extends AppActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Request code shared by both funnel launches; onActivityResult reloads accounts only for this
     * code with RESULT_OK.
     */
    private static final int REQUEST_ISWIGO_FUNNEL = 53453;

    private boolean balance_syncing = false;
    /**
     * Created in loadContent; reloadView only pushes rows once it exists.
     */
    private AccountsListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // loadContent runs here, before onResume, so the adapter exists for the first reload.
        init(savedInstanceState);
        loadContent(R.layout.activity_accounts, R.layout.header_accounts_list, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so changes made elsewhere show up without recreating
        // the activity.
        getAccounts();
        getBalance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ISWIGO_FUNNEL) {
                getAccounts();
            }
        }

    }


    @Override
    protected void loadContent(int layoutId, int headerLayoutID, boolean customLoading) {
        super.loadContent(layoutId, headerLayoutID, customLoading);

        setSection(AppActivity.Section.FINANCES);

        setNoDataView(R.mipmap.accounts, getString(R.string.no_connection));


        // The sync bubble is shown only if accounts are stored locally when the screen is built.
        // The adapter and list are always set up so that reloadView can fill them later.
        if (this.realmInstance.where(Account.class).findAll().isEmpty()) {
            setNoDataVisibility(true);
            findViewById(R.id.header_last_sync_bubble).setVisibility(View.GONE);
        } else {
            setNoDataVisibility(false);
            View bubble = findViewById(R.id.header_last_sync_bubble);
            bubble.setVisibility(View.VISIBLE);
            TextView lastSyncText = findViewById(R.id.header_last_sync_text);
            // The date pattern is French, with "à" between the day and the time.
            lastSyncText.setText(Tools.getFormattedDate(Connection.getLastSyncDate(), "dd MMMM yyyy à HH:mm"));
            // The bubble is enabled only while the connection status is OK.
            if (Connection.isStatusOK()) {
                bubble.setEnabled(true);
            } else {
                bubble.setEnabled(false);
            }
        }
            adapter = new AccountsListAdapter(this, new ArrayList<>());
            // Tapping an account opens its operations, passing its id under the "id_account"
            // extra.
            adapter.setOnAccountClickListener(account -> {
                // Open operations from the account

                Intent intent = new Intent(this, OperationsActivity.class);
                intent.putExtra("id_account", account.getId_account());
                startActivity(intent);
            });

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            recyclerView.setAdapter(adapter);

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Without write rights on the finance universe no menu is shown, which hides both create
        // and sync.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_FINANCE, Permissions.PERMISSION.WRITE)) {
            return false;
        }
        getMenuInflater().inflate(R.menu.menu_account, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        // Both items open the same funnel activity, differing only in type, and share one request
        // code.
        if (R.id.plus_button == item.getItemId()) {
            startActivityForResult(IswigoFunnelActivity.prepare(this, IswigoFunnelActivity.IswigoFunnelType.CREATE), REQUEST_ISWIGO_FUNNEL);
        } else if (R.id.sync_button == item.getItemId()) {
            startActivityForResult(IswigoFunnelActivity.prepare(this, IswigoFunnelActivity.IswigoFunnelType.SYNC), REQUEST_ISWIGO_FUNNEL);
        }

        return true;
    }

    /**
     * Gathers accounts
     */
    private void getAccounts() {

        // Local accounts are shown first for an immediate list; copyFromRealm detaches them, so
        // they stay usable after the instance is closed in finally.
        Realm realm = Realm.getDefaultInstance();
        try {
            // The query already excludes closed accounts; reloadView filters them again because
            // network data comes unfiltered.
            final List<Account> accounts = realm.copyFromRealm(realm.where(Account.class).equalTo("closed", false).findAll());
            reloadView(accounts);
        } finally {
            realm.close();
        }

        // The network list replaces the local rows when it arrives; on failure only the progress
        // indicator is hidden, and the local rows stay.
        fr.brivotra.gestion.Network.Account.getAccountsList(null, new InterfaceHolder.OnRequestListener<List<Account>>() {
            @Override
            public void onRequestSuccess(List<Account> accounts) {
                reloadView(accounts);
            }

            @Override
            public void onRequestFailed(String description) {
                hideProgress();
            }
        }, "all", true, null, false);
    }

    private void getBalance() {

        // The balance is always formatted as euros, after a cast to float.
        fr.brivotra.gestion.Network.Account.getGlobalBalance(new InterfaceHolder.OnRequestListener<GlobalBalance>() {
            @Override
            public void onRequestSuccess(GlobalBalance globalBalance) {
                // A null response leaves the previous header text in place.
                if (globalBalance == null) {
                    return;
                }
                TextView balance = findViewById(R.id.header_balance);
                balance.setText(Tools.getFormattedBalance(AccountsActivity.this, (float) globalBalance.balance, "EUR", false), TextView.BufferType.SPANNABLE);
            }

            @Override
            public void onRequestFailed(String description) {
                Toast.makeText(AccountsActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                Timber.e("failed to retrieve balance");
            }
        });
    }

    /**
     * Turns a flat account list into list rows: open top-level accounts with their children,
     * grouped by service under one header each, then the hidden ones under an archive header. Null
     * input changes nothing.
     */
    private void reloadView(List<Account> accounts) {
        if (accounts == null) {
            return;
        }

        List<Account> goodAccounts = new LinkedList<>();

        for (Account a : accounts) {
            if (!a.getClosed()) {
                goodAccounts.add(a);
            }
        }

        // Top-level accounts are those with parent id -1; each gets an empty child list keyed by
        // its own id.
        List<Account> topLevelAccounts = new LinkedList<>();
        Map<Integer, List<Account>> groupedAccounts = new HashMap<>();

        for (Account account : goodAccounts) {
            if (account.getId_account_parent() == -1) {
                topLevelAccounts.add(account);
                groupedAccounts.put(account.getId_account(), new LinkedList<>());
            }
        }

        for (Account account : goodAccounts) {
            if (account.getId_account_parent() == -1) {
                continue;
            }

            // Children whose parent is not an open top-level account find no list and are left out
            // of the view.
            List<Account> list = groupedAccounts.get(account.getId_account_parent());
            if (list != null) {
                list.add(account);
            }
        }

        // Sorts by service id in descending order so that accounts of one service sit together,
        // which the header logic below depends on; for example ids 3, 7, 3 become 7, 3, 3.
        Collections.sort(topLevelAccounts, (o1, o2) -> {
            final int id_service = o1.getId_iswigobot_service();
            int result = Integer.compare(o2.getId_iswigobot_service(), id_service);
            return result;
        });


        final List<AccountListWrapper> items = new ArrayList<>();

        List<AccountListWrapper> hiddenItems = new ArrayList<>();

        int actualServiceId = -1;
        for (Account account : topLevelAccounts) {

            // Prend les comptes synchronisés et non archivés
            if (account.getSynchro() && !(account.getArchived() == 1) && account.getId_bank_account() != null) {

                // A header is added only when the service id differs from that of the previous
                // visible account; sorted ids 7, 3, 3 give header, account, header, account,
                // account, each header titled with the bank name of the first account in its
                // group.
                if (actualServiceId != account.getId_iswigobot_service()) {
                    items.add(new HeaderWrapper(account.getBank_name(), false));
                    actualServiceId = account.getId_iswigobot_service();
                }

                items.add(new AccountWrapper(account));

                if (groupedAccounts.get(account.getId_account()) != null) {
                    for (Account subAccount : groupedAccounts.get(account.getId_account())) {
                        items.add(new CardWrapper(subAccount));
                    }
                }
            } else {
                // Unsynchronised, archived or bank-less accounts keep their children but get no
                // per-service header.
                hiddenItems.add(new AccountWrapper(account));

                if (groupedAccounts.get(account.getId_account()) != null) {
                    for (Account subAccount : groupedAccounts.get(account.getId_account())) {
                        hiddenItems.add(new CardWrapper(subAccount));
                    }
                }
            }


        }

        // The archive header is added only when something is hidden, and unlike the service
        // headers it takes true as its second argument.
        if (!hiddenItems.isEmpty()) {
            items.add(new HeaderWrapper("COMPTES ARCHIVÉS", true));
            items.addAll(hiddenItems);
        }
        // The adapter is created in loadContent
        if (adapter != null) {
            // The no-data view follows the rows just built, so an empty result shows it even if
            // loadContent had hidden it.
            setNoDataVisibility(items.isEmpty());
            adapter.setValues(items);
            adapter.toggleArchived();
        }
    }
}
