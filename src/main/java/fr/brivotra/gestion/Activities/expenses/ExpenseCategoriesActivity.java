/*
 * Lets the user pick a leaf expense category by walking down a category tree, one screen per
 * level. Each screen fetches categories over the network. The top screen shows the returned list
 * as is, while a nested screen, started with a parent id extra, finds that parent in the result
 * and shows its children. Tapping a category without children returns its id with RESULT_OK, and
 * tapping one with children opens another instance of this screen. When that child screen returns
 * OK, its result intent is passed straight back up, so the chosen id reaches the first caller
 * through every open level.
 */
package fr.brivotra.gestion.Activities.expenses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Expense.ExpenseCategory;
import fr.brivotra.gestion.Network.Expense;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;

import java.util.List;

import timber.log.Timber;

/**
 * Un screen pour choisir le bon catégorie lorsqu'on contrete une note des frais
 */
public class ExpenseCategoriesActivity extends AppCompatActivity {

    /**
     * Request code used when a screen opens the next level; onActivityResult forwards only results
     * that carry this code.
     */
    public static final int EXPENSE_CATEGORY_REQUEST_CODE = 544;

    public static final String EXTRA_ID_EXPENSE_CATEGORY = "ExpenseCategoriesActivity.EXTRA_ID_EXPENSE_CATEGORY";

    private ExpenseCategoryAdapter adapter;

    /**
     * Id of the parent category whose children are listed, or -1 on the top-level screen.
     */
    private int idExpenseCategory;

    public static Intent prepare(Context context) {
        return new Intent(context, ExpenseCategoriesActivity.class);
    }

    /**
     * Builds the intent for the next level, carrying the tapped category's id so the new screen
     * lists that category's children.
     */
    private static Intent prepare(Context context, ExpenseCategory expenseCategory) {
        return prepare(context)
                .putExtra(EXTRA_ID_EXPENSE_CATEGORY, expenseCategory.realmGet$id_expense_category());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expenses_categories_activity);


        // Stays -1 when started through the public prepare(Context), which marks this screen as
        // the top level.
        idExpenseCategory = getIntent().getIntExtra(EXTRA_ID_EXPENSE_CATEGORY, -1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());


        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

        adapter = new ExpenseCategoryAdapter(this);
        recyclerView.setAdapter(adapter);

        // A leaf category ends the selection here; a parent category pushes another level, whose
        // result comes back through onActivityResult.
        adapter.setOnExpenseCategorySelectedListener(selectedExpenseCategory -> {
            if (selectedExpenseCategory.realmGet$children().isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_ID_EXPENSE_CATEGORY, selectedExpenseCategory.realmGet$id_expense_category());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                startActivityForResult(prepare(this, selectedExpenseCategory), EXPENSE_CATEGORY_REQUEST_CODE);
            }
        });

        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled child screen (back press) leaves this screen open so the user can pick
        // another branch; only an OK result closes the chain.
        if (resultCode == RESULT_OK && requestCode == EXPENSE_CATEGORY_REQUEST_CODE) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Récupère les données du réseaux
     */
    private void loadData() {
        // The first argument is true only on the top-level screen.
        Expense.getExpenseCategories(idExpenseCategory == -1, new InterfaceHolder.OnRequestListener<List<ExpenseCategory>>() {
            @Override
            public void onRequestSuccess(List<ExpenseCategory> result) {
                // On a nested screen the parent id is matched only against the categories in the
                // returned list itself; the first match sets the title and fills the list with its
                // children, and if none matches the list stays as it was.
                if (idExpenseCategory != -1) {
                    for (ExpenseCategory e : result) {
                        if (idExpenseCategory == e.realmGet$id_expense_category()) {
                            setTitle(e.realmGet$name());
                            adapter.replaceAll(e.realmGet$children());
                            break;
                        }
                    }
                } else {
                    adapter.replaceAll(result);
                }
            }

            @Override
            public void onRequestFailed(String message) {
                // Failures are only logged; the list keeps its previous content, which is empty on
                // first load.
                Timber.e("something went wrong.. %s", message);
            }
        });
    }
}
