/*
 * Shows one expense report and lets the user act on it. The screen first draws whatever copy of
 * the report the local Realm database holds, then fetches the report from the network and redraws
 * from the result. Rename, status change and submission each replace the shared expense field with
 * the report the server returns and call applyData. applyData rebuilds the header amounts and the
 * fee list, then calls applyMenu to set which menu items are visible. Fees are added or opened
 * through child activities, whose results come back to onActivityResult by request code and mostly
 * end in a reload or an invoice upload.
 */
package fr.brivotra.gestion.Activities.expenses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.brivotra.gestion.Activities.CreateFeeActivity;
import fr.brivotra.gestion.Adapters.FeesAdapter;
import fr.brivotra.gestion.Helpers.ImageDecoderCompat;
import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.Expense.ExpenseInvoice;
import fr.brivotra.gestion.Models.Expense.ExpenseMileage;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Session;
import fr.brivotra.gestion.Tools.ImageUtils;
import fr.brivotra.gestion.Tools.Tools;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import static android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE;

/**
 * The expense field and idExpense are shared by the callbacks below. Each network callback runs
 * after its request finishes and redraws from whatever expense holds at that moment.
 */
public class ExpenseDetailActivity extends AppCompatActivity {

    /**
     * Request code for CreateFeeActivity. Its result is handled only when resultCode is RESULT_OK,
     * and may lead to an invoice upload.
     */
    public static final int ADD_FEE = 1;
    /**
     * Intent extra key for the int report id. onCreate reads it with a default of -1.
     */
    public static final String EXTRA_ID_EXPENSE = "ExpenseDetailActivity.EXTRA_ID_EXPENSE";
    /**
     * Request code for the invoice edit panel. Any result under it reloads the report, whatever
     * the resultCode.
     */
    public static final int EXPENSE_EDIT_REQUEST_CODE = 231;
    /**
     * Request code for the mileage fee editor. Like the edit code, any result reloads the report.
     */
    public static final int MILEAGE_REQUEST_CODE = 656;

    private TextView editNameIcon;
    private TextView nameView;
    private TextView dateView;
    private TextView statusView;
    private TextView tvTotalAmountHeader;
    private TextView tvTotalAmount;
    private TextView tvPersoAmountHeader;
    private TextView tvPersoAmount;
    private TextView tvProAmountHeader;
    private TextView tvProAmount;
    private TextView emptyRecyclerView;

    private RecyclerView feesRecyclerView;
    private FloatingActionButton addFeesButton;

    /**
     * Id of the report this screen targets. It is set from the intent, then overwritten with the
     * report id of any invoice or mileage fee the user opens. loadData, addFees and
     * createExpenseInvoice all read it.
     */
    private int idExpense;

    /**
     * Both arrows switch between the total view and the personal/professional split view.
     */
    private ImageView ivCarouselLeft;
    private ImageView ivCarouselRight;

    /**
     * Report currently displayed. It stays null until a local copy or a network result exists;
     * onCreateOptionsMenu inflates nothing while it is null.
     */
    private Expense expense;
    /**
     * The menu items are kept so applyMenu can change their visibility after each network result.
     * They are null until the menu is created.
     */
    private MenuItem archiveMenuItem;
    private MenuItem submitMenuItem;
    /**
     * One dialog field shared by every request. Each new request overwrites it, and callbacks
     * cancel whichever dialog is current.
     */
    private ProgressDialog progressDialog;

    /**
     * Builds the launch intent, so the id travels under EXTRA_ID_EXPENSE where onCreate looks for
     * it.
     */
    public static Intent prepare(Context context, int idExpense) {
        return new Intent(context, ExpenseDetailActivity.class)
                .putExtra(EXTRA_ID_EXPENSE, idExpense);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expense_detail_activity);

        // Gives -1 when the extra is absent. The local lookup below then finds no row.
        idExpense = getIntent().getIntExtra(EXTRA_ID_EXPENSE, -1);

