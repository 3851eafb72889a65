/*
 * Lists other users' expense reports for a validator and reloads them after each one is opened.
 * onCreate builds the screen through loadContent, then calls fetchData only if the validate right
 * is held; otherwise it shows the empty view. fetchData reads the current user's id from the local
 * Realm, drops that user's own reports, keeps only submitted, validated or refused ones, and
 * orders them as two groups. A tapped row opens ExpenseValidationActivity for a result, and
 * onActivityResult fetches again.
 */
package fr.brivotra.gestion.Activities.expenses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Adapters.ExpensesValidationListAdapter;
import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.UserInformation;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

/**
 * The other users' expense reports a validator decides on: the submitted ones first, then those
 * already validated or refused, each group newest first. A report opens in
 * ExpenseValidationActivity. Without the expense validate right nothing is loaded.
 */
public class ExpensesValidationActivity extends AppActivity implements View.OnClickListener {

    /**
     * onActivityResult checks only this code, not the result, so returning with back also reloads
     * the list.
     */
    public static final int VALIDATION_REQUEST_CODE = 412;

    private RecyclerView recyclerView;
    private ExpensesValidationListAdapter adapter;

    // newest decisions first
    private final Comparator<Expense> comparator = (expense, expense1) -> expense1.realmGet$status_time().compareTo(expense.realmGet$status_time());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        loadContent(R.layout.activity_expenses, R.layout.header_expenses, false);

        if (Permissions.canDo(Permissions.RIGHT_UNIVERSE_EXPENSE, Permissions.PERMISSION.VALIDATE)) {
            fetchData();
        } else {
            setNoDataVisibility(true);
        }
    }

    @Override
    protected void loadContent(int layoutResID, int titleResId, boolean showFooter) {
        super.loadContent(layoutResID, titleResId, showFooter);

        setSection(Section.EXPENSES);
        refreshTitle(getString(R.string.title_expenses_validation));

        // The activity is passed as the rows' click listener, which is how onClick below gets
        // called.
        adapter = new ExpensesValidationListAdapter(getApplicationContext(), this);
        recyclerView = findViewById(R.id.expenses_recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The empty view that setNoDataVisibility shows or hides, both when the right is missing
        // and when the list is empty.
        setNoDataView(R.mipmap.documents, getString(R.string.no_expense_to_validate));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VALIDATION_REQUEST_CODE) {
            fetchData();
        }
    }

    private void fetchData() {
        showProgress();
        fr.brivotra.gestion.Network.Expense.getExpenses(true, null, new InterfaceHolder.OnRequestListener<List<Expense>>() {
            @Override
            public void onRequestSuccess(List<Expense> response) {
                // Only the id is kept, so the Realm instance is closed before the loop.
                Realm realm = Realm.getDefaultInstance();
                UserInformation user = realm.where(UserInformation.class).findFirst();
                // With no stored user the id is 0, and only reports whose user is 0 are then
                // skipped.
                int idUser = user != null ? user.realmGet$id_user() : 0;
                realm.close();

                List<Expense> submitted = new ArrayList<>();
                List<Expense> decided = new ArrayList<>();
                for (Expense expense : response) {
                    // The validator's own reports never appear here, whatever their status.
                    if (expense.realmGet$user() == idUser) {
                        continue;
                    }
                    if (expense.getStatus() == Expense.Status.SUBMITED) {
                        submitted.add(expense);
                    } else if (expense.getStatus() == Expense.Status.VALIDATED || expense.getStatus() == Expense.Status.REFUSED) {
                        decided.add(expense);
                    }
                }
                Collections.sort(submitted, comparator);
                Collections.sort(decided, comparator);
                // Submitted reports always precede decided ones: one submitted at time 5 still
                // comes before one decided at time 9.
                submitted.addAll(decided);

                // An empty result, such as one holding only the user's own reports, shows the
                // no-data view.
                setNoDataVisibility(submitted.isEmpty());
                adapter.setValues(new ArrayList<>(submitted));
                hideProgress();
            }

            @Override
            public void onRequestFailed(String e) {
                Timber.e("failed to retrieve expenses %s", e);
                // On failure the adapter keeps whatever list it showed before.
                hideProgress();
                Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The listener receives row_content, whose parent is the row.
        int position = recyclerView.getChildLayoutPosition((View) v.getParent());
        // Only Expense values open a report; any other value at that position is ignored.
        if (adapter.getValue(position) instanceof Expense) {
            Expense expense = (Expense) adapter.getValue(position);
            startActivityForResult(ExpenseValidationActivity.prepare(this, expense.realmGet$id_expense()), VALIDATION_REQUEST_CODE);
        }
    }
}
