/*
 * Lets the user search categories by name and returns the one they pick to the caller. The caller
 * builds the Intent with prepare, whose credit flag chooses between credit and debit categories.
 * Every change of the search text runs a Realm query and hands the results to
 * CategorySearchAdapter. Tapping a row sets RESULT_OK with the category id and VAT rate and then
 * finishes. The Realm instance is opened in onCreate and closed in onDestroy, so the results shown
 * in the adapter live within that span.
 */
package fr.brivotra.gestion.Activities.operation.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Category;
import fr.brivotra.gestion.R;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import timber.log.Timber;

public class CategorySearchActivity extends AppCompatActivity {

    public static final String EXTRA_CATEGORY_ID = "CategorySearchActivity.EXTRA_CATEGORY_ID";
    public static final String EXTRA_CATEGORY_VAT_RATE = "CategorySearchActivity.EXTRA_CATEGORY_VAT_RATE";
    /**
     * Private, so callers set this extra through prepare; if it is missing, onCreate reads false
     * and the search uses debit categories.
     */
    private static final String EXTRA_IS_CREDIT = "CategorySearchActivity.EXTRA_IS_CREDIT";

    private CategorySearchAdapter adapter;
    private boolean isCredit;
    private Realm realm;


    public static Intent prepare(Context context, boolean isCredit) {
        return new Intent(context, CategorySearchActivity.class).putExtra(EXTRA_IS_CREDIT, isCredit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        setContentView(R.layout.category_search_activity);

        isCredit = getIntent().getBooleanExtra(EXTRA_IS_CREDIT, false);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

        adapter = new CategorySearchAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnCategorySelectedListener(category -> {
            Intent data = new Intent();
            data.putExtra(EXTRA_CATEGORY_ID, category.realmGet$id_category());
            data.putExtra(EXTRA_CATEGORY_VAT_RATE, category.realmGet$vat_rate());
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        // Expands the search field as soon as the menu is built, so the user can type straight
        // away.
        searchView.onActionViewExpanded();
        searchView.setQueryHint("Recherche");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Clearing focus takes the cursor out of the search field on submit. Returning
                // false in both callbacks leaves the SearchView to do its default handling.
                searchView.clearFocus();
                search(query);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Timber.v("search for %s", newText);
                search(newText);
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    public void search(String query) {
        // Empty text shows an empty list instead of querying every category.
        if (query.length() < 1) {
            adapter.clear();
            return;
        }

        // The id_parent and name conditions are repeated on both sides of or(), so each branch
        // carries all of its own conditions. For a debit search on "rep", the query matches
        // categories whose id_parent is not -1, whose name contains "rep" in any case, and whose
        // type contains "both" or "debit". Type uses contains, not equality.
        RealmResults<Category> categories = realm
                .where(Category.class)
                .notEqualTo("id_parent", -1)
                .contains("name", query, Case.INSENSITIVE)
                .contains("type", "both")
                .or()
                .notEqualTo("id_parent", -1)
                .contains("name", query, Case.INSENSITIVE)
                .contains("type", (isCredit ? "credit" : "debit"))
                .findAll();
        adapter.replaceAll(categories);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy, the last point at which the adapter might still touch the
        // query results.
        realm.close();
    }
}
