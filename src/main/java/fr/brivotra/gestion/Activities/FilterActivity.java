/*
 * Lets the user pick list filters and hands the choice back to the caller with result code 7.
 * Intent extras choose the screen: invoices, quotes, expenses, expensesValidation and vehicles
 * rebuild the filter_page container in code from Session filter objects, writing each tap straight
 * into that shared filter. Any other intent uses the fixed finance layout, where FilterAdapter
 * rows map row indexes onto Filters enums held in this activity's fields. On OK, that screen's
 * choices go into an OperationsActivity intent, with getPeriod turning a preset period into
 * concrete dates. The start and end date pickers keep each other's bounds so a range cannot be
 * entered backwards.
 */
package fr.brivotra.gestion.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import fr.brivotra.gestion.Activities.operation.OperationsActivity;
import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.Expense.Vehicle;
import fr.brivotra.gestion.Models.Period;
import fr.brivotra.gestion.Models.Type;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Session;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.Filters;
import fr.brivotra.gestion.Tools.Tools;
import fr.brivotra.gestion.views.FormTextField;
import fr.brivotra.gestion.views.NestedListView;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * One activity serves two mechanisms. The fields below hold state only for the fixed finance
 * layout, while the invoice, quote, expense and vehicle screens keep their state in Session
 * filters.
 */
public class FilterActivity extends AppActivity {
    /**
     * Starts null and is set to ALL in onCreate. loadContent may then replace it from the incoming
     * "period" extra, and the period row listener changes it on each tap.
     */
    private Filters.Period selectedPeriod;
    /**
     * Read from the "status" extra and defaulted to ALL before loadContent runs, because the
     * status adapter reads selectedStatus.getValue() and would throw on null.
     */
    private Filters.Status selectedStatus;
    /**
     * Same rule as selectedStatus. It must be non-null before loadContent, since the credit/debit
     * adapter reads its getValue().
     */
    private Filters.Type selectedTypeCredit;
    /**
     * Null means every type. When set from onCreate it is an unmanaged Realm copy, so it is
     * matched against the type list by id_type, not by reference.
     */
    private Type selectedType;
    /**
     * Filled in loadContent only when the operation flag is set. typeListener reads it with an
     * offset of one, so it must stay in the same order as the rows built from it.
     */
    private List<Type> types;
    /**
     * Looked up in the finance branch of loadContent. It is given an adapter only in operation
     * mode.
     */
    private NestedListView typeView;
    private NestedListView typeCreditView;
    // Position 0 stands for "all types", the following positions map to the types list
    private OnItemClicked typeListener = new OnItemClicked<Integer>() {
        // A tap on row 3 selects types.get(2). Row 0 clears the selection, so the OK handler then
        // sends -1 for the type.
        @Override
        public void onClick(Integer position) {
            if (position == 0) {
                selectedType = null;
            } else {
                // The offset of one matches how loadContent builds typeNames, with the "all" label
                // at index 0 and type i at index i + 1.
                selectedType = types.get(position - 1);
            }
        }
    };

    /**
     * The intent is read before init and loadContent, because loadContent builds its adapters from
     * selectedStatus, selectedTypeCredit, simulation and operation and needs them already
     * resolved.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getSerializableExtra returns null when the extra is absent, and that case is replaced by
        // ALL two lines below.
        selectedStatus = (Filters.Status) getIntent().getSerializableExtra("status");
        // hasExtra guards the cast. Unboxing a missing Serializable would throw on null.
        if (getIntent().hasExtra("simulation")) {
            simulation = (boolean) getIntent().getSerializableExtra("simulation");
        }
        if (getIntent().hasExtra("operation")) {
            operation = (boolean) getIntent().getSerializableExtra("operation");
        }
        // Nothing has set selectedPeriod yet at this point, so it always becomes ALL here. A
        // custom or preset period passed in is applied later in loadContent.
        selectedPeriod = selectedPeriod == null ? Filters.Period.ALL : selectedPeriod;
        selectedStatus = selectedStatus == null ? Filters.Status.ALL : selectedStatus;
        if (getIntent().hasExtra("type")) {
            // -1 is the "no type" sentinel, which is also what onOptionsItemSelected sends back
            // when no type is chosen. A round trip with no type therefore skips the lookup.
            int id_type = getIntent().getIntExtra("type", -1);
            if (id_type != -1) {
                // try-with-resources closes this Realm instance. copyFromRealm makes a detached
                // copy, so selectedType stays readable after the close, and a missing id leaves it
                // null.
                try (Realm realm = Realm.getDefaultInstance()) {
                    Type type = realm.where(Type.class).equalTo("id_type", id_type).findFirst();
                    selectedType = type == null ? null : realm.copyFromRealm(type);
                }
            }
        }
        // The key "typeCredit" is shared with the result intent, so a value sent back from a
        // previous visit is restored here.
        selectedTypeCredit = (Filters.Type) getIntent().getSerializableExtra("typeCredit");

        selectedTypeCredit = selectedTypeCredit == null ? Filters.Type.ALL : selectedTypeCredit;
        // init comes from AppActivity and runs before the content view is loaded.
        init(savedInstanceState);

        // Inflates activity_filters and then runs the override below, which decides which filter
        // set to show.
        loadContent(R.layout.activity_filters);

        useUpButton(true);
        // The title is the same for every filter variant. Only the section set in loadContent
        // differs.
        refreshTitle(getString(R.string.filters));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_filter_view supplies the ok_button item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_filter_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent runs first so shared items, such as the up button enabled in onCreate, still
        // get their usual handling.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.ok_button) {

            // Invoice selections were already stored in the shared invoices filter on each tap, so
            // the result is taken from InvoicesActivity.prepare instead of the fields of this
            // activity.
            if (getIntent().hasExtra("invoices")) {
                setResult(7, InvoicesActivity.prepare(getApplicationContext()));
                finish();
                return true;
            }
            Intent intent = new Intent(getApplicationContext(), OperationsActivity.class);
            // Copying the incoming extras sends flags such as operation, simulation or statistics
            // back unchanged. The putExtra calls below then overwrite period, status, type and
            // typeCredit with the new choices.
            intent.putExtras(getIntent().getExtras());
            // Preset periods are turned into dates now, by getPeriod, rather than by the receiver.
            if (selectedPeriod != Filters.Period.BY_CUSTOM) {
                intent.putExtra("period", getPeriod(selectedPeriod));
            } else {
                // Outside simulation both dates are required. In simulation the start picker is
                // hidden, so only the end date is required and the two-date getPeriod fills a null
                // start with the current time.
                if ((simulation || startDatePicker.getDatePicker().getDate() != null) && endDatePicker.getDatePicker().getDate() != null) {
                    intent.putExtra("period", getPeriod(startDatePicker.getDatePicker().getDate(), endDatePicker.getDatePicker().getDate()));
                } else {
                    // missing_required_fields is shown when BY_CUSTOM is chosen without the
                    // required dates.
                    Toast.makeText(this, R.string.missing_required_fields, Toast.LENGTH_SHORT).show();
                    // Returning before finish keeps the screen open with the user's choices, so
                    // they can fill in the missing date.
                    return false;
                }
            }
            intent.putExtra("status", selectedStatus);

            // -1 stands for every type. onCreate treats the same value as "no preselected type".
            intent.putExtra("type", selectedType == null ? -1 : selectedType.id_type);
            intent.putExtra("typeCredit", selectedTypeCredit == null ? -1 : selectedTypeCredit);
            // Both OK paths use result code 7, so the caller must check for that code.
            setResult(7, intent);
            finish();
        }
        // Returns true for any item, including ones other than ok_button, once the parent has
        // handled them.
        return true;
    }

    /**
     * These two fields are bound only in the finance branch of loadContent. getDatePickers makes
     * its own local pickers for the other screens.
     */
    private FormTextField startDatePicker;
    private FormTextField endDatePicker;
    /**
     * Set from the "operation" extra in onCreate. When true, loadContent adds the type list and
     * shows the type and credit sections.
     */
    private boolean operation = false;
    /**
     * Read in onCreate and again in loadContent. It hides the start date and lets OK proceed
     * without one.
     */
    private boolean simulation = false;

