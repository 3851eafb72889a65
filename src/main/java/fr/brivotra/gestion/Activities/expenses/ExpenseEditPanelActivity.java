/*
 * Loads one expense invoice from the server by the expense and invoice ids in the launching
 * intent, fills an edit form with it, lets the user change it, then sends it back or deletes it.
 * Once loadData succeeds, applyData fills the fields and attaches listeners that write each edit
 * into the shared expenseInvoice inside a short Realm transaction. Category, project and vehicle
 * are chosen in other screens whose results return through onActivityResult. VAT lines are kept in
 * vatMapper, drawn as rows by reloadVatLayout and sent as a JSON array. Saving and deleting both
 * end with RESULT_OK and finish.
 */
package fr.brivotra.gestion.Activities.expenses;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import fr.brivotra.gestion.Activities.Preferences.Expense.ProjectsActivity;
import fr.brivotra.gestion.Activities.Preferences.Expense.VehiclesActivity;
import fr.brivotra.gestion.Models.Expense.ExpenseCategory;
import fr.brivotra.gestion.Models.Expense.ExpenseInvoice;
import fr.brivotra.gestion.Models.Expense.Project;
import fr.brivotra.gestion.Models.Expense.Vehicle;
import fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat;
import fr.brivotra.gestion.Models.Vat;
import fr.brivotra.gestion.Network.Expense;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Parameter;
import fr.brivotra.gestion.Network.Safe;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.TextChangedListener;
import fr.brivotra.gestion.Tools.Tools;
import fr.brivotra.gestion.views.FormTextField;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class ExpenseEditPanelActivity extends AppCompatActivity
{
    /**
     * Public so the category picker can be started with it; its result carries the chosen id under
     * the extra "ExpenseCategoriesActivity.EXTRA_ID_EXPENSE_CATEGORY".
     */
    public static final int EXPENSE_CATEGORIES_REQUEST_CODE = 934;
    /**
     * Both extra keys are written by prepare and read in onCreate with -1 as the default.
     */
    private static final String EXTRA_EXPENSE_ID = "ExpenseEditPanelActivity.EXTRA_EXPENSE_ID";
    private static final String EXTRA_INVOICE_ID = "ExpenseEditPanelActivity.EXTRA_INVOICE_ID";
    /**
     * Request codes for the vehicle and project pickers, each matched by its own case in
     * onActivityResult.
     */
    private static final int SELECT_VEHICLE = 5;
    private static final int SELECT_PROJECT = 6;

    /**
     * Null until the load request succeeds; every listener set in applyData and every write in
     * save changes this object.
     */
    private ExpenseInvoice expenseInvoice;
    /**
     * Maps a VAT rate to its VAT amount, so each rate appears once and adding a rate again
     * replaces its amount. The same instance is handed to the dialog and to the row builder, so
     * their changes are shared.
     */
    private HashMap<Double, Double> vatMapper = new HashMap<>();

    /**
     * Builds the launch intent from the invoice's expense id and invoice id.
     */
    public static Intent prepare(Context context, ExpenseInvoice invoice)
    {
        return new Intent(context, ExpenseEditPanelActivity.class)
                .putExtra(EXTRA_EXPENSE_ID, invoice.realmGet$id_expense())
                .putExtra(EXTRA_INVOICE_ID, invoice.realmGet$id_invoice());
    }

    /**
     * Both ids are -1 when the extra is absent; idInvoice == -1 makes applyData take the
     * new-invoice branch.
     */
    private int idExpense;
    private int idInvoice;
    private ImageView thumbnail;
    private FormTextField categoryView;
    private FormTextField paymentTypeView;
    private FormTextField dateView;
    private FormTextField placeNameView;
    private FormTextField ttcAmountView;
    private TextView addVatButton;
    private FormTextField projectView;
    private FormTextField commentView;
    private TextView deleteButton;
    private AppCompatCheckBox customerGift;
    private FormTextField vehicleView;
    private FormTextField clientView;
    /**
     * Set by the vehicle picker result; save reads the vehicle id from vehicleView's associated
     * object, not from this field.
     */
    private Vehicle vehicle;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expense_invoice_edit_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The up arrow behaves like back: the activity closes without saving.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        idExpense = getIntent().getIntExtra(EXTRA_EXPENSE_ID, -1);
        idInvoice = getIntent().getIntExtra(EXTRA_INVOICE_ID, -1);

        thumbnail = findViewById(R.id.thumbnail);
        categoryView = findViewById(R.id.category);
        paymentTypeView = findViewById(R.id.payment_type);
        dateView = findViewById(R.id.date);
        placeNameView = findViewById(R.id.place_name);
        ttcAmountView = findViewById(R.id.ttc);
        LinearLayout vatLayout = findViewById(R.id.vat_layout);
        addVatButton = findViewById(R.id.add_vat_button);
        projectView = findViewById(R.id.project_view);
        commentView = findViewById(R.id.comment);
        deleteButton = findViewById(R.id.delete_button);
        customerGift = findViewById(R.id.customer_gift);
        vehicleView = findViewById(R.id.vehicle_view);
        clientView = findViewById(R.id.client_view);

        // These three fields depend on the category type and stay hidden until applyData or a
        // category result shows them.
        customerGift.setVisibility(View.GONE);
        vehicleView.setVisibility(View.GONE);
        clientView.setVisibility(View.GONE);

        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, so a cancelled picker leaves the form and the
        // invoice unchanged.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case SELECT_PROJECT:
                {
                    int projectId = data.getIntExtra("projectId", -1);

                    // The picker returns -1 when no project was chosen, which clears the project.
                    if (projectId != -1) // A project has been selected
                    {
                        // The id is looked up in the local Realm; if nothing is found the view
                        // keeps its old project. The invoice's id_project is not set here, because
                        // save copies it from projectView's associated object.
                        Project projectSelected = Realm.getDefaultInstance()
                                .where(Project.class)
                                .equalTo("id_project", projectId)
                                .findFirst();

                        if (projectSelected != null)
                        {
                            projectView.setText(projectSelected.realmGet$name());
                            projectView.setAssociatedObject(projectSelected);
                        }
                    }
                    else
                    {
                        // Clearing must write id_project = 0 at once, because save only copies a
                        // project id when a project is attached to the view.
                        projectView.setText("");
                        projectView.setAssociatedObject(null);
                        Realm.getDefaultInstance().beginTransaction();
                        expenseInvoice.realmSet$id_project(0);
                        Realm.getDefaultInstance().commitTransaction();
                    }

                    break;
                }
                case EXPENSE_CATEGORIES_REQUEST_CODE:
                {
                    // The category id is stored right away; -1 is stored if the extra is missing.
                    Realm.getDefaultInstance().beginTransaction();
                    expenseInvoice.realmSet$id_expense_category(data.getIntExtra("ExpenseCategoriesActivity.EXTRA_ID_EXPENSE_CATEGORY", -1));
                    Realm.getDefaultInstance().commitTransaction();

                    // Every category-dependent field is reset first, so switching from fuel to
                    // restoration hides the vehicle field and drops its mandatory flag before the
                    // new type is applied.
                    customerGift.setVisibility(View.GONE);
                    vehicleView.setVisibility(View.GONE);
                    vehicleView.setMandatory(false);
                    clientView.setVisibility(View.GONE);

                    ExpenseCategory expenseCategory = Realm.getDefaultInstance()
                            .where(ExpenseCategory.class)
                            .equalTo("id_expense_category", expenseInvoice.realmGet$id_expense_category())
                            .findFirst();

                    if (expenseCategory != null)
                    {
                        categoryView.setText(expenseCategory.realmGet$name());
                        String type = expenseCategory.realmGet$type();

                        if (type != null)
                        {
                            switch (type)
                            {
                                // For purchases the gift checkbox appears, and the client field
                                // follows the box's current state.
                                case "purchase":
                                {
                                    customerGift.setVisibility(View.VISIBLE);

                                    if (customerGift.isChecked())
                                    {
                                        clientView.setVisibility(View.VISIBLE);
                                    }

                                    break;
                                }
                                case "fuel":
                                {
                                    // Fuel needs a vehicle; save also refuses a fuel invoice with
                                    // no vehicle attached.
                                    vehicleView.setVisibility(View.VISIBLE);
                                    vehicleView.setMandatory(true);
                                    break;
                                }
                                case "restoration":
                                {
                                    clientView.setVisibility(View.VISIBLE);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                }
                case SELECT_VEHICLE:
                {
                    // A -1 result is ignored, so the previously chosen vehicle stays.
                    int vehicleId = data.getIntExtra("vehicleId", -1);

                    if (vehicleId != -1)
                    {
                        vehicle = Realm.getDefaultInstance()
                                .where(Vehicle.class)
                                .equalTo("id_vehicle", vehicleId)
                                .findFirst();

                        if (vehicle != null)
                        {
                            vehicleView.setText(vehicle.realmGet$name());
                            // The view holds the vehicle id as its associated object, which save
                            // casts back to int.
                            vehicleView.setAssociatedObject(vehicle.realmGet$id_vehicle());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // This menu provides the ok_button item that starts save.
        getMenuInflater().inflate(R.menu.menu_filter_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.ok_button)
        {
            save();
        }

        // Every item is reported as handled, but only ok_button does anything; the toolbar's
        // navigation listener handles up.
        return true;
    }

    /**
     * On success the result is stored first, then applyData and downloadAttachement run, in that
     * order, because both read expenseInvoice. On failure only a toast appears: no listeners are
     * attached and the form stays empty.
     */
    private void loadData()
    {
        Expense.getExpenseInvoice(idExpense, idInvoice, new InterfaceHolder.OnRequestListener<ExpenseInvoice>()
        {
            @Override
            public void onRequestSuccess(ExpenseInvoice result)
            {
                expenseInvoice = result;
                applyData();
                downloadAttachement();
            }

            @Override
            public void onRequestFailed(String message)
            {
                Toast.makeText(ExpenseEditPanelActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for the invoice's attachment file, named with the attachment value plus ".png". It then
     * decodes it through a content Uri from FileProvider. If decoding gives null, a PDF icon is
     * shown. An IOException is only logged and the thumbnail is left as it was.
     */
    private void downloadAttachement()
    {
        Safe.downloadFile(new InterfaceHolder.OnFileRequestListener()
        {
            @Override
            public void onRequestSuccess(File attachement)
            {
                try
                {
                    // FileProvider.getUriForFile needs this authority string to match a provider
                    // declared for the app, and the file must sit in one of that provider's paths.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), FileProvider.getUriForFile(getApplicationContext(), "fr.brivotra.sireniti.provider", attachement));

                    if (bitmap != null)
                    {
                        thumbnail.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                    }
                    else
                    {
                        thumbnail.setImageDrawable(AppCompatResources.getDrawable(ExpenseEditPanelActivity.this, R.drawable.ic_picture_as_pdf));
                    }
                }
                catch (IOException e)
                {
                    Timber.e(e, "something went wrong");
                }
            }

            @Override
            public void onRequestFailed(String message)
            {
                Toast.makeText(ExpenseEditPanelActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, this, expenseInvoice.realmGet$attachment() + ".png", expenseInvoice.realmGet$attachment());
    }

    /**
     * Listeners are attached here rather than in onCreate because they write into expenseInvoice,
     * which only exists once the load succeeds. A real invoice id fills every field from the
     * invoice; -1 only sets defaults.
     */
    private void applyData()
    {
        // This listener is attached before setChecked is called below, so loading an invoice whose
        // gift flag is true fires it once and writes the same value back.
        customerGift.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            clientView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            Realm.getDefaultInstance().beginTransaction();
            expenseInvoice.realmSet$is_customer_gift(isChecked);
            Realm.getDefaultInstance().commitTransaction();
        });

        // The vehicle picker is wired up even while the field is hidden; it only becomes reachable
        // once a fuel category shows it.
        vehicleView.setOnClickListener(v -> selectVehicle());

        if (idInvoice != -1)
        {
            ExpenseCategory expenseCategory = Realm.getDefaultInstance()
                    .where(ExpenseCategory.class)
                    .equalTo("id_expense_category", expenseInvoice.realmGet$id_expense_category())
                    .findFirst();

            if (expenseCategory != null)
            {
                categoryView.setText(expenseCategory.realmGet$name());
                if ("fuel".equals(expenseCategory.realmGet$type()))
                {
                    vehicleView.setMandatory(true);
                    vehicleView.setVisibility(View.VISIBLE);
                }
            }

            // payment_type stores a value from payment_type_values, and the label at the same
            // index in payment_type is shown. For example, a stored value equal to values[2] shows
            // payment_type[2]. If nothing matches, the field stays empty.
            String[] possiblePaymentTypes = getResources().getStringArray(R.array.payment_type_values);

            for (int i = 0; i < possiblePaymentTypes.length; i++)
            {
                if (possiblePaymentTypes[i].equals(expenseInvoice.realmGet$payment_type()))
                {
                    paymentTypeView.setText(getResources().getStringArray(R.array.payment_type)[i]);
                }
            }

            // The picker is seeded with the same date, because the date listener and save both
            // read the date back from the picker.
            dateView.setText(Tools.getFormattedDate(expenseInvoice.realmGet$date(), "dd MMMM yyyy").toLowerCase());
            dateView.getDatePicker().setDate(expenseInvoice.realmGet$date());

            placeNameView.setText(expenseInvoice.realmGet$name());
            // This text is set before the amount listener is added below, so showing it does not
            // trigger a parse and write.
            ttcAmountView.setText(Tools.getFormattedBalance(this, (float) expenseInvoice.realmGet$amount(), "EUR", false, false));

            // The checkbox is shown here only when the gift flag is already set; the purchase-type
            // rule is applied when a category result arrives.
            if (expenseInvoice.realmGet$is_customer_gift())
            {
                customerGift.setVisibility(View.VISIBLE);
            }

            customerGift.setChecked(expenseInvoice.realmGet$is_customer_gift());

            // This local variable hides the vehicle field of the same name.
            Vehicle vehicle = Realm.getDefaultInstance()
                    .where(Vehicle.class)
                    .equalTo("id_vehicle", expenseInvoice.realmGet$id_vehicle())
                    .findFirst();

            if (vehicle != null)
            {
                vehicleView.setText(vehicle.realmGet$name());
                vehicleView.setAssociatedObject(vehicle.realmGet$id_vehicle());

                if (expenseCategory != null)
                {
                    if ("fuel".equals(expenseCategory.realmGet$type()))
                    {
                        vehicleView.setVisibility(View.VISIBLE);
                        vehicleView.setMandatory(true);
                    }
                }
            }

            // The client text is filled even while hidden, so it keeps its value if a category or
            // the gift box shows it later.
            clientView.setText(expenseInvoice.realmGet$customer_information());

            // A stored id with no matching local project leaves the project field empty.
            Project project = Realm.getDefaultInstance().where(Project.class).equalTo("id_project", expenseInvoice.realmGet$id_project()).findFirst();

            if (project != null)
            {
                projectView.setText(project.realmGet$name());
                projectView.setAssociatedObject(project);
            }

            commentView.setText(expenseInvoice.realmGet$comment());

            // Rebuilt from the invoice's saved VAT lines; if two lines share a rate, only the
            // later amount is kept.
            vatMapper = new HashMap<>();
            for (ExpenseInvoiceVat vat : expenseInvoice.realmGet$_vats())
            {
                vatMapper.put(vat.realmGet$rate(), vat.realmGet$amount());
            }
            reloadVatLayout(vatMapper);

            deleteButton.setVisibility(View.VISIBLE);
        }
        else
        {
            // A new invoice gets the first entry as its payment type, so save's non-null
            // payment_type check can pass.
            paymentTypeView.setText(getResources().getStringArray(R.array.payment_type)[0]);
            expenseInvoice.realmSet$payment_type(getResources().getStringArray(R.array.payment_type)[0]);
            // With no invoice id there is nothing to delete, so the button is hidden.
            deleteButton.setVisibility(View.GONE);
        }

        // Deletion sends both ids; on success the caller gets RESULT_OK, the same as after a save.
        deleteButton.setOnClickListener(v -> Expense.deleteExpenseInvoice(expenseInvoice.realmGet$id_expense(), expenseInvoice.realmGet$id_invoice(), new InterfaceHolder.OnRequestListener()
        {
            @Override
            public void onRequestSuccess(Object result)
            {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRequestFailed(String message)
            {
                Toast.makeText(ExpenseEditPanelActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }));

        // The chosen category comes back under EXPENSE_CATEGORIES_REQUEST_CODE.
        categoryView.setOnClickListener(v -> startActivityForResult(ExpenseCategoriesActivity.prepare(ExpenseEditPanelActivity.this), EXPENSE_CATEGORIES_REQUEST_CODE));

        // The picker gives the chosen row index, and the value at that index in
        // payment_type_values is stored. Because of this, the label array and the value array must
        // list the same entries in the same order.
        paymentTypeView.setOnClickListener(v -> Tools.pickerDialog(this, "Moyen de paiement", paymentTypeView, R.array.payment_type, (dialog, which) ->
        {
            String[] possiblePaymentTypes = getResources().getStringArray(R.array.payment_type_values);
            Realm.getDefaultInstance().beginTransaction();
            expenseInvoice.realmSet$payment_type(possiblePaymentTypes[which]);
            Realm.getDefaultInstance().commitTransaction();
        }).show());

        // The year, month and day arguments are not used; the picker's own getDate is stored.
        dateView.getDatePicker().setListener((v, year, monthOfYear, dayOfMonth) ->
        {
            Realm.getDefaultInstance().beginTransaction();
            expenseInvoice.realmSet$date(dateView.getDatePicker().getDate());
            Realm.getDefaultInstance().commitTransaction();
        });

        // The place name is written to the invoice on every text change.
        placeNameView.addTextChangedListener(new TextChangedListener<FormTextField>(placeNameView)
        {
            @Override
            public void onTextChanged(FormTextField target, Editable s)
            {
                Realm.getDefaultInstance().beginTransaction();
                expenseInvoice.realmSet$name(target.getText());
                Realm.getDefaultInstance().commitTransaction();
            }
        });

        // Added after the amount was filled in, so only user edits reach this parser.
        ttcAmountView.addTextChangedListener(new TextChangedListener<FormTextField>(ttcAmountView)
        {
            @Override
            public void onTextChanged(FormTextField target, Editable s)
            {
                Realm.getDefaultInstance().beginTransaction();

                try
                {
                    // Commas become dots and euro signs and spaces are removed. For example, "1
                    // 234,50 €" becomes "1234.50", stored as 1234.5. Text that cannot be parsed is
                    // logged, the previous amount is kept, and the transaction still commits.
                    expenseInvoice.realmSet$amount(Double.valueOf(ttcAmountView.getText().replace(",", ".").replace("€", "").replace(" ", "").trim()));
                }
                catch (NumberFormatException e)
                {
                    Timber.e(e, "something went wrong");
                }
                Realm.getDefaultInstance().commitTransaction();
            }
        });

        // A new dialog is built on each tap. If no VAT rates are stored locally, they are fetched
        // first and the dialog opens only after the fetch succeeds; if the fetch fails, nothing is
        // shown.
        addVatButton.setOnClickListener(v ->
        {
            // The OK callback redraws the rows from the same vatMapper that the dialog fills.
            AlertDialog vatDialog = getVatDialog(vatMapper, v1 -> reloadVatLayout(vatMapper));

            if (Realm.getDefaultInstance()
                    .where(Vat.class)
                    .findAll()
                    .isEmpty())
            {
                Parameter.getVat(new InterfaceHolder.OnRequestListener<List<Vat>>()
                {
                    @Override
                    public void onRequestSuccess(List<Vat> result)
                    {
                        vatDialog.show();
                    }

                    @Override
                    public void onRequestFailed(String message)
                    {
                    }
                }, true);
            }
            else
            {
                vatDialog.show();
            }
        });

        projectView.setOnClickListener(v -> selectProject());
    }

    /**
     * The dialog view is inflated from group_vat_edit into a FrameLayout. The rate picker offers
     * only rates not already in vatMapper. The positive button's click handler is replaced once
     * the dialog is shown, so pressing OK with bad input leaves the dialog open instead of closing
     * it automatically.
     */
    private AlertDialog getVatDialog(HashMap<Double, Double> vatMapper, View.OnClickListener okEventListener)
    {
        FrameLayout parent = new FrameLayout(this.getApplicationContext());
        View child = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.group_vat_edit, parent, true);

        FormTextField vatRateView = child.findViewById(R.id.vat_rate);

        vatRateView.setOnClickListener(l ->
        {
            // The list is built on each click, so rates added since the dialog was created are
            // left out.
            List<Vat> newVats = Realm.getDefaultInstance()
                    .where(Vat.class)
                    .findAll();
            List<String> listToDisplay = new ArrayList<>();

            // Only offer the rates that have not been entered yet
            for (Vat vat : newVats)
            {
                if (!vatMapper.containsKey(vat.realmGet$rate()))
                {
                    listToDisplay.add(vat.realmGet$rate() + "%");
                }
            }

            // No selection callback is passed; the OK handler reads the chosen rate back from the
            // field's text.
            Tools.pickerDialog(this, "Taux TVA", vatRateView, listToDisplay, null).show();
        });

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog)
                .setTitle("TVA")
                .setPositiveButton(R.string.common_ok, null)
                .setNegativeButton("Annuler", null)
                .setView(parent)
                .create();

        dialog.setOnShowListener(dialogInterface ->
        {
            // Getting the button only works after the dialog is shown, which is why this runs in
            // the show listener.
            Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(view ->
            {
                try
                {
                    FormTextField vatRate = child.findViewById(R.id.vat_rate);
                    // "%" is removed before parsing, so "5.5%" becomes 5.5, which is then looked
                    // up as a stored Vat rate.
                    String rate = vatRate.getText().replace("%", "");
                    FormTextField vatAmount = child.findViewById(R.id.vat_amount);
                    String vatAmountString = vatAmount.getText();

                    Vat findedVat = Realm.getDefaultInstance()
                            .where(Vat.class)
                            .equalTo("rate", Double.parseDouble(rate))
                            .findFirst();

                    // Empty or non-numeric text, or a rate with no stored Vat (findFirst gives
                    // null), throws here. The exception is caught, a toast appears and the dialog
                    // stays open.
                    vatMapper.put(findedVat.realmGet$rate(), Double.parseDouble(vatAmountString));
                    dialog.dismiss();
                }
                catch (Exception e)
                {
                    Timber.e(e, "something went wrong");
                    Toast.makeText(getApplicationContext(), "Veuillez remplir correctement tous les champs", Toast.LENGTH_SHORT).show();
                }
                // Runs whether or not the entry was accepted, so the rows are redrawn either way.
                okEventListener.onClick(child);
            });
        });

        return dialog;
    }

    /**
     * The container is cleared and one row is drawn per map entry. Because the map is a HashMap,
     * rows are not sorted by rate. Each row's delete button removes its rate and redraws the list.
     */
    private void reloadVatLayout(HashMap<Double, Double> vatMapper)
    {
        LinearLayout vatLayout = findViewById(R.id.vat_layout);

        vatLayout.removeAllViews();

        for (Map.Entry<Double, Double> mapp : vatMapper.entrySet())
        {
            // Inflated with attachToRoot false so the row can be set up before addView puts it in
            // the container.
            ConstraintLayout vatEntry = (ConstraintLayout) LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.group_vat, vatLayout, false);
            TextView vatRate = vatEntry.findViewById(R.id.vat_rate);
            vatRate.setText(mapp.getKey() + "%");
            TextView vatAmount = vatEntry.findViewById(R.id.vat_amount);
            vatAmount.setText(Tools.getFormattedBalance(this.getApplicationContext(), mapp.getValue().floatValue(), "EUR", false, false));
            TextView deleteButton = vatEntry.findViewById(R.id.delete_button);
            // The picto font lets the delete button's text show as an icon.
            deleteButton.setTypeface(Tools.getPictoFont(this.getApplicationContext()));
            vatEntry.findViewById(R.id.delete_button).setOnClickListener(view ->
            {
                vatMapper.remove(mapp.getKey());
                reloadVatLayout(vatMapper);
            });
            vatLayout.addView(vatEntry);
        }
    }

    /**
     * Opens the vehicle list with the "select_individual_vehicle" extra set to false; the choice
     * comes back under SELECT_VEHICLE.
     */
    private void selectVehicle()
    {
        Intent intent = new Intent(this, VehiclesActivity.class);
        intent.putExtra("select_individual_vehicle", false);
        startActivityForResult(intent, SELECT_VEHICLE);
    }

    /**
     * Opens the project list with "select_project" set to true; the choice comes back under
     * SELECT_PROJECT.
     */
    private void selectProject()
    {
        Intent intent = new Intent(this, ProjectsActivity.class);
        intent.putExtra("select_project", true);
        startActivityForResult(intent, SELECT_PROJECT);
    }

    /**
     * Fields with no change listeners (comment, vehicle, client, date) are copied into the invoice
     * first, so validation and the request see the screen's current values. These writes stay in
     * Realm even if validation then fails.
     */
    private void save()
    {
        Realm.getDefaultInstance().beginTransaction();
        expenseInvoice.realmSet$comment(commentView.getText());
        // With no vehicle attached, -1 is stored as the vehicle id.
        expenseInvoice.realmSet$id_vehicle((vehicleView.getAssociatedObject() == null) ? -1 : (int) vehicleView.getAssociatedObject());
        expenseInvoice.realmSet$customer_information(clientView.getText());
        expenseInvoice.realmSet$date(dateView.getDatePicker().getDate());
        Realm.getDefaultInstance().commitTransaction();

        JSONArray vatArray = getVatAsJSONArray(vatMapper);

        Project projectSelected = (Project) projectView.getAssociatedObject();

        // Only an attached project overwrites id_project; otherwise the stored value is kept,
        // including the 0 written when a project is cleared.
        if (projectSelected != null)
        {
            Realm.getDefaultInstance().beginTransaction();
            expenseInvoice.realmSet$id_project(projectSelected.realmGet$id_project());
            Realm.getDefaultInstance().commitTransaction();
        }

        ExpenseCategory expenseCategory = Realm.getDefaultInstance()
                .where(ExpenseCategory.class)
                .equalTo("id_expense_category", expenseInvoice.realmGet$id_expense_category())
                .findFirst();

        // To send, the invoice needs a date, a category id other than 0, a payment type and an
        // amount other than 0. For example, an amount left at 0 shows the toast and nothing is
        // sent.
        if (expenseInvoice.realmGet$date() != null && expenseInvoice.realmGet$id_expense_category() != 0 && expenseInvoice.realmGet$payment_type() != null && expenseInvoice.realmGet$amount() != 0)
        {
            // A fuel category also needs a vehicle attached to the view, checked the same way as
            // the id written above.
            if (expenseCategory != null && "fuel".equals(expenseCategory.realmGet$type()))
            {
                if (vehicleView.getAssociatedObject() == null)
                {
                    Toast.makeText(ExpenseEditPanelActivity.this, "Veuillez remplir correctement le formulaire", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // A refused invoice that is edited is sent back as a draft; any other status is kept.
            if (expenseInvoice.realmGet$status().equals(fr.brivotra.gestion.Models.Expense.Expense.Status.REFUSED.getKey())) // If it's refused and we modify it, it's going to become draft
            {
                updateExpenseInvoice(expenseInvoice, vatArray, null, fr.brivotra.gestion.Models.Expense.Expense.Status.DRAFT.getKey());
            }
            else
            {
                updateExpenseInvoice(expenseInvoice, vatArray, null, expenseInvoice.realmGet$status());
            }
        }
        else
        {
            Toast.makeText(ExpenseEditPanelActivity.this, "Veuillez remplir correctement le formulaire", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns each rate-to-amount entry into a {"rate","amount"} object. For example, {20.0=4.0}
     * gives [{"rate":20.0,"amount":4.0}]. A null map gives an empty array. If an exception occurs
     * it is logged and the objects built so far are returned.
     */
    public static JSONArray getVatAsJSONArray(HashMap<Double, Double> vats)
    {
        JSONArray vatArray = new JSONArray();

        try
        {
            if (vats != null)
            {
                for (Map.Entry<Double, Double> vat : vats.entrySet())
                {
                    JSONObject vatObject = new JSONObject();
                    vatObject.put("rate", vat.getKey());
                    vatObject.put("amount", vat.getValue());

                    vatArray.put(vatObject);
                }
            }
        }
        catch (Exception e)
        {
            Timber.e(e, "something went wrong");
        }
        return vatArray;
    }

    /**
     * Sends every invoice field with the given VAT array and status. The attachment bytes become a
     * String using the platform's default charset, or null when none are given, and save always
     * passes null. Success sets RESULT_OK and closes; failure shows a toast and keeps the form
     * open.
     */
    private void updateExpenseInvoice(ExpenseInvoice invoice, JSONArray vatsArray, byte[] attachments, String status)
    {
        InterfaceHolder.OnRequestListener requestListener = new InterfaceHolder.OnRequestListener()
        {
            @Override
            public void onRequestSuccess(Object object)
            {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRequestFailed(String message)
            {
                Toast.makeText(ExpenseEditPanelActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        };

        String at = null;

        if (attachments != null)
        {
            at = new String(attachments);
        }

        Expense.putExpenseInvoice(invoice.realmGet$id_expense(), invoice.realmGet$id_invoice(), invoice.realmGet$date(), invoice.realmGet$id_expense_category(), invoice.realmGet$name(), invoice.realmGet$amount(), invoice.realmGet$id_vehicle(), invoice.realmGet$is_customer_gift(), invoice.realmGet$customer_information(), invoice.realmGet$id_project(), invoice.realmGet$comment(), at, -1, status, invoice.realmGet$payment_type(), vatsArray, requestListener);
    }
}
