/*
 * Shows one bank operation read from Realm by id, lets the user split its amount across categories
 * and back it with linked documents (camera picture, invoice, credit note, expense note or plain
 * document), and sends both lists to the server. onCreate finds the operation and loadOperation
 * builds one row view per stored category pivot and per stored link. Those rows in categoriesView
 * and documentsView are the working state. Picker and editor results come back through
 * onActivityResult and change the rows. saveOperation then reads the rows back, gives their
 * amounts the operation's sign, checks them in updateOperation and, on success, rebuilds every row
 * from the operation the server returns.
 */
package fr.brivotra.gestion.Activities.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fr.brivotra.gestion.Activities.CategoryActivity;
import fr.brivotra.gestion.Activities.link.CreditNoteSelectionActivity;
import fr.brivotra.gestion.Activities.link.ExpenseSelectionActivity;
import fr.brivotra.gestion.Activities.link.InvoiceSelectionActivity;
import fr.brivotra.gestion.Activities.link.LinkDetailActivity;
import fr.brivotra.gestion.Models.Category;
import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Models.Finance.Operation;
import fr.brivotra.gestion.Models.Finance.OperationCategoryForm;
import fr.brivotra.gestion.Models.Finance.OperationCategoryPivot;
import fr.brivotra.gestion.Models.Finance.OperationLink;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.Link;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.EnumTool;
import fr.brivotra.gestion.Tools.PermissionUtils;
import fr.brivotra.gestion.Tools.Permissions;
import fr.brivotra.gestion.Tools.Tools;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import timber.log.Timber;

public class OperationDetailActivity extends AppCompatActivity {

    /**
     * LinkDetailActivity.REQUEST_CODE, shared by every document flow, is handled in onActivityResult.
     */
    public static final int    UPDATE_REQUEST   = 3986;
    private static final String      EXTRA_ID_ACCOUNT        = "OperationDetailActivity.id_account";
    /**
     * Key for the operation id that onCreate reads to find the Realm row; prepare writes it
     * together with the account id.
     */
    private static final String      EXTRA_ID_OPERATION      = "OperationDetailActivity.id_operation";
    /**
     * Request code for CategoryActivity; its result carries the picked id under "category_id".
     */
    public static final int    CATEGORY_RESULT  = 1;
    /**
     * Used both as the runtime permission request code and as the code matched in
     * onRequestPermissionsResult.
     */
    private static final int         CAMERA_REQUEST_CODE = 958;

    /**
     * Stays 0 when the intent carries no extras; it is also passed to the selection screens and to
     * CategoryActivity.
     */
    private int                operation_id;
    /**
     * Managed Realm object; the sign of its amount (positive = credited) decides which documents
     * are offered and the sign given to every amount sent on save.
     */
    private Operation          currentOperation;
    /**
     * Opened in onCreate and closed in onDestroy; the save callback checks isClosed so it does not
     * reload views after the screen is gone.
     */
    private Realm              realmInstance;
    private LinearLayout       categoriesView;
    private LinearLayout       documentsView;
    /**
     * Row index (not child position) of the category row whose picker was last opened; addCategory
     * writes the picked category into that row.
     */
    private int                selectedCategoryIndex    = 0;
    /**
     * Row index of the document row last clicked; removeLink resets it to -1 so a second DELETE
     * result removes nothing.
     */
    private int                selectedLinkIndex        = 0;

    // region : NEW
    public static Intent prepare(Context context, int id_account, int id_operation) {
        return new Intent(context, OperationDetailActivity.class)
                .putExtra(EXTRA_ID_ACCOUNT, id_account)
                .putExtra(EXTRA_ID_OPERATION, id_operation);
    }
    // endregion

    // region : ANDROID
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("Operation Detail loading");
        setContentView(R.layout.activity_operation_detail);

        // May be null when started without extras, leaving operation_id at 0.
        final Bundle bundle = getIntent().getExtras();

        final Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setTitle("");

        documentsView = findViewById(R.id.document_layout);
        categoriesView = findViewById(R.id.category_layout);

        if (bundle != null) {
            operation_id = bundle.getInt(EXTRA_ID_OPERATION);
        }


