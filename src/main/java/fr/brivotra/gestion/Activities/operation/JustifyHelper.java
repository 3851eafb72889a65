/*
 * Lets an activity justify a bank operation by attaching a photo, a picked file, or a link to an
 * invoice, credit note or expense, then saving the result to the server. pickJustification offers
 * choices that depend on the sign of the operation amount and starts the camera, a file chooser or
 * a selection screen under fixed request codes. The host activity must forward its
 * onActivityResult and onRequestPermissionsResult calls here for the flow to go on. File results
 * are uploaded through Safe.postFile and turned into a file link, while selection results carry an
 * OperationLink directly. Either way updateOperation resends the operation's categories and links
 * with the new link added and reports progress through OnUpdatingListener.
 */
package fr.brivotra.gestion.Activities.operation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fr.brivotra.gestion.Activities.link.CreditNoteSelectionActivity;
import fr.brivotra.gestion.Activities.link.ExpenseSelectionActivity;
import fr.brivotra.gestion.Activities.link.InvoiceSelectionActivity;
import fr.brivotra.gestion.Helpers.ImageDecoderCompat;
import fr.brivotra.gestion.Models.Finance.Operation;
import fr.brivotra.gestion.Models.Finance.OperationCategoryForm;
import fr.brivotra.gestion.Models.Finance.OperationCategoryPivot;
import fr.brivotra.gestion.Models.Finance.OperationLink;
import fr.brivotra.gestion.Models.Link;
import fr.brivotra.gestion.Network.Account;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Safe;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.FilePicker;
import fr.brivotra.gestion.Tools.ImageUtils;
import fr.brivotra.gestion.Tools.PermissionUtils;
import fr.brivotra.gestion.Tools.Tools;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

class JustifyHelper
{
    /**
     * Request codes compared in onActivityResult and onRequestPermissionsResult to match each
     * result to the action that started it, so their values must stay distinct.
     */
    private static final int REQUEST_CODE_PICTURE_PERMISSION = 19341;
    private static final int REQUEST_CODE_DOCUMENT_PERMISSION = 19342;
    private static final int REQUEST_CODE_LINK = 8563;
    private static final int REQUEST_CODE_FILE = 8564;
    private final AppCompatActivity activity;
    private final Operation currentOperation;
    /**
     * Absolute path of the latest temporary camera file. takePicture or launchChooser sets it
     * before the capture starts, and onActivityResult reads it back when the result has no file
     * content.
     */
    private String filePath;

    public JustifyHelper(AppCompatActivity context, Operation operation)
    {
        activity = context;
        currentOperation = operation;
    }

