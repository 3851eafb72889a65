/*
 * Runs a form screen for one product line: it shows, creates, edits or deletes a catalog product,
 * or a product line on an invoice, quote or credit note, depending on the intent extras. onCreate
 * calls loadContent, which binds the views and sets used_for. It then fetches product categories,
 * and only on success does initViewsWithData fill the fields and attach the pickers. Picker
 * callbacks and the OK menu write into the shared tempProduct. checkValidityAndCreateProduct then
 * hands off to createOrUpdateProduct, which chains network calls: a catalog product is created
 * first when no ids are given, then the line is attached. Every success path finishes the activity
 * with PRODUCT_PICKER, RESULT_OK or RESULT_CANCELED.
 */
package fr.brivotra.gestion.Activities.Preferences.Invoice;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.InvoiceProduct;
import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.Models.Product;
import fr.brivotra.gestion.Models.ProductCategory;
import fr.brivotra.gestion.Models.Quote;
import fr.brivotra.gestion.Models.ReferenceProduct;
import fr.brivotra.gestion.Models.VatEnum;
import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Parameter;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;
import fr.brivotra.gestion.views.FormTextField;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * This activity enables the user to add a product to an invoice or quote
 *
 */

public class ProductDetailedActivity extends AppActivity {
    /**
     * Result code passed to setResult after a successful invoice or quote line call, after
     * updateInvoiceProduct, and after deleteProduct or deleteInvoiceProduct, so the caller can
     * tell these apart from RESULT_OK and RESULT_CANCELED.
     */
    public static final int PRODUCT_PICKER = 3;
    /**
     * Unsaved buffer shared by the pickers and the save path. Pickers set vat_rate, type and
     * accounting_number as the user chooses. checkValidityAndCreateProduct then sets name, amount,
     * description, type and VAT from the fields. Once a catalog product is created, its id_product
     * is stored here so line creation can fall back to it.
     */
    private Product tempProduct = new Product();
    /**
     * Set only when the intent carries a "productReference" extra; in this code it is only read to
     * fill the form.
     */
    private ReferenceProduct productReference = null;
    private FormTextField nameView, affectationView, quantityView, priceView, discountView, vatView, descriptionView, typeView;
    private TextView deleteButton;
    /**
     * Kept so disableWriting can hide the OK item; it stays null until onCreateOptionsMenu runs,
     * and disableWriting then leaves the menu alone.
     */
    private Menu menu;
    /**
     * Either the "product_type" extra, or "purchase"/"sale"; sent with createProduct and checked
     * by the delete listener before deleting an invoice line.
     */
    private String used_for;
    /**
     * Organisation VAT mode; the values "no_vat" and "exempted" lock the VAT field to "Pas de TVA"
     * with a zero rate in every branch of initViewsWithData.
     */
    private String vatParam;

    @Override
    public void onCreate(@Nullable Bundle paramBundle) {
        // init receives the saved bundle before loadContent inflates the layout and binds the
        // views.
        init(paramBundle);
        loadContent(R.layout.activity_detailed_product);
    }

    @Override
    protected void loadContent(int layout) {
        super.loadContent(layout);
        this.setSection(Section.INVOICES);
        this.useUpButton(true);

        // Reads the first OrganisationParameters row from the local Realm once, only to take its
        // VAT mode.
        OrganisationParameters organisationParameters = realmInstance.where(OrganisationParameters.class).findFirst();
        String[] vatValues = getResources().getStringArray(R.array.vat_required_values);
        vatParam =  organisationParameters.realmGet$vat();

        refreshTitle(getString(R.string.title_invoice_more_options));

        // Without an action bar the method stops here, so the view fields are never bound and the
        // category fetch never starts.
        if (getSupportActionBar() == null)
            return;

        // The up arrow is enabled only when the screen is not opened with an invoice id.
        if (!getIntent().hasExtra("idInvoice"))
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //get the views for later use
        nameView = (FormTextField) this.findViewById(R.id.name);
        quantityView = (FormTextField) this.findViewById(R.id.quantity);
        priceView = (FormTextField) this.findViewById(R.id.price);
        discountView = (FormTextField) this.findViewById(R.id.discount);
        vatView = (FormTextField) this.findViewById(R.id.vat);
        affectationView = (FormTextField) this.findViewById(R.id.affectation);
        typeView = (FormTextField) findViewById(R.id.type);
        descriptionView = (FormTextField) this.findViewById(R.id.description);

        deleteButton = (TextView) findViewById(R.id.delete_button);

        // Example: a "product_type" extra of "purchase" gives "purchase"; with no such extra, an
        // "invoiceSupplier" extra gives "purchase"; otherwise the value is "sale".
        used_for = getIntent().hasExtra("product_type") ? getIntent().getStringExtra("product_type") : getIntent().hasExtra("invoiceSupplier") ? "purchase" : "sale";

        // Progress is shown again inside getProductCategories; each callback hides it once when
        // the response arrives.
        showProgress();
        int idProduct = getIntent().getIntExtra("productId", -1);
        getProductCategories();
    }

