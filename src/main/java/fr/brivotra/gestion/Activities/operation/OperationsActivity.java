/*
 * Shows one account's operations in a paged list, with a header for balance and bank,
 * pull-to-refresh and infinite scroll. Each page request goes through the network layer. On
 * success the whole list is rebuilt from the local Realm store for that account, using the period,
 * type, credit/debit and status filters kept in fields. Those filters come from the launching
 * intent, from FilterActivity results and from the header shortcuts. Delete actions clear them,
 * and every change reloads from page 1. A long press can start justifying through JustifyHelper,
 * which also gets the permission and activity results, or categorizing through CategoryActivity.
 * The menu edits the connection or the account, or downloads a RIB or a statement PDF and opens
 * it.
 */
package fr.brivotra.gestion.Activities.operation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Activities.CategoryActivity;
import fr.brivotra.gestion.Activities.FilterActivity;
import fr.brivotra.gestion.Activities.IswigoFunnelActivity;
import fr.brivotra.gestion.Activities.accounts.AccountUpdateActivity;
import fr.brivotra.gestion.Helpers.OnInfiniteScrollListener;
import fr.brivotra.gestion.Models.Category;
import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Models.Finance.Operation;
import fr.brivotra.gestion.Models.Finance.OperationCategoryForm;
import fr.brivotra.gestion.Models.Finance.OperationCategoryPivot;
import fr.brivotra.gestion.Models.Finance.OperationLink;
import fr.brivotra.gestion.Models.Link;
import fr.brivotra.gestion.Models.Period;
import fr.brivotra.gestion.Models.Type;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Filters;
import fr.brivotra.gestion.Tools.IntentHelper;
import fr.brivotra.gestion.Tools.Permissions;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class OperationsActivity extends AppActivity {

    /**
     * Request codes for results that come back to this screen; CATEGORY_RESULT is used for the
     * categorize choice and FILTER_RESULT for FilterActivity, and both are matched in
     * onActivityResult.
     */
    public static final int CATEGORY_RESULT = 1;
    public static final int LABEL_RESULT = 3;
    public static final int THIRD_PARTY_RESULT = 5;
    public static final int TYPE_RESULT = 6;
    public static final int FILTER_RESULT = 7;

    // Request code used when opening the operation detail screen
    private static final int OPERATION_UPDATE = 3986;

    /**
     * Calls onLoadMore to fetch the next page; endLoading is called after every request, on
     * success or failure, so that later scrolls can trigger again.
     */
    OnInfiniteScrollListener infiniteScrollListener;


    /**
     * Read from the "id_account" extra; it scopes every Realm query and is sent with every network
     * call made here.
     */
    public int id_account;
    private OperationsListAdapter adapter;
    private Account currentAccount;
    private View filterView;
    private TextView filterLabel;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Stays null until the first justify choice; it is kept so that later permission and activity
     * results can be forwarded to it.
     */
    private JustifyHelper justifyHelper;

    /**
     * Shared by the adapter and the header filter button, so both paths open the same filter
     * screen and handle clicks the same way.
     */
    private OperationsListAdapter.OnOperationListEventListener adapterHeaderListener = new OperationsListAdapter.OnOperationListEventListener()
    {
        @Override
        public void onFilterButtonClicked()
        {
            // FilterActivity receives the launching extras plus the current filters; the type goes
            // as its id, or -1 when none is selected, and on return that id is looked up in Realm
            // again.
            Intent filterIntent = new Intent(OperationsActivity.this, FilterActivity.class);
            filterIntent.putExtras(getIntent().getExtras());
            filterIntent.putExtra("period", selectedPeriod);
            filterIntent.putExtra("status", selectedStatus);
            filterIntent.putExtra("type", selectedType == null ? -1 : selectedType.realmGet$id_type());
            filterIntent.putExtra("typeCredit", selectedTypeCredit);
            filterIntent.putExtra("operation", true);
            startActivityForResult(filterIntent, FILTER_RESULT);
        }

        @Override
        public void onDeleteFilterButtonClicked(String label)
        {
            // The adapter only exists once loadContent has run.
            if (adapter == null) { return; }
            // The label is checked against each active filter in turn: period, then type, then
            // credit/debit. Any label that matches none of them clears the status filter. A period
            // matches only when both bounds are set and its getPeriodString text equals the label.
            if(
                    selectedPeriod != null
                            &&
                            ((selectedPeriod.begin != null)
                            & (selectedPeriod.end != null))
                            &&
                            getPeriodString(selectedPeriod).equals(label)
            )
            {
                selectedPeriod = null;
            }
            else if(selectedType != null && Objects.equals(getTypeString(selectedType.realmGet$id_type()), label)){
                selectedType = null;
            }
            else if(selectedTypeCredit != null && Objects.equals(getResources().getStringArray(R.array.credit_debit)[selectedTypeCredit.getValue()], label)){
                selectedTypeCredit = null;
            }
            else
            {
                selectedStatus = null;
            }
            // Any removal restarts paging from page 1.
            loadDataOperations(true);
        }

        @Override
        public void onOperationClicked(int operationPosition)
        {
            Timber.d("Operation Clicked");
            // Only the list position is passed on; OperationDetailActivity receives it together
            // with the account id.
            loadOperationView(operationPosition);
        }

        @Override
        public void onOperationLongClicked(final Operation operation)
        {
            // The dialog appears only when some amount is left to justify or categorize; otherwise
            // a long press does nothing.
            if (operation.getAmountLeft().amountLeftToCategorize > 0 || operation.getAmountLeft().amountLeftToJustify > 0)
            {
                // Options are added in order, justify then categorize, so an index does not always
                // mean the same action. For example, when only categorizing is left, categorize
                // sits at index 0. That is why the choice is matched by its text.
                final List<CharSequence> possibilities = new LinkedList<CharSequence>();
                if (operation.getAmountLeft().amountLeftToJustify > 0) { possibilities.add(getString(R.string.operation_justify)); }
                if (operation.getAmountLeft().amountLeftToCategorize > 0) { possibilities.add(getString(R.string.operation_categorize)); }
                final CharSequence[] items = possibilities.toArray(new CharSequence[possibilities.size()]);
                new AlertDialog.Builder(OperationsActivity.this).setItems(items, (dialog, which) -> {
                    if (possibilities.get(which).equals(getString(R.string.operation_justify))) {

                        // Each justify choice builds a new helper that replaces the previous one;
                        // onActivityResult and onRequestPermissionsResult talk to whichever is
                        // current.
                        justifyHelper = new JustifyHelper(OperationsActivity.this, operation);
                        justifyHelper.pickJustification();

                    } else if (possibilities.get(which).equals(getString(R.string.operation_categorize))) {

                        // CategoryActivity is expected to return "category_id" and "op_id", which
                        // are handled under CATEGORY_RESULT.
                        startActivityForResult(CategoryActivity.prepare(OperationsActivity.this, CategoryActivity.CategoryType.CATEGORY, operation.realmGet$id_operation()), CATEGORY_RESULT);
                    }
                }).create().show();
            }
        }
    };

    /**
     * Active filters; null means the filter is not applied. For status, only NO_CATEGORY and
     * NO_JUSTIFICATION narrow the list in getData.
     */
    private Type selectedType;
    private Filters.Status selectedStatus;
    private Period selectedPeriod;
    private Filters.Type selectedTypeCredit;


    /**
     * Badge counts, set only in loadContent from the stored account stats; they decide whether the
     * header shortcuts show.
     */
    private int operationsToCategorize = 0;
    private int operationsToJustify = 0;

    /**
     * Page to request; reset to 1, raised by one for more, and lowered back after a failed
     * load-more.
     */
    private int page = 1;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Base setup runs before the account lookup below.
        init(savedInstanceState);

        // On récupère l'id du compte et le compte correspondant
        id_account = this.getIntent().getExtras().getInt("id_account");
        currentAccount = realmInstance.where(Account.class).equalTo("id_account", id_account).findFirst();
        // When the account is not stored locally, the screen closes without building its layout,
        // because loadContent reads currentAccount throughout.
        if (currentAccount == null)
        {
            this.finish();
        }
        else
        {
            // This override fills the header, reads the initial filters and starts the first load.
            loadContent(R.layout.operations_activity, R.layout.header_operations_activity, true);
            useUpButton(true);
        }
    }

    @Override
    protected void loadContent(int layoutId, int menuId, boolean hasMenu)
    {
        super.loadContent(layoutId, menuId, hasMenu);
        setSection(AppActivity.Section.FINANCES);

        operationsToCategorize = currentAccount.realmGet$_operation_stats().realmGet$categorize();
        operationsToJustify = currentAccount.realmGet$_operation_stats().realmGet$prove();

        final TextView balanceTextView = findViewById(R.id.header_balance);
        balanceTextView.setText(Tools.getFormattedBalance(this, currentAccount.realmGet$balance(), currentAccount.realmGet$currency(), false), TextView.BufferType.SPANNABLE);

        final TextView titleTextView = findViewById(R.id.header_title);
        titleTextView.setText(currentAccount.realmGet$name());

        refreshTitle(currentAccount.realmGet$name());

        final TextView bankTextView = findViewById(R.id.header_bank);
        filterView = findViewById(R.id.filterView);
        filterLabel = findViewById(R.id.filter_label);
        final View deleteButton = findViewById(R.id.delete_button);

        bankTextView.setText(currentAccount.realmGet$bank_name());

        // Initial filters come from the launching intent. A missing status becomes ALL, which
        // getData treats as no status filter. The type id defaults to -1 when absent.
        selectedPeriod = (Period) getIntent().getSerializableExtra("period");
        selectedStatus = (Filters.Status) getIntent().getSerializableExtra("status");
        selectedType = realmInstance.where(Type.class).equalTo("id_type", getIntent().getIntExtra("type",-1)).findFirst();
        selectedTypeCredit = (Filters.Type) getIntent().getSerializableExtra("typeCredit");
        selectedStatus = selectedStatus == null ? Filters.Status.ALL : selectedStatus;

        // This delete button clears only the status filter and hides the filter bar; period, type
        // and credit/debit stay.
        deleteButton.setOnClickListener(v->{
            selectedStatus = null;
            filterView.setVisibility(View.GONE);
            loadDataOperations(true);
        });
        findViewById(R.id.filter_button).setOnClickListener(v -> adapterHeaderListener.onFilterButtonClicked());

        adapter = new OperationsListAdapter(OperationsActivity.this, adapterHeaderListener);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackground(ContextCompat.getDrawable(this,R.drawable.activity_background_account));

        // Scrolling to the end asks for the next page without clearing paging.
        infiniteScrollListener = new OnInfiniteScrollListener() {
            @Override
            public void onLoadMore() {
                loadDataOperations(false);
            }
        };

        // Pull-to-refresh reloads from page 1 with the current filters.
        swipeRefresh.setOnRefreshListener(() -> loadDataOperations(true));
        recyclerView.addOnScrollListener(infiniteScrollListener);
        loadDataOperations(true);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Results are passed on to the justify helper, which may have asked for a permission while
        // picking a file.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (justifyHelper != null)
        {
            justifyHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_operation_view, menu);
        // Without finance write rights, the third item of menu_operation_view is hidden, so this
        // depends on the menu's item order.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_FINANCE, Permissions.PERMISSION.WRITE))
        {
            menu.getItem(2).setVisible(false);
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The base handler runs first; afterwards every item is reported as handled.
        super.onOptionsItemSelected(item);
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.change_connection_identifiers_button)
        {
            // The account's connection id is passed as a one-element array to the funnel in EDIT
            // mode.
            startActivity(IswigoFunnelActivity.prepare(OperationsActivity.this, IswigoFunnelActivity.IswigoFunnelType.EDIT, new String[]{currentAccount.realmGet$id_connection()}));
        }
        else if (item.getItemId() == R.id.change_account_button)
        {
            startActivity(AccountUpdateActivity.prepare(OperationsActivity.this, id_account));
        }
        else if (item.getItemId() == R.id.rib_button)
        {
            downloadAndShareRIB();
        }
        else if (item.getItemId() == R.id.bank_statement_button)
        {
            downloadBankAccountStatement();
        }
        return true;
    }
    /**
     * Steps run in order. A detail update reloads the list. A category result updates the
     * operation. Every result is then offered to the justify helper, if one exists. Finally, a
     * filter result replaces all four filters and reloads. When data is null or the request code
     * is 0, the progress indicator is hidden.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPERATION_UPDATE && resultCode == Activity.RESULT_OK)
        {
            loadDataOperations(true);
        }
        if (requestCode == CATEGORY_RESULT && resultCode == Activity.RESULT_OK)
        {
            final int result_category_id = data.getIntExtra("category_id", -1);
            final int result_op_id = data.getIntExtra("op_id", -1);

            final Category category = realmInstance.where(Category.class).equalTo("id_category", result_category_id).findFirst();
            final Operation operation = realmInstance.where(Operation.class).equalTo("id_operation", result_op_id).findFirst();

            // The rate arrives as a float extra with -1 as its default, and -1 becomes null,
            // meaning no rate. For example, 20.0f becomes 20.0, and a missing extra becomes null.
            Double category_vat_rate = Float.valueOf(data.getFloatExtra("category_vat_rate", -1)).doubleValue();
            category_vat_rate = (category_vat_rate == -1) ? null : category_vat_rate;
            if (operation != null && category != null)
            {
                // The new category takes the whole amount still left to categorize and is added to
                // the existing splits.
                updateOperation(operation, new OperationCategoryForm(result_category_id, null, category.realmGet$name(), operation.realmGet$amount_left_to_categorize(), category_vat_rate), null);
            }
        }

        if (justifyHelper != null)
        {
            justifyHelper.onActivityResult(requestCode, resultCode, data, new JustifyHelper.OnUpdatingListener() {
                @Override
                public void onUpdateStart() {
                    swipeRefresh.setRefreshing(true);
                }

                @Override
                public void onUpdateSuccess(Operation operation) {
                    loadDataOperations(true);
                }

                @Override
                public void onUpdateError(String error) {
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(OperationsActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // The filter result replaces every filter, including clearing those the filter screen sent
        // back as absent.
        if (data != null && requestCode != 0)
        {
            if (requestCode == FILTER_RESULT) {
                selectedPeriod = (Period) data.getSerializableExtra("period");
                selectedStatus = (Filters.Status) data.getSerializableExtra("status");
                selectedType = realmInstance.where(Type.class).equalTo("id_type", data.getIntExtra("type",-1)).findFirst();
                selectedTypeCredit = (Filters.Type) data.getSerializableExtra("typeCredit");
                loadDataOperations(true);
            }
        }
        else
        {
            hideProgress();
        }
    }

    /**
     * Sends the complete set of category splits and links for the operation. Both are rebuilt from
     * the stored pivots and links, then the new entry is added. A success reloads from page 1, and
     * a failure stops the spinner and shows an error.
     */
    private void updateOperation(Operation operation, OperationCategoryForm newCategory, OperationLink newLink)
    {
        List<OperationCategoryForm> categories = new LinkedList<>();
        for (OperationCategoryPivot pivot : operation.realmGet$_operation_categories())
        {
            categories.add(new OperationCategoryForm(pivot.realmGet$id_category(), pivot.realmGet$id_bank_operation_category(), pivot.realmGet$_category_name(), pivot.realmGet$amount(), pivot.realmGet$vat()));
        }
        if (newCategory != null)
        {
            categories.add(newCategory);
        }
        List<OperationLink> links = new LinkedList<>();
        for (Link link : operation.realmGet$_links())
        {
            links.add(new OperationLink(link.realmGet$id_bank_reconciliation(), link.realmGet$type_entity(), link.realmGet$id_entity(), link.realmGet$amount(), link.realmGet$name()));
        }
        if (newLink != null)
        {
            // Credit and expense links are sent negated; for example, an amount of 50 is sent as
            // -50.
            if (newLink.type_entity.equals("credit") || newLink.type_entity.equals("expense"))
            {
                newLink.amount = -newLink.amount;
            }
            links.add(newLink);
        }
        swipeRefresh.setRefreshing(true);
        fr.brivotra.gestion.Network.Account.updateOperation(new InterfaceHolder.OnRequestListener<Operation>()
        {
            @Override
            public void onRequestSuccess(Operation result)
            {
                loadDataOperations(true);
            }

            @Override
            public void onRequestFailed(String error)
            {
                swipeRefresh.setRefreshing(false);
                Toast.makeText(OperationsActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, id_account, operation.realmGet$id_operation(), categories, links);
    }

    /**
     * Requests a page from the server, then on success replaces the adapter content with the Realm
     * query from getData. The newly fetched page does not go into the adapter directly.
     */
    private void loadDataOperations(boolean reset)
    {
        page= reset ? 1 : page +1;

        swipeRefresh.setRefreshing(true);

        fr.brivotra.gestion.Network.Account.getOperationsList(new InterfaceHolder.OnRequestListener<List<Operation>>()
        {
            @Override
            public void onRequestSuccess(List<Operation> result)
            {
                // The page joins the stored operations of the account: the list shows those that
                // pass the filters, newest first, so a later page adds its operations to them.
                adapter.clear();
                adapter.setValues(getData(selectedPeriod, selectedStatus, selectedType, selectedTypeCredit));
                updateHeaderFilters();
                swipeRefresh.setRefreshing(false);
                infiniteScrollListener.endLoading();
            }

            @Override
            public void onRequestFailed(String error) {
                // A failed load-more steps the page back. For example, if page 3 fails, the field
                // returns to 2 and the next scroll asks for 3 again.
                if (!reset) { page--; }
                infiniteScrollListener.endLoading();
                swipeRefresh.setRefreshing(false);
                Toast.makeText(OperationsActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, id_account, page, selectedStatus, selectedPeriod);

    }
    /**
     * Builds the displayed list from the account's stored operations, newest first, and narrows it
     * step by step. Period narrows by operation_date, unless the period type is ALL. Type narrows
     * by id. Credit means amount > 0, and debit means amount <= 0, so zero counts as debit. Status
     * narrows by what is left to categorize or justify.
     */
    private List<Operation> getData(Period period, Filters.Status status, Type type, Filters.Type typeCredit)
    {
        final List<Operation> list = new ArrayList<>();

        RealmResults<Operation> operations = realmInstance.where(Operation.class).equalTo("id_account", id_account).findAll().sort("operation_date", Sort.DESCENDING);

        Timber.d("FILTER ? : %s > %s > %s > %s", period, status, type, typeCredit);
        Timber.d("Operations count %d", operations.size());

        // Header category, status, periode, type
        if (status != null)
        {
            // Header category info
            final String title;
            if (status == Filters.Status.NO_CATEGORY)
            {
                title = getString(R.string.not_categorized_label).toUpperCase().concat(" (" + operationsToCategorize + ")");
            }
            else if (status == Filters.Status.NO_JUSTIFICATION)
            {
                title = getString(R.string.not_justified_label).toUpperCase().concat(" (" + operationsToJustify + ")");
            }
        }

        if (period != null && period.periodType != Filters.Period.ALL)
            operations = operations.where().between("operation_date", period.begin, period.end).findAll();
        if (type != null)
            operations = operations.where().equalTo("id_type", type.realmGet$id_type()).findAll();

        if (typeCredit != null)
        {
            if(typeCredit == Filters.Type.CREDIT)
                operations =  operations.where().greaterThan("amount",0.0).findAll();
            else if(typeCredit == Filters.Type.DEBIT)
                operations =  operations.where().lessThanOrEqualTo("amount",0.0).findAll();
        }

        // Copied into a mutable list so the status step can replace its content.
        List<Operation> listOperation=new ArrayList<>(operations);

        if (status != null)
        {
            // The status filter runs in Java because it depends on getAmountLeft(), a computed
            // value rather than a queried Realm field.
            if (status == Filters.Status.NO_CATEGORY)
            {
                listOperation.clear();
                for (Operation operation : operations)
                {
                    if (operation.getAmountLeft().amountLeftToCategorize > 0)
                    {
                        listOperation.add(operation);
                    }
                }
            }
            else if (status == Filters.Status.NO_JUSTIFICATION)
            {
                listOperation.clear();

                for (Operation operation : operations)
                {
                    if (operation.getAmountLeft().amountLeftToJustify > 0)
                        listOperation.add(operation);
                }
            }
        }

        list.addAll(listOperation);
        return list;
    }

    /**
     * Each count badge shows only when its count is above zero. Tapping it sets the matching
     * status, shows the filter bar with a label and reloads from page 1. The listeners are set
     * again after every successful load.
     */
    private void updateHeaderFilters(){

        final LinearLayout toCategorizeLayout = findViewById(R.id.to_categorize_layout);
        if (operationsToCategorize <= 0)
        {
            toCategorizeLayout.setVisibility(View.GONE);
        }
        else
        {
            toCategorizeLayout.setVisibility(View.VISIBLE);

            TextView toCategorizeLabel=toCategorizeLayout.findViewById(R.id.to_categorize_notif);
            toCategorizeLabel.setText(String.valueOf(operationsToCategorize));

            toCategorizeLayout.setOnClickListener(view ->{
                selectedStatus = Filters.Status.NO_CATEGORY;
                filterView.setVisibility(View.VISIBLE);
                filterLabel.setText("À catégoriser");
                loadDataOperations(true);
            });
        }

        final LinearLayout toJustifyLayout = findViewById(R.id.to_justify_layout);
        if (operationsToJustify <= 0)
        {
            toJustifyLayout.setVisibility(View.GONE);
        }
        else
        {
            toJustifyLayout.setVisibility(View.VISIBLE);
            TextView toJustifyLabel =toJustifyLayout.findViewById(R.id.to_justify_notif);
            toJustifyLabel.setText(String.valueOf(operationsToJustify));

            toJustifyLayout.setOnClickListener(view ->{
                selectedStatus = Filters.Status.NO_JUSTIFICATION;
                filterView.setVisibility(View.VISIBLE);
                filterLabel.setText("À justifier");
                loadDataOperations(true);
            });

        }
    }

    private void loadOperationView(int position)
    {
        // The detail screen receives the list position, not the operation id, and a RESULT_OK from
        // it triggers a reload.
        startActivityForResult(OperationDetailActivity.prepare(this, id_account, position),OPERATION_UPDATE);
    }

    /**
     * Returns null when there is no period or its type is ALL. Otherwise it returns the uppercased
     * "from" and "to" resource text around the begin and end dates, each formatted as dd/MM/yyyy.
     * onDeleteFilterButtonClicked compares labels against this exact text.
     */
    private String getPeriodString(Period period){
        String selectedPeriodString=null;

        if(period != null && period.periodType != Filters.Period.ALL)
        {
            selectedPeriodString = getString(R.string.common_from).toUpperCase() + " ";
            selectedPeriodString += new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(period.begin).toUpperCase();
            selectedPeriodString += " ";
            selectedPeriodString += getString(R.string.common_to).toUpperCase() + " ";
            selectedPeriodString += new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(period.end).toUpperCase();
        }
        return selectedPeriodString;
    }
    /**
     * Returns the stored type's name, or null when no type has that id; the caller compares with
     * Objects.equals, so null is handled there.
     */
    private String getTypeString(int id_type){
        String selectedTypeString=null;
        Type type=realmInstance.where(Type.class).equalTo("id_type", id_type).findFirst();

        if(type!=null){
            selectedTypeString=type.realmGet$name();
        }
        return selectedTypeString;
    }

    /**
     * The statement file name holds the account id and today's date as ddMMyyyy. An existing file
     * for the same day is reused rather than written again, and it is opened only if it exists
     * after the write.
     */
    private void downloadBankAccountStatement(){
        fr.brivotra.gestion.Network.Account.getAccountStatement(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // With a null body, nothing is written or shown.
                if (response.body() != null) {
                    File file = new File(getExternalFilesDir(null) + File.separator + "bank_statement_" + id_account + "_" + Tools.getFormattedDate(Calendar.getInstance().getTime(), "ddMMyyyy")+".pdf");
                    if (!file.exists()) {
                        if (!ApiConnector.writeResponseBodyToDisk(response.body(), file)) {
                            Toast.makeText(getApplicationContext(), R.string.error_fetching_bank_summary, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (file.exists()) {
                        IntentHelper.openFile(OperationsActivity.this, file);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getApplicationContext(), R.string.error_fetching_bank_summary, Toast.LENGTH_SHORT).show();
            }
        }, id_account);
    }

    /**
     * Downloads the account's RIB to rib_<id>.pdf in the app's external files directory. Any
     * earlier copy is deleted first, so each download replaces it, and the file is then opened. A
     * write failure or a network failure shows the RIB error toast.
     */
    private void downloadAndShareRIB()
    {
        fr.brivotra.gestion.Network.Account.getRIB(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                if (response.body() != null)
                {
                    final File file = new File(getExternalFilesDir(null) + File.separator + "rib_" + id_account + ".pdf");
                    if (file.exists())
                    {
                        file.delete();
                    }
                    if (!ApiConnector.writeResponseBodyToDisk(response.body(), file))
                    {
                        Toast.makeText(getApplicationContext(), R.string.error_fetching_rib, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(file.exists())
                    {
                        IntentHelper.openFile(OperationsActivity.this,file);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                Toast.makeText(getApplicationContext(), R.string.error_fetching_rib, Toast.LENGTH_SHORT).show();
            }
        }, id_account);
    }
}