    @Override
    protected void loadContent(int res) {
        // The parent inflates the layout first, so filter_page and the fixed list views exist
        // before the branches below look them up.
        super.loadContent(res);
        // The first matching extra wins, in the order invoices, quotes, expenses,
        // expensesValidation, vehicles. Quotes share the invoices section, and expense validation
        // and vehicles share the expenses section.
        if (getIntent().hasExtra("invoices")) {
            loadInvoicesFilters();
            setSection(Section.INVOICES);
        } else if (getIntent().hasExtra("quotes")){
            loadQuotesFilters();
            setSection(Section.INVOICES);
        } else if (getIntent().hasExtra("expenses")) {
            loadExpensesFilters();
            setSection(Section.EXPENSES);
        } else if (getIntent().hasExtra("expensesValidation")) {
            loadExpensesValidationFilters();
            setSection(Section.EXPENSES);
        } else if (getIntent().hasExtra("vehicles")) {
            loadVehiclesFilters();
            setSection(Section.EXPENSES);
        } else {
            typeView = findViewById(R.id.by_type_list_view);
            typeCreditView = findViewById(R.id.by_type_credit_list_view);
            // Status, type and credit filters are hidden for statistics, accounting and any intent
            // carrying a simulation extra. The operation block further down can show type and
            // credit again because it runs later.
            if (getIntent().getBooleanExtra("statistics", false) || getIntent().getBooleanExtra("accounting", false) || getIntent().hasExtra("simulation")) {
                findViewById(R.id.by_status_label).setVisibility(View.GONE);
                findViewById(R.id.by_status_list_view).setVisibility(View.GONE);
                findViewById(R.id.by_type_label).setVisibility(View.GONE);
                findViewById(R.id.by_type_list_view).setVisibility(View.GONE);
                findViewById(R.id.by_type_credit_label).setVisibility(View.GONE);
                findViewById(R.id.by_type_credit_list_view).setVisibility(View.GONE);
            }
            // Accounting is checked before statistics, so an intent with both flags selects
            // ACCOUNTING.
            if (getIntent().getBooleanExtra("accounting", false)) {
                setSection(Section.ACCOUNTING);
            } else if (getIntent().getBooleanExtra("statistics", false)) {
                setSection(Section.STATISTICS);
            } else {
                setSection(Section.FINANCES);
            }
            startDatePicker = findViewById(R.id.start_date);
            endDatePicker = findViewById(R.id.end_date);
            // Picking a start date raises the end picker's minimum to that day. GregorianCalendar
            // takes a zero-based month, so the listener values must come in that form.
            startDatePicker.getDatePicker().setListener((view, year, month, day) -> {
                GregorianCalendar calendar = new GregorianCalendar(year, month, day);
                Date date = calendar.getTime();
                endDatePicker.getDatePicker().setMinDate(date.getTime());
            });
            // The reverse link lowers the start picker's maximum to the chosen end. Together the
            // two listeners stop the range from being inverted.
            endDatePicker.getDatePicker().setListener((view, year, month, day) -> {
                GregorianCalendar calendar = new GregorianCalendar(year, month, day);
                Date date = calendar.getTime();
                startDatePicker.getDatePicker().setMaxDate(date.getTime());
            });
            // Restores a period sent back on an earlier visit. Only BY_CUSTOM reopens the pickers,
            // which are filled with the stored begin and end.
            Period period = (Period) getIntent().getSerializableExtra("period");
            if (period != null) {
                selectedPeriod = period.periodType;
                if (selectedPeriod == Filters.Period.BY_CUSTOM) {
                    startDatePicker.setVisibility(View.VISIBLE);
                    startDatePicker.getDatePicker().setDate(period.begin);
                    endDatePicker.setVisibility(View.VISIBLE);
                    endDatePicker.getDatePicker().setDate(period.end);
                }
            }
            NestedListView periodView = findViewById(R.id.by_period_list_view);
            NestedListView statusView = findViewById(R.id.by_status_list_view);

            // Reads the boolean value itself, with a default of false. This replaces the value
            // from onCreate with the same source.
            simulation = getIntent().getBooleanExtra("simulation", false);
            if (simulation) {
                // In simulation the end date cannot be earlier than the current moment.
                endDatePicker.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
            }
            // Rows map to Filters.Period constants by position. When the first condition holds,
            // row 2 selects values()[2]; otherwise it selects values()[3], because that list
            // starts one constant later.
            OnItemClicked<Integer> periodListener = position -> {
                if (getIntent().getBooleanExtra("accounting", false) || getIntent().getBooleanExtra("statistics", true)) {
                    selectedPeriod = Filters.Period.values()[position];
                } else {
                    selectedPeriod = Filters.Period.values()[position + 1];
                }
                // BY_CUSTOM shows the pickers. The start picker stays hidden in simulation, which
                // is why OK accepts a missing start there.
                if (selectedPeriod == Filters.Period.BY_CUSTOM) {
                    if (!simulation) {
                        startDatePicker.setVisibility(View.VISIBLE);
                    }
                    endDatePicker.setVisibility(View.VISIBLE);
                } else {
                    // Any preset period hides both pickers. Dates already entered stay in them but
                    // are ignored by OK, since only BY_CUSTOM reads them.
                    startDatePicker.setVisibility(View.GONE);
                    endDatePicker.setVisibility(View.GONE);
                }
            };
            // Row n selects values()[n]. The adapters are preselected with getValue(), so
            // getValue() and the position in values() must agree for the check mark to match the
            // stored choice.
            OnItemClicked<Integer> statusListener = position -> selectedStatus = Filters.Status.values()[position];
            OnItemClicked<Integer> typeCreditListener = position -> selectedTypeCredit = Filters.Type.values()[position];
            if (simulation) {
                // The simulator list is one shorter at the front, so a period with getValue() 2 is
                // marked on row 1.
                periodView.setAdapter(new FilterAdapter(R.layout.row_filter, getResources().getStringArray(R.array.period_simulator_filter), selectedPeriod.getValue() - 1, periodListener));
            } else {
                periodView.setAdapter(new FilterAdapter(R.layout.row_filter, getResources().getStringArray(R.array.period_filter), selectedPeriod.getValue(), periodListener));
            }
            statusView.setAdapter(new FilterAdapter(R.layout.row_filter, getResources().getStringArray(R.array.status_filter), selectedStatus.getValue(), statusListener));
            // The credit_debit array supplies the row labels. Its first entry is also reused as
            // the "all" label for the type list below.
            FilterAdapter typeCreditAdapter = new FilterAdapter(R.layout.row_filter, getResources().getStringArray(R.array.credit_debit), selectedTypeCredit.getValue(), typeCreditListener);
            typeCreditView.setAdapter(typeCreditAdapter);

            if (operation) {
                // Row 0 is "all types", then the stored types in order, as typeListener reads them.
                types = realmInstance.where(Type.class).findAll();
                String[] typeNames = new String[types.size() + 1];
                // This label is borrowed from the credit_debit array, so changing that array's
                // first entry also changes the label of row 0 here.
                typeNames[0] = getResources().getStringArray(R.array.credit_debit)[0];
                // Stays 0 ("all") when no type was passed in or when its id is no longer stored.
                int selectedTypeRow = 0;
                for (int i = 0; i < types.size(); i++) {
                    typeNames[i + 1] = types.get(i).realmGet$name();
                    // Compared by id_type because selectedType is a detached copy. A selected type
                    // with id 5 found at index 2 gives row 3.
                    if (selectedType != null && selectedType.id_type == types.get(i).id_type)
                        selectedTypeRow = i + 1;
                }
                typeView.setAdapter(new FilterAdapter(R.layout.row_filter, typeNames, selectedTypeRow, typeListener));
                // Undoes the hiding done above for statistics, accounting and simulation, so
                // operation mode always shows type and credit filters.
                findViewById(R.id.by_type_label).setVisibility(View.VISIBLE);
                findViewById(R.id.by_type_list_view).setVisibility(View.VISIBLE);
                findViewById(R.id.by_type_credit_label).setVisibility(View.VISIBLE);
                findViewById(R.id.by_type_credit_list_view).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the container first because this method also runs again after a period tap. Without
     * removeAllViews each rebuild would append a second copy of every section.
     */
    private void loadInvoicesFilters() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        // The sections are appended in call order, so the call order below is the on-screen order.
        filterPage.removeAllViews();
        getInvoicePeriod();
        getInvoiceType();
        getInvoiceOrder();
        getInvoiceStatus();
    }

    /**
     * Same rebuild pattern as invoices, but on the "expenses" Session filter. With an archiveOnly
     * extra the status section is left out.
     */
    private void loadExpensesFilters() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        filterPage.removeAllViews();
        getExpensePeriod();
        getExpenseType();
        getExpenseOrder();
        // Only the presence of archiveOnly counts here; its value is never read.
        if (!getIntent().hasExtra("archiveOnly")) {
            getExpenseStatus();
        }
    }

    /**
     * Uses the "expensesValidation" Session filter. A period tap calls this method again to
     * rebuild the page.
     */
    private void loadExpensesValidationFilters() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        filterPage.removeAllViews();
        getExpenseValidationPeriod();
        getExpenseValidationType();
        getExpenseValidationOrder();
        if (!getIntent().hasExtra("archiveOnly")) {
            getExpenseValidationStatus();
        }
    }

