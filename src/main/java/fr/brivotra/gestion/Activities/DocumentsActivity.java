/*
 * Lists the document categories and attachments of one folder, read from the local Realm store,
 * and lets a user with write rights add a file to that folder. The folder comes from the
 * "id_parent" intent extra, with -1 as the top level. Adding goes: permission check, takePicture
 * launching a chooser that also offers the camera, onActivityResult reading the photo or picked
 * file, an optional expiration date dialog, then postFile uploading and refreshing. Each server
 * answer or resume reloads the adapter and rebuilds the list through loadData. fileUriName carries
 * the camera's temp file path across that round trip and is saved with the instance state.
 */
package fr.brivotra.gestion.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import fr.brivotra.gestion.Adapters.DocumentsListAdapter;
import fr.brivotra.gestion.Models.Category;
import fr.brivotra.gestion.Models.PermanentAttachment;
import fr.brivotra.gestion.Network.Attachment;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.FilePicker;
import fr.brivotra.gestion.Tools.ImageUtils;
import fr.brivotra.gestion.Tools.PermissionUtils;
import fr.brivotra.gestion.Tools.Permissions;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.ResponseBody;

public class DocumentsActivity extends AppActivity {

    private DocumentsListAdapter adapter;
    private RecyclerView recyclerView;

    private Menu menu;

    /**
     * Request codes for the file chooser result and the runtime permission request.
     */
    private static final int ATTACHMENT_PICKER_RESULT = 1322;
    private static final int REQUEST_CODE_PERMISSION = 934;

    private boolean selectionMode = false;

    /**
     * Folder whose content is shown; -1 is the top level. loadData updates it each time it runs.
     */
    private int current_id_parent = -1;

    /**
     * Absolute path of the temp file the camera writes to; set in takePicture and read back when
     * the result comes with no data.
     */
    private String fileUriName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String fileName = null, fileContent = null;

