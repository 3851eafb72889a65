/*
 * Lets the user choose the document that justifies a bank operation, and hands the choice back to
 * the caller through setResult. Started without a "type" extra, it lists one row per category with
 * that category's total count. Tapping a row restarts this activity for that type, forwarding the
 * result, and the new screen lists that category's entities parsed from the server's JSON. Tapping
 * an entity returns its id and kind. On the root and "other" lists, an add button (needs finance
 * write rights) captures or picks a file, uploads it, and returns the new file id. type, idAccount
 * and idOperation are carried across each restart in intent extras.
 */
package fr.brivotra.gestion.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Adapters.JustificationAdapter;
import fr.brivotra.gestion.Models.AttachmentFile;
import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Network.Account;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Safe;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.DateTypeDeserializer;
import fr.brivotra.gestion.Tools.FilePicker;
import fr.brivotra.gestion.Tools.ImageUtils;
import fr.brivotra.gestion.Tools.PermissionUtils;
import fr.brivotra.gestion.Tools.Permissions;
import fr.brivotra.gestion.Tools.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import timber.log.Timber;

public class BankReconciliationEntitiesActivity extends AppActivity implements View.OnClickListener {

    private JustificationAdapter adapter;
    private RecyclerView recyclerView;
    private Menu menu;
    /**
     * Request code for the camera/picker chooser, checked in onActivityResult before uploading.
     */
    private final int FILE_PICKER_RESULT = 1;
    /**
     * Absolute path of the temp photo created in takePicture. It is read back when the camera
     * result arrives without a data intent.
     */
    private String fileUriName;
    /**
     * Request code for the runtime permission prompt started from the add button.
     */
    private static final int REQUEST_CODE_PERMISSION = 934;
    /**
     * null means the root category list. Otherwise it holds a category key such as "invoice",
     * "expense" or "other".
     */
    private String type = null;
    private int idAccount;
    private int idOperation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        loadContent(R.layout.recycler_view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The capture resumes only when this request code comes back and every needed permission
        // is granted. Any other outcome passes the permissions to handleDontAskAgainPermissions.
        if (requestCode == REQUEST_CODE_PERMISSION && PermissionUtils.hasAllPermissions(this))
            takePicture();
        else
            PermissionUtils.handleDontAskAgainPermissions(this, permissions);
    }

