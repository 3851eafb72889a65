/*
 * Edits one account picked by id from the launching intent: the form is filled from the local
 * Realm copy of that account, and the currency picker uses the locally stored currencies or, when
 * none are stored, a list fetched from the network first. The Realm instance opened in onCreate
 * lives as long as the activity and is closed in onDestroy, and the asynchronous currency callback
 * checks it so nothing is filled after the screen is gone. Choosing a menu item compares each
 * field with the stored account and sends only the changed values to the server, finishing the
 * screen on success.
 */
package fr.brivotra.gestion.Activities.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import fr.brivotra.gestion.Models.Currency;
import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Network.BigData;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.FormTextField;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class AccountUpdateActivity extends AppCompatActivity {

    /**
     * Intent key for the account id; prepare writes it and onCreate reads it with -1 as the
     * default.
     */
    private static final String EXTRA_ID_ACCOUNT = "AccountUpdateActivity.EXTRA_ID_ACCOUNT";

    /**
     * Id read from the intent; updateAccount queries the account again with it instead of keeping
     * the object loaded in onCreate.
     */
    private int idAccount;

    /**
     * Opened in onCreate and closed in onDestroy; the currency callback tests isClosed on it
     * before touching any view.
     */
    private Realm realm;

    /**
     * Bound only inside applyData, so they stay null until currencies are available; updateAccount
     * checks nameField for that reason.
     */
    private FormTextField accIdField, bankIdField, branchIdField, keyfield, currencyField, nameField, descriptionField, ibanField, bicField, bankAddressField, personAddressField;

    /**
     * Builds the intent that opens this screen for the given account id.
     */
    public static Intent prepare(Context context, int id_account) {
        return new Intent(context, AccountUpdateActivity.class).putExtra(EXTRA_ID_ACCOUNT, id_account);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation in this activity goes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modal_account_update);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // A missing extra gives -1; unless an account has that id, findFirst then returns null and
        // applyData shows the null-account toast.
        idAccount = getIntent().getIntExtra(EXTRA_ID_ACCOUNT, -1);

        realm = Realm.getDefaultInstance();
        final Account account = realm.where(Account.class).equalTo("id_account", idAccount).findFirst();
        // Sorted on the currency field, so the picker lists them in that order.
        final List<Currency> currencies = realm.where(Currency.class).findAll().sort("currency");
        // No currencies stored locally yet: fetch them first
        if (currencies.isEmpty()) {
            // Form filling waits for this request, so until it returns the fields are unbound and
            // a menu action shows the loading error.
            BigData.getCurrencies(new InterfaceHolder.OnRequestListener<List<Currency>>() {
                @Override
                public void onRequestSuccess(List<Currency> currencies) {
                    // The request can return after onDestroy has closed the Realm; the form is
                    // then left alone.
                    if (realm.isClosed()) {
                        return;
                    }
                    applyData(account, currencies);
                }

                @Override
                public void onRequestFailed(String description) {
                    // On failure applyData never runs, so the fields stay unbound and
                    // updateAccount refuses with the same error message.
                    Toast.makeText(AccountUpdateActivity.this, R.string.error_loading_parameters, Toast.LENGTH_SHORT).show();
                }
            }, true);
        } else {
            applyData(account, currencies);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_view, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, whatever its id, runs the save; the event is always reported as handled.
        updateAccount();
        return true;
    }

    /**
     * Binds every form field and the currency picker first, then copies the account's values in;
     * binding happens even for a null account, so the picker still works.
     */
    private void applyData(Account account, List<Currency> currencies) {
        nameField = findViewById(R.id.account_name_field);
        currencyField = findViewById(R.id.currency_field);
        descriptionField = findViewById(R.id.description_field);
        bankIdField = findViewById(R.id.bban_bankid_field);
        branchIdField = findViewById(R.id.bban_branchid_field);
        accIdField = findViewById(R.id.bban_acctid_field);
        keyfield = findViewById(R.id.bban_key_field);
        ibanField = findViewById(R.id.iban_field);
        bicField = findViewById(R.id.bic_field);
        bankAddressField = findViewById(R.id.bank_address_field);
        personAddressField = findViewById(R.id.person_address_field);

        currencyField.setOnClickListener(v -> {
            // The display list is rebuilt on each click from the currency list captured when
            // applyData ran.
            final List<String> currenciesToDisplay = new ArrayList<>();
            for (Currency c : currencies) {
                currenciesToDisplay.add(c.getCurrency());
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(AccountUpdateActivity.this, R.style.Cerfrance_Dialog);
            // No listener is given to setItems; selection is handled through the dialog's list
            // view below, which needs the dialog created first.
            builder.setTitle(R.string.currency).setItems(currenciesToDisplay.toArray(new CharSequence[currenciesToDisplay.size()]), null);
            final AlertDialog dialog = builder.create();

            // Position indexes currenciesToDisplay, whose order matches the list passed in, so
            // position 0 picks the first currency.
            dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
                final String currency = currenciesToDisplay.get(position);
                currencyField.setText(currency);
                dialog.dismiss();
            });
            dialog.show();
        });

        // Reached when no stored account has the id; the fields stay empty, and a later save stops
        // on the same null check in updateAccount.
        if (account == null) {
            Toast.makeText(this, "account null", Toast.LENGTH_SHORT).show();
            return;
        }

        nameField.setText(account.getName());
        currencyField.setText(account.getCurrency());
        descriptionField.setText(account.getDescription());
        bankIdField.setText(account.getBban_bankid());
        branchIdField.setText(account.getBban_branchid());
        accIdField.setText(account.getBban_acctid());
        keyfield.setText(account.getBban_key());
        ibanField.setText(account.getIban());
        bicField.setText(account.getBic());
        bankAddressField.setText(account.getBank_address());
        // The person address field shows, and is later compared against, the account owner value.
        personAddressField.setText(account.getAccount_owner());
    }

    /**
     * Compares the form with the account as currently stored and sends only the differences; no
     * change, or an empty required field, ends with a toast and no request.
     */
    private void updateAccount() {
        // Get original status of account
        final Account account = realm.where(Account.class).equalTo("id_account", idAccount).findFirst();
        // Also stops when applyData never ran, for example while currencies are still loading or
        // after their fetch failed.
        if (account == null || nameField == null) {
            Toast.makeText(this, R.string.error_loading_parameters, Toast.LENGTH_SHORT).show();
            return;
        }

        // A field is sent only if it differs from the stored value, with empty text against a
        // stored null counting as equal; otherwise it is null, meaning unchanged. Example: stored
        // "Main" with text "Main" gives null, stored null with text "" gives null, and stored
        // "Main" with text "" gives "", which is sent.
        final String name = (!nameField.getText().equals(account.getName()) && !(nameField.getText().equals("") && account.getName() == null)) ? nameField.getText() : null;
        final String currency = (!currencyField.getText().equals(account.getCurrency()) && !(currencyField.getText().equals("") && account.getCurrency() == null)) ? currencyField.getText() : null;
        final String description = (!descriptionField.getText().equals(account.getDescription()) && !(descriptionField.getText().equals("") && account.getDescription() == null)) ? descriptionField.getText() : null;
        final String bankId = (!bankIdField.getText().equals(account.getBban_bankid()) && !(bankIdField.getText().equals("") && account.getBban_bankid() == null)) ? bankIdField.getText() : null;
        final String branchId = (!branchIdField.getText().equals(account.getBban_branchid()) && !(branchIdField.getText().equals("") && account.getBban_branchid() == null)) ? branchIdField.getText() : null;
        final String accId = (!accIdField.getText().equals(account.getBban_acctid()) && !(accIdField.getText().equals("") && account.getBban_acctid() == null)) ? accIdField.getText() : null;
        final String bankKey = (!keyfield.getText().equals(account.getBban_key()) && !(keyfield.getText().equals("") && account.getBban_key() == null)) ? keyfield.getText() : null;
        final String iban = (!ibanField.getText().equals(account.getIban()) && !(ibanField.getText().equals("") && account.getIban() == null)) ? ibanField.getText() : null;
        final String bic = (!bicField.getText().equals(account.getBic()) && !(bicField.getText().equals("") && account.getBic() == null)) ? bicField.getText() : null;
        final String bankAddress = (!bankAddressField.getText().equals(account.getBank_address()) && !(bankAddressField.getText().equals("") && account.getBank_address() == null)) ? bankAddressField.getText() : null;
        final String personAddress = (!personAddressField.getText().equals(account.getAccount_owner()) && !(personAddressField.getText().equals("") && account.getAccount_owner() == null)) ? personAddressField.getText() : null;

        // All eleven values null means nothing changed, so no request is made.
        if (name == null && currency == null && description == null && bankId == null && branchId == null && accId == null &&
                bankKey == null && iban == null && bic == null && bankAddress == null && personAddress == null) {
            Toast.makeText(this, R.string.account_up_to_date, Toast.LENGTH_SHORT).show();
        } else if (nameField.getText().equals("") || currencyField.getText().equals("")) {
            Toast.makeText(this, R.string.missing_required_fields, Toast.LENGTH_SHORT).show();
        } else {
            // Arguments follow the field order above, with null for unchanged values, and the
            // stored closed flag is passed back as it is.
            fr.brivotra.gestion.Network.Account.updateAccount(new InterfaceHolder.OnRequestListener<Account>() {
                @Override
                public void onRequestSuccess(Account account) {
                    Toast.makeText(AccountUpdateActivity.this, R.string.account_up_to_date, Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onRequestFailed(String description) {
                    // The screen stays open with the edits kept, so the save can be retried.
                    Toast.makeText(AccountUpdateActivity.this, R.string.error_update_information, Toast.LENGTH_SHORT).show();
                }
            }, idAccount, name, currency, description, bankId, branchId, accId, bankKey, iban, bic, bankAddress, personAddress, account.getClosed());
        }
    }
}