        editNameIcon = findViewById(R.id.ic_edit_name);
        nameView = findViewById(R.id.header_name);
        dateView = findViewById(R.id.modal_date);
        statusView = findViewById(R.id.status);
        tvTotalAmountHeader = findViewById(R.id.tvTotalAmountHeader);
        tvTotalAmount = findViewById(R.id.tvTotalAmount);
        tvPersoAmountHeader = findViewById(R.id.tvPersoAmountHeader);
        tvPersoAmount = findViewById(R.id.tvPersoAmount);
        tvProAmountHeader = findViewById(R.id.tvProAmountHeader);
        tvProAmount = findViewById(R.id.tvProAmount);
        emptyRecyclerView = findViewById(R.id.fees_recycler_view_empty);
        feesRecyclerView = findViewById(R.id.fees_recycler_view);
        addFeesButton = findViewById(R.id.button_add_fees);
        ivCarouselLeft = findViewById(R.id.ivCarouselLeft);
        ivCarouselRight = findViewById(R.id.ivCarouselRight);
        // Both arrows share the same handler because there are only two views to alternate
        // between.
        ivCarouselLeft.setOnClickListener(v -> toggleCarousel());
        ivCarouselRight.setOnClickListener(v -> toggleCarousel());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The split amounts start hidden so the total shows first. toggleCarousel decides its
        // direction by whether tvTotalAmount is visible.
        tvPersoAmountHeader.setVisibility(View.INVISIBLE);
        tvPersoAmount.setVisibility(View.INVISIBLE);
        tvProAmountHeader.setVisibility(View.INVISIBLE);
        tvProAmount.setVisibility(View.INVISIBLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Looks up the report by its id_expense field. copyFromRealm returns an unmanaged copy,
        // which can be held and replaced without a Realm transaction.
        Expense localExpense = Realm.getDefaultInstance().where(Expense.class).equalTo("id_expense", idExpense).findFirst();
        if (localExpense != null) {
            expense = Realm.getDefaultInstance().copyFromRealm(localExpense);
        }
        // Draws the local copy at once; the network result from loadData then replaces it.
        applyData();

        loadData(true);
    }

