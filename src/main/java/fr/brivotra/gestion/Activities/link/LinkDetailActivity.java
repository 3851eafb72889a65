/*
 * Shows one justification link between a bank operation and a document, lets the user attach a
 * picked file or a photo to it, and returns the edited link to the caller as an activity result. A
 * caller builds the launch intent with one of the static prepare methods, and onCreate reads those
 * extras. It then loads the operation from the default Realm and fills the views, through
 * loadOperation for a link without a document or loadLink for a given link. Picking or shooting a
 * file goes through launchChooser or takePicture, and onActivityResult uploads the content and
 * stores the returned id in currentLink. Saving from the menu checks that id and the amount, then
 * replies with an action key and the link, while the delete button replies with the delete key
 * only.
 */
package fr.brivotra.gestion.Activities.link;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.brivotra.gestion.Helpers.ImageDecoderCompat;
import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.Models.Finance.Operation;
import fr.brivotra.gestion.Models.Finance.OperationLink;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Safe;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.EnumSearchable;
import fr.brivotra.gestion.Tools.FilePicker;
import fr.brivotra.gestion.Tools.ImageUtils;
import fr.brivotra.gestion.Tools.IntentHelper;
import fr.brivotra.gestion.Tools.PermissionUtils;
import fr.brivotra.gestion.Tools.Tools;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

import timber.log.Timber;

public class LinkDetailActivity extends AppCompatActivity {

    /**
     * Result action sent back under EXTRA_RESULT_ACTION; callers receive the key string, not the
     * enum, so the keys new, update and delete are what they compare against.
     */
    public enum Action implements EnumSearchable {
        NEW("new"), UPDATE("update"), DELETE("delete");

        private String key;

        Action(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }
    }

    /**
     * Result extras: the action key and the serialized link. The reply intent is the launch intent
     * itself, so the launch extras come back with it too.
     */
    public static final String EXTRA_RESULT_LINK_OP = "LinkDetailActivity.link";
    public static final String EXTRA_RESULT_ACTION = "LinkDetailActivity.ACTION";

    /**
     * Launch extras, written by the prepare methods and read in onCreate; the operation travels
     * only as its id and is reloaded from Realm.
     */
    private static final String EXTRA_OPERATION = "LinkDetailActivity.operation";
    private static final String EXTRA_AMOUNT_LEFT_TO_JUSTIFY = "LinkDetailActivity.amountLeftTojustify";
    private static final String EXTRA_LINK_OP = "LinkDetailActivity.op_link";
    private static final String EXTRA_NEW = "LinkDetailActivity.isNew";
    private static final String EXTRA_PICTURE_FIRST = "LinkDetailActivity.pictureFirst";
    private static final String EXTRA_AMOUNT = "LinkDetailActivity.amount";

    public static final int REQUEST_CODE = 34234;
    /**
     * ATTACHMENT_PICKER_RESULT is the only request code handled in onActivityResult and serves
     * both the chooser and the direct camera shot; REQUEST_CODE_CHOOSER and REQUEST_CODE_PICTURE
     * are permission request codes that choose which of those two flows resumes in
     * onRequestPermissionsResult.
     */
    private static final int ATTACHMENT_PICKER_RESULT = 342;
    private static final int REQUEST_CODE_CHOOSER = 9341;
    public static final int CAMERA_REQUEST_CODE = 7432;
    private static final int REQUEST_CODE_PICTURE = 9342;

    /**
     * Link being edited and returned on save. It starts empty, so id_entity stays null until a
     * passed-in link or a finished upload sets it, and save refuses to go on while it is null.
     */
    private OperationLink currentLink = new OperationLink();
    /**
     * fileId holds the id the upload answered, -1 until then; the fileName field is shadowed by
     * the local of the same name in onActivityResult, so that method never writes it.
     */
    private int fileId = -1;
    private String fileName = "";

    private TextView titleTv;
    private TextView operationNameTv;
    private TextView bankOperationTv;
    private TextInputLayout tilDocument;
    private TextView customerNameTv;
    private TextView bankOperationAmountTv;
    private TextInputEditText etDocument;
    private TextView linkAmountTv;
    private TextView etAmout;
    private View deleteButton;
    private View progress;
    private TextView progressTitle;

