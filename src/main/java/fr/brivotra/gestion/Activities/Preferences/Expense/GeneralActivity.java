/*
 * Edits the organisation's general expense settings: the expense system, the capped-fees type, a
 * day limit, a flat-fee limit and per-category limits. Loaded parameters are kept as a baseline.
 * The two picker values go through toggleExpenseSystem and toggleThresholdNature, which show or
 * hide the dependent fields and record the chosen codes in localParams. On save, each scalar
 * setting that differs from the baseline is sent as its own request, while the category limits are
 * always sent as one JSON array. Category limits live in categoriesMap: rows are added through a
 * dialog, removed by each row's delete button, and redrawn by reloadCategoriesLayout using names
 * from the local database.
 */
package fr.brivotra.gestion.Activities.Preferences.Expense;

import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Models.Expense.ExpenseCategory;
import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Organisation;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.Permissions;
import fr.brivotra.gestion.Tools.Tools;
import fr.brivotra.gestion.views.FormTextField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Activity to edit / view "General" paramters about Fees app
 */
public class GeneralActivity extends AppActivity {

    /**
     * Maps a category id to a pair of its limit amount and its frequency code, "day" or "month".
     * It is replaced as a whole when capped-fees parameters load.
     */
    private HashMap<Integer,Pair<Integer, String>> categoriesMap = new HashMap<>();
    /**
     * Index 0 holds the expense system code and index 1 the capped-fees type code, as last passed
     * to the toggle methods. Save compares these against the loaded parameters.
     */
    private String[] localParams = new String[2];

