package fr.brivotra.gestion.Activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.creditnotes.CreditNotesDetailActivity;
import fr.brivotra.gestion.Adapters.CreditNoteProductAdapter;
import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.InvoiceProduct;
import fr.brivotra.gestion.Models.ProductLeft;
import fr.brivotra.gestion.Models.ReferenceProduct;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;
import fr.brivotra.gestion.views.FormTextField;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Creates a credit note from an invoice, given by id under the "invoiceId" extra. Every invoice
 * line that is not yet fully credited is proposed with its remaining quantity and its unit price;
 * the user can lower them, remove lines and add them back. On success the screen returns RESULT_OK
 * and opens the new credit note.
 */
public class CreateCreditNotesActivity extends AppActivity {

    private static final String EXTRA_INVOICE_ID = "invoiceId";

    private int idInvoice;
    private Invoice invoice;

    private TextView invoiceView;
    private TextView dateView;
    private EditText commentView;
    private TextView totalView;
    private TextView addProductButton;
    private CreditNoteProductAdapter adapter;

    private final Calendar date = Calendar.getInstance();
    /**
     * Lines that will be credited, and lines the user removed (they can be added back).
     */
    private final List<ReferenceProduct> creditedLines = new ArrayList<>();
    private final List<ReferenceProduct> removedLines = new ArrayList<>();
    /**
     * Upper bounds of each line, keyed by id_invoice_product: remaining quantity and invoiced unit
     * price.
     */
    private final Map<Integer, Float> maxQuantities = new HashMap<>();
    private final Map<Integer, Float> maxAmounts = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        loadContent(R.layout.create_credit_notes_activity);
        useUpButton(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ok_button) {
            createCreditNote();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadContent(int layout) {
        super.loadContent(layout);
        setSection(Section.INVOICES);
        refreshTitle(getString(R.string.title_create_credit_note));

        invoiceView = findViewById(R.id.invoice_textview);
        dateView = findViewById(R.id.date_textview);
        commentView = findViewById(R.id.comment_edittext);
        totalView = findViewById(R.id.total_textview);
        addProductButton = findViewById(R.id.button_add_product);

        adapter = new CreditNoteProductAdapter(this);
        adapter.setOnReferenceProductClickListener(this::showLineDialog);
        RecyclerView recyclerView = findViewById(R.id.products_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshDate();
        findViewById(R.id.date_layout).setOnClickListener(v -> showDatePicker());
        addProductButton.setOnClickListener(v -> showRemovedLinesPicker());

        idInvoice = getIntent().getIntExtra(EXTRA_INVOICE_ID, -1);
        if (idInvoice == -1) {
            Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        loadData();
    }

    /**
     * Fetches the invoice (its lines are stored in Realm), then what is left to credit on each
     * line.
     */
    private void loadData() {
        showProgress();
        Accounting.getInvoice(idInvoice, false, new InterfaceHolder.OnRequestListener<Invoice>() {
            @Override
            public void onRequestSuccess(Invoice result) {
                if (result == null) {
                    onRequestFailed("no invoice");
                    return;
                }
                invoice = result;
                invoiceView.setText(getInvoiceDescription());
                loadProductsLeft();
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Timber.e("fail to retrieve invoice %s", error);
                Toast.makeText(CreateCreditNotesActivity.this, "Impossible de récupérer les informations liées à cette facture", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void loadProductsLeft() {
        Accounting.getProductLeft(new InterfaceHolder.OnRequestListener<List<ProductLeft>>() {
            @Override
            public void onRequestSuccess(List<ProductLeft> productsLeft) {
                hideProgress();
                buildLines(productsLeft);
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                // Without the remaining amounts every line is proposed in full; the server still
                // refuses a credit above what is left.
                Timber.e("fail to retrieve products left %s", error);
                buildLines(null);
            }
        }, idInvoice);
    }

    /**
     * One line per invoice product, in the invoice order, with the remaining quantity. Lines
     * already fully credited are left out.
     */
    private void buildLines(List<ProductLeft> productsLeft) {
        Map<Integer, ProductLeft> leftByProduct = new HashMap<>();
        if (productsLeft != null) {
            for (ProductLeft productLeft : productsLeft) {
                leftByProduct.put(productLeft.realmGet$id_invoice_product(), productLeft);
            }
        }

        creditedLines.clear();
        removedLines.clear();
        List<InvoiceProduct> invoiceProducts = realmInstance.where(InvoiceProduct.class)
                .equalTo("id_invoice", idInvoice)
                .findAll()
                .sort("group_number");
        for (InvoiceProduct invoiceProduct : invoiceProducts) {
            ProductLeft left = leftByProduct.get(invoiceProduct.realmGet$id_invoice_product());
            float quantity = (float) (left != null ? left.realmGet$quantityLeft() : invoiceProduct.realmGet$quantity());
            if (quantity <= 0) {
                continue;
            }

            ReferenceProduct line = new ReferenceProduct();
            line.realmSet$id_invoice_product(invoiceProduct.realmGet$id_invoice_product());
            line.realmSet$id_invoice(idInvoice);
            line.realmSet$id_product(invoiceProduct.id_product);
            line.realmSet$name(invoiceProduct.realmGet$name());
            line.realmSet$description(invoiceProduct.realmGet$description());
            line.realmSet$type(invoiceProduct.realmGet$type());
            line.realmSet$accounting_number(invoiceProduct.realmGet$accounting_number());
            line.realmSet$vat_rate(invoiceProduct.realmGet$vat_rate());
            line.realmSet$discount(invoiceProduct.realmGet$discount());
            line.realmSet$amount((float) invoiceProduct.realmGet$amount());
            line.realmSet$quantity(quantity);

            maxQuantities.put(invoiceProduct.realmGet$id_invoice_product(), quantity);
            maxAmounts.put(invoiceProduct.realmGet$id_invoice_product(), (float) invoiceProduct.realmGet$amount());
            creditedLines.add(line);
        }

        if (creditedLines.isEmpty()) {
            Toast.makeText(this, "La facture a déjà totalement été transformée en avoir", Toast.LENGTH_LONG).show();
        }
        refreshLines();
    }

    private void refreshLines() {
        adapter.setValues(new ArrayList<>(creditedLines));
        addProductButton.setVisibility(removedLines.isEmpty() ? View.GONE : View.VISIBLE);

        // HT is unit price × quantity less the line discount; TTC comes from the model.
        float totalHT = 0;
        float totalTTC = 0;
        for (ReferenceProduct line : creditedLines) {
            totalHT += line.getAmount() * line.getQuantity() * (1 - line.realmGet$discount() / 100);
            totalTTC += line.getTTC();
        }
        totalView.setText(String.format("Total de l'avoir : %s ht\n%s ttc",
                Tools.getFormattedBalance(this, totalHT, "EUR", false),
                Tools.getFormattedBalance(this, totalTTC, "EUR", false)));
    }

    private String getInvoiceDescription() {
        String text = invoice.realmGet$reference() == null || invoice.realmGet$reference().isEmpty()
                ? "Facture" : getString(R.string.invoice_reference, invoice.realmGet$reference());
        if (invoice.realmGet$_contact() != null) {
            text += " - " + invoice.realmGet$_contact().realmGet$name();
        }
        return text;
    }

    private void refreshDate() {
        dateView.setText(Tools.getFormattedDate(date.getTime(), "dd MMMM yyyy"));
    }

    /**
     * A credit note cannot be dated before today.
     */
    private void showDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            date.set(year, month, dayOfMonth);
            refreshDate();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis() - 1000);
        dialog.show();
    }

    /**
     * Edits the quantity and unit price of a line, within what is left on the invoice. "Retirer"
     * takes the line out of the credit note.
     */
    private void showLineDialog(ReferenceProduct line) {
        final int idInvoiceProduct = line.realmGet$id_invoice_product();
        final float maxQuantity = maxQuantities.containsKey(idInvoiceProduct) ? maxQuantities.get(idInvoiceProduct) : line.getQuantity();
        final float maxAmount = maxAmounts.containsKey(idInvoiceProduct) ? maxAmounts.get(idInvoiceProduct) : line.getAmount();

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_credit_note_product, null, false);
        final EditText quantityView = view.findViewById(R.id.credit_product_quantity);
        final EditText amountView = view.findViewById(R.id.credit_product_amount);
        DecimalFormat format = new DecimalFormat("0.##");
        ((TextView) view.findViewById(R.id.credit_product_info)).setText(String.format("Reste à créditer : %s × %s € ht",
                format.format(maxQuantity), new DecimalFormat("0.00").format(maxAmount)));
        quantityView.setText(format.format(line.getQuantity()).replace(",", "."));
        amountView.setText(String.valueOf(line.getAmount()));

        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog)
                .setTitle(line.getName())
                .setView(view)
                .setNegativeButton("Annuler", null)
                .setNeutralButton("Retirer", (dialogInterface, which) -> {
                    creditedLines.remove(line);
                    removedLines.add(line);
                    refreshLines();
                })
                // The handler is set in the show listener so that a wrong value keeps the dialog
                // open.
                .setPositiveButton("Valider", null)
                .create();
        dialog.setOnShowListener(dialogInterface -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(button -> {
            float quantity;
            float amount;
            try {
                quantity = Float.parseFloat(quantityView.getText().toString().replace(",", "."));
                amount = Float.parseFloat(amountView.getText().toString().replace(",", "."));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Le montant saisi est incorrect", Toast.LENGTH_SHORT).show();
                return;
            }
            if (quantity <= 0 || quantity > maxQuantity) {
                Toast.makeText(this, "La quantité doit être comprise entre 0 et " + format.format(maxQuantity), Toast.LENGTH_SHORT).show();
                return;
            }
            if (amount <= 0 || amount > maxAmount) {
                Toast.makeText(this, "Le montant ne peut pas dépasser le prix facturé", Toast.LENGTH_SHORT).show();
                return;
            }
            line.realmSet$quantity(quantity);
            line.realmSet$amount(amount);
            refreshLines();
            dialog.dismiss();
        }));
        dialog.show();
    }

    /**
     * Offers the removed lines, by name, to put them back in the credit note.
     */
    private void showRemovedLinesPicker() {
        List<String> names = new ArrayList<>();
        for (ReferenceProduct line : removedLines) {
            names.add(line.getName());
        }
        Tools.pickerDialog(this, "Ajouter un produit", (FormTextField) null, names, (dialogInterface, which) -> {
            ReferenceProduct line = removedLines.remove(which);
            creditedLines.add(line);
            refreshLines();
        }).show();
    }

    /**
     * Lines go out as {idInvoiceProduct, quantity, amount}, the shape of ProductDTO.
     */
    private void createCreditNote() {
        if (invoice == null) {
            return;
        }
        if (creditedLines.isEmpty()) {
            Toast.makeText(this, R.string.creditnote_validation_missing_product, Toast.LENGTH_SHORT).show();
            return;
        }

        JSONArray products = new JSONArray();
        try {
            for (ReferenceProduct line : creditedLines) {
                JSONObject product = new JSONObject();
                product.put("idInvoiceProduct", line.realmGet$id_invoice_product());
                product.put("quantity", (double) line.getQuantity());
                product.put("amount", (double) line.getAmount());
                products.put(product);
            }
        } catch (JSONException e) {
            Timber.e(e, "something went wrong");
            Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            return;
        }

        String comment = commentView.getText().toString().trim();
        showProgress();
        Accounting.postCreditNote(new InterfaceHolder.OnRequestListener<CreditNote>() {
            @Override
            public void onRequestSuccess(CreditNote creditNote) {
                hideProgress();
                Toast.makeText(CreateCreditNotesActivity.this, "Avoir créé", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                startActivity(CreditNotesDetailActivity.prepare(CreateCreditNotesActivity.this, creditNote.realmGet$id_credit_note()));
                finish();
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Timber.e("fail to create credit note %s", error);
                Toast.makeText(CreateCreditNotesActivity.this, "Impossible de créer un avoir, une erreur inconnue est survenue", Toast.LENGTH_SHORT).show();
            }
        }, idInvoice, Tools.getFormattedDate(date.getTime(), "yyyy-MM-dd"), comment.isEmpty() ? null : comment, products);
    }
}