    /**
     * Back always reports RESULT_OK, whether or not anything changed. The toolbar's navigation
     * arrow routes here too.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so views inflated by this activity pass through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (expense == null) {
            return super.onCreateOptionsMenu(menu);
        }

        getMenuInflater().inflate(R.menu.expense_options_menu, menu);
        // Deletion stays enabled only while the report is a draft. For any other status the item
        // is shown but disabled.
        if (!Objects.equals(expense.getStatus(), Expense.Status.DRAFT)) {
            menu.findItem(R.id.delete).setEnabled(false);
        }
        archiveMenuItem = menu.findItem(R.id.archive);
        submitMenuItem = menu.findItem(R.id.submit);
        // The menu may be created after the network data arrived, so visibility is applied here as
        // well as from applyData.
        applyMenu();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch acts on the report currently held in expense. super is still called
        // afterwards, for every item.
        if (item.getItemId() == R.id.pdf_export) {
            exportPdf(expense.realmGet$id_expense());
        } else if (item.getItemId() == R.id.delete) {
            deleteExpense(expense.realmGet$id_expense());
        } else if (item.getItemId() == R.id.archive) {
            // Archiving is a status change to the CLOSED key, not a separate request.
            updateExpenseStatus(expense, Expense.Status.CLOSED.getKey());
        } else if (item.getItemId() == R.id.submit) {
            submitExpense(expense.realmGet$id_expense());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Editing an invoice or mileage fee may change totals, so the whole report is
            // refetched.
            case EXPENSE_EDIT_REQUEST_CODE:
            case MILEAGE_REQUEST_CODE:
                loadData(true);
                break;
            case ADD_FEE:
                if (resultCode == Activity.RESULT_OK) {
                    loadData(true);

                    // Results carrying tracking or new_destination extras only need a reload. Any
                    // other OK result is treated as a returned file to upload as an invoice.
                    if (data != null && data.hasExtra("tracking")) {
                        loadData(true);
                    } else if (data != null && data.hasExtra("new_destination")) {
                        loadData(true);
                    } else {
                        Tools.getFileName(this, data);
                        // The file content read from the returned intent. It is used only if no
                        // bitmap can be decoded.
                        String base64data = Tools.getFileContent(this, data);

                        String path = null;
                        // A camera capture stored in the Session's mediaUri takes priority over
                        // the URI in the result intent. Either way the file is first copied
                        // through Tools.saveFileFromUri.
                        if (Session.getInstance().mediaUri != null) {
                            path = Tools.saveFileFromUri(this, Session.getInstance().mediaUri);
                        } else if (data != null) {
                            path = Tools.saveFileFromUri(this, data.getData());
                        }

                        Bitmap bm = null;
                        if (path != null) {
                            try {
                                Uri mediaUri = Uri.fromFile(new File(path));
                                // Decodes the saved copy, then passes it with the same URI through
                                // ImageUtils.rotateImageIfRequired. If decoding throws, bm stays
                                // null.
                                bm = ImageDecoderCompat.decodeBitmap(getContentResolver(), mediaUri);
                                bm = ImageUtils.rotateImageIfRequired(bm, mediaUri);
                            } catch (IOException e) {
                                Timber.e(e, "fail to retrieve pic");
                                e.printStackTrace();
                            }
                        }

                        // Cleared so a later result does not pick up this capture again.
                        Session.getInstance().mediaUri = null;

                        // When bm is null, createExpenseInvoice falls back to the base64 content
                        // read above.
                        createExpenseInvoice(bm, base64data);
                    }
                }
                break;
            case PictureViewAnalyserActivity.PICTURE_ANALYER_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // The analyser returns the report and invoice ids under these keys, each
                    // defaulting to -1. The invoice is refetched and routed again through
                    // manageExpenseInvoice.
                    getExpenseInvoice(data.getIntExtra("PictureViewAnalyserActivity.EXTRA_EXPENSE", -1),
                            data.getIntExtra("PictureViewAnalyserActivity.EXTRA_INVOICE", -1));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the report for the current idExpense, stores it and redraws. On failure nothing
     * changes, and the screen keeps showing its previous data.
     */
    private void loadData(boolean isRefresh) {
        fr.brivotra.gestion.Network.Expense.getExpense(idExpense, new InterfaceHolder.OnRequestListener<Expense>() {
            @Override
            public void onRequestSuccess(Expense expense) {
                ExpenseDetailActivity.this.expense = expense;
                applyData();
            }

            @Override
            public void onRequestFailed(String reason) {

            }
        });
    }

    /**
     * Returns early until both the menu items and the report exist. Because it is called from
     * onCreateOptionsMenu and from the end of applyData, whichever of the two runs last sets the
     * final visibility.
     */
    private void applyMenu() {
        if (archiveMenuItem == null || submitMenuItem == null || expense == null) {
            return;
        }

        // A single refused mileage fee or invoice is enough to hide submission.
        boolean isRefused = false;
        for (ExpenseMileage mileage : expense.realmGet$_mileage_fees()) {
            if (mileage.realmGet$status().equals(Expense.Status.REFUSED.getKey())) {
                isRefused = true;
                break;
            }
        }
        for (ExpenseInvoice invoice : expense.realmGet$_invoices()) {
            if (invoice.realmGet$status().equals(Expense.Status.REFUSED.getKey())) {
                isRefused = true;
                break;
            }
        }
        // Submit shows only for a draft whose fee total is above zero and which has no refused
        // item. For example, a draft with a fee total of 0 keeps the item hidden.
        submitMenuItem.setVisible(Objects.equals(expense.getStatus(), Expense.Status.DRAFT) && expense.realmGet$_stats().realmGet$fees().realmGet$total() > 0 && !isRefused);
        // Archive shows only for the ALL, VALIDATED and WAITING_VIEW statuses.
        archiveMenuItem.setVisible(
                Objects.equals(expense.getStatus(), Expense.Status.ALL) ||
                        Objects.equals(expense.getStatus(), Expense.Status.VALIDATED) ||
                        Objects.equals(expense.getStatus(), Expense.Status.WAITING_VIEW)
        );
    }