        // A camera capture into EXTRA_OUTPUT returns no data Intent, so a null data with RESULT_OK
        // means the photo is in the temp file; a non-null data carries a picked document's URI.
        if (data == null){
            if (resultCode == Activity.RESULT_OK) {
                try {
                    File imageFile = new File(fileUriName);

                    Bitmap theBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(imageFile));
                    // The bitmap is turned upright by ImageUtils, using the file's URI, before
                    // being encoded.
                    theBitmap = ImageUtils.rotateImageIfRequired(theBitmap, Uri.fromFile(imageFile));

                    // The temp name starts with "tmp" from createTempFile, which is stripped here
                    // from the derived file name.
                    fileName = Tools.getFileName(imageFile.getName()).replace("tmp", "");
                    fileContent = Tools.getImageContent(this, theBitmap);
                } catch (Exception exception) {
                    // Any failure reading the photo aborts silently, so no upload dialog appears.
                    return;
                }
            }
        }
        else{
            if(resultCode == Activity.RESULT_OK){
                fileName = Tools.getFileName(this, data);
                fileContent = Tools.getFileContent(this, data);
            }
        }

        if (requestCode == ATTACHMENT_PICKER_RESULT && resultCode == Activity.RESULT_OK) {

            // The fallback to data only applies when a value is still null; for a camera capture
            // both are already set.
            final String finalFileName = fileName == null ? Tools.getFileName(this, data) : fileName;
            final String finalFileContent = fileContent == null ? Tools.getFileContent(this, data) : fileContent;
            // Created now; the date picker callback changes only year, month and day, so the time
            // of day of this moment is kept in the expiration date.
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(DocumentsActivity.this, R.style.Cerfrance_Dialog);
            alertDialog.setMessage(R.string.confirm_add_expiration_date).setTitle(R.string.expiration_date);
            alertDialog.setPositiveButton(R.string.common_yes,
                    (dialogInterface, i) -> {

                        Calendar calendar = Calendar.getInstance();
                        // DatePickerDialog gives a zero-based month, the same convention
                        // Calendar.set expects; it opens on today's date.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(DocumentsActivity.this, (view, year, month, dayOfMonth) -> {

                            gregorianCalendar.set(year, month, dayOfMonth);
                            postFile(finalFileContent, finalFileName, gregorianCalendar.getTime());

                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                        datePickerDialog.show();

                    });

            // Answering no uploads the file with no expiration date.
            alertDialog.setNegativeButton(R.string.common_no, (dialog, which) -> postFile(finalFileContent, finalFileName, null));

            alertDialog.create().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or a refused permission, goes to the don't-ask-again handler.
        if (requestCode == REQUEST_CODE_PERMISSION && PermissionUtils.hasAllPermissions(this))
            takePicture();
        else PermissionUtils.handleDontAskAgainPermissions(this, permissions);
    }

    private boolean takePicture() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            // The temp file lies in the app's external DCIM folder with a generated part in its
            // name, e.g. tmp123456.jpg.
            File file = File.createTempFile("tmp", ".jpg", getExternalFilesDir(Environment.DIRECTORY_DCIM));

            fileUriName = file.getAbsolutePath();

            // The authority is the package name plus ".provider", which has to match the declared
            // FileProvider.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(getApplication().getApplicationContext(),
                            getPackageName() + ".provider",
                            file));
        } catch (Exception exception) {
            // Returns false to the menu click when the temp file or its URI can't be made.
            return false;
        }

        // The capture intent is handed to FilePicker, which builds one chooser; its result arrives
        // under ATTACHMENT_PICKER_RESULT.
        Intent intent = FilePicker.getPickImageIntent(this, getString(R.string.choose_action),
                captureIntent, true);
        startActivityForResult(intent, ATTACHMENT_PICKER_RESULT);
        return true;
    }

    private void postFile(String finalFileContent, String finalFileName, Date expiration) {
        // Uploads into adapter.current_id_parent; on success the folder's attachments are fetched
        // again before the list is rebuilt.
        Attachment.postAttachment(new InterfaceHolder.OnRequestListener<ResponseBody>() {
            @Override
            public void onRequestSuccess(ResponseBody responseBody) {
                Attachment.getAttachments(null, new InterfaceHolder.OnRequestListener<JsonElement>() {
                    @Override
                    public void onRequestSuccess(JsonElement jsonElement) {

                        adapter.reload();
                        loadData(current_id_parent);
                    }

                    @Override
                    public void onRequestFailed(String error) {
                    }
                }, adapter.current_id_parent);

                // The progress indicator is hidden as soon as the refetch starts, not when it
                // ends.
                hideProgress();
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Toast.makeText(DocumentsActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, adapter.current_id_parent, finalFileName, finalFileContent, expiration);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path if the activity is recreated while the camera is in front;
        // restored in onCreate.
        outState.putString("fileUriName", fileUriName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        if (savedInstanceState != null)
            fileUriName = savedInstanceState.getString("fileUriName");
        loadContent(R.layout.activity_documents_home, R.layout.header_finances_activity, false);
    }

    @Override
    protected void loadContent(int contentView, int drawerLayoutView, boolean showFABUpdate) {
        super.loadContent(contentView, drawerLayoutView, showFABUpdate);

        setSection(Section.ACCOUNTING);

        // Without the extra the screen shows the top level; a category id shows that folder with
        // an up button and the category name as title.
        int id_parent = getIntent().getIntExtra("id_parent", -1);

        current_id_parent = id_parent;

        refreshTitle(getString(R.string.title_documents));

        if(id_parent != -1){
            useUpButton(true);

            // The Realm instance is closed in finally, so the found Category is only read inside
            // the try.
            Realm realm = Realm.getDefaultInstance();

            try{
                Category category = realm.where(Category.class)
                        .equalTo("id_category", id_parent).findFirst();

                if(category != null)
                    refreshTitle(category.getName());
            }
            finally {
                realm.close();
            }
        }

        adapter = new DocumentsListAdapter(this, id_parent);
        recyclerView = findViewById(R.id.fees_recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The empty-state view is shown by loadData when the list ends up empty.
        setNoDataView(R.mipmap.documents, "Vous n'avez pas de document.");

        // The documents are fetched; each answer rebuilds the list from the local store.
        Attachment.getAttachmentCategories(null, new InterfaceHolder.OnRequestListener<Object>() {
            @Override
            public void onRequestSuccess(Object object) {
                adapter.reload();
                loadData(current_id_parent);
            }

            @Override
            public void onRequestFailed(String error) {
            }
        });

        findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips selection mode and passes the new state to the adapter.
                selectionMode = !selectionMode;
                adapter.setSelectionMode(selectionMode);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skips the refresh while no adapter exists yet.
        if(adapter == null)
            return;

        adapter.reload();
        loadData(current_id_parent);
    }

    /**
     * Builds a flat list for the adapter: each child of id_parent, followed by its own children,
     * or when it has none by the records sharing its category id; inside a folder each child's
     * SanteBankReconciliations follow. Finally the reconciliations of the record whose category id
     * equals id_parent are appended. For example, a folder with child A having sub-items A1 and A2
     * yields A, A1, A2, then A's reconciliations.
     */
    private void loadData(int id_parent) {

        List<Object> values = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();

        try {
            current_id_parent = id_parent;

            RealmResults<PermanentAttachment> categories = realm.where(PermanentAttachment.class)
                    .equalTo("id_accounting_category_parent", id_parent)
                    .findAll()
                    .sort("name", Sort.ASCENDING);

            values.clear();

            for (PermanentAttachment permanentAttachment : categories){
                RealmResults<PermanentAttachment> subCategories = realm.where(PermanentAttachment.class)
                        .equalTo("id_accounting_category_parent", permanentAttachment.getId_accounting_category())
                        .findAll()
                        .sort("name", Sort.ASCENDING);

                // A child with no children of its own is followed by the records with the same
                // category id instead, a query that also matches the child itself.
                if(subCategories.size() == 0){
                    subCategories = realm.where(PermanentAttachment.class)
                            .equalTo("id_accounting_category", permanentAttachment.getId_accounting_category())
                            .findAll()
                            .sort("name", Sort.ASCENDING);
                }

                values.add(permanentAttachment);
                values.addAll(subCategories);

                if(current_id_parent != -1)
                    values.addAll(permanentAttachment.getSanteBankReconciliations());
            }

            PermanentAttachment permanentAttachment = realm.where(PermanentAttachment.class)
                    .equalTo("id_accounting_category", id_parent).findFirst();

            if(permanentAttachment != null)
                values.addAll(permanentAttachment.getSanteBankReconciliations());

            // An empty list shows the no-data view and leaves the adapter's previous values in
            // place.
            if (values.isEmpty())
                setNoDataVisibility(true);
            else {
                setNoDataVisibility(false);
                adapter.setValues(values);
            }
        }
        finally {
            realm.close();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning false hides the options menu for users without write right on permanent
        // attachments.
        if(!Permissions.canDo(Permissions.RIGHT_UNIVERSE_FINANCEACCOUNTING_PERMANENTATTACHMENT, Permissions.PERMISSION.WRITE))
            return false;

        this.menu = menu;

        // The add button appears only inside a folder, never at the top level.
        if(adapter.current_id_parent != -1){
            getMenuInflater().inflate(R.menu.menu_add_button, menu);
            MenuItem menuItem = menu.getItem(0);
            // mutate() gives this item its own drawable state, so the white tint does not change
            // other users of the same icon.
            menuItem.getIcon().mutate().setColorFilter(ContextCompat.getColor(this, R.color.white_1), PorterDuff.Mode.SRC_IN);
            menu.getItem(0).setOnMenuItemClickListener(add_button_listener);
        }

        return true;
    }

    private MenuItem.OnMenuItemClickListener add_button_listener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // When checkAllPermissions returns false, the answer comes later through
            // onRequestPermissionsResult, which calls takePicture if all permissions are granted.
            if (PermissionUtils.checkAllPermissions(DocumentsActivity.this, REQUEST_CODE_PERMISSION))
                return takePicture();
            return false;
        }
    };
}