        // Kept open for the screen's whole life because currentOperation and later category
        // lookups are live Realm objects tied to this instance.
        realmInstance = Realm.getDefaultInstance();
        currentOperation = realmInstance.where(Operation.class).equalTo("id_operation", operation_id).findFirst();


        // No matching row: finish() alone would let onCreate go on, so the return keeps
        // loadOperation from touching a null operation.
        if (currentOperation == null) {
            Timber.w("failed to retrieve operation..");
            Toast.makeText(this, "Impossible de récupérer cette opération", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        loadOperation(currentOperation);
    }

    @Override
    public void onBackPressed() {
        // The caller receives RESULT_OK whether or not anything was saved.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == CAMERA_REQUEST_CODE) {
            // Rechecks the permission after the system dialog; the amount left is recomputed here
            // because rows may have changed since the menu was opened.
            if(PermissionUtils.checkCameraPermissions(this, CAMERA_REQUEST_CODE)) {
                startActivityForResult(LinkDetailActivity.prepareWithPicture(this, getAmountLeftToJustify(), currentOperation), LinkDetailActivity.REQUEST_CODE);
            } else {
                PermissionUtils.handleDontAskAgainPermissions(this, permissions);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results change nothing, for categories and documents alike.
        if(resultCode != Activity.RESULT_OK) return;
        if (requestCode == CATEGORY_RESULT) {
            // -1 marks a missing or absent extra, so no Realm lookup is made.
            int category_id = -1;
            if (data != null) {
                category_id = data.getIntExtra("category_id", -1);
            }

            if (category_id != -1) {
                // The picked category is looked up in this screen's Realm instance and written
                // into the row chosen in selectedCategoryIndex.
                Category category = realmInstance.where(Category.class).equalTo("id_category", category_id).findAll().first();

                if (category != null) {
                    addCategory(category);
                }
            }
        } else if(requestCode == LinkDetailActivity.REQUEST_CODE) {
            // Every document editor or selector returns here under that code. Each branch saves at
            // once but keeps the screen open.
            LinkDetailActivity.Action action = EnumTool.fromKey(LinkDetailActivity.Action.class, data.getStringExtra("LinkDetailActivity.ACTION"));
            // An unknown or missing action key leaves rows and server untouched.
            if (action == null) return;
            switch (action) {
                case NEW:
                    Serializable linkToAdd = data.getSerializableExtra("LinkDetailActivity.link");
                    // Only an OperationLink payload adds a row and triggers the save; any other
                    // payload is dropped silently.
                    if(linkToAdd instanceof OperationLink) {
                        addLink((OperationLink) linkToAdd);
                        saveOperation(false);
                    }
                    break;

                case UPDATE:
                    Serializable linkToUpdate = data.getSerializableExtra("LinkDetailActivity.link");
                    if(linkToUpdate instanceof OperationLink) {
                        // Replaces the row at selectedLinkIndex; the save below runs even when the
                        // payload is not an OperationLink.
                        replaceLink((OperationLink) linkToUpdate);
                    }
                    saveOperation(false);
                    break;

                case DELETE:
                    // Removes the row at selectedLinkIndex, then saves the remaining rows so the
                    // server drops the link too.
                    removeLink();
                    saveOperation(false);

            }
        }
    }
    //endregion

    // region : OPTIONS
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_operation_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() ==  R.id.add_button) {
            // Computed once and handed to the chosen flow, so every selector receives the same
            // ceiling.
            final double amountLeftToJustify = getAmountLeftToJustify();
            // Exactly zero left means fully justified; a negative value (links exceeding the
            // operation) still opens the dialog.
            if(Math.abs(amountLeftToJustify) > 0) {
                final String[] choices;
                // Position in these arrays is the `which` passed to launchSelection: credit
                // operations get camera, invoice, document; debit operations get camera, credit
                // note, expense note, document.
                if(currentOperation.realmGet$amount() > 0) {
                    choices = new String[]{"Appareil photo", "Une facture", "Un document"};
                } else {
                    choices = new String[]{"Appareil photo", "Un avoir", "Une note de frais", "Un document"};
                }

                final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, choices);

                new MaterialAlertDialogBuilder(this, R.style.AlertDialog)
                        .setTitle("Justifier avec...")
                        .setAdapter(adapter, (dialog, which) -> {
                            launchSelection(which, amountLeftToJustify);
                        })
                        .setCancelable(true)
                        .show();
            } else {
                Toast.makeText(this, "La justification est déjà complète", Toast.LENGTH_SHORT).show();
            }

            return true;
        } else if(item.getItemId() == R.id.save_button) {
            // Saves and closes the screen only once the server accepts; a validation failure keeps
            // it open.
            saveOperation(true);
        }

