/*
 * Android settings screen where the user edits the current organisation's invoice options:
 * numbering type, numbering periodicity, number formats for invoices, credits and quotes, PDF
 * template, PDF colour and logo, plus a PDF preview. loadContent binds the views, starts the
 * colour request and then fetches the parameters; once they arrive, a Realm change listener copies
 * every changed field into changeSets. The picker and image handlers write directly to the local
 * Realm object inside transactions, which feeds that listener. On back, checkValidityAndStore adds
 * the edited text formats, and then each changeSets entry is sent to the server. The logo does not
 * use changeSets; it is uploaded as soon as the camera or picker returns.
 */
package fr.brivotra.gestion.Activities.Preferences.Invoice;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Models.Attachment;
import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Organisation;
import fr.brivotra.gestion.Network.Parameter;
import fr.brivotra.gestion.Network.Safe;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.FilePicker;
import fr.brivotra.gestion.Tools.PermissionUtils;
import fr.brivotra.gestion.Tools.TextChangedListener;
import fr.brivotra.gestion.Tools.Tools;
import fr.brivotra.gestion.Tools.colorpicker.ColorPickerDialog;
import fr.brivotra.gestion.views.FormTextField;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;

public class InvoicesActivity extends AppActivity {

    private ImageView image1, image2, image3;
    private FormTextField typeView, periodicityView, invoiceFormatView, creditFormatView, quoteFormatView, colorView, logoView;
    private LinearLayout customLayout;

    private String[] types, periodicities, periodicitiesValues;
    /**
     * Request code passed to the permission check, so that onRequestPermissionsResult can resume
     * the logo flow only for this request.
     */
    private static final int REQUEST_CODE_PERMISSION = 934;
    /**
     * Request code for the image chooser; onActivityResult handles only this code.
     */
    private final int FILE_PICKER_RESULT = 0;
    /**
     * Colour codes from the server; getColors fills the list once and reads its first entry as the
     * picker's default.
     */
    private List<String> colors = new ArrayList<>();
    /**
     * Absolute path of the temporary camera file that takePicture creates; onActivityResult reads
     * it when the result carries no Intent.
     */
    private String fileUriName;

    private TextView previewButton;

    private ColorPickerDialog colorPickerdialog;

    /**
     * Pending server updates, keyed by local parameter field name; a later put for the same field
     * replaces the earlier value, so only the latest value is sent.
     */
    private Map<String, Object> changeSets = new HashMap<>();

    private OrganisationParameters organisationParameters = null;