    private FormTextField expenseSystemField;
    private FormTextField expenseCappedField;
    private FormTextField expenseDayLimitField;
    private FormTextField expenseFlatField;
    private LinearLayout expenseNatureLayout;
    private TextView addGroupButton;
    /**
     * Stays null until parameters load, and is the baseline that decides which fields are re-sent.
     */
    private OrganisationParameters parameters;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Same rule as the categories screen: without write rights on parameters, no save menu is
        // shown.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_PARAMETERS, Permissions.PERMISSION.WRITE)) {
            return false;
        }
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Enregistrer");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item triggers the save, whatever its id.
        updateOrganisationParameters();

        return super.onOptionsItemSelected(item);
    }

    private void updateOrganisationParameters() {
        // Saving is skipped until the parameters have loaded, since there is no baseline to
        // compare with.
        if (parameters == null) return;

        InterfaceHolder.OnRequestListener listener = new InterfaceHolder.OnRequestListener() {


            @Override
            public void onRequestSuccess(Object response) {
                hideProgress();
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                hideProgress();
                Toast.makeText(GeneralActivity.this, R.string.error_uploading_parameters, Toast.LENGTH_SHORT).show();
            }
        };

        // Every request below shares this listener, so each reply hides the progress and any
        // failure shows the same toast.
        showProgress();

        // Objects.equals treats two nulls as equal, so an unset system that is still unset sends
        // nothing.
        if (!Objects.equals(parameters.system, localParams[0])) {
            Organisation.updateParameter(listener
                    , OrganisationParameters.getApiValue("system")
                    , localParams[0]
            );
        }

        if (!Objects.equals(parameters.cappedFeesSystemType, localParams[1])) {
            Organisation.updateParameter(listener
                    , OrganisationParameters.getApiValue("cappedFeesSystemType")
                    , localParams[1]
            );
        }

        // The field text is compared directly with the loaded value, and only a difference
        // triggers a request.
        if (!Objects.equals(parameters.dayLimit, expenseDayLimitField.getText())) {
            Organisation.updateParameter(listener
                    , OrganisationParameters.getApiValue("dayLimit")
                    , expenseDayLimitField.getText()
            );
        }

        if (!Objects.equals(parameters.flatFeeLimit, expenseFlatField.getText())) {
            Organisation.updateParameter(listener
                    , OrganisationParameters.getApiValue("flatFeeLimit")
                    , expenseFlatField.getText()
            );
        }

        // The category limits are sent on every save, whether or not they changed and whatever
        // system is chosen. A JSON error only logs, after the other requests have already gone
        // out.
        try {
            Organisation.updateParameter(listener
                    , OrganisationParameters.getApiValue("expenseCategoriesLimit")
                    , stringifyCategories()
            );
        } catch (JSONException e) {
            Timber.e(e, "something went wrong");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.init(savedInstanceState);


        // Init must precede loadContent, as in the other preference screens.
        loadContent(R.layout.activity_expense_general);
    }

    @Override
    protected void loadContent(int contentId) {
        super.loadContent(contentId);

        setSection(Section.EXPENSES);
        useUpButton(true);

        refreshTitle("Paramètres généraux");


        expenseSystemField = findViewById(R.id.expense_system);
        expenseCappedField = findViewById(R.id.expense_capped_fees_system_type);
        expenseDayLimitField = findViewById(R.id.expense_day_limit);
        expenseFlatField = findViewById(R.id.expense_flat_fee_limit);
        expenseNatureLayout = findViewById(R.id.expense_nature_layout);
        addGroupButton = findViewById(R.id.add_expense_nature_button);


        // The picker shows labels from expense_system, and the chosen index is mapped to the code
        // at the same index in expense_system_values. Both arrays must keep the same order, which
        // toggleExpenseSystem also assumes for indices 0 to 2.
        expenseSystemField.setOnClickListener(v -> Tools.pickerDialog(GeneralActivity.this, "", expenseSystemField, R.array.expense_system, (dialog, which) -> toggleExpenseSystem(getResources().getStringArray(R.array.expense_system_values)[which])).show());

        // Same label-to-code mapping, between expense_threshold and expense_threshold_values.
        expenseCappedField.setOnClickListener(v -> Tools.pickerDialog(GeneralActivity.this, "", expenseCappedField, R.array.expense_threshold, (dialog, which) -> toggleThresholdNature(getResources().getStringArray(R.array.expense_threshold_values)[which])).show());

        // The callback runs after the dialog's OK is handled, so the rows are redrawn from the
        // updated map.
        addGroupButton.setOnClickListener(v -> getNewCategoryDialog(view -> reloadCategoriesLayout()).show());

        fetchOrganisationParameters();
    }

    /**
     * Rows come in HashMap iteration order, not the order they were added. Each delete button
     * removes its entry and redraws the list.
     */
    private void reloadCategoriesLayout() {

        expenseNatureLayout.removeAllViews();

        for (Map.Entry<Integer, Pair<Integer, String>> entry : categoriesMap.entrySet()) {
            ConstraintLayout categoryLayout = (ConstraintLayout) LayoutInflater.from(GeneralActivity.this).inflate(R.layout.group_parameter_expense_category, expenseNatureLayout, false);

            // The name is resolved from the local database by id, and a category missing there
            // shows "error". The amount is formatted as EUR, and any frequency other than "day" is
            // shown as "Mois".
            ExpenseCategory category = realmInstance.where(ExpenseCategory.class).equalTo("id_expense_category", entry.getKey()).findFirst();

            ((TextView) categoryLayout.findViewById(R.id.expense_nature)).setText(category != null ? category.name : "error");
            ((TextView) categoryLayout.findViewById(R.id.threshold)).setText(Tools.getFormattedBalance(GeneralActivity.this, entry.getValue().first.floatValue(), "EUR", false, false));
            ((TextView) categoryLayout.findViewById(R.id.frequency)).setText(Objects.equals(entry.getValue().second, "day") ? "Jour" : "Mois");

            ((TextView) categoryLayout.findViewById(R.id.delete_button)).setTypeface(Tools.getPictoFont(this));

            categoryLayout.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This changes the in-memory map only; the removal reaches the server on the
                    // next save.
                    categoriesMap.remove(entry.getKey());
                    reloadCategoriesLayout();
                }
            });
            expenseNatureLayout.addView(categoryLayout);
        }
    }

    private void fetchOrganisationParameters() {
        showProgress();
        Organisation.getParameters(null, new InterfaceHolder.OnRequestListener<OrganisationParameters>() {
            @Override
            public void onRequestSuccess(OrganisationParameters response) {
                // Only a successful load sets the baseline, so after a failure saving stays
                // disabled.
                initializeViewWithData(response);
                hideProgress();
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                hideProgress();
                Toast.makeText(GeneralActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, ApiConnector.getInstance().currentOrganisation, true, true);
    }

    /**
     * Stores the response as the baseline that updateOrganisationParameters compares against.
     */
    private void initializeViewWithData(OrganisationParameters response) {
        parameters = response;

        String system = response.system;
        // The system must be applied first, because toggleThresholdNature shows fields only when
        // localParams[0] is "capped_fees".
        toggleExpenseSystem(system);
        toggleThresholdNature(response.cappedFeesSystemType);

        expenseDayLimitField.setText(response.dayLimit);
        expenseFlatField.setText(response.flatFeeLimit);

        // Category limits are parsed only for capped fees. For other systems the map stays empty,
        // so a save then sends "[]".
        if (system != null && system.equals("capped_fees")) {
            categoriesMap = Converter.extractCategoriesFromParam(response.expenseCategoriesLimit);
            reloadCategoriesLayout();
        }

        if (system != null && system.equals("flat_fee")) {
            // toggleThresholdNature on the previous line hid the flat-fee field again, so it is
            // made visible here a second time.
            expenseFlatField.setVisibility(View.VISIBLE);
            expenseFlatField.setText(parameters.flatFeeLimit);
        }
    }

    /**
     * Each entry becomes an object with "id", "limit" and "time_limit". For example, id 3 mapped
     * to (50, "day") gives an element with id 3, limit 50 and time_limit "day".
     */
    private String stringifyCategories() throws JSONException {

        JSONArray categoryArray = new JSONArray();

        for (Map.Entry<Integer, Pair<Integer, String>> entry : categoriesMap.entrySet()) {
            JSONObject categoryJson = new JSONObject();
            categoryJson.put("id", entry.getKey());
            categoryJson.put("limit", entry.getValue().first);
            categoryJson.put("time_limit", entry.getValue().second);

            categoryArray.put(categoryJson);
        }

        return categoryArray.toString();
    }
    /**
     * Builds the dialog that adds or replaces one category limit. The given listener runs after
     * every OK press, even when the input was rejected.
     */
    private AlertDialog getNewCategoryDialog(View.OnClickListener onClickListener) {
        FrameLayout container = new FrameLayout(this);

        // The form is attached to the container, and the container is what the dialog displays.
        View view = LayoutInflater.from(this).inflate(R.layout.group_parameter_expense_category_edit, container, true);

        ((FormTextField)view.findViewById(R.id.threshold)).getEditText().setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_CLASS_NUMBER);
        // The picker in the click handler below lists only categories not already in the map, so
        // the list of choices leaves out ones that already have a limit.
        FormTextField expenseCategoryField = view.findViewById(R.id.expense_nature);

        expenseCategoryField.setOnClickListener(v -> {
            List<ExpenseCategory> categoriesList = realmInstance.where(ExpenseCategory.class).findAll();
            List<String> usableCategories = new ArrayList<>(categoriesList.size());

            for (ExpenseCategory cat : categoriesList) {
                if (!categoriesMap.containsKey(cat.id_expense_category)) usableCategories.add(cat.name);
            }

            Tools.pickerDialog(
                    this,
                    "Nature de la dépense",
                    expenseCategoryField,
                    usableCategories,
                    (dialog, which) -> {}
            ).show();
        });

        // The positive button gets a null listener here and a real one in the show listener. This
        // keeps the dialog open on invalid input, since a builder listener would always dismiss
        // it.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog)
                .setTitle("Catégorie")
                .setPositiveButton(R.string.common_ok, null)
                .setNegativeButton("Annuler", null)
                .setView(container)
                .create();
        // getButton returns the button only once the dialog is shown, which is why the handler is
        // attached here.
        dialog.setOnShowListener(dialogInterface -> {
            Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(v -> {
                try {
                    String categoryName = ((FormTextField) view.findViewById(R.id.expense_nature)).getText();
                    // The category is matched by its displayed name. No match leaves category
                    // null, and like a blank or non-numeric threshold this throws into the catch,
                    // which shows the toast.
                    ExpenseCategory category = realmInstance.where(ExpenseCategory.class).equalTo("name", categoryName).findFirst();
                    Integer categoryIdInSystem = category.id_expense_category;
                    Integer threshold = Integer.valueOf(((FormTextField)view.findViewById(R.id.threshold)).getText());
                    // The frequency is "day" when the day radio is checked and "month" otherwise.
                    String frequency = ((RadioButton)view.findViewById(R.id.radio_day)).isChecked() ? "day" : "month";
                    // Adding the same category again overwrites its previous limit and frequency.
                    categoriesMap.put(categoryIdInSystem, new Pair<>(threshold, frequency));
                    dialog.dismiss();
                } catch (Exception e) {
                    Timber.e(e, "something went wrong");
                    Toast.makeText(this, "Veuillez remplir correctement tous les champs", Toast.LENGTH_SHORT).show();
                }
                // Runs on success and on failure alike, so the rows are redrawn either way.
                onClickListener.onClick(view);
            });
        });
        return dialog;
    }



    /**
     * Every dependent view is hidden first, then only the ones for the given system are shown. A
     * null or unknown code leaves them all hidden and the system label unchanged.
     */
    private void toggleExpenseSystem(String expenseSystem) {
        expenseCappedField.setVisibility(View.GONE);
        expenseDayLimitField.setVisibility(View.GONE);
        expenseFlatField.setVisibility(View.GONE);
        expenseNatureLayout.setVisibility(View.GONE);
        addGroupButton.setVisibility(View.GONE);

        // The code is recorded before the null check, so a null system is also what save compares.
        localParams[0] = expenseSystem;

        if (expenseSystem == null) return;
        switch (expenseSystem) {
            case "real_fees":
                expenseSystemField.setText(getResources().getStringArray(R.array.expense_system)[0]);
                break;

            case "capped_fees":
                expenseCappedField.setVisibility(View.VISIBLE);
                expenseSystemField.setText(getResources().getStringArray(R.array.expense_system)[1]);

                // Re-applies the threshold type by matching the current capped label back to its
                // code: label 1 gives "category" and label 0 gives "day". When nothing is selected
                // yet, nothing matches and the later toggleThresholdNature call applies the loaded
                // type.
                if (Objects.equals(expenseCappedField.getText(), getResources().getStringArray(R.array.expense_threshold)[1]))
                    toggleThresholdNature("category");
                else if (Objects.equals(expenseCappedField.getText(), getResources().getStringArray(R.array.expense_threshold)[0]))
                    toggleThresholdNature("day");
                break;

            case "flat_fee":
                expenseFlatField.setVisibility(View.VISIBLE);
                expenseSystemField.setText(getResources().getStringArray(R.array.expense_system)[2]);
                break;
        }
    }

    /**
     * Shows the fields for the capped-fees type. It also hides the flat-fee field, which callers
     * must restore when the system is flat fee.
     */
    private void toggleThresholdNature(String thresholdNature) {
        expenseDayLimitField.setVisibility(View.GONE);
        expenseFlatField.setVisibility(View.GONE);
        expenseNatureLayout.setVisibility(View.GONE);
        addGroupButton.setVisibility(View.GONE);

        localParams[1] = thresholdNature;

        // For any system other than capped fees, the type is recorded but no field becomes
        // visible.
        if (thresholdNature == null || !"capped_fees".equals(localParams[0])) return;
        switch (thresholdNature) {
            case "day":
                expenseDayLimitField.setVisibility(View.VISIBLE);
                expenseCappedField.setVisibility(View.VISIBLE);
                expenseCappedField.setText(getResources().getStringArray(R.array.expense_threshold)[0]);
                break;

            case "category":
                expenseNatureLayout.setVisibility(View.VISIBLE);
                expenseCappedField.setText(getResources().getStringArray(R.array.expense_threshold)[1]);
                addGroupButton.setVisibility(View.VISIBLE);
                break;
        }
    }

}
