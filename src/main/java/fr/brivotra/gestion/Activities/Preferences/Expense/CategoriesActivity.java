/*
 * Lets the user choose which expense categories are enabled for the organisation. Loading runs in
 * a fixed order: the organisation parameters are fetched first and their "categories" text is
 * parsed into a list of ids. Only then are all expense categories fetched, and both lists are
 * handed to the adapter. Saving reads the adapter's current id list back and sends it as the
 * "categories" parameter.
 */
package fr.brivotra.gestion.Activities.Preferences.Expense;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Adapters.ExpenseCategoriesAdapter;
import fr.brivotra.gestion.Models.Expense.ExpenseCategory;
import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.Expense;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Organisation;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Activity to edit / view "Categories" paramters about Fees app
 */
public class CategoriesActivity extends AppActivity {

    /**
     * Holds the category rows and the ids marked as enabled, and is the source of the list sent on
     * save.
     */
    private ExpenseCategoriesAdapter adapter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no menu is shown, so users without write rights on parameters have
        // no way to trigger a save.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_PARAMETERS, Permissions.PERMISSION.WRITE)) {
            return false;
        }

        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Enregistrer");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so every selected options item starts the upload.
        updateOrganisationParameters();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base initialisation has to run before loadContent, which relies on the base
        // activity's setup.
        super.init(savedInstanceState);
        loadContent(R.layout.activity_parameter_expense_categories);
    }

    @Override
    protected void loadContent(int contentId) {
        super.loadContent(contentId);

        setSection(Section.EXPENSES);
        useUpButton(true);

        refreshTitle("Catégories - Notes de frais");

        // The adapter must exist before the fetch chain starts, because both callbacks write into
        // it.
        adapter = new ExpenseCategoriesAdapter(this);

        RecyclerView recyclerView = findViewById(R.id.fees_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        fetchOrganisationParameters();
    }


    /**
     * Update "categories" field in Organization API
     */
    private void updateOrganisationParameters() {

        // The ids as currently toggled in the list, not the ones originally loaded.
        ArrayList<Integer> enabledCategories = adapter.getCategories();

        //build listener
        InterfaceHolder.OnRequestListener listener = new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object response) {
                hideProgress();
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                hideProgress();
                Toast.makeText(CategoriesActivity.this, R.string.error_uploading_parameters, Toast.LENGTH_SHORT).show();
            }
        };

        //make API call
        showProgress();
        // The value is the list's toString form, for example ids 1, 4 and 7 become "[1, 4, 7]",
        // which the parser in fetchOrganisationParameters reads back.
        Organisation.updateParameter(listener
                , OrganisationParameters.getApiValue("categories")
                , enabledCategories.toString()
        );
    }

    /**
     * Get a list of categories from API and fill listview
     */
    private void fetchCategories(final ArrayList<Integer> enabledCategories) {
        showProgress();
        Timber.d("fetchCategories");

        //Get expense categories
        Expense.getExpenseCategories(false, new InterfaceHolder.OnRequestListener<List<ExpenseCategory>>() {
            @Override
            public void onRequestSuccess(List<ExpenseCategory> response) {
                Timber.d("RESPONSE %s", response);
                // Gives the adapter every category plus the enabled ids, so it can mark which rows
                // are on.
                adapter.setValues(response, enabledCategories);
                hideProgress();
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                hideProgress();
                Toast.makeText(CategoriesActivity.this, "Impossible de charger les catégories de notes de frais", Toast.LENGTH_SHORT).show();
                // Without the category list the screen has nothing to edit, so it closes.
                finish();
            }
        });
    }

    /**
     * Get parameter about categories (a list of ints) from organisation API
     */
    private void fetchOrganisationParameters() {
        showProgress();
        Organisation.getParameters(null, new InterfaceHolder.OnRequestListener<OrganisationParameters>() {
            @Override
            public void onRequestSuccess(OrganisationParameters response) {
                ArrayList<Integer> enabledCategories = new ArrayList<>();
                // Any parse error is only logged. Ids added before the error are kept, and a null
                // or empty value ends with an empty list, because Integer.valueOf("") throws.
                try {
                    // Brackets and quotes are stripped before splitting on commas, so both "[1,
                    // 4]" and "[\"1\",\"4\"]" become the ids 1 and 4.
                    String categoriesList = response.categories.replace("[", "").replace("]", "");
                    categoriesList = categoriesList.replace("\"", "");
                    String[] categories = categoriesList.split(",");
                    for (String c : categories) {
                        enabledCategories.add(Integer.valueOf(c.trim()));
                    }
                } catch (Exception e) {
                    Timber.e(e, "something went wrong");
                }

                // Categories are fetched only once the parameters have arrived, so the adapter
                // always gets the enabled set together with the rows.
                fetchCategories(enabledCategories);
                hideProgress();
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                hideProgress();
                // Unlike a category failure, this leaves the screen open with an empty list.
                Toast.makeText(CategoriesActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, ApiConnector.getInstance().currentOrganisation, true, true);
    }
}