        // Every item is reported as handled, including ones neither branch matches.
        return true;
    }

    private void saveOperation(boolean leaveAfterSaving) {
        // Rows are read before the request starts; reading also rewrites each link row's amount
        // with the operation's sign.
        final List<OperationCategoryForm> operationCategories = getOperationCategoryForms();
        final List<OperationLink> operationLinks = getOperationLinks();
        updateOperation(currentOperation, operationCategories, operationLinks, () -> {
            // Runs only from updateOperation's success path, so a rejected or failed save never
            // closes the screen.
            if(leaveAfterSaving) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    //endregion

    // region : VIEWS
    private OperationDocumentView.OnDocumentListener onDocumentListener = (link, index) -> {
        selectedLinkIndex = index;
        editLink(link);
    };

    private void editLink(OperationLink link) {
        // Plain files are capped locally; invoices, credit notes and expense notes are fetched
        // from the server first to learn how much they can still reconcile, and a failed fetch
        // only shows a toast.
        if("file".equals(link.type_entity)) {
            // A plain file may use what is left plus its own current amount, e.g. 40 left + 30 on
            // this file = 70.
            double totalAmount = BigDecimal.valueOf(getAmountLeftToJustify()).add(BigDecimal.valueOf(Math.abs(link.amount))).doubleValue();
            startActivityForResult(LinkDetailActivity.prepare(this, link, currentOperation, totalAmount), LinkDetailActivity.REQUEST_CODE);
        } else if("credit".equals(link.type_entity)) {
            Accounting.getCreditNote(false, link.id_entity, new InterfaceHolder.OnRequestListener<CreditNote>() {
                @Override
                public void onRequestSuccess(CreditNote _creditNote) {
                    launchEditActivity(_creditNote.getAmountForReconciliation(), link);
                }

                @Override
                public void onRequestFailed(String _message) {
                    Toast.makeText(OperationDetailActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                }
            });
        } else if("expense".equals(link.type_entity)) {
            fr.brivotra.gestion.Network.Expense.getExpense(link.id_entity, new InterfaceHolder.OnRequestListener<Expense>() {
                @Override
                public void onRequestSuccess(Expense _expense) {
                    launchEditActivity(_expense.getAmountForReconciliation(), link);
                }

                @Override
                public void onRequestFailed(String _message) {
                    Toast.makeText(OperationDetailActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                }
            });
        } else if("invoice".equals(link.type_entity)) {
            Accounting.getInvoice(link.id_entity, true, new InterfaceHolder.OnRequestListener<Invoice>() {
                @Override
                public void onRequestSuccess(Invoice _invoice) {
                    launchEditActivity(_invoice.realmGet$amountForReconciliation(), link);
                }

                @Override
                public void onRequestFailed(String _message) {
                    Toast.makeText(OperationDetailActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void launchEditActivity(double amount, OperationLink link) {
        // The cap is the smaller of what the operation can still take and what the document can
        // still give, each raised by this link's current amount. Example: 40 left on the
        // operation, 25 left on the document, link at 30: min(70, 55) = 55. Math.abs is needed
        // because getOperationLinks may have made the row amount negative.
        double maxAmount = Math.min(getAmountLeftToJustify() + Math.abs(link.amount), amount + Math.abs(link.amount));
        startActivityForResult(LinkDetailActivity.prepare(this, link, currentOperation, maxAmount), LinkDetailActivity.REQUEST_CODE);

    }

    private void addCategory(Category category) {
        // Only the id and name are filled; pivot id, amount and VAT are passed as null to the
        // row's reloadCategory.
        OperationCategoryForm newOC = new OperationCategoryForm(category.realmGet$id_category(), null, category.realmGet$name(), null, null);

        if (selectedCategoryIndex != -1) {
            // Matches on the row's stored index, not its child position, since rows keep their
            // index after others are added.
            for (int i = 0; i < categoriesView.getChildCount(); i++) {
                if (categoriesView.getChildAt(i) instanceof OperationCategoryFormView
                        && ((OperationCategoryFormView) categoriesView.getChildAt(i)).getIndex() == selectedCategoryIndex) {
                    ((OperationCategoryFormView) categoriesView.getChildAt(i)).reloadCategory(newOC);
                    break;
                }
            }
        }
    }

    private void manageViewCategories(RealmList<OperationCategoryPivot> operationCategories) {
        // Clears and rebuilds all category rows, dropping any unsaved rows; row indices restart at
        // 0 in stored order.
        LinearLayout operationCategoriesLayout = findViewById(R.id.category_layout);
        operationCategoriesLayout.removeAllViews();
        if (operationCategories.size() > 0) {
            for (int o = 0; o < operationCategories.size(); o++) {
                OperationCategoryPivot operationCategory = operationCategories.get(o);
                // Amounts are shown without sign; a null stored amount stays null rather than
                // becoming 0.
                final OperationCategoryForm operationCategoryForm = new OperationCategoryForm(operationCategory.realmGet$id_category(), operationCategory.realmGet$id_bank_operation_category(), operationCategory.realmGet$_category_name(), operationCategory.realmGet$amount() != null ? Math.abs(operationCategory.realmGet$amount()) : null, operationCategory.realmGet$vat());
                operationCategoriesLayout.addView(new OperationCategoryFormView(OperationDetailActivity.this, o, operationCategoryForm, index -> {
                    selectedCategoryIndex = index;
                    startActivityForResult(CategoryActivity.prepare(OperationDetailActivity.this, CategoryActivity.CategoryType.CATEGORY, operation_id), CATEGORY_RESULT);
                }));
            }

        }
    }

    private void manageViewLinks(RealmList<Link> links) {
        // Same rebuild for document rows: stored links become OperationLink rows with positive
        // amounts and indices 0..n-1.
        documentsView.removeAllViews();
        if (links.size() > 0) {
            for (int l = 0; l < links.size(); l++) {
                final Link link = links.get(l);
                final double amount = Math.abs(link.realmGet$amount());
                final OperationLink operationLink = new OperationLink(link.realmGet$id_bank_reconciliation(), link.realmGet$type_entity(), link.realmGet$id_entity(), amount, link.realmGet$name());
                documentsView.addView(new OperationDocumentView(OperationDetailActivity.this, l, operationLink, onDocumentListener));
            }
        }
    }

    private void addLink(OperationLink link) {
        // The new index is one past the last row's index, so indices stay unique after removals.
        // Example: rows 0,1,2, row 1 removed, next row gets 3. An empty list gives 0.
        int index = 0;
        if(documentsView.getChildCount() > 0) {
            View previous = documentsView.getChildAt(documentsView.getChildCount() - 1);
            if (previous instanceof OperationDocumentView) {
                index = ((OperationDocumentView) previous).getIndex() + 1;
            }
        }


        documentsView.addView(new OperationDocumentView(this, index, link, onDocumentListener));
    }

    private void replaceLink(OperationLink link) {
        // Finds the row by its stored index and swaps its link; nothing changes when no row
        // matches.
        if (selectedLinkIndex != -1) {
            for (int i = 0; i < documentsView.getChildCount(); i++) {
                if (documentsView.getChildAt(i) instanceof OperationDocumentView) {
                    OperationDocumentView docView = ((OperationDocumentView) documentsView.getChildAt(i));
                    if (docView.getIndex() == selectedLinkIndex) {
                        docView.setLink(link);
                        break;
                    }
                }
            }
        }
    }

    private void removeLink() {
        if(selectedLinkIndex != -1) {
            for(int i = 0; i < documentsView.getChildCount(); i++) {
                if(documentsView.getChildAt(i) instanceof OperationDocumentView) {
                    if(((OperationDocumentView) documentsView.getChildAt(i)).getIndex() == selectedLinkIndex) {
                        OperationDocumentView docView = (OperationDocumentView) documentsView.getChildAt(i);
                        // Other rows keep their indices, which addLink relies on to avoid
                        // duplicates.
                        documentsView.removeViewAt(i);
                        selectedLinkIndex = -1;
                        break;
                    }
                }
            }
        }
    }

    // endregion

    //region : LOADING
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so this activity's view inflation goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After closing, the pending save callback sees isClosed and skips its reload.
        if (realmInstance != null) {
            realmInstance.close();
        }
    }

    // endregion

    private List<OperationCategoryForm> getOperationCategoryForms() {
        // Null forms are kept in the list on purpose: updateOperation rejects the save when any
        // row has no category.
        List<OperationCategoryForm> operationCategoryForms = new ArrayList<>();
        for (int i = 0; i < categoriesView.getChildCount(); i++) {
            if (categoriesView.getChildAt(i) instanceof OperationCategoryFormView) {
                OperationCategoryForm ocf = ((OperationCategoryFormView) categoriesView.getChildAt(i)).getCategory();
                // For a debit operation the form returned by the row is negated, so the server
                // receives negative category amounts.
                if(ocf != null && currentOperation.realmGet$amount() < 0) {
                    ocf.amount *= -1;
                }
                operationCategoryForms.add(ocf);
            }
        }
        return operationCategoryForms;
    }

    private List<OperationLink> getOperationLinks() {
        List<OperationLink> operationLinks = new ArrayList<>();

        for (int i = 0; i < documentsView.getChildCount(); i++) {
            if (documentsView.getChildAt(i) instanceof OperationDocumentView) {
                OperationLink link = ((OperationDocumentView) documentsView.getChildAt(i)).getLink();
                // Rewrites the row's own link: abs first, then the operation's sign, so repeated
                // calls give the same value. Example: -30 on a debit stays -30 (30, then -30).
                link.amount = Math.abs(link.amount);
                if(currentOperation.realmGet$amount() < 0) {
                    link.amount *= -1;
                }
                operationLinks.add(link);
            }
        }
        return operationLinks;
    }

    private double getOperationCategoryAmount() {
        // Sum of absolute row amounts, used both to size a new category row and to check coverage
        // on save.
        double categorizedAmount = 0D;
        for(int i = 0; i < categoriesView.getChildCount(); i++) {
            if(categoriesView.getChildAt(i) instanceof  OperationCategoryFormView) {
                categorizedAmount += Math.abs(((OperationCategoryFormView) categoriesView.getChildAt(i)).getAmount());
            }
        }
        return categorizedAmount;
    }

    private double getAmountLeftToJustify() {
        // Every link counts here, plain files included, unlike the category checks which skip
        // files.
        List<OperationLink> linkList = getOperationLinks();
        double amountJustified = 0D;

        for(OperationLink link : linkList) {
            amountJustified += link.amount;
        }

        // BigDecimal keeps the subtraction free of binary rounding noise. Example: operation -100,
        // links -40 and -30: 100 - 70 = 30. The result is negative when links exceed the
        // operation.
        return BigDecimal.valueOf(Math.abs(currentOperation.realmGet$amount())).subtract(BigDecimal.valueOf(Math.abs(amountJustified))).doubleValue();

    }

    // region : LAUNCH SELECTION
    private void launchSelection(int choice, double amountLeftToJustify) {
        // `choice` is the dialog position from onOptionsItemSelected, so case meaning depends on
        // the operation's sign; every flow reports back under LinkDetailActivity.REQUEST_CODE.
        switch (choice) {
            case 0:
                // When the check fails, the camera flow resumes from onRequestPermissionsResult
                // under CAMERA_REQUEST_CODE.
                if(PermissionUtils.checkCameraPermissions(this, CAMERA_REQUEST_CODE)) {
                    startActivityForResult(LinkDetailActivity.prepareWithPicture(this, amountLeftToJustify, currentOperation), LinkDetailActivity.REQUEST_CODE);
                }
                break;
            case 1:
                if(currentOperation.realmGet$amount() > 0) {
                    startActivityForResult(InvoiceSelectionActivity.prepare(this, operation_id, amountLeftToJustify, false), LinkDetailActivity.REQUEST_CODE);
                } else {
                    startActivityForResult(CreditNoteSelectionActivity.prepare(this, amountLeftToJustify, operation_id, false), LinkDetailActivity.REQUEST_CODE);
                }
                break;
            case 2:
                if(currentOperation.realmGet$amount() > 0) {
                    startActivityForResult(LinkDetailActivity.prepare(this, amountLeftToJustify, currentOperation), LinkDetailActivity.REQUEST_CODE);
                } else {
                    startActivityForResult(ExpenseSelectionActivity.prepare(this, operation_id, amountLeftToJustify, false), LinkDetailActivity.REQUEST_CODE);
                }
                break;
            default:
                // Reached only by position 3, the plain document entry of the debit list.
                startActivityForResult(LinkDetailActivity.prepare(this, amountLeftToJustify, currentOperation), LinkDetailActivity.REQUEST_CODE);
        }
    }

    // endregion
    // region : LOADING/VIEW
    private void loadOperation(final Operation operation) {

        operation.realmGet$locked();
        Timber.d("OPERATION : update operation !?");


        final NestedScrollView scrollview = findViewById(R.id.scrollView);

        final Button addCategoryButton = findViewById(R.id.addCategoryButton);

        // Called again after each save, so the listener captures the freshly loaded operation.
        addCategoryButton.setOnClickListener(view -> {
            int newIndex = 0;
            if (categoriesView.getChildCount() > 0) {
                final View previous = categoriesView.getChildAt(categoriesView.getChildCount() - 1);
                if (previous instanceof OperationCategoryFormView) {
                    newIndex = ((OperationCategoryFormView) previous).getIndex() + 1;
                }
            }

            // Only non-file links reduce what may still be categorized; files justify the
            // operation without taking part of its amount.
            double alreadyJustifiedAmount = 0D;

            List<OperationLink> currentLinks = getOperationLinks();
            for(OperationLink link : currentLinks) {
                if(!"file".equals(link.type_entity)) {
                    alreadyJustifiedAmount  += Math.abs(link.amount);
                }
            }

            BigDecimal amountToCategorize = new BigDecimal(String.valueOf(Math.abs(currentOperation.realmGet$amount())));
            BigDecimal amountJustified = new BigDecimal(String.valueOf(alreadyJustifiedAmount));

            // Example: operation 100, rows already categorized 30, invoice link 50: new row
            // offered 20. At 0 or below no row is added.
            double allowedAmount = amountToCategorize.subtract(BigDecimal.valueOf(getOperationCategoryAmount())).subtract(amountJustified).doubleValue();


            if (allowedAmount > 0) {
                OperationCategoryFormView newCategoryView = new OperationCategoryFormView(OperationDetailActivity.this, newIndex, allowedAmount, index -> {
                    selectedCategoryIndex = index;
                    startActivityForResult(CategoryActivity.prepare(OperationDetailActivity.this, CategoryActivity.CategoryType.CATEGORY, operation.realmGet$id_operation()), CATEGORY_RESULT);
                });
                categoriesView.addView(newCategoryView);
            }
            // Posted so the scroll runs after the new row has been laid out.
            scrollview.post(() -> scrollview.fullScroll(View.FOCUS_DOWN));
        });


        final Toolbar toolbarLayout = findViewById(R.id.toolbar);
        final TextView dateTextView = findViewById(R.id.header_date);
        final TextView balanceTextView = findViewById(R.id.header_balance);

        // Without finance write rights the validate button is hidden, though its listener is still
        // set below.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_FINANCE, Permissions.PERMISSION.WRITE)) {
            findViewById(R.id.submit_button).setVisibility(View.GONE);
        }
        // Validated through the server; the operation it answers is shown, as after a save.
        findViewById(R.id.submit_button).setOnClickListener(v -> fr.brivotra.gestion.Network.Account.validate(new InterfaceHolder.OnRequestListener<List<Operation>>() {
            @Override
            public void onRequestSuccess(List<Operation> _operations) {
                Toast.makeText(getApplicationContext(), R.string.operation_registered, Toast.LENGTH_SHORT).show();
                // The first operation in the answer replaces all rows and header values.
                loadOperation(_operations.get(0));
            }

            @Override
            public void onRequestFailed(String _message) {
                Toast.makeText(getApplicationContext(), R.string.error_registering_operation, Toast.LENGTH_SHORT).show();
            }
        }, operation.realmGet$id_account(), new JSONArray().put(operation.realmGet$id_operation())));

        Timber.d("OPERATION : _links size                       %d", operation.realmGet$_links().size());
        Timber.d("OPERATION : _operation_categories size        %d", operation.realmGet$_operation_categories().size());

        // Rebuilding from the stored operation discards any unsaved row edits.
        manageViewLinks(operation.realmGet$_links());

        manageViewCategories(operation.realmGet$_operation_categories());

        final LinearLayout attachmentsLayout = findViewById(R.id.attachment_layout);

        toolbarLayout.setTitle(operation.realmGet$wording());


        String dateString = getString(R.string.charged_label) + " " + Tools.getFormattedDate(operation.realmGet$operation_date(), "EEEE dd MMMM yyyy").toLowerCase();
        // Credited operations use the credited label; zero and negative amounts keep the charged
        // label.
        if(operation.realmGet$amount() > 0) {
            dateString = getString(R.string.credited_label) + " " + Tools.getFormattedDate(operation.realmGet$operation_date(), "EEEE dd MMMM yyyy").toLowerCase();
        }
        SpannableString str = new SpannableString(dateString);

        // Both spans start at offset 10 and run to the end of the text, whichever label is used.
        str.setSpan(new StyleSpan(Typeface.BOLD), 10, str.length(), 0);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black_3)), 10, str.length(), 0);
        dateTextView.setText(str, TextView.BufferType.SPANNABLE);

        // The account row is read only for its currency when formatting the amount.
        Account account = realmInstance.where(Account.class).equalTo("id_account", operation.realmGet$id_account()).findFirst();

        balanceTextView.setText(Tools.getFormattedBalance(this, (float) operation.realmGet$amount(), account.realmGet$currency(), true), TextView.BufferType.SPANNABLE);

    }

    // endregion

    // region : SAVE OPERATION

    interface OnSaveListener {
        /**
         * Fired after a successful save and the view reload that follows it.
         */
        void onSaved();
    }

    /**
     * Checks run in order and each failure shows a toast and returns without a request: VAT above
     * the absolute amount, then, only when category rows exist, any row without a category, then
     * coverage too low. With no category rows, links are sent without a coverage check.
     */
    private void updateOperation(Operation operation, List<OperationCategoryForm> operationCategories, List<OperationLink> operationLinks, OnSaveListener onSaveListener) {

        InterfaceHolder.OnRequestListener<Operation> intListener = new InterfaceHolder.OnRequestListener<Operation>() {
            @Override
            public void onRequestSuccess(Operation _operation) {
                Toast.makeText(getApplicationContext(), R.string.operation_registered, Toast.LENGTH_SHORT).show();
                // Application-context toasts still show after the screen is gone; only the reload
                // and the leave callback are skipped.
                if (realmInstance == null || realmInstance.isClosed()) {
                    return;
                }

                loadOperation(_operation);
                if(onSaveListener != null) {
                    onSaveListener.onSaved();
                }
            }

            @Override
            public void onRequestFailed(String _message) {
                Toast.makeText(getApplicationContext(), R.string.error_registering_operation, Toast.LENGTH_SHORT).show();
            }
        };

        if (operation.realmGet$vat() > Math.abs(operation.realmGet$amount())) {
            Toast.makeText(this, R.string.invalid_vat, Toast.LENGTH_SHORT).show();
            return;
        } else if (operationCategories.size() > 0) {
            for(OperationCategoryForm lop : operationCategories) {
                if(lop == null) {
                    Toast.makeText(this, R.string.error_categorize_missing, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            double lockedAmount = 0D;

            for(OperationLink ol : operationLinks) {
                if(!"file".equals(ol.type_entity)) {
                    lockedAmount = lockedAmount + Math.abs(ol.amount);
                }
            }

            // Coverage = categorized rows plus non-file links. Example: operation -100, categories
            // 60, invoice 30: 90 < 100, rejected; with invoice 40 the total reaches 100 and
            // passes.
            BigDecimal totalAmount = BigDecimal.valueOf(getOperationCategoryAmount()).add(BigDecimal.valueOf(lockedAmount));

            if(totalAmount.doubleValue() < Math.abs(operation.realmGet$amount())) {
                Toast.makeText(this, R.string.error_categorize_operation_not_enough, Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Sends the full signed lists, so rows absent here are removed on the server side.
        fr.brivotra.gestion.Network.Account.updateOperation(intListener, operation.realmGet$id_account(), operation.realmGet$id_operation(), operationCategories, operationLinks);

    }

    // endregion


}