    private void getProductCategories(){
        showProgress();
        // Network fetch of the categories. The form is filled only in the success callback, so on
        // failure the fields stay empty and no picker listeners are attached.
        Parameter.getProductCategories(new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                hideProgress();
                initViewsWithData();
            }

            @Override
            public void onRequestFailed(String errorId) {
                hideProgress();
                Toast.makeText(getApplicationContext(), R.string.error_fetching_product_categories, Toast.LENGTH_SHORT).show();
            }
        }, true);
    }

    /**
     * Builds, but does not show, a list dialog. Tapping an entry writes that string into the given
     * field, then forwards the tapped index to the optional listener so the caller can update
     * tempProduct by position.
     */
    private Dialog pickerDialog(String title, FormTextField field, final List<String> elements, DialogInterface.OnClickListener onClickListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog);
        builder.setTitle(title)
                .setItems(elements.toArray(new CharSequence[elements.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        field.setText(elements.get(which));
                        if (onClickListener != null) onClickListener.onClick(dialog, which);
                    }
                });
        return builder.create();
    }

    /**
     * Picks the data source in a fixed order: a "productReference" extra first, then "productId",
     * then "invoiceProductId", and otherwise a blank new product. Only branches that do not return
     * early reach the shared picker setup at the end.
     */
    private void initViewsWithData() {
        int productId = getIntent().getIntExtra("productId", -1);
        int invoiceProductId = getIntent().getIntExtra("invoiceProductId", -1);

        /* If in productReference mode */
        if (getIntent().hasExtra("productReference")) {
            // The reference product arrives serialized in the intent, not read from Realm.
            productReference = (ReferenceProduct) getIntent().getSerializableExtra("productReference");
            refreshTitle("Modifier un produit");

            // Without write permission on accounting invoices the form is locked; otherwise the
            // delete button is shown and wired.
            if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_ACCOUNTING_INVOICE, Permissions.PERMISSION.WRITE))
                disableWriting();
            else {
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(deleteInvoiceProductListener);
            }

            // The category is matched by id_category equal to the product's accounting number; no
            // match shows "Pas d'affectation".
            ProductCategory productCategory = realmInstance
                    .where(ProductCategory.class)
                    .equalTo("id_category", (productReference.realmGet$accounting_number()))
                    .findFirst();

            nameView.setText(productReference.realmGet$name());
            quantityView.setText(String.valueOf(productReference.realmGet$quantity()));
            priceView.setText(String.valueOf(productReference.realmGet$amount()));
            discountView.setText(String.valueOf(productReference.realmGet$discount()));

            if("no_vat".equals(vatParam) || "exempted".equals(vatParam)) {
                vatView.setClickable(false);
                vatView.setText("Pas de TVA");
                tempProduct.realmSet$vat_rate(VatEnum.ZERO.getValue());
            } else {
                // Converts the stored rate into a VatEnum and shows its toString label;
                // checkValidityAndCreateProduct converts that label back with VatEnum.getVat.
                vatView.setText(VatEnum.getVat(productReference.realmGet$vat_rate()).toString());
            }

            // A stored "product" shows "Produit" and any other non-empty value shows "Service"; an
            // empty or null type leaves the field blank until the default below applies.
            if(productReference.realmGet$type() != null && productReference.realmGet$type().length() > 0)
                typeView.setText(Objects.equals(productReference.realmGet$type(), "product") ? "Produit" : "Service");

            if (productCategory != null)
                affectationView.setText(productCategory.realmGet$name());
            else
                affectationView.setText("Pas d'affectation");

            descriptionView.setText(productReference.realmGet$description());
        }
        /* If a product is specified */
        else if (productId != -1) {

            // Outside of an invoice the product itself can be deleted
            if (!getIntent().hasExtra("idInvoice")) {
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(deleteInvoiceProductListener);
            }

            // Looks up the catalog product by id in the local Realm.
            Product product = realmInstance.where(Product.class)
                    .equalTo("id_product", productId)
                    .findFirst();

            // If the product is missing locally, the method returns before the type, affectation
            // and VAT pickers are attached.
            if (product == null) {
                Timber.w("PRODUCT IS NULL");
                return;
            }
            ProductCategory productCategory = realmInstance
                    .where(ProductCategory.class).equalTo("id_category", product.realmGet$accounting_number()).findFirst();

            nameView.setText(product.realmGet$name());

            /* When adding an amount (quantity) and discount with this product for a new invoice
            * we pass by this activity in case we don't want to create as many product as in the inventory */
            if(getIntent().hasExtra("invoice") || getIntent().hasExtra("quote") || getIntent().hasExtra("invoiceSupplier")) {
                // quantity is editable
            }
            else {
                // Outside an invoice, quote or supplier invoice, quantity and discount have no
                // meaning for a catalog product, so both fields are hidden.
                quantityView.setVisibility(View.GONE);
                discountView.setVisibility(View.GONE);
            }

            priceView.setText(String.valueOf(product.realmGet$amount()));
            // The discount starts at "0" because a catalog product has no discount of its own.
            discountView.setText(String.valueOf("0"));

            if("no_vat".equals(vatParam) || "exempted".equals(vatParam)) {
                vatView.setClickable(false);
                vatView.setText("Pas de TVA");
                tempProduct.realmSet$vat_rate(VatEnum.ZERO.getValue());
            } else {
                vatView.setText(VatEnum.getVat(product.realmGet$vat_rate()).toString());
            }

            if(product.realmGet$type() != null && product.realmGet$type().length() > 0)
                typeView.setText(Objects.equals(product.realmGet$type(), "product") ? "Produit" : "Service");

            if (productCategory != null)
                affectationView.setText(productCategory.realmGet$name());
            else
                affectationView.setText("Pas d'affectation");

            descriptionView.setText(product.realmGet$description());
        } else if (invoiceProductId != -1) {
            // An invoice line id with no matching local row closes the screen at once.
            InvoiceProduct invoiceProduct = realmInstance.where(InvoiceProduct.class).equalTo("id_invoice_product", invoiceProductId).findFirst();

            if (invoiceProduct == null) {
                // Calling finish and returning stops the form setup and the picker wiring for this
                // missing line.
                finish();
                return;
            }

            refreshTitle("Modifier un produit");

            if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_ACCOUNTING_INVOICE, Permissions.PERMISSION.WRITE))
                disableWriting();
            else {
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(deleteInvoiceProductListener);
            }

            ProductCategory productCategory = realmInstance
                    .where(ProductCategory.class)
                    .equalTo("id_category", (invoiceProduct.realmGet$accounting_number()))
                    .findFirst();

            nameView.setText(invoiceProduct.realmGet$name());
            quantityView.setText(String.valueOf(invoiceProduct.realmGet$quantity()));
            priceView.setText(String.valueOf(invoiceProduct.realmGet$amount()));
            discountView.setText(String.valueOf(invoiceProduct.realmGet$discount()));

            if("no_vat".equals(vatParam) || "exempted".equals(vatParam)) {
                vatView.setClickable(false);
                vatView.setText("Pas de TVA");
                tempProduct.realmSet$vat_rate(VatEnum.ZERO.getValue());
            } else {
                vatView.setText(VatEnum.getVat(invoiceProduct.realmGet$vat_rate()).toString());
            }

            if (invoiceProduct.realmGet$type() != null && invoiceProduct.realmGet$type().length() > 0)
                typeView.setText(Objects.equals(invoiceProduct.realmGet$type(), "product") ? "Produit" : "Service");

            if (productCategory != null)
                affectationView.setText(productCategory.realmGet$name());
            else
                affectationView.setText("Pas d'affectation");

            descriptionView.setText(invoiceProduct.realmGet$description());

            // The same id_invoice value is queried against both Invoice and Quote, because a line
            // can belong to either one.
            Invoice invoice = realmInstance
                    .where(Invoice.class)
                    .equalTo("id_invoice", (invoiceProduct.realmGet$id_invoice()))
                    .findFirst();

            Quote quote = realmInstance
                    .where(Quote.class)
                    .equalTo("id_invoice", (invoiceProduct.realmGet$id_invoice()))
                    .findFirst();

            if (invoice == null && quote == null ) return;
            // Example: an invoice with a non-draft status and no quote locks the form. A matching
            // quote's status takes precedence over the invoice's. If neither is found, the method
            // returns earlier without locking and without attaching pickers.
            Status status = invoice != null ? invoice.getStatus() : Status.DRAFT;
            if(!Objects.equals(quote != null ? quote.getStatus() : status, Status.DRAFT)) {
                // After locking, the method returns before the pickers are attached, so the type,
                // VAT and affectation fields cannot be changed.
                disableWriting();
                return;
            }

        } else {
            // This is a new product
            refreshTitle("Nouveau produit");
            deleteButton.setVisibility(View.GONE);

            if("no_vat".equals(vatParam) || "exempted".equals(vatParam)) {
                vatView.setClickable(false);
                vatView.setText("Pas de TVA");
                tempProduct.realmSet$vat_rate(VatEnum.ZERO.getValue());
            }

            // A new catalog product outside an invoice, quote or supplier invoice hides quantity
            // and discount, the same as the productId branch.
            if(!getIntent().hasExtra("invoice") && !getIntent().hasExtra("quote") && !getIntent().hasExtra("invoiceSupplier")) {
                quantityView.setVisibility(View.GONE);
                discountView.setVisibility(View.GONE);
            }
        }

        // The default label "Produit" matches the "produit" to "product" conversion in
        // checkValidityAndCreateProduct.
        if (typeView.getText().equals("")) typeView.setText("Produit");

        // Top-level "sale" categories (id_parent -1), independent of used_for. The sales and
        // categories lists stay index-aligned, so a tapped position in the dialog names the
        // matching row in sales.
        List<ProductCategory> sales = getProductCategories("sale");
        List<String> categories = ProductCategory.getStringArray(sales);

        // Picking a top-level category opens a second picker of its children. pickerDialog writes
        // the tapped name into the affectation field, and the callbacks record an accounting
        // number in tempProduct.
        affectationView.setOnClickListener(v -> pickerDialog(getString(R.string.product_category), affectationView, categories, (dialog, which) -> {
            if (sales.get(which).realmGet$id_parent() == -1) {
                List<String> childCategories = ProductCategory.getStringArray(getProductCategoriesChild("sale", sales.get(which).realmGet$id_category()));
                pickerDialog(getString(R.string.product_category), affectationView, childCategories, (dialog1, which1) -> {
                    tempProduct.realmSet$accounting_number(sales.get(which).realmGet$id_category());
                }).show();
            } else {
                tempProduct.realmSet$accounting_number(sales.get(which).realmGet$id_category());
            }
        }).show());

        // The order matters: the type callback converts the tapped index back through this same
        // list.
        List<String> typeArray = new ArrayList<String>();
        typeArray.add("Service");
        typeArray.add("Produit");

        typeView.setOnClickListener(v -> pickerDialog(getString(R.string.type), typeView, typeArray, (dialog, which) -> {
            // "Produit" becomes "product" and "Service" becomes "service". The category lists are
            // then refilled in place, so the affectation lambda, which captured these same list
            // objects, sees the new entries. The affectation text and accounting number (-1) are
            // cleared.
            tempProduct.realmSet$type(typeArray.get(which).equals("Produit") ? "product" : typeArray.get(which).toLowerCase());
            sales.clear();
            sales.addAll(getProductCategories("sale"));
            categories.clear();
            categories.addAll(ProductCategory.getStringArray(sales));
            affectationView.setText("");
            tempProduct.realmSet$accounting_number(-1);
        }).show());

        if (!("no_vat".equals(vatParam) || "exempted".equals(vatParam))) {
            // The tapped position is used as an index into VatEnum.values(), so it relies on
            // VatEnum.names() listing the rates in that same order.
            vatView.setOnClickListener(v -> pickerDialog(getString(R.string.type), vatView, VatEnum.names(), (dialog, which) -> {
                tempProduct.realmSet$vat_rate(VatEnum.values()[which].getValue());
            }).show());
        }
    }

    /**
     * copyFromRealm returns detached copies in a plain list, which the type picker can clear and
     * refill without a Realm write transaction.
     */
    private List<ProductCategory> getProductCategories(String use) {
        RealmQuery categories = realmInstance.where(ProductCategory.class).equalTo("used_for", use)
                .and().equalTo("id_parent", -1);

        return realmInstance.copyFromRealm(categories.findAll());
    }

    /**
     * Same query as above, but for the children of one parent category id.
     */
    private List<ProductCategory> getProductCategoriesChild(String use, int id_parent_existing) {
        RealmQuery categories = realmInstance.where(ProductCategory.class).equalTo("used_for", use)
                .and().equalTo("id_parent", id_parent_existing);

        return realmInstance.copyFromRealm(categories.findAll());
    }

    /**
     * Disable fields if we are not allowed to modify the product
     */
    private void disableWriting() {
        // Locks the form: text fields are disabled, and the picker fields lose their click
        // listeners, so no dialog can change tempProduct.
        deleteButton.setVisibility(View.GONE);
        nameView.enable(false);
        quantityView.enable(false);
        priceView.enable(false);
        discountView.enable(false);
        vatView.setOnClickListener(null);
        typeView.setOnClickListener(null);
        affectationView.setOnClickListener(null);
        descriptionView.enable(false);

        if (menu != null) {
            // Hides the first menu item and the ok_button group, so the OK action cannot be
            // triggered.
            menu.getItem(0).setVisible(false);
            menu.setGroupVisible(R.id.ok_button, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the item with id ok_button, which onOptionsItemSelected routes
        // to the save path.
        getMenuInflater().inflate(R.menu.menu_filter_view, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // super is called first so that the base activity still handles its own items, such as up
        // navigation; this method then returns true for every item.
        super.onOptionsItemSelected(item);

        if (item.getItemId() == R.id.ok_button) {
            checkValidityAndCreateProduct();
        }
        return true;
    }

    private void checkValidityAndCreateProduct() {
        try {
            // An empty quantity or discount counts as 0. Example: "2.5" gives 2.5, while "abc"
            // throws NumberFormatException, which is caught below and shown as invalid input. A 0
            // quantity is rejected later only on paths that attach a line.
            double quantity = quantityView.getText().equals("") ? 0 : Double.valueOf(quantityView.getText());
            double discount = discountView.getText().equals("") ? 0 : Double.valueOf(discountView.getText());

            // The price has no empty fallback, so an empty price field throws
            // NumberFormatException and ends in the invalid-input toast.
            tempProduct.realmSet$amount( Double.valueOf(priceView.getText()));
            tempProduct.realmSet$description(descriptionView.getText());
            tempProduct.realmSet$name(nameView.getText());
            // The "Pas de TVA" label maps to rate 0, an empty field also gives 0, and any other
            // label is converted back with VatEnum.getVat.
            if(vatView.getText().equals("Pas de TVA"))
                tempProduct.realmSet$vat_rate(0);
            else
                tempProduct.realmSet$vat_rate( !vatView.getText().equals("") ? VatEnum.getVat(vatView.getText()).getValue() : 0);

            // The category is found by its displayed name, taking the first match. If nothing
            // matches, accounting_number keeps whatever the picker set earlier.
            ProductCategory productCategory = realmInstance.where(ProductCategory.class).equalTo("name", affectationView.getText()).findFirst();

            if (productCategory != null)
                tempProduct.realmSet$accounting_number(productCategory.realmGet$id_category());

            // Example: "Produit" is lowercased to "produit" and stored as "product", while
            // "Service" becomes "service".
            String type = typeView.getText().toLowerCase();
            tempProduct.realmSet$type(Objects.equals(type, "produit") ? "product" : type);

            // Both the create and update paths run only when tempProduct.valid() accepts the
            // buffer.
            if (tempProduct.valid()) {
                int invoiceProductId = getIntent().getIntExtra("invoiceProductId", -1);
                createOrUpdateProduct(getIntent().getIntExtra("productId", -1), invoiceProductId, quantity, discount);
            } else {
                Timber.d("product invalid");
                Toast.makeText(getApplicationContext(), R.string.invalid_input_data, Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException | NumberFormatException e) {
            Timber.e(e, "failed to check validity");
            Toast.makeText(getApplicationContext(), R.string.invalid_input_data, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chooses requests from two ids and the intent extras. With no ids it creates a catalog
     * product, then attaches it in the success callback. With a productId it attaches the line
     * directly or updates the catalog product. With an invoiceProductId it updates the existing
     * line or the catalog product.
     */
    private void createOrUpdateProduct(final int idProduct, final int invoiceProductId, final double quantity, final double discount) {
        InterfaceHolder.OnRequestListener createProductRequestListener = new InterfaceHolder.OnRequestListener<Product>() {
            @Override
            public void onRequestSuccess(Product product) {
                hideProgress();
                // The new id is stored in tempProduct because "productId" is -1 on this path, and
                // the line-creation methods fall back to tempProduct's id.
                tempProduct.realmSet$id_product(product.realmGet$id_product());
                if (invoiceProductId == -1) {
                    // Create homologue
                    if (getIntent().hasExtra("invoice")) {
                        createInvoiceProduct(quantity, discount);
                    } else if (getIntent().hasExtra("quote")) {
                        createQuoteProduct(quantity, discount);
                    } else if (getIntent().hasExtra("creditnote")) {
                        addProductToCreditNote(quantity, discount);
                    } else {
                        // A catalog product created outside an invoice, quote or credit note ends with
                        // RESULT_CANCELED, not PRODUCT_PICKER.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                } else {
                    // Update homologue
                    if (getIntent().hasExtra("invoice")) {
                        updateInvoiceProduct(quantity, discount);
                    } else if (getIntent().hasExtra("quote")) {
                        updateQuoteProduct(quantity, discount, invoiceProductId);
                    } else {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorId) {
                hideProgress();
                Toast.makeText(getApplicationContext(), R.string.error_uploading_product, Toast.LENGTH_SHORT).show();
            }
        };

        // Example: with productId -1 and invoiceProductId -1, a catalog product is created with
        // used_for, and the listener above then adds it to the invoice, quote or credit note named
        // by the extras.
        if (idProduct == -1 && invoiceProductId == -1) {
            // Create both product and its homologue
            showProgress();
            Parameter.createProduct(createProductRequestListener,
                    tempProduct.realmGet$name(), tempProduct.realmGet$type(), used_for,
                    String.valueOf(tempProduct.realmGet$accounting_number()), null,
                    tempProduct.realmGet$description(), tempProduct.realmGet$amount(),
                    tempProduct.realmGet$vat_rate());
        } else if (idProduct != -1 && invoiceProductId == -1) {
            // Create homologue only
            if (getIntent().hasExtra("invoice")) {
                // The product already exists, so only the invoice line is posted, with no catalog
                // request.
                createInvoiceProduct(quantity, discount);
            } else if (getIntent().hasExtra("quote")) {
                createQuoteProduct(quantity, discount);
            } else if (getIntent().hasExtra("creditnote")) {
                addProductToCreditNote(quantity, discount);
            } else {
                // A productId with no document extra means a catalog product edit.
                updateProduct();
            }
        } else {
            // Update homologue only (given product and homologue ids)
            if (getIntent().hasExtra("invoice")) {
                updateInvoiceProduct(quantity, discount);
            } else if (getIntent().hasExtra("quote")) {
                updateQuoteProduct(quantity, discount, invoiceProductId);
            } else if (getIntent().hasExtra("creditnote")) {
                // A credit-note line that already exists goes through updateInvoiceProduct, which
                // reads the "idInvoice" extra.
                updateInvoiceProduct(quantity, discount);
            } else {
                // Without a document extra, the catalog product itself is updated through its
                // "productId" extra.
                updateProduct();
            }
        }
    }

    private void createInvoiceProduct(double quantity, double discount) {
        // Rules shared by every line method: quantity must be above 0, and discount must be within
        // 0 to 100 inclusive. For example, 100 passes and 100.5 is refused with a toast before any
        // request is sent.
        if (quantity <= 0) {
            Toast.makeText(this, "Quantité insuffisante", Toast.LENGTH_SHORT).show();
            return;
        }

        if ((discount > 100 || discount < 0)) {
            Toast.makeText(this, "Remise incorrecte", Toast.LENGTH_SHORT).show();
            return;
        }


        showProgress();

        int invoiceId = getIntent().getIntExtra("idInvoice", -1);
        int productId = getIntent().getIntExtra("productId", -1);
        // Falls back to the id stored in tempProduct by the createProduct success callback.
        productId = productId == -1 ? tempProduct.realmGet$id_product() : productId;

        int idInvoiceProduct = getIntent().getIntExtra("invoiceProductId", -1);

        // This reports an error only when invoiceProductId is also missing; a known line id lets
        // the request go ahead.
        if ((invoiceId == -1 || productId == -1) && idInvoiceProduct == -1) {
            Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            hideProgress();

        } else {
            Accounting.postInvoiceProduct(new InterfaceHolder.OnRequestListener<InvoiceProduct>() {
                @Override
                public void onRequestSuccess(InvoiceProduct obj) {
                    hideProgress();
                    setResult(PRODUCT_PICKER);
                    finish();
                    // The slide-out transition is set right after finish so that it applies to
                    // this activity's exit.
                    overridePendingTransition(R.anim.no_change, R.anim.slide_out_up);
                }

                @Override
                public void onRequestFailed(String errorId) {
                    hideProgress();
                    Toast.makeText(getApplicationContext(), R.string.error_uploading_product, Toast.LENGTH_SHORT).show();
                }
            }, invoiceId, productId, tempProduct.realmGet$name(), quantity, tempProduct.realmGet$amount(), discount, tempProduct.realmGet$vat_rate(), String.valueOf(tempProduct.realmGet$accounting_number()), tempProduct.realmGet$description(), tempProduct.realmGet$type());
        }
    }

    /**
     * Updates the catalog product named by the "productId" extra, sending the fields gathered in
     * tempProduct; success ends with RESULT_CANCELED, the same as catalog creation.
     */
    private void updateProduct() {
        showProgress();
        int productId = getIntent().getIntExtra("productId", -1);
        if (productId == -1) {
            Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            hideProgress();
        } else {
            Parameter.updateProduct(new InterfaceHolder.OnRequestListener<Product>() {
                @Override
                public void onRequestSuccess(Product product) {
                    hideProgress();
                    tempProduct.realmSet$id_product(product.realmGet$id_product());
                    setResult(RESULT_CANCELED);
                    finish();
                }

                @Override
                public void onRequestFailed(String errorId) {
                    hideProgress();
                    Toast.makeText(getApplicationContext(), R.string.error_uploading_product, Toast.LENGTH_SHORT).show();
                }
            }, productId, tempProduct.realmGet$name(), tempProduct.realmGet$type(), String.valueOf(tempProduct.realmGet$accounting_number()),
                    tempProduct.realmGet$reference(), tempProduct.realmGet$description(), tempProduct.realmGet$amount(),
                    tempProduct.realmGet$vat_rate());

        }
    }

    private void updateInvoiceProduct(double quantity, double discount) {
        if (quantity <= 0) {
            Toast.makeText(this, "Quantité insuffisante", Toast.LENGTH_SHORT).show();
            return;
        }

        if ((discount > 100 || discount < 0)) {
            Toast.makeText(this, "Remise incorrecte", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress();
        // Unlike line creation, an update requires both the invoice id and the line id.
        int invoiceId = getIntent().getIntExtra("idInvoice", -1);
        int invoiceProductId = getIntent().getIntExtra("invoiceProductId", -1);

        if (invoiceId == -1 || invoiceProductId == -1) {
            Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            hideProgress();
        } else {
            Accounting.updateInvoiceProduct(new InterfaceHolder.OnRequestListener() {
                @Override
                public void onRequestSuccess(Object obj) {
                    hideProgress();
                    setResult(PRODUCT_PICKER);
                    finish();
                    // Same exit as creation: PRODUCT_PICKER, then the slide-out animation.
                    overridePendingTransition(R.anim.no_change, R.anim.slide_out_up);
                }

                @Override
                public void onRequestFailed(String errorId) {
                    hideProgress();
                    Toast.makeText(getApplicationContext(), R.string.error_uploading_product, Toast.LENGTH_SHORT).show();
                }
            }, invoiceId, invoiceProductId, -1, tempProduct.realmGet$name(), quantity, tempProduct.realmGet$amount(), discount, tempProduct.realmGet$vat_rate(), String.valueOf(tempProduct.realmGet$accounting_number()), tempProduct.realmGet$description(), tempProduct.realmGet$type());
        }
    }

    private void updateQuoteProduct(double quantity, double discount, int invoiceProductId) {
        if (quantity <= 0) {
            Toast.makeText(this, "Quantité insuffisante", Toast.LENGTH_SHORT).show();
            return;
        }

        if ((discount > 100 || discount < 0)) {
            Toast.makeText(this, "Remise incorrecte", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress();
        // The quote id is read from the "idInvoice" extra, the same key that invoices use.
        int quoteId = getIntent().getIntExtra("idInvoice", -1);
        int productId = getIntent().getIntExtra("productId", -1);
        productId = productId == -1 ? tempProduct.realmGet$id_product() : productId;

        // The request goes ahead whenever the line id is known, even if the quote or product id is
        // -1.
        if ((quoteId == -1 || productId == -1) && invoiceProductId == -1) {
            Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            hideProgress();
        } else {
            Accounting.updateQuoteProduct(new InterfaceHolder.OnRequestListener() {
                @Override
                public void onRequestSuccess(Object obj) {
                    hideProgress();
                    setResult(PRODUCT_PICKER);
                    finish();
                    overridePendingTransition(R.anim.no_change, R.anim.slide_out_up);
                }

                @Override
                public void onRequestFailed(String errorId) {
                    hideProgress();
                    Toast.makeText(getApplicationContext(), R.string.error_uploading_product, Toast.LENGTH_SHORT).show();
                }
            }, quoteId, invoiceProductId, -1, tempProduct.realmGet$name(), quantity, tempProduct.realmGet$amount(), discount, tempProduct.realmGet$vat_rate(), String.valueOf(tempProduct.realmGet$accounting_number()), tempProduct.realmGet$description(), tempProduct.realmGet$type());
        }
    }

    /**
     * Applies the same quantity and discount checks, then sends the credit note id, product id,
     * quantity and tempProduct's amount; the discount is only validated and is not part of the
     * request.
     */
    private void updateCreditNoteProduct(double quantity, double discount, int creditNoteProductId) {
        if (quantity <= 0) {
            Toast.makeText(this, "Quantité insuffisante", Toast.LENGTH_SHORT).show();
            return;
        }

        if ((discount > 100 || discount < 0)) {
            Toast.makeText(this, "Remise incorrecte", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress();
        int creditNoteId = getIntent().getIntExtra("idCreditNote", -1);
        int productId = getIntent().getIntExtra("productId", -1);

        Accounting.updateCreditNoteProduct(new InterfaceHolder.OnRequestListener<CreditNote>() {
            @Override
            public void onRequestSuccess(CreditNote obj) {
            }

            @Override
            public void onRequestFailed(String errorId) {
            }
        }, creditNoteId, productId, quantity, tempProduct.realmGet$amount());
    }

    /**
     * Mirrors createInvoiceProduct but posts through postQuoteProduct, taking the quote id from
     * the "idInvoice" extra.
     */
    private void createQuoteProduct(double quantity, double discount) {
        if (quantity <= 0) {
            Toast.makeText(this, "Quantité insuffisante", Toast.LENGTH_SHORT).show();
            return;
        }

        if ((discount > 100 || discount < 0)) {
            Toast.makeText(this, "Remise incorrecte", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress();

        int invoiceId = getIntent().getIntExtra("idInvoice", -1);
        int productId = getIntent().getIntExtra("productId", -1);
        int invoiceProductId = getIntent().getIntExtra("invoiceProductId", -1);
        productId = productId == -1 ? tempProduct.realmGet$id_product() : productId;

        // As with invoices, a known line id skips the missing-id error.
        if ((invoiceId == -1 || productId == -1) && invoiceProductId == -1) {
            Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            hideProgress();
        } else {
            Accounting.postQuoteProduct(new InterfaceHolder.OnRequestListener() {
                @Override
                public void onRequestSuccess(Object obj) {
                    hideProgress();
                    setResult(PRODUCT_PICKER);
                    finish();
                    overridePendingTransition(R.anim.no_change, R.anim.slide_out_up);
                }

                @Override
                public void onRequestFailed(String errorId) {
                    hideProgress();
                    Toast.makeText(getApplicationContext(), R.string.error_uploading_product, Toast.LENGTH_SHORT).show();
                }
            }, invoiceId, productId, tempProduct.realmGet$name(), quantity, tempProduct.realmGet$amount(), discount, tempProduct.realmGet$vat_rate(), String.valueOf(tempProduct.realmGet$accounting_number()), tempProduct.realmGet$description(), tempProduct.realmGet$type());
        }
    }

    /**
     * This listener handles the deletion of an invoiceProduct, if we modify a product of the pickList
     * We must know if this product is a invoiceProduct or a new product when we want to delete him
     */
    private View.OnClickListener deleteInvoiceProductListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All three ids come from the intent, not from the form, so the action depends only on
            // how the screen was opened.
            int invoiceProductId = getIntent().getIntExtra("invoiceProductId", -1);
            int invoiceId = getIntent().getIntExtra("idInvoice", -1);
            int productId = getIntent().getIntExtra("productId", -1);


            showProgress();

            // Checked in order: a quote line needs the "quote" extra and both ids; a sales invoice
            // line needs used_for "sale", the "idInvoice" extra and both ids; otherwise a
            // productId deletes the catalog product. With no ids at all, only the spinner is
            // hidden.
            if (getIntent().hasExtra("quote") && (invoiceProductId != -1 && invoiceId != -1))
                deleteQuoteProduct(invoiceId, invoiceProductId);
            else if (used_for.equals("sale") && (getIntent().hasExtra("idInvoice") && invoiceProductId != -1 && invoiceId != -1))
                deleteInvoiceProduct(invoiceId, invoiceProductId);
            else if (productId != -1)
                deleteProduct(productId);
            else
                hideProgress();
        }
    };

    /**
     * To be used only if we want to remove a product in the database
     * This can cause issue if the product already exists on an invoice.
     * @param productId
     */
    private void deleteProduct(int productId) {
        // Deletes the catalog product on the server, then finishes with PRODUCT_PICKER and the
        // slide-out animation.
        Parameter.deleteProduct(productId, new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object obj) {
                hideProgress();
                setResult(PRODUCT_PICKER);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_out_up);
            }

            @Override
            public void onRequestFailed(String errorId) {
                hideProgress();
                // The error id is compared as the string "403", which gets its own message; every
                // other failure gets the generic error toast.
                if (errorId.equals("403"))
                    Toast.makeText(getApplicationContext(), "Ce produit est utilisé et ne peut être supprimé", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Delete an invoice productId on an given invoiceId, called only when activity started with an invoiceProductId
     * @param invoiceId
     * @param invoiceProductId
     */
    private void deleteInvoiceProduct(int invoiceId, int invoiceProductId) {
        // Removes the line from the invoice and returns PRODUCT_PICKER, the same result code the
        // line-creation paths use.
        Accounting.deleteInvoiceProduct(new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object obj) {
                hideProgress();
                setResult(PRODUCT_PICKER);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_out_up);
            }

            @Override
            public void onRequestFailed(String errorId) {
                hideProgress();
                Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, invoiceId, invoiceProductId);
    }

    /**
     * Delete an invoice productId on an given quoteId, called only when activity started with an invoiceProductId
     * @param invoiceId
     * @param invoiceProductId
     */
    private void deleteQuoteProduct(int invoiceId, int invoiceProductId) {
        Accounting.deleteQuoteProduct(new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object obj) {
                hideProgress();
                // A deleted quote line finishes with RESULT_OK rather than PRODUCT_PICKER.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRequestFailed(String errorId) {
                hideProgress();
                Toast.makeText(getApplicationContext(), R.string.error_fetching_product_categories, Toast.LENGTH_SHORT).show();
            }
        }, invoiceId, invoiceProductId);
    }


    /**
     * Adds a line to the credit note from the "idCreditNote" extra. It first refuses a line that
     * would push the credit note total above its linked invoice total, then applies the shared
     * quantity and discount checks.
     */
    public void addProductToCreditNote(double quantity, double discount) {
        int idCreditNote = getIntent().getIntExtra("idCreditNote", -1);
        int productId = getIntent().getIntExtra("productId", -1);
        productId = productId == -1 ? tempProduct.realmGet$id_product() : productId;

        // Check if credit note amount is higher than the related invoice amount

        Realm realm = realmInstance;
        // The credit note is read from the local Realm; if it or its invoice is missing, the
        // amount check is skipped.
        CreditNote creditNote = realm.where(CreditNote.class).equalTo("id_credit_note", idCreditNote).findFirst();

        if(creditNote != null && creditNote.realmGet$_invoice() != null) {
            float creditAmount = 0;

            List<ReferenceProduct> list = creditNote.realmGet$_products(); // Needs to know TTC and not HT
            if (list != null) {
                // Sums getTTC over the existing credit note lines as a float.
                for (ReferenceProduct product : list)
                    creditAmount += product.getTTC();
            }

            // Example: existing lines total 80, the new amount is 30, and the invoice amount is
            // 100, so 110 > 100 and the line is refused. Only tempProduct's amount is added, not
            // amount times quantity.
            if ((float) (creditAmount + tempProduct.realmGet$amount()) > creditNote.realmGet$_invoice().getAmount()) {
                Toast.makeText(this, "Le montant de l'avoir ne peut pas être supérieur à celui de la facture", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // These checks come after the amount check, so an over-limit amount is reported before a
        // bad quantity.
        if (quantity <= 0) {
            Toast.makeText(this, "Quantité insuffisante", Toast.LENGTH_SHORT).show();
            return;
        }

        if ((discount > 100 || discount < 0)) {
            Toast.makeText(this, "Remise incorrecte", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress();

        int idInvoiceProduct = getIntent().getIntExtra("invoiceProductId", -1);

        // The request is refused only when the line id is also missing.
        if ((idCreditNote == -1 || productId == -1) && idInvoiceProduct == -1) {
            Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            hideProgress();

        } else {
            // The credit note id is passed to postInvoiceProduct in the position that invoices use
            // for their id; success returns RESULT_OK.
            Accounting.postInvoiceProduct(new InterfaceHolder.OnRequestListener<InvoiceProduct>() {
                @Override
                public void onRequestSuccess(InvoiceProduct obj) {
                    hideProgress();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onRequestFailed(String errorId) {
                    hideProgress();
                    Toast.makeText(getApplicationContext(), R.string.error_uploading_product, Toast.LENGTH_SHORT).show();
                }
            }, idCreditNote, productId, tempProduct.realmGet$name(), quantity, tempProduct.realmGet$amount(), discount, tempProduct.realmGet$vat_rate(), String.valueOf(tempProduct.realmGet$accounting_number()), tempProduct.realmGet$description(), tempProduct.realmGet$type());
        }
    }
}