    @Override
    protected void loadContent(int layout) {
        super.loadContent(layout);
        setSection(Section.INVOICES);
        useUpButton(true);

        // Without an action bar the method returns before reading extras or building the list, so
        // the screen stays empty.
        if (getSupportActionBar() == null)
            return;

        type = getIntent().getStringExtra("type");
        // Both ids default to -1 when the extra is absent. They are passed unchanged to the
        // request and to every relaunch of this activity.
        idAccount = getIntent().getIntExtra("idAccount", -1);
        idOperation = getIntent().getIntExtra("idOperation", -1);
        // The root list shows a close icon on the up button. Category lists keep the default up
        // arrow.
        if (type == null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(android.R.drawable.ic_menu_close_clear_cancel);
        }

        adapter = new JustificationAdapter(this, this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshTitle("Justification");
        fetchEntitiesData();
    }


    @Override
    protected void refreshTitle(String title) {
        // A known type overrides the given title. For null or "customer" the passed title, such as
        // "Justification", stays.
        if (Objects.equals(type, "supplier"))
            title = "Fournisseurs";
        else if (Objects.equals(type, "invoice_supplier"))
            title = "Factures d'achats";
        else if (Objects.equals(type, "invoice"))
            title = "Factures de ventes";
        else if (Objects.equals(type, "expense"))
            title = "Notes de frais";
        else if (Objects.equals(type, "credit_note_sale"))
            title = "Avoirs de ventes";
        else if (Objects.equals(type, "other"))
            title = "Documents";
        super.refreshTitle(title);
    }

    private void fetchEntitiesData() {
        showProgress();
        Account.getBankReconciliationEntities(new InterfaceHolder.OnRequestListener<JsonObject>() {
            @Override
            public void onRequestSuccess(JsonObject result) {
                hideProgress();
                JsonElement elements = result.get("elements");

                // An array under "elements" is treated as no data: the list is cleared and nothing
                // is stored.
                if (elements.isJsonArray()) {
                    adapter.setValues(new ArrayList<>());
                    return;
                }

                JsonObject elementsObject = elements.getAsJsonObject();
                ArrayList<Object> realmArrayList = new ArrayList<>();

                // Each extractor fills the adapter itself. The root and "other" branches only
                // display their rows. The other branches also add their extractor's result to
                // realmArrayList for the Realm write below.
                if (Objects.equals(type, null)) {
                    extractRootElementsFromJson(elementsObject);
                } else if (Objects.equals(type, "supplier")) {
                    realmArrayList.addAll(extractSupplierElementsFromJson(elementsObject));
                } else if (Objects.equals(type, "customer")) {
                    realmArrayList.addAll(extractCustomerElementsFromJson(elementsObject));
                } else if (Objects.equals(type, "invoice_supplier")) {
                    realmArrayList.addAll(extractInvoiceSupplierElementsFromJson(elementsObject));
                } else if (Objects.equals(type, "invoice")) {
                    realmArrayList.addAll(extractInvoiceCustomerElementsFromJson(elementsObject));
                } else if (Objects.equals(type, "expense")) {
                    realmArrayList.addAll(extractExpenseElementsFromJson(elementsObject));
                } else if (Objects.equals(type, "credit_note_sale")) {
                    realmArrayList.addAll(extractCreditNoteSaleElementsFromJson(elementsObject));
                } else if (Objects.equals(type, "other")) {
                    extractOtherElementsFromJson(elementsObject);
                }

                // A single "no_data" entry ends the callback without touching Realm.
                if (realmArrayList.size() == 1 && realmArrayList.get(0).equals("no_data"))
                    return;

                // The parsed entities are written in one transaction. copyToRealmOrUpdate replaces
                // stored objects that share a primary key.
                realmInstance.beginTransaction();
                realmInstance.copyToRealmOrUpdate(realmArrayList);
                realmInstance.commitTransaction();
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Toast.makeText(BankReconciliationEntitiesActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, idAccount, idOperation, type, -1);
    }

    /**
     * Parses each entry of the "invoice" array into an Invoice, using a Gson that reads Date
     * fields with DateTypeDeserializer. It then shows the list and returns it for storage.
     */
    private ArrayList extractInvoiceCustomerElementsFromJson(JsonObject elementsObject) {
        JsonArray contactsArray = elementsObject.get("invoice").getAsJsonArray();
        Iterator<JsonElement> iterator = contactsArray.iterator();
        ArrayList<Object> array = new ArrayList<>();

        while (iterator.hasNext()) {
            JsonElement jsonElement = iterator.next();
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Date.class, new DateTypeDeserializer());
            Invoice val = builder.create().fromJson(jsonElement, Invoice.class);
            array.add(val);
        }
        adapter.setValues(array);
        return array;
    }

    /**
     * Same pattern for the "customer" array, producing Contact objects.
     */
    private ArrayList extractCustomerElementsFromJson(JsonObject elementsObject) {

        JsonArray contactsArray = elementsObject.get("customer").getAsJsonArray();
        Iterator<JsonElement> iterator = contactsArray.iterator();
        ArrayList<Object> array = new ArrayList<>();

        while (iterator.hasNext()) {
            JsonElement jsonElement = iterator.next();
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Date.class, new DateTypeDeserializer());
            Contact val = builder.create().fromJson(jsonElement, Contact.class);
            array.add(val);
        }
        adapter.setValues(array);
        return array;
    }

    /**
     * Same pattern for the "credit_note_sale" array, producing CreditNote objects.
     */
    private ArrayList extractCreditNoteSaleElementsFromJson(JsonObject elementsObject) {
        JsonArray contactsArray = elementsObject.get("credit_note_sale").getAsJsonArray();
        Iterator<JsonElement> iterator = contactsArray.iterator();
        ArrayList<Object> array = new ArrayList<>();

        while (iterator.hasNext()) {
            JsonElement jsonElement = iterator.next();
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Date.class, new DateTypeDeserializer());
            CreditNote val = builder.create().fromJson(jsonElement, CreditNote.class);
            array.add(val);
        }
        adapter.setValues(array);
        return array;
    }


    /**
     * Unlike the other extractors, a non-array "other" value is caught here. getAsJsonArray throws
     * IllegalStateException, so the list is shown empty and returned empty.
     */
    private ArrayList extractOtherElementsFromJson(JsonObject elementsObject) {
        JsonArray contactsArray;
        ArrayList<Object> array = new ArrayList<>();
        try {
            contactsArray = elementsObject.get("other").getAsJsonArray();
        } catch (IllegalStateException e) {
            Timber.e(e, "fail to parse manually element from jsonObject");
            adapter.setValues(array);
            return array;
        }
        for (JsonElement jsonElement : contactsArray) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Date.class, new DateTypeDeserializer());
            AttachmentFile val = builder.create().fromJson(jsonElement, AttachmentFile.class);
            // Files whose id_file is 0 are not listed.
            if (val.id_file != 0)
                array.add(val);
        }
        adapter.setValues(array);
        return array;
    }


    /**
     * Same pattern for the "supplier" array, also producing Contact objects; onClick later tells
     * them apart by their type field.
     */
    private ArrayList extractSupplierElementsFromJson(JsonObject elementsObject) {
        JsonArray contactsArray = elementsObject.get("supplier").getAsJsonArray();
        Iterator<JsonElement> iterator = contactsArray.iterator();
        ArrayList<Object> array = new ArrayList<>();

        while (iterator.hasNext()) {
            JsonElement jsonElement = iterator.next();
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Date.class, new DateTypeDeserializer());
            Contact val = builder.create().fromJson(jsonElement, Contact.class);
            array.add(val);
        }
        adapter.setValues(array);
        return array;
    }

    private ArrayList extractInvoiceSupplierElementsFromJson(JsonObject elementsObject) {

        return null;
    }

    /**
     * Same pattern for the "expense" array, producing Expense objects.
     */
    private ArrayList extractExpenseElementsFromJson(JsonObject elementsObject) {
        JsonArray contactsArray = elementsObject.get("expense").getAsJsonArray();
        Iterator<JsonElement> iterator = contactsArray.iterator();
        ArrayList<Object> array = new ArrayList<>();
        while (iterator.hasNext()) {
            JsonElement jsonElement = iterator.next();
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Date.class, new DateTypeDeserializer());
            Expense val = builder.create().fromJson(jsonElement, Expense.class);
            array.add(val);
        }
        adapter.setValues(array);
        return array;
    }

    /**
     * Builds one (category, nb_total) pair for each category present, always in the order invoice,
     * expense, credit_note_sale, other. For example {"invoice":{"nb_total":4}} gives the single
     * row ("invoice", 4). These rows are shown but never stored.
     */
    private void extractRootElementsFromJson(JsonObject elementsObject) {
        // Reused to hold each category's count in turn.
        Object expenses;
        ArrayList<Object> array = new ArrayList<>();

        if (elementsObject.has("invoice")) {
            expenses = elementsObject.getAsJsonObject("invoice").get("nb_total").getAsInt();
            array.add(new Pair<>("invoice", expenses));
        }
        if (elementsObject.has("expense")) {
            expenses = elementsObject.getAsJsonObject("expense").get("nb_total").getAsInt();
            array.add(new Pair<>("expense", expenses));
        }
        if (elementsObject.has("credit_note_sale")) {
            expenses = elementsObject.getAsJsonObject("credit_note_sale").get("nb_total").getAsInt();
            array.add(new Pair<>("credit_note_sale", expenses));
        }
        if (elementsObject.has("other")) {
            expenses = elementsObject.getAsJsonObject("other").get("nb_total").getAsInt();
            array.add(new Pair<>("other", expenses));
        }
        adapter.setValues(array);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;

        getMenuInflater().inflate(R.menu.menu_add_button, menu);

        // Tints the first item's icon white. mutate keeps the tint off the drawable state shared
        // with other users of the same icon.
        menu.getItem(0).getIcon().mutate().setColorFilter(ContextCompat.getColor(this, R.color.white_1), PorterDuff.Mode.SRC_IN);
        // The add button appears only with finance write rights, and only on the root list or the
        // "other" list.
        boolean active = Permissions.canDo(Permissions.RIGHT_UNIVERSE_FINANCE, Permissions.PERMISSION.WRITE) && (Objects.equals(type, "other") || Objects.equals(type, null));
        if (active)
            menu.getItem(0).setVisible(true);
        else
            menu.getItem(0).setVisible(false);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // If checkAllPermissions returns false, the capture waits for onRequestPermissionsResult
        // with the same request code.
        if (item.getItemId() == R.id.plus_button)
            if (PermissionUtils.checkAllPermissions(this, REQUEST_CODE_PERMISSION))
                return takePicture();
        return false;
    }

    @Override
    public void onBackPressed() {
        // From a category list, back relaunches the root list with the same ids instead of
        // closing. FLAG_ACTIVITY_FORWARD_RESULT passes the original caller's result target to the
        // new activity.
        if (!Objects.equals(type, null)) {
            Intent intent = new Intent(this, BankReconciliationEntitiesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("idAccount", idAccount);
            intent.putExtra("idOperation", idOperation);
            startActivity(intent);
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both stay null when the result is not RESULT_OK, and nothing is uploaded in that case.
        String filename = null;
        String content = null;
        // A camera capture returns no data intent. The photo is then read from the temp path,
        // rotated as needed, and named after the temp file with "tmp" removed. A picked file is
        // read from the returned intent instead.
        if (data == null && resultCode == RESULT_OK) {
            try {
                File f = new File(fileUriName);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.fromFile(f));
                bitmap = ImageUtils.rotateImageIfRequired(bitmap, Uri.fromFile(f));
                filename = Tools.getFileName(f.getName()).replace("tmp", "");
                content = Tools.getImageContent(this, bitmap);
            } catch (Exception e) {
                Timber.e(e, "fail to retrieve pic");
                // If the photo cannot be read, the method returns without uploading.
                return;
            }
        } else if (resultCode == RESULT_OK) {
            filename = Tools.getFileName(this, data);
            content = Tools.getFileContent(this, data);
        }

        if (requestCode == FILE_PICKER_RESULT && resultCode == RESULT_OK) {

            showProgress();
            final String finalFilename;
            // Falls back to reading the name and content from the intent when the earlier steps
            // left them null.
            if (filename == null)
                finalFilename = Tools.getFileName(this, data);
            else
                finalFilename = filename;

            final String finalContent;
            if (content == null)
                finalContent = Tools.getFileContent(this, data);
            else
                finalContent = content;

            // On success, the new file id goes back under "file" and this screen closes. On
            // failure, a file-too-big toast is shown and the screen stays open.
            Safe.postFile(new InterfaceHolder.OnFileUploadListener() {
                @Override
                public void onRequestSuccess(int result) {
                    hideProgress();
                    Intent intent = new Intent();
                    intent.putExtra("file", result);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onRequestFailed(String error) {
                    hideProgress();
                    Toast.makeText(BankReconciliationEntitiesActivity.this, R.string.error_big_file, Toast.LENGTH_SHORT).show();
                }
            }, finalFilename, finalContent, -1);
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped row's layout position indexes the adapter's values.
        int pos = recyclerView.getChildLayoutPosition(v);
        Object value = adapter.getValue(pos);
        // Pair rows are root categories. The same activity is opened for the chosen type with the
        // result forwarded, and this one finishes.
        if (value instanceof Pair<?, ?>) {
            type = (String) ((Pair<?, ?>) value).first;

            Intent intent = new Intent(this, BankReconciliationEntitiesActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("idAccount", idAccount);
            intent.putExtra("idOperation", idOperation);
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            this.finish();
        } else {
            // Entity rows return their id under "entity" and their kind under "entityName". File
            // rows return their id under "file", the same key used for an upload result.
            Intent intent = new Intent();
            if (value instanceof CreditNote) {
                intent.putExtra("entity", ((CreditNote) value).id_credit_note);
                intent.putExtra("entityName", "credit_note_sale");
            } else if (value instanceof Expense) {
                intent.putExtra("entity", ((Expense) value).id_expense);
                intent.putExtra("entityName", "expense");
            } else if (value instanceof Invoice) {
                intent.putExtra("entity", ((Invoice) value).id_invoice);
                intent.putExtra("entityName", "invoice");
            } else if (value instanceof Contact) {
                Contact contact = (Contact) value;
                // A contact of type "customer" is returned as "invoice_customer". Any other type
                // is returned as "invoice_supplier".
                if (contact.type.equals("customer")) {
                    intent.putExtra("entity", contact.id_contact);
                    intent.putExtra("entityName", "invoice_customer");
                } else {
                    intent.putExtra("entity", contact.id_contact);
                    intent.putExtra("entityName", "invoice_supplier");
                }
            } else if (value instanceof AttachmentFile) {
                intent.putExtra("file", ((AttachmentFile) value).id_file);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Creates an empty temp jpg in the app's external DCIM folder and remembers its path. It gives
     * the camera a FileProvider URI (authority: package name + ".provider") to write into. Returns
     * false if the file or the URI cannot be made, so nothing is launched.
     */
    private boolean takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File f;
        try {
            f = File.createTempFile("tmp", ".jpg", getExternalFilesDir(Environment.DIRECTORY_DCIM));
            fileUriName = f.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplication().getApplicationContext(), getPackageName() + ".provider", f));
        } catch (Exception e) {
            Timber.e(e, "fail to retrieve pic");
            return false;
        }

        // The chooser built by FilePicker includes the camera intent. Whichever path the user
        // takes, the result comes back under FILE_PICKER_RESULT.
        startActivityForResult(FilePicker.getPickImageIntent(this, getString(R.string.choose_action), intent, true), FILE_PICKER_RESULT);
        return true;
    }
}