    /**
     * Numbering type picker; like the other Realm-writing handlers, it needs
     * organisationParameters to have been loaded by refreshParametersData.
     */
    private View.OnClickListener typeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Tools.pickerDialog(InvoicesActivity.this, "Numérotation", typeView, Arrays.asList(types), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Index 0 (auto) hides the custom format fields, 1 (manual) hides them and
                    // shows the warning, and any other index shows them and also shows the
                    // warning.
                    switch (which) {

                        case (0):
                            customLayout.setVisibility(View.GONE);
                            break;
                        case (1):
                            customLayout.setVisibility(View.GONE);
                            warningManualType().show();
                            break;
                        default:
                            customLayout.setVisibility(View.VISIBLE);
                            warningManualType().show();
                            break;
                    }

                    // The stored value is taken from the values array at the index of the chosen
                    // label, so both arrays must keep the same order; the commit fires the change
                    // listener, which records formatInvoice in changeSets.
                    realmInstance.beginTransaction();
                    organisationParameters.realmSet$formatInvoice(getResources().getStringArray(R.array.numbering_type_invoice_values)[which]);
                    realmInstance.commitTransaction();
                }
            }).show();

        }
    };

    private View.OnClickListener periodicityListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tools.pickerDialog(InvoicesActivity.this, "Périodicité", periodicityView, Arrays.asList(periodicities), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Same index mapping as the type picker: the chosen label's position picks the
                    // stored periodicity value, and the change reaches changeSets through the
                    // Realm listener.
                    realmInstance.beginTransaction();
                    organisationParameters.realmSet$formatNumberPeriodicity(getResources().getStringArray(R.array.format_number_periodicity_values)[which]);
                    realmInstance.commitTransaction();
                }
            }).show();
        }
    };

    private View.OnClickListener colorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The dialog exists only after getColors has succeeded, so until then a tap does
            // nothing.
            if (colorPickerdialog == null) {
                return;
            }
            colorPickerdialog.setOnColorSelectedListener(value -> {
                ((ImageView) colorView.getElementById(R.id.form_text_field_element)).setBackgroundTintList(ColorStateList.valueOf(value));
                // Masking drops the alpha byte before formatting, e.g. 0xFF3366CC becomes 0x3366CC
                // and is stored as "#3366CC".
                String colorHex = String.format("#%06X", (0xFFFFFF & value));

                realmInstance.beginTransaction();
                organisationParameters.realmSet$pdfColor(colorHex);
                realmInstance.commitTransaction();


            });

            colorPickerdialog.show(getFragmentManager(), "some_tag");
        }
    };

    private View.OnClickListener logoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the check returns false, the picture is taken only later, through
            // onRequestPermissionsResult with REQUEST_CODE_PERMISSION.
            if (!PermissionUtils.checkAllPermissions(InvoicesActivity.this, REQUEST_CODE_PERMISSION)) {
                return;
            }
            takePicture();
        }
    };

    private View.OnClickListener previewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showProgress();
            // The preview uses the colour and template from the local Realm object, so it reflects
            // choices that have not yet been sent to the server.
            Parameter.preview(InvoicesActivity.this, organisationParameters.realmGet$pdfColor(), organisationParameters.realmGet$pdfType(), new InterfaceHolder.OnFileRequestListener() {
                @Override
                public void onRequestSuccess(File file) {
                    if (!file.exists()) {
                        Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
                        hideProgress();
                        return;
                    }

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The MIME type comes from the downloaded file's extension; with no known type
                    // the file cannot be handed to a viewer, so the flow stops with a message.
                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                    String mimeType = null;
                    if (fileExtension != null) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                    }
                    if (mimeType == null) {
                        Toast.makeText(InvoicesActivity.this, "Impossible de lire le fichier téléchargé", Toast.LENGTH_SHORT).show();
                        hideProgress();
                        return;
                    }
                    // A content URI plus a read grant lets the external viewer open a file that
                    // lives in the app's own storage.
                    intent.setDataAndType(FileProvider.getUriForFile(InvoicesActivity.this, "fr.brivotra.sireniti.provider", file), mimeType);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                    hideProgress();
                }

                @Override
                public void onRequestFailed(String message) {
                    Toast.makeText(InvoicesActivity.this, R.string.error_preview_download, Toast.LENGTH_SHORT).show();
                    hideProgress();
                }
            });

        }
    };

    /**
     * Only logs the edit; the format texts are read and validated in checkValidityAndStore when
     * the user leaves the screen.
     */
    private TextWatcher formTextFieldListener = new TextChangedListener<FormTextField>(invoiceFormatView) {
        @Override
        public void onTextChanged(FormTextField target, Editable s) {
            Timber.d("onTextChanged: ");
        }
    };

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FILE_PICKER_RESULT:
                // A cancelled chooser returns before the progress indicator is shown, so there is
                // nothing to hide.
                if (resultCode != RESULT_OK)
                    return;
                showProgress();
                // Without an Intent, the camera wrote the photo to fileUriName through EXTRA_OUTPUT.
                File photo = data == null ? new File(fileUriName) : null;
                // A camera result takes its name and content from the temp file, while a picked
                // image is read through the returned Intent.
                String filename = photo != null ? photo.getName() : Tools.getFileName(this, data);
                String base64 = photo != null ? Tools.getFileToString(photo) : Tools.getFileContent(this, data);
                logoView.setText(filename);
                // The logo is sent right away as a base64 string in the organisation's "logo"
                // field, separately from the changeSets flush on back.
                Organisation.updateOrganisation(ApiConnector.getInstance().currentOrganisation, "logo", base64, new InterfaceHolder.OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object object) {
                        hideProgress();
                    }

                    @Override
                    public void onRequestFailed(String error) {
                        Toast.makeText(InvoicesActivity.this, R.string.error_uploading_parameters, Toast.LENGTH_SHORT).show();
                        hideProgress();
                    }
                });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass call above.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (PermissionUtils.hasAllPermissions(this)) {
                takePicture();
            } else {
                PermissionUtils.handleDontAskAgainPermissions(this, permissions);
            }
        }
    }

    /**
     * Builds a camera Intent that writes into a fresh temp JPEG in the app's external DCIM
     * directory and wraps it in a chooser from FilePicker; if the file or URI cannot be created,
     * the error is logged and nothing is launched.
     */
    private void takePicture() {
        Intent pickImageActivity = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dest;
        try {
            dest = File.createTempFile("tmp", ".jpg", getExternalFilesDir(Environment.DIRECTORY_DCIM));
            // The path is stored before the launch, because onActivityResult needs it to find the
            // photo when no Intent comes back.
            fileUriName = dest.getAbsolutePath();
            Uri tempFileUri = FileProvider.getUriForFile(getApplication().getApplicationContext(),
                    getPackageName() + ".provider", dest);
            pickImageActivity.putExtra(MediaStore.EXTRA_OUTPUT, tempFileUri);
        } catch (Exception e) {
            Timber.e(e, "something went wrong");
            return;
        }
        final Intent chooseImageIntent = FilePicker.getPickImageIntent(this, "Télécharger le logo", pickImageActivity, true);
        startActivityForResult(chooseImageIntent, FILE_PICKER_RESULT);
    }

    /**
     * Blocking notice about changing the numbering method: it cannot be dismissed by tapping
     * outside, and its only button just closes it.
     */
    private AlertDialog warningManualType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog);
        builder.setMessage(R.string.warning_numbering_invoice);
        builder.setTitle("Modification de la méthode de numérotation");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Compris", (dialog, i) -> {
                });
        return builder.create();
    }

    private View.OnClickListener imageListener = v -> select((ImageView) v);

    /**
     * Highlights the tapped template with a red background and 2dp padding, resets the other two
     * to black with 1dp, and stores pdfType 1, 2 or 3 by view id; an unknown id stores 1 without
     * changing the other images.
     */
    private void select(ImageView elem) {
        int color = ContextCompat.getColor(this, R.color.red_1);
        int padding = Converter.DPToPixel(this, 2);
        elem.setPadding(padding, padding, padding, padding);
        elem.setBackgroundColor(color);
        switch (elem.getId()) {
            case R.id.img1:
                unselect(image2);
                unselect(image3);
                realmInstance.beginTransaction();
                organisationParameters.realmSet$pdfType(1);
                realmInstance.commitTransaction();
                break;
            case R.id.img2:
                unselect(image1);
                unselect(image3);
                realmInstance.beginTransaction();
                organisationParameters.realmSet$pdfType(2);
                realmInstance.commitTransaction();
                break;
            case R.id.img3:
                unselect(image1);
                unselect(image2);
                realmInstance.beginTransaction();
                organisationParameters.realmSet$pdfType(3);
                realmInstance.commitTransaction();
                break;
            default:
                realmInstance.beginTransaction();
                organisationParameters.realmSet$pdfType(1);
                realmInstance.commitTransaction();
                break;
        }
    }

    private void unselect(ImageView elem) {
        int color = ContextCompat.getColor(this, R.color.black_1);
        int padding = Converter.DPToPixel(this, 1);
        elem.setPadding(padding, padding, padding, padding);
        elem.setBackgroundColor(color);
    }

    /**
     * init must run before loadContent, which uses realmInstance and the layout set up there.
     */
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);

        loadContent(R.layout.activity_preferences_invoices);
        useUpButton(true);
    }

    @Override
    public void onBackPressed() {
        // The text formats are validated and added first, so they are included in the flush below;
        // if a format is invalid the user sees a toast, but the remaining entries are still sent
        // and the screen still closes.
        checkValidityAndStore();
        // Each entry becomes a separate request, and the activity closes without waiting for the
        // responses.
        for (Map.Entry set : changeSets.entrySet()) {
            Timber.d("update %s : %s", set.getKey(), set.getValue());
            updateParameters((String) set.getKey(), set.getValue());
        }
        super.onBackPressed();
    }

    /**
     * Converts the local field name to its API name with getApiValue and sends one value; on
     * failure the user sees a toast.
     */
    private void updateParameters(String name, Object value) {
        Organisation.updateParameter(new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                hideProgress();
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Toast.makeText(InvoicesActivity.this, R.string.error_uploading_parameters, Toast.LENGTH_SHORT).show();
            }
        }, OrganisationParameters.getApiValue(name), value);
    }

    /**
     * Check if the changed formats are valid and store them; stops at the first invalid invoice or credit format
     */
    private void checkValidityAndStore() {
        // With no loaded parameters there is nothing to compare against, so no formats are added.
        if (organisationParameters == null) {
            return;
        }
        String invoiceFormat = organisationParameters.realmGet$formatInvoiceNumber();
        // Only text that differs from the stored value is validated, so unchanged formats are
        // never sent again.
        if (!Objects.equals(invoiceFormatView.getText(), invoiceFormat)) {
            if (OrganisationParameters.isFormatNumberValid(invoiceFormatView.getText())) {
                changeSets.put("formatInvoiceNumber", invoiceFormatView.getText());
            } else {
                Toast.makeText(InvoicesActivity.this, "Le format du numéro des factures est invalide", Toast.LENGTH_SHORT).show();
                // Returning here also skips the credit and quote checks, e.g. an invalid invoice
                // format keeps a valid, edited quote format out of changeSets.
                return;
            }
        }

        String creditFormat = organisationParameters.realmGet$formatCreditNumber();
        if (!Objects.equals(creditFormatView.getText(), creditFormat)) {
            if (OrganisationParameters.isFormatNumberValid(creditFormatView.getText())) {
                changeSets.put("formatCreditNumber", creditFormatView.getText());
            } else {
                Toast.makeText(InvoicesActivity.this, "Le format du numéro des avoirs est invalide", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Same rule as the two checks above, applied to the quote number format.
        if (!Objects.equals(quoteFormatView.getText(), organisationParameters.realmGet$formatQuoteNumber())) {
            if (OrganisationParameters.isFormatNumberValid(quoteFormatView.getText())) {
                changeSets.put("formatQuoteNumber", quoteFormatView.getText());
            } else {
                Toast.makeText(InvoicesActivity.this, "Le format du numéro des devis est invalide", Toast.LENGTH_SHORT).show();
                return;
            }
        }


    }

    protected void loadContent(int layout) {
        super.loadContent(layout);
        this.setSection(Section.INVOICES);
        this.refreshTitle("Paramètres des factures");
        // The label arrays feed the pickers and setupViewsWithData, and periodicitiesValues runs
        // in parallel to periodicities for the reverse lookup.
        types = getResources().getStringArray(R.array.numbering_type_invoice);
        periodicities = getResources().getStringArray(R.array.format_number_periodicity);
        periodicitiesValues = getResources().getStringArray(R.array.format_number_periodicity_values);

        // Declare inputs
        typeView = findViewById(R.id.type);
        customLayout = findViewById(R.id.custom_layout);
        invoiceFormatView = findViewById(R.id.invoice_format);
        creditFormatView = findViewById(R.id.credit_format);
        quoteFormatView = findViewById(R.id.quote_format);
        periodicityView = (FormTextField) findViewById(R.id.periodicity);
        image1 = (ImageView) findViewById(R.id.img1);
        image2 = (ImageView) findViewById(R.id.img2);
        image3 = (ImageView) findViewById(R.id.img3);
        colorView = (FormTextField) findViewById(R.id.color);
        logoView = (FormTextField) findViewById(R.id.logo);
        previewButton = findViewById(R.id.preview_button);

        // Starts the colour request before the parameters request; each shows the progress
        // indicator and hides it on its own reply.
        getColors();

        // Looks up the organisation in Realm by its numeric id; Integer.valueOf throws
        // NumberFormatException if currentOrganisation is not numeric.
        fr.brivotra.gestion.Models.Organisation organisation = realmInstance.where(fr.brivotra.gestion.Models.Organisation.class)
                .equalTo("id_organisation", Integer.valueOf(ApiConnector.getInstance().currentOrganisation)).findFirst();
        // A logo id of 0 means no logo; a failed lookup is ignored and leaves the field empty.
        if (organisation != null && organisation.realmGet$logo() != 0) {
            Safe.getAttachment(organisation.realmGet$logo(), new InterfaceHolder.OnRequestListener<Attachment>() {
                @Override
                public void onRequestSuccess(Attachment attachment) {
                    logoView.setText(attachment.realmGet$file().realmGet$name());
                }

                @Override
                public void onRequestFailed(String error) {

                }
            });
        }

        typeView.setOnClickListener(typeListener);
        invoiceFormatView.addTextChangedListener(formTextFieldListener);
        creditFormatView.addTextChangedListener(formTextFieldListener);
        quoteFormatView.addTextChangedListener(formTextFieldListener);
        periodicityView.setOnClickListener(periodicityListener);
        image1.setOnClickListener(imageListener);
        image2.setOnClickListener(imageListener);
        image3.setOnClickListener(imageListener);
        colorView.setOnClickListener(colorListener);
        logoView.setOnClickListener(logoListener);
        previewButton.setOnClickListener(previewListener);
        // Runs last, so every listener is attached before the data arrives and the views are
        // filled.
        refreshParametersData();
    }


    private void refreshParametersData() {
        showProgress();
        // The callback's argument is not used; the first OrganisationParameters row in Realm is
        // read instead.
        Organisation.getParameters(null, new InterfaceHolder.OnRequestListener<OrganisationParameters>() {
            @Override
            public void onRequestSuccess(OrganisationParameters data) {
                organisationParameters = realmInstance.where(OrganisationParameters.class).findFirst();
                // Registered before setupViewsWithData; each changed field name is mapped to its
                // current value, so any later write made through a transaction ends up in
                // changeSets.
                organisationParameters.addChangeListener((parameters, changeSet) -> {
                    for (String s : changeSet.getChangedFields()) {
                        changeSets.put(s, organisationParameters.getValue(s));
                    }
                });
                hideProgress();
                // Called after the listener is attached, so the pdfType that select writes during
                // setup also goes through the listener.
                setupViewsWithData();
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Toast.makeText(InvoicesActivity.this, R.string.error_loading_parameters, Toast.LENGTH_SHORT).show();
            }
        }, ApiConnector.getInstance().currentOrganisation, true, true);
    }

    private void setupViewsWithData() {
        if (organisationParameters == null) {
            return;
        }
        // "auto" shows types[0], "manual" shows types[1], and any other value, including null,
        // shows types[2]; the custom fields are visible only for exactly "custom".
        boolean autoNumbering = Objects.equals(organisationParameters.realmGet$formatInvoice(), "auto");
        boolean manualNumbering = Objects.equals(organisationParameters.realmGet$formatInvoice(), "manual");
        boolean customNumbering = Objects.equals(organisationParameters.realmGet$formatInvoice(), "custom");
        typeView.setText(autoNumbering ? types[0] : manualNumbering ? types[1] : types[2]);
        customLayout.setVisibility(customNumbering ? View.VISIBLE : View.GONE);
        String invoiceFormat = organisationParameters.realmGet$formatInvoiceNumber();
        // Each format falls back to a default pattern when none is stored, e.g. an invoice with no
        // stored format shows "F[A][M][N]".
        invoiceFormatView.setText(invoiceFormat != null ? invoiceFormat : "F[A][M][N]");
        String creditFormat = organisationParameters.realmGet$formatCreditNumber();
        creditFormatView.setText(creditFormat != null ? creditFormat : "A[A][M][N]");
        String quoteFormat = organisationParameters.realmGet$formatQuoteNumber();
        quoteFormatView.setText(quoteFormat != null ? quoteFormat : "D[A][M][N]");

        // A stored value equal to periodicitiesValues[0] or [1] shows the matching label; anything
        // else, including null, shows periodicities[2].
        String periodicityValue = Objects.equals(organisationParameters.realmGet$formatNumberPeriodicity(), periodicitiesValues[0]) ? periodicities[0]
                : Objects.equals(organisationParameters.realmGet$formatNumberPeriodicity(), periodicitiesValues[1]) ? periodicities[1] : periodicities[2];
        periodicityView.setText(periodicityValue);

        // pdfType 1 or 2 selects its image and any other value selects image3; since select writes
        // pdfType, an out-of-range value is stored as 3.
        select(organisationParameters.realmGet$pdfType() == 1 ? image1 : organisationParameters.realmGet$pdfType() == 2 ? image2 : image3);
        String pdfColor = organisationParameters.realmGet$pdfColor();
        // Only lengths 7 (#RRGGBB) and 9 (#AARRGGBB) are parsed; other stored values leave the
        // default tint, and Color.parseColor throws IllegalArgumentException on invalid hex
        // digits.
        if (pdfColor != null && (pdfColor.length() == 7 || pdfColor.length() == 9)) {
            int color = Color.parseColor(pdfColor);
            ((ImageView) colorView.getElementById(R.id.form_text_field_element)).setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * Fetches the palette and builds the colour picker once; colorListener relies on the dialog
     * this creates.
     */
    private void getColors() {
        showProgress();
        Parameter.getColors(this, new Parameter.OnColorRequestListener() {
            @Override
            public void onRequestSuccess(List<String> colorCodes) {
                // A second successful reply is ignored once colors has been filled, so the dialog
                // is built only once.
                if (!colors.isEmpty())
                    return;
                colors.clear();
                colors.addAll(colorCodes);
                // Each code becomes an int through Color.parseColor; the reply must hold at least
                // one code, because collection[0] is used as the preselected colour.
                int[] collection = new int[colors.size()];
                for (int i=0; i < colors.size(); i++)
                    collection[i] = Color.parseColor(colors.get(i));
                colorPickerdialog =
                        ColorPickerDialog.newInstance(R.string.color_picker_title,
                                collection,
                                collection[0],
                                4, // Number of columns
                                2);
                hideProgress();
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Toast.makeText(InvoicesActivity.this, R.string.error_loading_parameters, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