    /**
     * Absolute path of the temporary JPEG handed to the camera; set before each capture and read
     * back in onActivityResult when the result carries no picked content.
     */
    private String filePath = null;
    /**
     * isInEditMode picks UPDATE over NEW on save; haveToTakePictureFirst makes a cancelled capture
     * close the screen; amountLeftTojustify is the upper bound for the entered amount, -1 when the
     * extra is absent.
     */
    private boolean isInEditMode = false;
    private boolean haveToTakePictureFirst = false;
    private double amountLeftTojustify = 0.0d;

    /**
     * Launch for a new link with no document yet: only the operation id, the amount left and the
     * new flag.
     */
    public static Intent prepare(Context context, double amountLeftToJustify, Operation operation) {
        return new Intent(context, LinkDetailActivity.class)
                .putExtra(EXTRA_OPERATION, operation.realmGet$id_operation())
                .putExtra(EXTRA_AMOUNT_LEFT_TO_JUSTIFY, amountLeftToJustify)
                .putExtra(EXTRA_NEW, true)
                ;
    }

    /**
     * Same as prepare, but onCreate opens the camera straight away, and cancelling that first
     * capture finishes the activity.
     */
    public static Intent prepareWithPicture(Context context, double amountLeftToJustify, Operation operation) {
        return prepare(context, amountLeftToJustify, operation)
                .putExtra(EXTRA_PICTURE_FIRST, true);
    }
    /**
     * New link that already has content: EXTRA_NEW set to true keeps isInEditMode false, so saving
     * reports NEW even though the link is shown through loadLink.
     */
    public static Intent prepareNew(Context context, OperationLink currentLink, double amountLeftToJustify, Operation operation) {
        return new Intent(context, LinkDetailActivity.class)
                .putExtra(EXTRA_LINK_OP, currentLink)
                .putExtra(EXTRA_OPERATION, operation.realmGet$id_operation())
                .putExtra(EXTRA_AMOUNT_LEFT_TO_JUSTIFY, amountLeftToJustify)
                .putExtra(EXTRA_NEW, true)
                ;
    }

