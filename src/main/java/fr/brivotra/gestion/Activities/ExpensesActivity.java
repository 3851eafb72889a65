/*
 * Shows the user's expense reports fetched from the network: either the working list, ordered
 * drafts first, then every other non-closed status, then closed ones, or, in archive mode, only
 * closed reports. Each fetch shows the progress indicator, and each success or failure branch
 * hides it again. Tapping a row opens the detail screen. The add button asks for a name, posts a
 * new report and opens its detail. When the edit, detail or mileage screens return, the list is
 * fetched again. A result from the picture analyser fetches that invoice and sends it either back
 * to the analyser or on to the edit panel, depending on its status.
 */
package fr.brivotra.gestion.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.Places;

import fr.brivotra.gestion.Activities.expenses.ExpenseDetailActivity;
import fr.brivotra.gestion.Activities.expenses.ExpenseEditPanelActivity;
import fr.brivotra.gestion.Activities.expenses.PictureViewAnalyserActivity;
import fr.brivotra.gestion.Adapters.ExpensesListAdapter;
import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.Expense.ExpenseInvoice;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class ExpensesActivity extends AppActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult refetches the list when any of
     * these three returns, whatever the result code.
     */
    public final static int EXPENSE_EDIT_REQUEST_CODE = 231;
    public final static int EXPENSE_DETAIL_REQUEST_CODE = 322;
    public final static int MILEAGE_REQUEST_CODE = 656;

    private Expense expenseCopy = null;
    private RecyclerView expenseRecyclerView;
    private ExpensesListAdapter expensesAdapter;
    /**
     * Set once in loadContent from the intent and never cleared here; it decides the menu, the
     * title and how fetchData filters and orders the list.
     */
    private boolean archiveOnly = false;

    // newest expenses first
    private Comparator<Expense> expenseComparator = (expense, expense1) -> expense1.realmGet$create_time().compareTo(expense.realmGet$create_time());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // fetchData must run after loadContent, because its callbacks feed expensesAdapter, which
        // loadContent creates.
        init(savedInstanceState);
        loadContent(R.layout.activity_expenses, R.layout.header_expenses, false);
        fetchData();
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // inits
    ///////////////////////////////////////////////////////////////////////////////////

    private Dialog getNewExpenseDialog() {
        // The field is built in code and read only when the positive button is pressed, so an
        // empty name is posted as-is.
        final EditText editText = new EditText(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        editText.setLayoutParams(params);
        editText.setTextColor(ContextCompat.getColor(this, R.color.black_1));
        editText.setHint("Nom");
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog)
                .setTitle("Créer une note de frais")
                .setPositiveButton("créer", (dialog, which) -> postExpense(editText.getText().toString()))
                .setNegativeButton("Annuler", null)
                .create();
        // The view is attached after create() on the dialog instance, which is the instance
        // returned and shown.
        alertDialog.setView(editText);
        return alertDialog;
    }

    @Override
    protected void loadContent(int layoutResID, int titleResId, boolean showFooter) {
        super.loadContent(layoutResID, titleResId, showFooter);

        setSection(Section.INVOICES);

        Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));

        final String params = getIntent().getStringExtra("parameters");
        // Any parameters string containing the substring "archive" (for example "archive=1") turns
        // on archive mode; a missing extra leaves the working list.
        if (params != null && params.contains("archive")) archiveOnly = true;

        if(!archiveOnly) {
            refreshTitle(getString(R.string.title_expenses));
        } else {
            refreshTitle(getString(R.string.archives));
        }

        // The activity is passed as the second argument; its onClick expects the clicked view's
        // parent to be a direct child of the recycler view.
        expensesAdapter = new ExpensesListAdapter(getApplicationContext(), this);

        expenseRecyclerView = findViewById(R.id.expenses_recycler_view);
        expenseRecyclerView.setAdapter(expensesAdapter);
        expenseRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        setNoDataView(R.mipmap.documents, getString(R.string.no_expense));

        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // Model
    ///////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no menu, so the add button appears only for users with expense
        // write rights and never in archive mode.
        if(Permissions.canDo(Permissions.RIGHT_UNIVERSE_EXPENSE, Permissions.PERMISSION.WRITE) && !archiveOnly) {
            getMenuInflater().inflate(R.menu.menu_add_button, menu);
            Drawable drawable = menu.getItem(0).getIcon();
            // mutate() gives this icon its own drawable state, so the white tint does not spread
            // to other users of the same resource.
            drawable = drawable.mutate();
            drawable.setColorFilter(ContextCompat
                    .getColor(this,  R.color.white_1), PorterDuff.Mode.SRC_IN);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored; any id other than the plus button reports false.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.plus_button:
                getNewExpenseDialog().show();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any of the three child screens may have changed data, so the whole list is reloaded
        // rather than patched.
        if (requestCode == EXPENSE_EDIT_REQUEST_CODE || requestCode == EXPENSE_DETAIL_REQUEST_CODE || requestCode == MILEAGE_REQUEST_CODE) {
            fetchData();
        } else if (requestCode == PictureViewAnalyserActivity.PICTURE_ANALYER_REQUEST) {
            if (resultCode == RESULT_OK) {
                // Each id falls back to -1 when its extra is absent and is passed on unchanged to
                // the invoice fetch.
                int expenseId = data.getIntExtra("PictureViewAnalyserActivity.EXTRA_EXPENSE", -1);
                int invoiceId = data.getIntExtra("PictureViewAnalyserActivity.EXTRA_INVOICE", -1);
                getExpenseInvoice(expenseId, invoiceId);
            } else {
                // The analyser branch of manageExpenseInvoice leaves the progress indicator
                // showing, so it is hidden here when the analyser is cancelled.
                hideProgress();
            }
        }

    }

    private void manageExpenseInvoice(final ExpenseInvoice expenseInvoice) {
        // An invoice still waiting for review goes back to the analyser, and each OK result
        // fetches it again, so this loop lasts until its status changes or the user cancels.
        if (Expense.Status.WAITING_VIEW.getKey().equals(expenseInvoice.realmGet$status())) {
            startActivityForResult(PictureViewAnalyserActivity.prepare(ExpensesActivity.this, expenseInvoice.realmGet$id_expense(), expenseInvoice.realmGet$id_invoice()), PictureViewAnalyserActivity.PICTURE_ANALYER_REQUEST);
        } else {
            hideProgress();
            startActivityForResult(ExpenseEditPanelActivity.prepare(ExpensesActivity.this, expenseInvoice), EXPENSE_EDIT_REQUEST_CODE);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // Network
    ///////////////////////////////////////////////////////////////////////////////////

    private void postExpense(String name) {
        showProgress();
        // On success the list is refreshed in the background while the new report's detail screen
        // opens.
        fr.brivotra.gestion.Network.Expense.postExpense(name, new InterfaceHolder.OnRequestListener<Expense>() {
            @Override
            public void onRequestSuccess(Expense expense) {
                fetchData();
                openExpenseDetail(expense);
                hideProgress();
            }

            @Override
            public void onRequestFailed(String e) {
                hideProgress();
                Toast.makeText(getApplicationContext(), "Impossible de créer la note de frais", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateExpense(int expenseId, String name) {
        showProgress();
        fr.brivotra.gestion.Network.Expense.putExpense(expenseId, name, new InterfaceHolder.OnRequestListener<Expense>() {
            @Override
            public void onRequestSuccess(Expense expense) {
                fetchData();
                openExpenseDetail(expense);
                hideProgress();
            }

            @Override
            public void onRequestFailed(String e) {
                hideProgress();
                Toast.makeText(getApplicationContext(), "Impossible de modifier la note de frais", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Categories are requested first and their result is ignored; expenses are fetched only after
     * that succeeds. A category failure shows a toast, while an expense failure is only logged.
     */
    private void fetchData() {
        showProgress();
        fr.brivotra.gestion.Network.Expense.getExpenseCategories(false, new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object categories) {
                fr.brivotra.gestion.Network.Expense.getExpenses(true, null, new InterfaceHolder.OnRequestListener<List<Expense>>() {
                    @Override
                    public void onRequestSuccess(List<Expense> response) {

                        // Archive mode keeps only CLOSED reports, newest first.
                        if(archiveOnly) {
                            List<Expense> list = new ArrayList<>();
                            for(Expense expense : response) {
                                if (expense.getStatus() == Expense.Status.CLOSED) {
                                    list.add(expense);
                                }
                            }
                            Collections.sort(list, expenseComparator);
                            reloadView(list);
                        } else {
                            // Every status other than DRAFT and CLOSED falls into the transferred
                            // bucket.
                            List<Expense> listDraft = new ArrayList<>();
                            List<Expense> listTransfered = new ArrayList<>();
                            List<Expense> listClosed = new ArrayList<>();
                            for (Expense expense : response) {
                                if (expense.getStatus() == Expense.Status.DRAFT) {
                                    listDraft.add(expense);
                                } else if (expense.getStatus() == Expense.Status.CLOSED) {
                                    listClosed.add(expense);
                                } else {
                                    listTransfered.add(expense);
                                }
                            }

                            // Each bucket is sorted newest first on its own. For example, DRAFT
                            // t1, CLOSED t3, other t2 and DRAFT t4 end up as DRAFT t4, DRAFT t1,
                            // other t2, CLOSED t3.
                            Collections.sort(listDraft, expenseComparator);
                            Collections.sort(listClosed, expenseComparator);
                            Collections.sort(listTransfered, expenseComparator);

                            // listDraft is reused as the combined result, with transferred reports
                            // placed before closed ones.
                            listDraft.addAll(listTransfered);
                            listDraft.addAll(listClosed);

                            reloadView(listDraft);
                        }
                        hideProgress();
                    }

                    @Override
                    public void onRequestFailed(String e) {
                        Timber.e("failed to retrieve expenses %s",e);
                        hideProgress();
                    }
                });
            }

            @Override
            public void onRequestFailed(String e) {
                Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
                hideProgress();
            }
        });
    }

    /**
     * The placeholder view is shown only for an empty list, and the adapter receives its own copy
     * of the list.
     */
    private void reloadView(List<Expense> expenses) {
        if (expenses.isEmpty()) {
            setNoDataVisibility(true);
        } else {
            setNoDataVisibility(false);
        }
        expensesAdapter.setValues(new ArrayList<>(expenses));
        hideProgress();
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // controller
    ///////////////////////////////////////////////////////////////////////////////////

    private void getExpenseInvoice(int expenseId, int invoiceId) {
        showProgress();
        fr.brivotra.gestion.Network.Expense.getExpenseInvoice(expenseId, invoiceId, new InterfaceHolder.OnRequestListener<ExpenseInvoice>() {
            @Override
            public void onRequestSuccess(ExpenseInvoice expenseInvoice) {
                manageExpenseInvoice(expenseInvoice);
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Toast.makeText(ExpensesActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void openExpenseDetail(Expense expense) {
        startActivityForResult(ExpenseDetailActivity.prepare(this, expense.realmGet$id_expense()), EXPENSE_DETAIL_REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        // The position is taken from the clicked view's parent, so the listener must be set on a
        // direct child of the row view.
        int position = expenseRecyclerView.getChildLayoutPosition((View) v.getParent());

        // Items that are not an Expense are ignored.
        if (expensesAdapter.getValue(position) instanceof Expense) {
            openExpenseDetail((Expense) expensesAdapter.getValue(position));
        }
    }
}