    /**
     * Rebuilds every part of the screen from expense, so expense must be set before this is
     * called. It ends with applyMenu, which keeps the menu in step with each redraw.
     */
    private void applyData() {
        // Fees can be added only to a draft.
        if (expense.getStatus() != Expense.Status.DRAFT) {
            addFeesButton.setVisibility(View.GONE);
        } else {
            addFeesButton.setVisibility(View.VISIBLE);
        }

        nameView.setText(expense.realmGet$name());
        dateView.setText(Tools.getFormattedDate(expense.realmGet$create_time(), "dd MMMM yyyy").toLowerCase());
        statusView.setText(expense.getStatus().toString());

        // Counts and sums fees by payment type. A fee with any other payment_type lands in neither
        // bucket. Example: invoices of 12.5 professional and 30 personal, plus a mileage fee of 20
        // professional, give pro=2, amountPro=32.5, perso=1 and amountPerso=30.
        int pro = 0;
        float amountPro = 0;

        int perso = 0;
        float amountPerso = 0;

        for (ExpenseInvoice invoice : expense.realmGet$_invoices()) {
            if ("professional".equals(invoice.realmGet$payment_type())) {
                pro++;
                amountPro += invoice.realmGet$amount();
            } else if ("personal".equals(invoice.realmGet$payment_type())) {
                perso++;
                amountPerso += invoice.realmGet$amount();
            }
        }

        for (ExpenseMileage invoice : expense.realmGet$_mileage_fees()) {
            if ("professional".equals(invoice.realmGet$payment_type())) {
                pro++;
                amountPro += invoice.realmGet$amount();
            } else if ("personal".equals(invoice.realmGet$payment_type())) {
                perso++;
                amountPerso += invoice.realmGet$amount();
            }
        }

        SpannableStringBuilder builderTotal = new SpannableStringBuilder(getString(R.string.expense_details_total_amount));
        // Appends a superscript "TTC" suffix.
        builderTotal.append("TTC", new SuperscriptSpan(), SPAN_INCLUSIVE_INCLUSIVE);
        // Halves the size of the last three characters, which is exactly the appended "TTC". A
        // suffix of another length needs this offset changed.
        builderTotal.setSpan(new RelativeSizeSpan(0.5f), builderTotal.length() - 3, builderTotal.length(), SPAN_INCLUSIVE_INCLUSIVE);
        tvTotalAmountHeader.setText(builderTotal);
        // The total comes from expense.getAmount(), not from the two sums. It can therefore differ
        // from personal plus professional when a fee has another payment type.
        tvTotalAmount.setText(Tools.getFormattedBalance(this, expense.getAmount(), "EUR", false, false));

        SpannableStringBuilder builderPerso;
        if (perso > 0) {
            // The plural string receives the count both to select the form and as its format
            // argument. A count of zero uses a dedicated string instead.
            builderPerso = new SpannableStringBuilder(getResources().getQuantityString(R.plurals.expense_details_perso_amount, perso, perso));
        } else {
            builderPerso = new SpannableStringBuilder(getString(R.string.expense_details_perso_amount_zero));
        }
        builderPerso.append("TTC", new SuperscriptSpan(), SPAN_INCLUSIVE_INCLUSIVE);
        builderPerso.setSpan(new RelativeSizeSpan(0.5f), builderPerso.length() - 3, builderPerso.length(), SPAN_INCLUSIVE_INCLUSIVE);
        tvPersoAmountHeader.setText(builderPerso);
        tvPersoAmount.setText(Tools.getFormattedBalance(this, amountPerso, "EUR", false, false));

        SpannableStringBuilder builderPro;
        if (pro > 0) {
            builderPro = new SpannableStringBuilder(getResources().getQuantityString(R.plurals.expense_details_pro_amount, pro, pro));
        } else {
            builderPro = new SpannableStringBuilder(getString(R.string.expense_details_pro_amount_zero));
        }
        builderPro.append("TTC", new SuperscriptSpan(), SPAN_INCLUSIVE_INCLUSIVE);
        builderPro.setSpan(new RelativeSizeSpan(0.5f), builderPro.length() - 3, builderPro.length(), SPAN_INCLUSIVE_INCLUSIVE);
        tvProAmountHeader.setText(builderPro);
        tvProAmount.setText(Tools.getFormattedBalance(this, amountPro, "EUR", false, false));

        // A fresh adapter is built on every redraw. The old adapter and its listener are replaced.
        FeesAdapter adapter = new FeesAdapter(this);
        adapter.setListener(view -> {
            // The row position comes from the clicked view's parent, so clicks must come from a
            // direct child of a row view.
            int index = feesRecyclerView.getChildLayoutPosition((View) view.getParent());
            Object value = adapter.getValue(index);
            if (value instanceof ExpenseInvoice) {
                manageExpenseInvoice((ExpenseInvoice) value);
            } else if (value instanceof ExpenseMileage) {
                ExpenseMileage mileage = (ExpenseMileage) value;
                // Retargets the screen to the mileage fee's report. The editor opens as editable
                // only while this report is a draft.
                idExpense = mileage.realmGet$id_expense();
                startActivityForResult(ExpenseMileageFeeEditActivity.prepare(this, idExpense, mileage.realmGet$id_mileage_fee(), Expense.Status.DRAFT == expense.getStatus()), MILEAGE_REQUEST_CODE);
            }
        });

        feesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        feesRecyclerView.setAdapter(adapter);

        // Mileage fees come first, then invoices. Adapter positions follow this order, which the
        // click listener relies on through getValue.
        List<Object> obs = new ArrayList<>();
        obs.addAll(expense.realmGet$_mileage_fees());
        obs.addAll(expense.realmGet$_invoices());
        adapter.setValues(obs);

        if (!obs.isEmpty()) {
            emptyRecyclerView.setVisibility(View.GONE);
        } else {
            emptyRecyclerView.setVisibility(View.VISIBLE);
        }

        // setOnClickListener replaces any earlier listener, so reassigning on each redraw does not
        // stack handlers.
        addFeesButton.setOnClickListener(v -> addFees());

        // The name can be edited only on a draft.
        editNameIcon.setVisibility(expense.getStatus() == Expense.Status.DRAFT ? View.VISIBLE : View.GONE);
        editNameIcon.setOnClickListener(v -> changeExpenseName());

        applyMenu();
    }

