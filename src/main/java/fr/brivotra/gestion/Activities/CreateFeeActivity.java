package fr.brivotra.gestion.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import fr.brivotra.gestion.Activities.expenses.ExpenseMileageFeeEditActivity;
import fr.brivotra.gestion.Listeners.OnDocumentListener;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.PermissionUtils;

import java.io.File;

/**
 * Lets the user choose the kind of fee to add to the expense report given in the "id_expense"
 * extra. The screen uploads nothing itself, it hands the choice back to its caller:
 * <ul>
 * <li>photo or file (image or PDF) of a receipt, got by DocumentPickerFragment: RESULT_OK with
 * the received file's content Uri (the app's FileProvider) as the result's data;</li>
 * <li>mileage fee: the mileage editor is opened for a new fee and, once it is saved, RESULT_OK
 * with the "new_destination" extra, which only asks the caller to reload.</li>
 * </ul>
 * Leaving by back returns RESULT_CANCELED.
 */
public class CreateFeeActivity extends AppActivity implements OnDocumentListener {

    /**
     * Request codes of the screens started here. The mileage editor's result is read here, not
     * by the expense detail screen.
     */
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
                pickDocument(DocumentPickerFragment.ACTION_CAPTURE_ONLY);
            }
        });
        findViewById(R.id.pick_file_button).setOnClickListener(v -> pickDocument(DocumentPickerFragment.ACTION_PICK_ONLY));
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
            pickDocument(DocumentPickerFragment.ACTION_CAPTURE_ONLY);
        } else {
            PermissionUtils.handleDontAskAgainPermissions(this, permissions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The mileage fee is already saved; the caller only has to reload the expense.
        if (requestCode == MILEAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("new_destination", true));
            finish();
        }
    }

    /**
     * The bottom sheet takes the photo or picks the file itself (filter: one of its ACTION_
     * values) and hands the copy it made to onImageReceived or onPdfReceived.
     */
    private void pickDocument(int filter) {
        DocumentPickerFragment picker = new DocumentPickerFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(DocumentPickerFragment.ACTION_FILTER, filter);
        picker.setArguments(arguments);
        picker.show(getSupportFragmentManager(), "document_picker");
    }

    @Override
    public void onImageReceived(File file) {
        returnReceipt(file);
    }

    @Override
    public void onPdfReceived(File file) {
        returnReceipt(file);
    }

    /**
     * Only the Uri is handed on: the caller reads the file and its name through the content
     * resolver, and treats any extra as a camera bitmap.
     */
    private void returnReceipt(File file) {
        if (file == null) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
        Intent result = new Intent().setData(uri);
        result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