    /**
     * Existing link: without EXTRA_NEW, isInEditMode becomes true and saving reports UPDATE.
     */
    public static Intent prepare(Context context, OperationLink currentLink, Operation operation, double amountLeft) {
        return new Intent(context, LinkDetailActivity.class)
                .putExtra(EXTRA_LINK_OP, currentLink)
                .putExtra(EXTRA_OPERATION, operation.realmGet$id_operation())
                .putExtra(EXTRA_AMOUNT_LEFT_TO_JUSTIFY, amountLeft);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.link_detail_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setTitle("Justification");
        titleTv = findViewById(R.id.linkTitleTv);
        operationNameTv = findViewById(R.id.operationNameTv);
        bankOperationTv = findViewById(R.id.bankOperationTv);
        tilDocument = findViewById(R.id.tilDocument);
        customerNameTv = findViewById(R.id.customerNameTv);
        bankOperationAmountTv = findViewById(R.id.bankOperationAmountTv);
        etDocument = findViewById(R.id.etDocument);
        linkAmountTv = findViewById(R.id.linkAmountTv);
        etAmout = findViewById(R.id.etAmout);
        deleteButton = findViewById(R.id.deleteButton);
        progress = findViewById(R.id.progressBarContainer);
        progressTitle = findViewById(R.id.progressTitle);

        // Without extras the views stay blank and currentLink stays empty, so saving only shows
        // the file-not-found toast.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }

        Serializable serLink = extras.getSerializable(EXTRA_LINK_OP);
        // A missing id gives -1, which skips the query below and leaves operation null.
        int operationId = extras.getInt(EXTRA_OPERATION, -1);
        amountLeftTojustify = extras.getDouble(EXTRA_AMOUNT_LEFT_TO_JUSTIFY, -1);

        // The Realm instance lives only for the synchronous setup: loadLink and loadOperation read
        // the operation's fields before db.close(), and the credit-note callback in loadLink does
        // not touch the operation.
        Realm db = Realm.getDefaultInstance();

        Operation operation = null;
        if (operationId > 0) operation = db.where(Operation.class).equalTo("id_operation", operationId).findFirst();

        if (serLink != null) {
            OperationLink link = (OperationLink) serLink;
            // A link plus the new flag (prepareNew) stays in create mode; a link without it
            // (prepare with a link) is an update.
            isInEditMode = !extras.getBoolean(EXTRA_NEW, false);

            currentLink = link;
            loadLink(operation, link);
        } else {
            loadOperation(operation);
        }
        db.close();

        haveToTakePictureFirst = getIntent().getBooleanExtra(EXTRA_PICTURE_FIRST, false);
        // When checkAllPermissions returns false, the capture starts instead from
        // onRequestPermissionsResult under REQUEST_CODE_PICTURE, once all permissions are granted.
        if (haveToTakePictureFirst
                && PermissionUtils.checkAllPermissions(this, REQUEST_CODE_PICTURE)) {
            takePicture();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_link_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save checks, in this order, that a document id is set, that the amount parses and that
        // it fits the remaining amount; each failure shows a toast, returns true and keeps the
        // screen open.
        if (item.getItemId() == R.id.save_button) {
            if(currentLink.id_entity == null){
                Toast.makeText(LinkDetailActivity.this, getString(R.string.error_justify_file_not_found), Toast.LENGTH_SHORT).show();
                return true;
            }
            LinkDetailActivity.Action action = isInEditMode ? LinkDetailActivity.Action.UPDATE : LinkDetailActivity.Action.NEW;
            try {
                // The field is filled with the default locale, which writes a decimal comma in
                // French, so the comma is turned back into a point: 12,50 becomes 12.50 and parses
                // to 12.5.
                currentLink.amount = Double.parseDouble(etAmout.getText().toString().replace(",","."));
            } catch (NumberFormatException e) {
                Toast.makeText(LinkDetailActivity.this, "Le montant saisi est incorrect", Toast.LENGTH_SHORT).show();
                return true;
            }
            // The entered amount may not exceed what is left to justify, to the cent as shown (a
            // limit from a float, 85.80999..., is 85.81); the toast shows that limit.
            if(currentLink.amount > Math.round(amountLeftTojustify * 100) / 100d) {
                Toast.makeText(LinkDetailActivity.this, getString(R.string.error_justify_price_too_high, amountLeftTojustify), Toast.LENGTH_SHORT).show();
                return true;
            }
            // The reply reuses the launch intent, adding the action key and the link under
            // EXTRA_RESULT_LINK_OP.
            setResult(RESULT_OK, getIntent()
                    .putExtra(EXTRA_RESULT_ACTION, action.key)
                    .putExtra(EXTRA_RESULT_LINK_OP, currentLink)
            );
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through ViewPump before the activity uses it, so view inflation
        // passes through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the first capture of a picture-first launch leaves nothing to justify, so the
        // screen closes; once a result succeeds the flag is cleared and later cancels are ignored.
        if (resultCode == RESULT_CANCELED
                && haveToTakePictureFirst) {
            finish();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == ATTACHMENT_PICKER_RESULT) {
                    String fileName = Tools.getFileName(this,data);
                    haveToTakePictureFirst = false;
                    // A picked document brings its name and content in the result intent; a camera
                    // shot returns no content here.
                    String fileContent = Tools.getFileContent(this,data);
                    // No picked content: fall back to the photo written by the camera
                    if (fileContent == null) {
                        try {
                            File imageFile = new File(filePath);
                            Uri imageUri = Uri.fromFile(imageFile);
                            Bitmap defaultResolutionImage = ImageDecoderCompat.decodeBitmap(getContentResolver(), imageUri);
                            Bitmap finalImage = ImageUtils.rotateImageIfRequired(defaultResolutionImage, imageUri);
                            // createTempFile named the photo with the tmp prefix, which is
                            // stripped from the name shown and uploaded.
                            fileName = Tools.getFileName(imageFile.getName()).replace("tmp", "");
                            fileContent = Tools.getImageContent(this, finalImage);
                        } catch (IOException e) {
                            Timber.e(e, "something went wrong");
                            Toast.makeText(this, "Une erreur inconnue est survenue", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    etDocument.setText(fileName);
                    progress.setVisibility(View.VISIBLE);
                    progressTitle.setText(R.string.link_progress_upload_title);

                    // finalFileName exists because the anonymous listener can only capture an
                    // effectively final local, and fileName may have been reassigned above.
                    String finalFileName = fileName;
                    // Only a successful upload fills id_entity, type_entity and name, which is
                    // what lets save go through; a failure only hides the progress and leaves
                    // currentLink as it was.
                    Safe.postFile(new InterfaceHolder.OnFileUploadListener() {
                        @Override
                        public void onRequestSuccess(int response) {
                            progress.setVisibility(View.GONE);
                            fileId = response;
                            currentLink.id_entity = fileId;
                            currentLink.type_entity = "file";
                            currentLink.name = finalFileName;
                        }

                        @Override
                        public void onRequestFailed(String error) {
                            progress.setVisibility(View.GONE);
                        }
                    },fileName,fileContent, -1);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code resumes the flow that asked for permissions: the chooser from the
        // document field, the camera from a picture-first launch; a refusal goes to the
        // don't-ask-again handling.
        if (requestCode == REQUEST_CODE_CHOOSER) {
            if (PermissionUtils.hasAllPermissions(this)) {
                launchChooser();
            } else {
                PermissionUtils.handleDontAskAgainPermissions(this, permissions);
            }
        }
        if (requestCode == REQUEST_CODE_PICTURE) {
            if (PermissionUtils.hasAllPermissions(this)) {
                takePicture();
            } else {
                PermissionUtils.handleDontAskAgainPermissions(this, permissions);
            }
        }
    }

    /**
     * Fills the screen for a link with no document yet: the document field opens the chooser,
     * delete is hidden, and the amount is prefilled with the remaining amount as a positive value,
     * so -42.3 shows as 42,30 in a French locale.
     */
    private void loadOperation(Operation operation) {
        String dateStr = Tools.getLowerCaseFormattedDate(operation.realmGet$operation_date(),"dd MMM yyyy");
        String headLine = String.format("Opération du %s", dateStr);

        tilDocument.setVisibility(View.VISIBLE);
        titleTv.setText(headLine);
        deleteButton.setVisibility(View.GONE);
        etAmout.setText(String.format(Locale.getDefault(),"%.2f",Math.abs(amountLeftTojustify)));
        etDocument.setOnClickListener(v -> {
            // When checkAllPermissions returns false, the chooser opens later from
            // onRequestPermissionsResult under REQUEST_CODE_CHOOSER.
            if (PermissionUtils.checkAllPermissions(this, REQUEST_CODE_CHOOSER)) {
                launchChooser();
            }
        });
        bankOperationAmountTv.setVisibility(View.GONE);
        bankOperationTv.setVisibility(View.GONE);
        operationNameTv.setVisibility(View.GONE);
        customerNameTv.setText(operation.realmGet$wording());

    }

    /**
     * Fills the screen for a given link; file links and other link types show different sets of
     * fields.
     */
    private void loadLink(Operation operation, OperationLink link) {

        // A zero amount leaves both amount views as laid out; otherwise the absolute value is
        // shown, so a negative stored amount appears positive.
        if (Math.abs(link.amount) > 0) {
            double amount = Math.abs(link.amount);
            linkAmountTv.setText(String.format(Locale.getDefault(),"%.2f €", amount));
            etAmout.setText(String.format(Locale.getDefault(),"%.2f",amount));
        }


        // Delete replies with only the DELETE key added; the link itself is still in the launch
        // extras that return in the same intent.
        deleteButton.setOnClickListener(v -> {
            setResult(RESULT_OK, getIntent().putExtra(EXTRA_RESULT_ACTION, Action.DELETE.key));
            finish();
        });

        // File link: the document name is shown, and tapping it downloads and opens the file
        // rather than picking a new one.
        if("file".equals(link.type_entity)) {
            tilDocument.setVisibility(View.VISIBLE);
            String dateStr = Tools.getLowerCaseFormattedDate(operation.realmGet$operation_date(),"dd MMM yyyy");
            String headLine = String.format("Opération du %s", dateStr);
            titleTv.setText(headLine);
            etDocument.setText(link.name);
            etDocument.setOnClickListener(v -> showFile(link));
            bankOperationAmountTv.setVisibility(View.GONE);
            bankOperationTv.setVisibility(View.GONE);
            operationNameTv.setVisibility(View.GONE);
            customerNameTv.setText(operation.realmGet$wording());
        } else {
            // Any other link type shows the link name as title and the operation's amount and
            // wording, hides the document field and loads the credit note with id id_entity to
            // fill in the customer.
            titleTv.setText(link.name);
            bankOperationAmountTv.setText(String.format(Locale.getDefault(),"%.2f €",operation.realmGet$amount()));
            tilDocument.setVisibility(View.GONE);
            operationNameTv.setText(operation.realmGet$wording());
            if (link.id_entity != null)
                Accounting.getCreditNote(false, link.id_entity, new InterfaceHolder.OnRequestListener<CreditNote>() {

                    @Override
                    public void onRequestSuccess(final CreditNote response) {
                        if (null == response) {
                            return;
                        }

                        // The customer comes from the credit note's invoice when it has one,
                        // otherwise from the note's own contact; with neither, or on failure, the
                        // customer view is left unchanged.
                        Contact client = null;

                        if (response.realmGet$_invoice() != null) {
                            client = response.realmGet$_invoice().realmGet$_contact();
                        } else if (response.realmGet$_contact() != null) {
                            client = response.realmGet$_contact();
                        }

                        if (client != null) {
                            customerNameTv.setText(client.realmGet$name());
                        }
                    }

                    @Override
                    public void onRequestFailed(String error) {
                    }
                });
        }
    }

    /**
     * Builds a camera intent that writes to a fresh temp file and passes it to FilePicker as an
     * extra choice next to picking an image; if the temp file cannot be created, the error is
     * logged and the chooser still opens.
     */
    private void launchChooser() {
        Intent launchActivityIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            File imageFile = File.createTempFile("tmp", ".jpg", getExternalFilesDir(Environment.DIRECTORY_DCIM));
            filePath = imageFile.getAbsolutePath();
            // FileProvider serves the file only if the authority, the package name plus .provider,
            // matches a provider declared for this app.
            launchActivityIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(getApplication().getApplicationContext(),
                            getPackageName() + ".provider",
                            imageFile)
            );
        } catch (Exception ex) {
            Timber.e(ex,"something went wrong");
        }
        startActivityForResult(
                FilePicker.getPickImageIntent(this, getString(R.string.choose_action),
                        launchActivityIntent,
                        true),
                ATTACHMENT_PICKER_RESULT);
    }

    /**
     * Opens the camera alone; unlike launchChooser, a failure here shows a toast and starts
     * nothing, so a picture-first screen stays open with no capture.
     */
    private void takePicture() {
        try {
            Intent launchActivityIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imageFile = File.createTempFile("tmp", ".jpg", getExternalFilesDir(Environment.DIRECTORY_DCIM));
            filePath = imageFile.getAbsolutePath();
            launchActivityIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(getApplication().getApplicationContext(),
                            getPackageName() + ".provider",
                            imageFile));
            startActivityForResult(launchActivityIntent, ATTACHMENT_PICKER_RESULT);
        } catch (Exception ex) {
            Timber.e(ex, "fail to take a picture");
            Toast.makeText(this, "Une erreur inconnue est survenue", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the link's file by name and id, with the progress overlay shown until either
     * callback hides it, then hands the file to IntentHelper to open.
     */
    private void showFile(OperationLink item) {
        progress.setVisibility(View.VISIBLE);
        progressTitle.setText(R.string.link_progress_download_title);

        Safe.downloadFile(new InterfaceHolder.OnFileRequestListener() {
            @Override
            public void onRequestSuccess(File response) {
                progress.setVisibility(View.GONE);
                IntentHelper.openFile(LinkDetailActivity.this, response);
            }

            @Override
            public void onRequestFailed(String error) {
                progress.setVisibility(View.GONE);
                Toast.makeText(LinkDetailActivity.this,R.string.impossible_opening_file,Toast.LENGTH_SHORT).show();
            }
        }, this, item.name, item.id_entity);
    }

}