    /**
     * Sends the new status key for the given report. Success replaces expense with the server's
     * copy and redraws. Failure logs the reason, shows a toast and leaves the screen as it was.
     */
    private void updateExpenseStatus(Expense expense, String status) {
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
        progressDialog.show();
        fr.brivotra.gestion.Network.Expense.putExpenseStatus(expense.realmGet$id_expense(), status, new InterfaceHolder.OnRequestListener<Expense>() {
            @Override
            public void onRequestSuccess(Expense result) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                ExpenseDetailActivity.this.expense = result;
                applyData();
            }

            @Override
            public void onRequestFailed(String reason) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                Timber.e("fail to update expense %s", reason);
                Toast.makeText(getApplicationContext(), "Impossible de modifier la note de frais", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Renames the report with the same flow: dialog, request, then either replace and redraw or
     * log and toast.
     */
    private void updateExpense(int expenseId, String name) {
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
        progressDialog.show();
        fr.brivotra.gestion.Network.Expense.putExpense(expenseId, name, new InterfaceHolder.OnRequestListener<Expense>() {
            @Override
            public void onRequestSuccess(Expense result) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                ExpenseDetailActivity.this.expense = result;
                applyData();
            }

            @Override
            public void onRequestFailed(String reason) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                Timber.e("fail to update expense %s", reason);
                Toast.makeText(getApplicationContext(), "Impossible de modifier la note de frais", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits the report. The returned report, with its new status, replaces the current one, so
     * applyData hides the add button and applyMenu recomputes the menu.
     */
    private void submitExpense(int expenseId) {
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
        progressDialog.show();
        fr.brivotra.gestion.Network.Expense.submit(expenseId, new InterfaceHolder.OnRequestListener<Expense>() {
            @Override
            public void onRequestSuccess(Expense result) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                ExpenseDetailActivity.this.expense = result;
                applyData();
            }

            @Override
            public void onRequestFailed(String reason) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                Timber.e("fail to validate expense %s", reason);
                Toast.makeText(getApplicationContext(), "Impossible de valider la note de frais", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On success the activity closes with RESULT_OK instead of redrawing. On failure the screen
     * stays open with a toast.
     */
    private void deleteExpense(int expenseId) {
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
        progressDialog.show();
        fr.brivotra.gestion.Network.Expense.deleteExpense(expenseId, new InterfaceHolder.OnRequestListener<Object>() {
            @Override
            public void onRequestSuccess(Object o) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                Toast.makeText(getApplicationContext(), "Note de frais supprim\u00e9e avec succ\u00e8s", Toast.LENGTH_SHORT).show();

                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onRequestFailed(String reason) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                Timber.e("fail to delete expense %s", reason);
                Toast.makeText(getApplicationContext(), "Une erreur s'est produite lors de la suppression", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void exportPdf(int expenseId) {
        // The name holds the current day, month and year as digits, so exports made on the same
        // day share one name.
        String filename = "Notes_de_frais_" + Tools.getFormattedDate(Calendar.getInstance().getTime(), "ddMMyyyy") + ".pdf";

        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
        progressDialog.show();
        fr.brivotra.gestion.Network.Expense.getExpensePdf(this, filename, expenseId, new InterfaceHolder.OnFileRequestListener() {
            @Override
            public void onRequestSuccess(File result) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                if (result.exists()) {
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);

                    String type = null;
                    // The MIME type is derived from the file's extension. If no type is found, a
                    // toast is shown and no viewer is launched.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(result.getName());
                    if (extension != null) {
                        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }

                    if (type == null) {
                        Toast.makeText(getApplicationContext(), "Impossible de lire le fichier t\u00e9l\u00e9charg\u00e9", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // getUriForFile needs this authority to match a FileProvider declared for the
                    // app. The read grant added below lets the viewing app open the file through
                    // that URI.
                    Uri fileUri = FileProvider.getUriForFile(
                            getApplicationContext(),
                            "fr.brivotra.sireniti.provider",
                            result);
                    intent.setDataAndType(fileUri, type);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(intent);
                } else {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }

                    Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestFailed(String reason) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                Timber.e("fail to retrieve pdf %s", reason);
                Toast.makeText(getApplicationContext(), R.string.error_pdf_export, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void changeExpenseName() {
        // The field is prefilled with the current name. OK sends whatever text it holds, an empty
        // string included.
        final EditText editText = new EditText(getApplicationContext());
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setTextColor(ContextCompat.getColor(this, R.color.black_1));
        editText.setText(expense.realmGet$name());
        editText.setHint("Nom");

        AlertDialog nameDialog = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog)
                .setTitle("Note de frais \"" + expense.realmGet$name() + "\"")
                .setView(editText)
                .setPositiveButton(R.string.common_ok, (dialog, which) -> updateExpense(expense.realmGet$id_expense(), editText.getText().toString()))
                .setNegativeButton("Annuler", null).create();
        nameDialog.show();
    }

    private void addFees() {
        // Passes idExpense under the id_expense key. The result comes back under ADD_FEE.
        Intent intent = new Intent(this, CreateFeeActivity.class);
        intent.putExtra("id_expense", idExpense);
        startActivityForResult(intent, ADD_FEE);
    }

    /**
     * Fetches one invoice, then hands it to manageExpenseInvoice. A failure only shows a toast.
     */
    private void getExpenseInvoice(int expenseId, int invoiceId) {
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
        progressDialog.show();
        fr.brivotra.gestion.Network.Expense.getExpenseInvoice(expenseId, invoiceId, new InterfaceHolder.OnRequestListener<ExpenseInvoice>() {
            @Override
            public void onRequestSuccess(ExpenseInvoice result) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                manageExpenseInvoice(result);
            }

            @Override
            public void onRequestFailed(String reason) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                Toast.makeText(ExpenseDetailActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void manageExpenseInvoice(ExpenseInvoice invoice) {
        // Invoices waiting for review open the analyser, its result returns under its request code. All
        // others open the edit panel, and their result returns under EXPENSE_EDIT_REQUEST_CODE.
        if (Expense.Status.WAITING_VIEW.getKey().equals(invoice.realmGet$status())) {
            startActivityForResult(PictureViewAnalyserActivity.prepare(this, invoice.realmGet$id_expense(), invoice.realmGet$id_invoice()),
                    PictureViewAnalyserActivity.PICTURE_ANALYER_REQUEST);
        } else {
            // Retargets idExpense to the invoice's report before opening the edit panel, so the
            // reload after the panel closes fetches that report.
            idExpense = invoice.realmGet$id_expense();
            startActivityForResult(ExpenseEditPanelActivity.prepare(this, invoice),
                    EXPENSE_EDIT_REQUEST_CODE);
        }
    }

    /**
     * Prefers the bitmap's bytes. It falls back to binaryData only when no bitmap was given. If
     * the bitmap conversion throws, the empty array stays, and an empty string is uploaded.
     */
    private void createExpenseInvoice(Bitmap bitmap, String binaryData) {

        byte[] data = new byte[0];
        if (bitmap != null) {
            try {
              data = Tools.getByteArrayFromBitmap(getApplicationContext(), bitmap);
            } catch (IOException e) {
              Timber.e(e, "something went wrong");
            }
        } else if (binaryData != null) {
            // getBytes and the String constructor below both use the platform default charset, so
            // text content passes through unchanged.
            data = binaryData.getBytes();
        }

        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
        progressDialog.show();
        // The upload goes to the current idExpense. The created invoice is routed through
        // manageExpenseInvoice, so an invoice waiting for review opens the analyser straight away.
        fr.brivotra.gestion.Network.Expense.postExpenseInvoice(idExpense, new String(data), new InterfaceHolder.OnRequestListener<ExpenseInvoice>() {
            @Override
            public void onRequestSuccess(ExpenseInvoice result) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }

                Timber.w("upload expense invoice, status is '%s'", result.realmGet$status());
                manageExpenseInvoice(result);
            }

            @Override
            public void onRequestFailed(String reason) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }

                Toast.makeText(ExpenseDetailActivity.this, "Impossible d'envoyer ce fichier", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Switches views based only on whether tvTotalAmount is visible. INVISIBLE, unlike GONE, keeps
     * each view's space, so the layout does not shift between the two states.
     */
    private void toggleCarousel() {
        if (tvTotalAmount.getVisibility() == View.VISIBLE) {
            tvTotalAmountHeader.setVisibility(View.INVISIBLE);
            tvTotalAmount.setVisibility(View.INVISIBLE);
            tvPersoAmountHeader.setVisibility(View.VISIBLE);
            tvPersoAmount.setVisibility(View.VISIBLE);
            tvProAmountHeader.setVisibility(View.VISIBLE);
            tvProAmount.setVisibility(View.VISIBLE);
        } else {
            tvTotalAmountHeader.setVisibility(View.VISIBLE);
            tvTotalAmount.setVisibility(View.VISIBLE);
            tvPersoAmountHeader.setVisibility(View.INVISIBLE);
            tvPersoAmount.setVisibility(View.INVISIBLE);
            tvProAmountHeader.setVisibility(View.INVISIBLE);
            tvProAmount.setVisibility(View.INVISIBLE);
        }
    }

}
