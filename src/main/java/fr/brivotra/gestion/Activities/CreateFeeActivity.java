package fr.brivotra.gestion.Activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import fr.brivotra.gestion.Activities.expenses.ExpenseMileageFeeEditActivity;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Session;
import fr.brivotra.gestion.Tools.FilePicker;
import fr.brivotra.gestion.Tools.ImageUtils;
import fr.brivotra.gestion.Tools.PermissionUtils;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Lets the user choose the kind of fee to add to the expense report given in the "id_expense"
 * extra. The screen uploads nothing itself, it hands the choice back to its caller:
 * <ul>
 * <li>photo of a receipt: RESULT_OK with no data, the picture's content Uri being left in
 * Session.mediaUri;</li>
 * <li>receipt file (image or PDF): RESULT_OK with the picked Uri as the result's data;</li>
 * <li>mileage fee: the mileage editor is opened for a new fee and, once it is saved, RESULT_OK
 * with the "new_destination" extra, which only asks the caller to reload.</li>
 * </ul>
 * Leaving by back or cancelling a picker returns RESULT_CANCELED.
 */
public class CreateFeeActivity extends AppActivity {

    /**
     * Request codes of the pickers started here. The mileage editor's result is read here, not
     * by the expense detail screen.
     */
    private static final int TAKE_PICTURE_REQUEST_CODE = 1;
    private static final int PICK_FILE_REQUEST_CODE = 2;
    private static final int MILEAGE_REQUEST_CODE = 3;
    private static final int REQUEST_CODE_PERMISSION = 934;

    private int idExpense;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        loadContent(R.layout.create_fee_activity);
    }

    @Override
    protected void loadContent(int contentView) {
        super.loadContent(contentView);

        setSection(Section.EXPENSES);
        useUpButton(true);
        refreshTitle("Ajouter un frais");

        // -1 when started without the extra. It is passed unchanged to the mileage editor.
        idExpense = getIntent().getIntExtra("id_expense", -1);

        findViewById(R.id.take_picture_button).setOnClickListener(v -> {
            if (PermissionUtils.checkCameraPermissions(this, REQUEST_CODE_PERMISSION)) {
                takePicture();
            }
        });
        findViewById(R.id.pick_file_button).setOnClickListener(v -> pickFile());
        findViewById(R.id.mileage_button).setOnClickListener(v ->
                startActivityForResult(ExpenseMileageFeeEditActivity.prepare(this, idExpense, -1, true), MILEAGE_REQUEST_CODE));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }

        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }

        if (granted) {
            takePicture();
        } else {
            PermissionUtils.handleDontAskAgainPermissions(this, permissions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TAKE_PICTURE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote into Session.mediaUri, which the caller reads and clears.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // A cancelled capture must not be taken for the next receipt.
                    Session.getInstance().mediaUri = null;
                }
                break;
            case PICK_FILE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    // Only the Uri is handed on: the caller treats any extra as a camera bitmap.
                    Intent result = new Intent();
                    result.setData(data.getData());
                    result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }
                break;
            case MILEAGE_REQUEST_CODE:
                // The mileage fee is already saved; the caller only has to reload the expense.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, new Intent().putExtra("new_destination", true));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The photo goes into a new file of the app's photo folder, shared through the app's
     * FileProvider. Its content Uri is kept in Session.mediaUri, where the caller looks for a
     * captured picture.
     */
    private void takePicture() {
        Session.getInstance().mediaUri = null;

        try {
            File imageFile = ImageUtils.createImageFile(this);
            Uri imageUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", imageFile);

            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Session.getInstance().mediaUri = imageUri;
            startActivityForResult(captureIntent, TAKE_PICTURE_REQUEST_CODE);
        } catch (IOException | IllegalArgumentException | ActivityNotFoundException e) {
            Timber.e(e, "fail to take a picture");
            Session.getInstance().mediaUri = null;
            Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Images and PDF documents are accepted, as for the other receipts.
     */
    private void pickFile() {
        Session.getInstance().mediaUri = null;

        try {
            startActivityForResult(FilePicker.getPickImageIntent(this, getString(R.string.choose_action), null, true), PICK_FILE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "no file picker");
            Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
        }
    }
}