    public void pickJustification()
    {
        // An operation with nothing left to justify stops here with a toast. Because an absolute
        // value cannot be negative, only a remaining amount of exactly zero matches.
        if(Math.abs(currentOperation.getAmountLeft().amountLeftToJustify) <= 0)
        {
            Toast.makeText(activity, activity.getString(R.string.justify_already_complete),
                    Toast.LENGTH_SHORT).show();
            return;
        }


        String[] items;

        // Credits (positive amount) can be justified by an invoice, while debits and zero amounts
        // get credit note and expense choices instead. Camera and document appear in both lists.
        if(currentOperation.realmGet$amount() > 0)
        {
            items = new String[]{
                    activity.getString(R.string.justify_option_camera),
                    activity.getString(R.string.justify_option_invoice),
                    activity.getString(R.string.justify_option_document)
            };
        }
        else
        {
            items = new String[]{
                    activity.getString(R.string.justify_option_camera),
                    activity.getString(R.string.justify_option_credit_note),
                    activity.getString(R.string.justify_option_expense),
                    activity.getString(R.string.justify_option_document)
            };
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.simple_list_item,
                items);
        new MaterialAlertDialogBuilder(activity, R.style.AlertDialog).setTitle(activity.getString(R.string.justify_with))
                .setAdapter(adapter, (dialog, which)->
                {
                    // The choice is found by comparing label text, because each option sits at a
                    // different position in the two lists.
                    if (items[which].equals(activity.getString(R.string.justify_option_camera)))
                    {
                        // When permissions are missing nothing starts here. The same request code
                        // is then handled in onRequestPermissionsResult, which takes the picture
                        // once every permission is held.
                        if (PermissionUtils.checkAllPermissions(activity,
                                REQUEST_CODE_PICTURE_PERMISSION))
                        {
                            takePicture();
                        }
                    }
                    else if (items[which].equals(activity.getString(R.string.justify_option_invoice)))
                    {
                        // Each selection screen reports back under the shared REQUEST_CODE_LINK,
                        // which onActivityResult turns into an operation update.
                        activity.startActivityForResult(InvoiceSelectionActivity.prepare(activity,
                                currentOperation.realmGet$id_operation(),
                                currentOperation.getAmountLeft().amountLeftToJustify,
                                true), REQUEST_CODE_LINK);
                    }
                    else if (items[which].equals(activity.getString(R.string.justify_option_document)))
                    {
                        if (PermissionUtils.checkAllPermissions(activity,
                                REQUEST_CODE_DOCUMENT_PERMISSION))
                        {
                            launchChooser();
                        }
                    }
                    else if (items[which].equals(activity.getString(R.string.justify_option_credit_note)))
                    {
                        // Unlike the invoice and expense screens, this prepare takes the amount
                        // left before the operation id.
                        activity.startActivityForResult(
                                CreditNoteSelectionActivity.prepare(activity,
                                        currentOperation.getAmountLeft().amountLeftToJustify,
                                        currentOperation.realmGet$id_operation(),
                                        true), REQUEST_CODE_LINK);
                    }
                    else if (items[which].equals(activity.getString(R.string.justify_option_expense)))
                    {
                        activity.startActivityForResult(ExpenseSelectionActivity.prepare(activity,
                                currentOperation.realmGet$id_operation(),
                                currentOperation.getAmountLeft().amountLeftToJustify,
                                true), REQUEST_CODE_LINK);
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Cancelled or failed results are dropped. The two request codes are checked by separate ifs:
     * a file result is uploaded first, and a link result is applied directly.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data,
                                 OnUpdatingListener onUpdatingListener)
    {
        if (resultCode != AppCompatActivity.RESULT_OK)
            return;

        if (requestCode == REQUEST_CODE_FILE)
        {
            String fileName = Tools.getFileName(activity, data);
            String fileContent = Tools.getFileContent(activity, data);

            // No picked file content: fall back on the picture taken with the camera
            if(fileContent == null)
            {
                // Reads the camera file saved at filePath, decodes it, corrects its orientation
                // and re-encodes it. Any IOException aborts with a toast before the listener hears
                // anything.
                try
                {
                    File file = new File(filePath);
                    Uri picUri = Uri.fromFile(file);

                    Bitmap bitmap = ImageDecoderCompat.decodeBitmap(activity.getContentResolver(),
                            picUri);

                    bitmap = ImageUtils.rotateImageIfRequired(bitmap, picUri);

                    // Removes every "tmp" substring from the name, which takes off the prefix
                    // createTempFile gave the temporary file.
                    fileName = Tools.getFileName(file.getName()).replace("tmp", "");
                    fileContent = Tools.getImageContent(activity, bitmap);
                }
                catch (IOException e)
                {
                    Timber.e(e, "something went wrong");
                    Toast.makeText(activity, "Une erreur inconnue est survenue",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Signalled before the upload so the host can show progress across both the upload and
            // the update that follows it.
            onUpdatingListener.onUpdateStart();

            // Copied into a final local so the anonymous listener can capture it after the
            // reassignment above.
            final String finalFileName = fileName;
            Safe.postFile(new InterfaceHolder.OnFileUploadListener()
            {
                @Override
                public void onRequestSuccess(int documentId)
                {
                    // The uploaded document becomes a "file" link for the amount still to justify,
                    // and is appended to the operation's existing links.
                    updateOperation(currentOperation, new OperationLink(null, "file",
                            documentId, currentOperation.realmGet$amount_left_to_justify(),
                            finalFileName), onUpdatingListener);
                }

                @Override
                public void onRequestFailed(String message)
                {
                    onUpdatingListener.onUpdateError(message);
                }
            }, fileName, fileContent, -1);
        }

        if (requestCode == REQUEST_CODE_LINK)
        {
            // Selection screens put the chosen link under this key; when the extra is missing,
            // nothing is applied.
            Serializable serializableExtra = data.getSerializableExtra("BankReconciliationSelectionActivity.EXTRA_RESULT_LINK");

            if (serializableExtra != null)
            {
                OperationLink link = (OperationLink) serializableExtra;

                updateOperation(currentOperation, link, onUpdatingListener);
            }
        }
    }

    /**
     * Retries the action that asked for permissions once all of them are held. Otherwise it passes
     * the requested permissions to PermissionUtils.handleDontAskAgainPermissions.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        if (requestCode == REQUEST_CODE_PICTURE_PERMISSION)
        {
            if (PermissionUtils.hasAllPermissions(activity))
            {
                takePicture();
            }
            else
            {
                PermissionUtils.handleDontAskAgainPermissions(activity, permissions);
            }
        }

        if (requestCode == REQUEST_CODE_DOCUMENT_PERMISSION)
        {
            if (PermissionUtils.hasAllPermissions(activity))
            {
                launchChooser();
            }
            else
            {
                PermissionUtils.handleDontAskAgainPermissions(activity, permissions);
            }
        }
    }

    private void launchChooser()
    {
        // A camera capture intent is offered as an extra choice next to file picking. It writes to
        // a temporary file shared through the app's FileProvider authority, which is the package
        // name plus ".provider".
        Intent extraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try
        {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM);
            File file = File.createTempFile("tmp", ".jpg", dir);
            filePath = file.getAbsolutePath();
            extraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity.getApplicationContext(),
                            activity.getPackageName() + ".provider", file));
        }
        catch (Exception e)
        {
            // If the temporary file cannot be created, the chooser still opens, but the camera
            // intent has no output target and filePath keeps its previous value.
            Timber.e(e, "something went wrong");
        }

        Intent intentChooser = FilePicker.getPickImageIntent(activity,
                activity.getString(R.string.choose_action), extraIntent, true);

        // The chooser and takePicture both report under REQUEST_CODE_FILE, so onActivityResult
        // handles them in one branch.
        activity.startActivityForResult(intentChooser, REQUEST_CODE_FILE);
    }

    private void takePicture()
    {
        try
        {
            Intent intentImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the full image to this temporary file in the app's external
            // DCIM folder, and filePath keeps its path for onActivityResult.
            File temp = File.createTempFile("tmp", ".jpg",
                    activity.getExternalFilesDir(Environment.DIRECTORY_DCIM));
            filePath = temp.getAbsolutePath();
            intentImage.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity.getApplicationContext(),
                            activity.getPackageName() + ".provider", temp));
            activity.startActivityForResult(intentImage, REQUEST_CODE_FILE);
        }
        catch (Exception e)
        {
            // Any failure ends with a log entry and a toast, and no activity is started.
            Timber.e(e, "fail to take a picture");
            Toast.makeText(activity, "Une erreur inconnue est survenue", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Rebuilds form objects for every category and link already on the operation, adds the new
     * link if there is one, and sends them all with the account and operation ids. The result or
     * error goes to the listener.
     */
    private void updateOperation(Operation operation, OperationLink link,
                                 OnUpdatingListener onUpdatingListener)
    {
        List<OperationCategoryForm> categories = new LinkedList<>();

        for (OperationCategoryPivot categoryPivot : operation.realmGet$_operation_categories())
        {
            categories.add(new OperationCategoryForm(categoryPivot.realmGet$id_category(),
                    categoryPivot.realmGet$id_bank_operation_category(),
                    categoryPivot.realmGet$_category_name(), categoryPivot.realmGet$amount(),
                    categoryPivot.realmGet$vat()));
        }

        List<OperationLink> links = new LinkedList<>();

        for (Link oldLink : operation.realmGet$_links())
        {
            links.add(new OperationLink(oldLink.realmGet$id_bank_reconciliation(),
                    oldLink.realmGet$type_entity(), oldLink.realmGet$id_entity(),
                    oldLink.realmGet$amount(), oldLink.realmGet$name()));
        }

        // A null link resends only the existing categories and links. For a debit, a link of 50 on
        // an operation of -120 is negated to -50. The sign test reads currentOperation, which is
        // the object every caller passes in.
        if (link != null)
        {
            // A debit operation is justified with negative amounts
            if (currentOperation.realmGet$amount() < 0)
                link.amount = -link.amount;

            links.add(link);
        }

        onUpdatingListener.onUpdateStart();
        Account.updateOperation(new InterfaceHolder.OnRequestListener<Operation>()
        {
            @Override
            public void onRequestSuccess(Operation updatedOperation)
            {
                onUpdatingListener.onUpdateSuccess(updatedOperation);
            }

            @Override
            public void onRequestFailed(String message)
            {
                onUpdatingListener.onUpdateError(message);
            }
        }, operation.realmGet$id_account(), operation.realmGet$id_operation(), categories, links);
    }

    /**
     * Callbacks for the host: onUpdateStart before work begins, then either onUpdateSuccess with
     * the server's operation or onUpdateError with its message.
     */
    public interface OnUpdatingListener
    {
        void onUpdateStart();

        void onUpdateSuccess(Operation operation);

        void onUpdateError(String message);
    }
}