    /**
     * Vehicles get two order lists: the sort-type order comes right after the sort-type list, then
     * the general order list.
     */
    private void loadVehiclesFilters() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        filterPage.removeAllViews();
        getVehiclePeriod();
        getVehicleType();
        getVehicleTypeOrder();
        getVehicleOrder();
        getVehicleStatus();
    }

    /**
     * Same period, sort field and order sections as invoices, on the same "invoices" Session
     * filter, but with the quote status list instead of the invoice one.
     */
    private void loadQuotesFilters() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        filterPage.removeAllViews();
        getInvoicePeriod();
        getInvoiceType();
        getInvoiceOrder();
        getQuoteStatus();
    }

    /**
     * Header padding is 10 dp on the sides and bottom and 20 dp on top. The same header style is
     * repeated by every section builder below.
     */
    private void getInvoicePeriod() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_purple));
        textView.setPadding(Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 20), Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 10));
        textView.setText(R.string.filter_by_period);
        textView.setAllCaps(true);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_4));
        // The cast assumes Session stores an InvoiceFilter under "invoices". Both invoices and
        // quotes use this key.
        Session.InvoiceFilter filter = (Session.InvoiceFilter) Session.getInstance().getFilters("invoices");
        List<Session.InvoiceFilter.Period> periodFilterList = filter.getPeriodFilterList();
        NestedListView periodListView = new NestedListView(getApplicationContext());
        periodListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The adapter is preselected with the stored period. A tap saves it and rebuilds the whole
        // page, so the date pickers appear or disappear as BY_CUSTOM is chosen or dropped.
        periodListView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, periodFilterList.toArray(), filter.getSelectedPeriod(), new OnItemClicked<Session.InvoiceFilter.Period>() {
            @Override
            public void onClick(Session.InvoiceFilter.Period item) {
                filter.setSelectedPeriod(item);
                // quotes is checked first so the rebuild matches the branch loadContent chose for
                // the same intent order.
                if (getIntent().hasExtra("quotes")) {
                    loadQuotesFilters();
                } else if (getIntent().hasExtra("invoices")) {
                    loadInvoicesFilters();
                }

            }
        }));
        filterPage.addView(textView);
        filterPage.addView(periodListView);
        // Returns null unless BY_CUSTOM is stored, and only a non-null result is added to the
        // page.
        LinearLayout datePickers = getDatePickers(filter.getSelectedPeriod() == Session.InvoiceFilter.Period.BY_CUSTOM, filter);
        if (datePickers != null) {
            filterPage.addView(datePickers);
        }
    }

    /**
     * Builds a start and an end field that edit the filter's custom range. Returns null when
     * isCustom is false, so callers must check before adding the result.
     */
    private LinearLayout getDatePickers(boolean isCustom, Session.Filter filter) {
        if (!isCustom) {
            return null;
        }
        LinearLayout mainLayout = new LinearLayout(getApplicationContext());
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // One LayoutParams object gives both fields the same full width with 10 dp side margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(Converter.DPToPixel(getApplicationContext(), 10));
        layoutParams.setMarginEnd(Converter.DPToPixel(getApplicationContext(), 10));
        FormTextField startDatePicker = new FormTextField(this, 4);
        startDatePicker.setId(R.id.date_begin_field);
        startDatePicker.setHint("Début");
        startDatePicker.setLabel("Début");
        startDatePicker.getDatePicker().setHintTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white_3));
        startDatePicker.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_1));
        startDatePicker.setLayoutParams(layoutParams);
        FormTextField endDatePicker = new FormTextField(this, 4);
        endDatePicker.setId(R.id.date_begin_field);
        endDatePicker.setHint("Fin");
        endDatePicker.setLabel("Fin");
        endDatePicker.getDatePicker().setHintTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white_3));
        endDatePicker.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_1));
        endDatePicker.setLayoutParams(layoutParams);

        // Fields start from the dates already stored in the filter, so a rebuild after another tap
        // keeps the entered range.
        startDatePicker.getDatePicker().setDate(filter.getBeginPeriod());
        endDatePicker.getDatePicker().setDate(filter.getEndPeriod());

        // Initial bounds are set only for dates that exist, so an empty end leaves the start
        // picker without a maximum, and the same holds the other way.
        if (endDatePicker.getDatePicker().getDate() != null) {
            startDatePicker.getDatePicker().setMaxDate(endDatePicker.getDatePicker().getDate().getTime());
        }
        if (startDatePicker.getDatePicker().getDate() != null) {
            endDatePicker.getDatePicker().setMinDate(startDatePicker.getDatePicker().getDate().getTime());
        }

        // Each change narrows the other picker and writes BY_CUSTOM with both current dates into
        // the filter. Either date may be null if its picker is still empty.
        startDatePicker.getDatePicker().setListener((view, year, month, day) -> {
            GregorianCalendar calendar = new GregorianCalendar(year, month, day);
            Date date = calendar.getTime();
            endDatePicker.getDatePicker().setMinDate(date.getTime());
            // Checked in the order invoice, expense, expense validation, vehicle. A filter of any
            // other type still gets the bounds update but nothing is stored.
            if (filter instanceof Session.InvoiceFilter) {
                ((Session.InvoiceFilter) filter).setSelectedPeriod(Session.InvoiceFilter.Period.BY_CUSTOM, startDatePicker.getDatePicker().getDate(), endDatePicker.getDatePicker().getDate());
            } else if (filter instanceof Session.ExpenseFilter) {
                ((Session.ExpenseFilter) filter).setSelectedPeriod(Expense.Period.BY_CUSTOM, startDatePicker.getDatePicker().getDate(), endDatePicker.getDatePicker().getDate());
            } else if (filter instanceof Session.ExpenseValidationFilter) {
                ((Session.ExpenseValidationFilter) filter).setSelectedPeriod(Expense.Period.BY_CUSTOM, startDatePicker.getDatePicker().getDate(), endDatePicker.getDatePicker().getDate());
            } else if (filter instanceof Session.VehicleFilter) {
                ((Session.VehicleFilter) filter).setSelectedPeriod(Vehicle.Period.BY_CUSTOM, startDatePicker.getDatePicker().getDate(), endDatePicker.getDatePicker().getDate());
            }
        });
        // Mirror of the start listener. It lowers the start maximum and stores the range the same
        // way, so either field can be edited first.
        endDatePicker.getDatePicker().setListener((view, year, month, day) -> {
            GregorianCalendar calendar = new GregorianCalendar(year, month, day);
            Date date = calendar.getTime();
            startDatePicker.getDatePicker().setMaxDate(date.getTime());
            if (filter instanceof Session.InvoiceFilter) {
                ((Session.InvoiceFilter) filter).setSelectedPeriod(Session.InvoiceFilter.Period.BY_CUSTOM, startDatePicker.getDatePicker().getDate(), endDatePicker.getDatePicker().getDate());
            } else if (filter instanceof Session.ExpenseFilter) {
                ((Session.ExpenseFilter) filter).setSelectedPeriod(Expense.Period.BY_CUSTOM, startDatePicker.getDatePicker().getDate(), endDatePicker.getDatePicker().getDate());
            } else if (filter instanceof Session.ExpenseValidationFilter) {
                ((Session.ExpenseValidationFilter) filter).setSelectedPeriod(Expense.Period.BY_CUSTOM, startDatePicker.getDatePicker().getDate(), endDatePicker.getDatePicker().getDate());
            } else if (filter instanceof Session.VehicleFilter) {
                ((Session.VehicleFilter) filter).setSelectedPeriod(Vehicle.Period.BY_CUSTOM, startDatePicker.getDatePicker().getDate(), endDatePicker.getDatePicker().getDate());
            }
        });
        // Start is added above end. The caller places the whole block directly under the period
        // list.
        mainLayout.addView(startDatePicker);
        mainLayout.addView(endDatePicker);
        return mainLayout;
    }

    private void getInvoiceStatus() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_purple));
        textView.setPadding(Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 20), Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 10));
        textView.setText(R.string.filter_by_status);
        textView.setAllCaps(true);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_4));
        // A tap only stores the status in the shared filter. Unlike a period tap, it does not
        // rebuild the page.
        Session.InvoiceFilter filter = (Session.InvoiceFilter) Session.getInstance().getFilters("invoices");
        List<Session.InvoiceFilter.Status> statusFilterList = filter.getStatusFilterList();
        NestedListView statusView = new NestedListView(getApplicationContext());
        statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        statusView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, statusFilterList.toArray(), filter.getSelectedStatus(), (OnItemClicked<Session.InvoiceFilter.Status>) item -> filter.setSelectedStatus(item)));
        filterPage.addView(textView);
        filterPage.addView(statusView);
    }
    /**
     * Same layout as the invoice status section but lists supplier statuses, stored through
     * setSelectedInvoiceSupplierStatus.
     */
    private void getInvoiceSupplierStatus() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_purple));
        textView.setPadding(Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 20), Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 10));
        textView.setText(R.string.filter_by_status);
        textView.setAllCaps(true);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_4));
        Session.InvoiceFilter filter = (Session.InvoiceFilter) Session.getInstance().getFilters("invoices");
        List<Session.InvoiceFilter.InvoiceSupplierStatus> statusFilterList = filter.getInvoiceSupplierStatusFilterList();
        NestedListView statusView = new NestedListView(getApplicationContext());
        statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        statusView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, statusFilterList.toArray(), filter.getSelectedInvoiceSupplierStatus(), new OnItemClicked<Session.InvoiceFilter.InvoiceSupplierStatus>() {
            @Override
            public void onClick(Session.InvoiceFilter.InvoiceSupplierStatus item) {
                filter.setSelectedInvoiceSupplierStatus(item);
            }
        }));
        filterPage.addView(textView);
        filterPage.addView(statusView);
    }
    /**
     * Quote statuses are kept in the same "invoices" Session filter, in their own selected field.
     */
    private void getQuoteStatus() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_purple));
        textView.setPadding(Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 20), Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 10));
        textView.setText(R.string.filter_by_status);
        textView.setAllCaps(true);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_4));
        Session.InvoiceFilter filter = (Session.InvoiceFilter) Session.getInstance().getFilters("invoices");
        List<Session.InvoiceFilter.QuoteStatus> statusFilterList = filter.getQuoteStatusFilterList();

        NestedListView statusView = new NestedListView(getApplicationContext());
        statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        statusView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, statusFilterList.toArray(), filter.getSelectedQuoteStatus(), new OnItemClicked<Session.InvoiceFilter.QuoteStatus>() {
            @Override
            public void onClick(Session.InvoiceFilter.QuoteStatus item) {
                filter.setSelectedQuoteStatus(item);
            }
        }));
        filterPage.addView(textView);
        filterPage.addView(statusView);
    }

    /**
     * Sort field section. The header text is a literal rather than a string resource, and a tap
     * only stores the choice.
     */
    private void getInvoiceType() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_purple));
        textView.setPadding(Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 20), Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 10));
        textView.setText("classer par");
        textView.setAllCaps(true);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_4));
        Session.InvoiceFilter filter = (Session.InvoiceFilter) Session.getInstance().getFilters("invoices");
        List<Session.InvoiceFilter.SortField> fieldFilterList = filter.getFieldFilterList();
        NestedListView typeListView = new NestedListView(getApplicationContext());
        typeListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        typeListView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, fieldFilterList.toArray(), filter.getSelectedField(), new OnItemClicked<Session.InvoiceFilter.SortField>() {
            @Override
            public void onClick(Session.InvoiceFilter.SortField item) {
                filter.setSelectedField(item);
            }
        }));
        filterPage.addView(textView);
        filterPage.addView(typeListView);
    }

    /**
     * No header here. A 10 dp purple strip separates the order list from the sort-field list added
     * just before it.
     */
    private void getInvoiceOrder() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        Session.InvoiceFilter filter = (Session.InvoiceFilter) Session.getInstance().getFilters("invoices");
        List<Session.InvoiceFilter.SortOrder> orderFilterList = filter.getOrderFilterList();
        NestedListView orderListView = new NestedListView(getApplicationContext());
        orderListView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, orderFilterList.toArray(), filter.getSelectedOrder(), new OnItemClicked<Session.InvoiceFilter.SortOrder>() {
            @Override
            public void onClick(Session.InvoiceFilter.SortOrder item) {
                filter.setSelectedOrder(item);
            }
        }));
        View view = new View(getApplicationContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Converter.DPToPixel(getApplicationContext(), 10)));
        view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_purple));
        filterPage.addView(view);
        filterPage.addView(orderListView);
    }




    /**
     * Expense sections use transparent_blue where invoices and vehicles use transparent_purple. A
     * period tap stores the choice and rebuilds through loadExpensesFilters.
     */
    private void getExpensePeriod() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_blue));
        textView.setPadding(Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 20), Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 10));
        textView.setText(R.string.filter_by_period);
        textView.setAllCaps(true);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_4));
        Session.ExpenseFilter filter = (Session.ExpenseFilter) Session.getInstance().getFilters("expenses");
        List<Expense.Period> periodFilterList = filter.getPeriodFilterList();
        NestedListView periodListView = new NestedListView(getApplicationContext());
        periodListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        periodListView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, periodFilterList.toArray(), filter.getSelectedPeriod(), new OnItemClicked<Expense.Period>() {
            @Override
            public void onClick(Expense.Period item) {
                filter.setSelectedPeriod(item);
                loadExpensesFilters();
            }
        }));
        filterPage.addView(textView);
        filterPage.addView(periodListView);
        // The date block appears only when the stored expense period is BY_CUSTOM. Its edits go to
        // the ExpenseFilter branch of the picker listeners.
        LinearLayout datePickers = getDatePickers(filter.getSelectedPeriod() == Expense.Period.BY_CUSTOM, filter);
        if (datePickers != null) {
            filterPage.addView(datePickers);
        }
    }



    /**
     * Sort field choices for expenses, taken from and saved to the "expenses" Session filter
     * without rebuilding the page.
     */
    private void getExpenseType() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_blue));
        textView.setPadding(Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 20), Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 10));
        textView.setText("classer par");
        textView.setAllCaps(true);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_4));
        Session.ExpenseFilter filter = (Session.ExpenseFilter) Session.getInstance().getFilters("expenses");
        List<Expense.SortField> fieldFilterList = filter.getFieldFilterList();
        NestedListView typeListView = new NestedListView(getApplicationContext());
        typeListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        typeListView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, fieldFilterList.toArray(), filter.getSelectedField(), new OnItemClicked<Expense.SortField>() {
            @Override
            public void onClick(Expense.SortField item) {
                filter.setSelectedField(item);
            }
        }));
        filterPage.addView(textView);
        filterPage.addView(typeListView);
    }

    /**
     * The 10 dp blue strip stands in for a header between the sort field list and this order list.
     */
    private void getExpenseOrder() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        Session.ExpenseFilter filter = (Session.ExpenseFilter) Session.getInstance().getFilters("expenses");
        List<Expense.SortOrder> orderFilterList = filter.getOrderFilterList();
        NestedListView orderListView = new NestedListView(getApplicationContext());
        orderListView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, orderFilterList.toArray(), filter.getSelectedOrder(), new OnItemClicked<Expense.SortOrder>() {
            @Override
            public void onClick(Expense.SortOrder item) {
                filter.setSelectedOrder(item);
            }
        }));
        View view = new View(getApplicationContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Converter.DPToPixel(getApplicationContext(), 10)));
        view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_blue));
        filterPage.addView(view);
        filterPage.addView(orderListView);
    }

    /**
     * Left out by loadExpensesFilters when archiveOnly is present. A tap just stores the chosen
     * Expense.Status.
     */
    private void getExpenseStatus() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_blue));
        textView.setPadding(Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 20), Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 10));
        textView.setText(R.string.filter_by_status);
        textView.setAllCaps(true);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_4));
        Session.ExpenseFilter filter = (Session.ExpenseFilter) Session.getInstance().getFilters("expenses");
        List<Expense.Status> statusFilterList = filter.getStatusFilterList();
        NestedListView statusView = new NestedListView(getApplicationContext());
        statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        statusView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, statusFilterList.toArray(), filter.getSelectedStatus(), new OnItemClicked<Expense.Status>() {
            @Override
            public void onClick(Expense.Status item) {
                filter.setSelectedStatus(item);
            }
        }));
        filterPage.addView(textView);
        filterPage.addView(statusView);
    }

    /**
     * Uses Expense.Period values like the expenses screen, but state lives under
     * "expensesValidation" and a tap rebuilds through loadExpensesValidationFilters.
     */
    private void getExpenseValidationPeriod() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_blue));
        textView.setPadding(Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 20), Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 10));
        textView.setText(R.string.filter_by_period);
        textView.setAllCaps(true);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_4));
        Session.ExpenseValidationFilter filter = (Session.ExpenseValidationFilter) Session.getInstance().getFilters("expensesValidation");
        List<Expense.Period> periodFilterList = filter.getPeriodFilterList();
        NestedListView periodListView = new NestedListView(getApplicationContext());
        periodListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        periodListView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, periodFilterList.toArray(), filter.getSelectedPeriod(), new OnItemClicked<Expense.Period>() {
            @Override
            public void onClick(Expense.Period item) {
                filter.setSelectedPeriod(item);
                loadExpensesValidationFilters();
            }
        }));
        filterPage.addView(textView);
        filterPage.addView(periodListView);
        // Edits made here reach the ExpenseValidationFilter branch of the picker listeners, since
        // filter is that type.
        LinearLayout datePickers = getDatePickers(filter.getSelectedPeriod() == Expense.Period.BY_CUSTOM, filter);
        if (datePickers != null) {
            filterPage.addView(datePickers);
        }
    }



    /**
     * Sort field list for expense validation. It shares the Expense.SortField values but keeps its
     * own selection in the validation filter.
     */
    private void getExpenseValidationType() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_blue));
        textView.setPadding(Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 20), Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 10));
        textView.setText("classer par");
        textView.setAllCaps(true);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_4));
        Session.ExpenseValidationFilter filter = (Session.ExpenseValidationFilter) Session.getInstance().getFilters("expensesValidation");
        List<Expense.SortField> fieldFilterList = filter.getFieldFilterList();
        NestedListView typeListView = new NestedListView(getApplicationContext());
        typeListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        typeListView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, fieldFilterList.toArray(), filter.getSelectedField(), new OnItemClicked<Expense.SortField>() {
            @Override
            public void onClick(Expense.SortField item) {
                filter.setSelectedField(item);
            }
        }));
        filterPage.addView(textView);
        filterPage.addView(typeListView);
    }

    /**
     * Order list for expense validation, with a blue strip above it instead of a header.
     */
    private void getExpenseValidationOrder() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        Session.ExpenseValidationFilter filter = (Session.ExpenseValidationFilter) Session.getInstance().getFilters("expensesValidation");
        List<Expense.SortOrder> orderFilterList = filter.getOrderFilterList();
        NestedListView orderListView = new NestedListView(getApplicationContext());
        orderListView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, orderFilterList.toArray(), filter.getSelectedOrder(), new OnItemClicked<Expense.SortOrder>() {
            @Override
            public void onClick(Expense.SortOrder item) {
                filter.setSelectedOrder(item);
            }
        }));
        View view = new View(getApplicationContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Converter.DPToPixel(getApplicationContext(), 10)));
        view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_blue));
        filterPage.addView(view);
        filterPage.addView(orderListView);
    }

    /**
     * Status list for expense validation, left out when archiveOnly is present.
     */
    private void getExpenseValidationStatus() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_blue));
        textView.setPadding(Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 20), Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 10));
        textView.setText(R.string.filter_by_status);
        textView.setAllCaps(true);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_4));
        Session.ExpenseValidationFilter filter = (Session.ExpenseValidationFilter) Session.getInstance().getFilters("expensesValidation");
        List<Expense.Status> statusFilterList = filter.getStatusFilterList();
        NestedListView statusView = new NestedListView(getApplicationContext());
        statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        statusView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, statusFilterList.toArray(), filter.getSelectedStatus(), new OnItemClicked<Expense.Status>() {
            @Override
            public void onClick(Expense.Status item) {
                filter.setSelectedStatus(item);
            }
        }));
        filterPage.addView(textView);
        filterPage.addView(statusView);
    }

    /**
     * Vehicle period section on the "vehicles" Session filter. A tap rebuilds through
     * loadVehiclesFilters so BY_CUSTOM can add the pickers.
     */
    private void getVehiclePeriod() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_purple));
        textView.setPadding(Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 20), Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 10));
        textView.setText(R.string.filter_by_period);
        textView.setAllCaps(true);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_4));
        Session.VehicleFilter filter = (Session.VehicleFilter) Session.getInstance().getFilters("vehicles");
        List<Vehicle.Period> periodFilterList = filter.getPeriodFilterList();
        NestedListView periodListView = new NestedListView(getApplicationContext());
        periodListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        periodListView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, periodFilterList.toArray(), filter.getSelectedPeriod(), new OnItemClicked<Vehicle.Period>() {
            @Override
            public void onClick(Vehicle.Period item) {
                filter.setSelectedPeriod(item);
                loadVehiclesFilters();
            }
        }));
        filterPage.addView(textView);
        filterPage.addView(periodListView);
        LinearLayout datePickers = getDatePickers(filter.getSelectedPeriod() == Vehicle.Period.BY_CUSTOM, filter);
        if (datePickers != null) {
            filterPage.addView(datePickers);
        }
    }

    /**
     * The vehicle sort list holds Vehicle.SortType values and goes through getSelectedType and
     * setSelectedType rather than a field accessor.
     */
    private void getVehicleType() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_purple));
        textView.setPadding(Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 20), Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 10));
        textView.setText("classer par");
        textView.setAllCaps(true);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_4));
        Session.VehicleFilter filter = (Session.VehicleFilter) Session.getInstance().getFilters("vehicles");
        List<Vehicle.SortType> fieldFilterList = filter.getFieldFilterList();
        NestedListView typeListView = new NestedListView(getApplicationContext());
        typeListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        typeListView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, fieldFilterList.toArray(), filter.getSelectedType(), new OnItemClicked<Vehicle.SortType>() {
            @Override
            public void onClick(Vehicle.SortType item) {
                filter.setSelectedType(item);
            }
        }));
        filterPage.addView(textView);
        filterPage.addView(typeListView);
    }

    /**
     * General order list for vehicles. loadVehiclesFilters adds it after the type order list.
     */
    private void getVehicleOrder() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        Session.VehicleFilter filter = (Session.VehicleFilter) Session.getInstance().getFilters("vehicles");
        List<Vehicle.SortOrder> orderFilterList = filter.getOrderFilterList();
        NestedListView orderListView = new NestedListView(getApplicationContext());
        orderListView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, orderFilterList.toArray(), filter.getSelectedOrder(), new OnItemClicked<Vehicle.SortOrder>() {
            @Override
            public void onClick(Vehicle.SortOrder item) {
                filter.setSelectedOrder(item);
            }
        }));
        View view = new View(getApplicationContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Converter.DPToPixel(getApplicationContext(), 10)));
        view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_purple));
        filterPage.addView(view);
        filterPage.addView(orderListView);
    }

    /**
     * Ascending or descending choice for the vehicle sort type, placed under the sort-type list
     * with a purple strip above it.
     */
    private void getVehicleTypeOrder() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        Session.VehicleFilter filter = (Session.VehicleFilter) Session.getInstance().getFilters("vehicles");
        List<Vehicle.SortTypeOrder> orderFilterList = filter.getTypeOrderFilterList();
        NestedListView orderListView = new NestedListView(getApplicationContext());
        orderListView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, orderFilterList.toArray(), filter.getSelectedTypeOrder(), new OnItemClicked<Vehicle.SortTypeOrder>() {
            @Override
            public void onClick(Vehicle.SortTypeOrder item) {
                filter.setSelectedTypeOrder(item);
            }
        }));
        View view = new View(getApplicationContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Converter.DPToPixel(getApplicationContext(), 10)));
        view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_purple));
        filterPage.addView(view);
        filterPage.addView(orderListView);
    }

    /**
     * Last vehicle section. A tap stores the Vehicle.Status without rebuilding.
     */
    private void getVehicleStatus() {
        LinearLayout filterPage = findViewById(R.id.filter_page);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_purple));
        textView.setPadding(Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 20), Converter.DPToPixel(getApplicationContext(), 10), Converter.DPToPixel(getApplicationContext(), 10));
        textView.setText(R.string.filter_by_status);
        textView.setAllCaps(true);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_4));
        Session.VehicleFilter filter = (Session.VehicleFilter) Session.getInstance().getFilters("vehicles");
        List<Vehicle.Status> statusFilterList = filter.getStatusFilterList();
        NestedListView statusView = new NestedListView(getApplicationContext());
        statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        statusView.setAdapter(new SmartFilterAdapter<>(this, R.layout.row_filter, statusFilterList.toArray(), filter.getSelectedStatus(), new OnItemClicked<Vehicle.Status>() {
            @Override
            public void onClick(Vehicle.Status item) {
                filter.setSelectedStatus(item);
            }
        }));
        filterPage.addView(textView);
        filterPage.addView(statusView);
    }
    /**
     * Single-choice list over a fixed array of values, with a check mark on the selected one.
     * Selection is compared with ==, which works for the enum constants passed here; an equal but
     * distinct object would never be marked.
     */
    private class SmartFilterAdapter<E> extends BaseAdapter {
        private final int layout;
        private final E[] values;
        /**
         * Holds the selected value itself, not an id or position. A click replaces it before the
         * listener runs.
         */
        private E id_selected_item;
        private final OnItemClicked listener;

        SmartFilterAdapter(Context context, int layout, E[] values, E id_selected_item, OnItemClicked listener) {
            super();
            this.values = values;
            this.layout = layout;
            this.id_selected_item = id_selected_item;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public E getItem(int position) {
            return values[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so each redraw
            // rebuilds all rows.
            View view = getLayoutInflater().inflate(layout, parent, false);
            if (getItem(position) == id_selected_item) {
                view.findViewById(R.id.check).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.check).setVisibility(View.INVISIBLE);
            }
            ((TextView) view.findViewById(R.id.label)).setText(values[position].toString());
            // On click the selection is updated first so notifyDataSetChanged redraws the check
            // marks. The row label comes from each value's toString.
            view.setOnClickListener(button -> {
                id_selected_item = getItem(position);
                listener.onClick(id_selected_item);
                notifyDataSetChanged();
            });
            return view;
        }
    }

    /**
     * Index-based version for string arrays from resources. Selection is a row position, and
     * listeners receive that position boxed as an Integer.
     */
    private class FilterAdapter extends BaseAdapter {
        private final int layout;
        private final String[] values;
        /**
         * Position of the checked row. A starting value outside 0..length-1 leaves every row
         * unchecked until the user taps one.
         */
        private int id_selected_item;
        private final OnItemClicked listener;

        FilterAdapter(int layout, String[] values, int id_selected_item, OnItemClicked listener) {
            super();
            this.values = values;
            this.layout = layout;
            this.id_selected_item = id_selected_item;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public Object getItem(int position) {
            return values[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // As in SmartFilterAdapter, rows are inflated anew each time and convertView is not
            // reused.
            View view = getLayoutInflater().inflate(layout, parent, false);
            if (position == id_selected_item) {
                view.findViewById(R.id.check).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.check).setVisibility(View.INVISIBLE);
            }
            ((TextView) view.findViewById(R.id.label)).setText(values[position]);
            // Each row captures its own position, so a tap passes that index to listeners like
            // periodListener, which turn it into an enum constant.
            view.setOnClickListener(button -> {
                id_selected_item = position;
                listener.onClick(id_selected_item);
                notifyDataSetChanged();
            });
            return view;
        }
    }

    /**
     * Callback for both adapters. E is Integer for FilterAdapter and the value type for
     * SmartFilterAdapter.
     */
    public interface OnItemClicked<E> {
        void onClick(E item);
    }
    /**
     * This builds the concrete date range for a preset period, relative to today. The start is the
     * start of its first day; the end keeps the current time of day, because only the month and day
     * fields are changed.
     */
    public Period getPeriod(Filters.Period period) {
        // Stays null for any constant without a case below, BY_CUSTOM included.
        // onOptionsItemSelected sends BY_CUSTOM to the two-date overload instead.
        Period periodObject = null;
        // Looks the constant up again through getValue(), so getValue() must be a valid index into
        // values() that points back at the same constant.
        switch (Filters.Period.values()[period.getValue()]){
            case BY_MONTH: {
                Calendar startDate = Calendar.getInstance();
                // Only the day changes. Tools.getDateWithoutTime then removes the time of day from
                // the start.
                startDate.set(Calendar.DAY_OF_MONTH, 1);

                Calendar calendar = Calendar.getInstance();
                // getActualMaximum follows the current month, so the end falls on day 30 in April
                // and on day 31 in May.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                Date endDate = calendar.getTime();
                periodObject =  new Period(Tools.getDateWithoutTime(startDate.getTime()), endDate, period);
                break;
            }
            case BY_QUARTER: {

                Calendar startDate = Calendar.getInstance();
                // Months are zero-based, so integer division rounds down to the quarter's first
                // month: month 7 gives 7 / 3 * 3 = 6.
                startDate.set(Calendar.MONTH, (startDate.get(Calendar.MONTH)/3)*3);
                startDate.set(Calendar.DAY_OF_MONTH,1);

                Calendar calendar = Calendar.getInstance();
               int quart = calendar.get(Calendar.MONTH);
               // The day is set to 1 before the month moves. On day 31, moving to a 30-day month
               // would otherwise roll over into the next month before the maximum is read.
               calendar.set(Calendar.DAY_OF_MONTH, 1);
               // Adds 2 to reach the quarter's last month: month 7 gives 6 + 2 = 8, whose last day
               // is then set on the next line.
               calendar.set(Calendar.MONTH, (quart/3)*3+2);
               calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                Date endDate = calendar.getTime();
                periodObject = new Period(Tools.getDateWithoutTime(startDate.getTime()), endDate, period);
                break;
            }
            case BY_YEAR: {
                Calendar startDate = Calendar.getInstance();
                // getActualMinimum(MONTH) is the first month, index 0, so the start is day 1 of
                // the current year's first month.
                startDate.set(Calendar.MONTH, startDate.getActualMinimum(Calendar.MONTH));
                startDate.set(Calendar.DAY_OF_MONTH, 1);


                Calendar calendar = Calendar.getInstance();
                // Moving to the last month needs no day reset, since that month has 31 days and
                // any current day fits. The next line then sets day 31.
                calendar.set(Calendar.MONTH, calendar.getActualMaximum(Calendar.MONTH));
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                Date endDate = calendar.getTime();
                periodObject = new Period(Tools.getDateWithoutTime(startDate.getTime()), endDate, period);
                break;
            }
            case ALL:{
                // ALL has no bounds, so only the type is passed to the one-argument constructor.
                periodObject = new Period(Filters.Period.ALL);
                break;
            }
        }
        return periodObject;
    }
    /**
     * Builds a BY_CUSTOM period from picker dates. A null start is replaced by the current moment,
     * which is the simulation case where the start picker is hidden. endDate is passed on
     * unchecked, because the OK handler only calls this once the end date is set.
     */
    public Period getPeriod(Date startDate, Date endDate) {
        if (startDate == null) {
            Calendar startDateCalendar = Calendar.getInstance();
            startDate = startDateCalendar.getTime();
        }
        return new Period(startDate, endDate, Filters.Period.BY_CUSTOM);
    }
}
