/*
 * Edits an organisation's fiscal settings and submits them, either as a new organisation or as an
 * update to an existing one. The settings are start date, closing date, VAT liability, debit VAT,
 * tax system, SIREN and activity type. Callers build the launch Intent with prepare or
 * prepareFromForm and read the result with extractOrganisationId. onCreate loads the extras
 * through the set* methods, which keep each field value, its text and the visibility of dependent
 * fields in step; pickers and dialogs call the same setters. Submit validates every field, then
 * hands the reply to OrganisationSubmitListener, which reads the package-private fields back.
 */
package fr.brivotra.gestion.Activities.Preferences.Organisation;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.Network.Organisation;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.EnumTool;
import fr.brivotra.gestion.Tools.Tools;
import fr.brivotra.gestion.views.Button;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OrganisationParamsActivity extends AppCompatActivity {
    /**
     * OrganisationParallelUpdateListener writes this same literal when it sets the result, so both
     * must stay identical for extractOrganisationId to find the id.
     */
    final private static String EXTRA_ORGANISATIONID = "OrganisationParamsActivity.EXTRA_ORGANISATIONID";
    final private static String EXTRA_ORGANISATION_NAME = "OrganisationParamsActivity.EXTRA_ORGANISATION_NAME";
    final private static String EXTRA_LEGAL_FORM = "OrganisationParamsActivity.EXTRA_LEGAL_FORM";
    final private static String EXTRA_STARTDATE = "OrganisationParamsActivity.EXTRA_STARTDATE";
    final private static String EXTRA_ACCOUNTINGCLOSINGDATE = "OrganisationParamsActivity.EXTRA_ACCOUNTINGCLOSINGDATE";
    final private static String EXTRA_SUBJECTTOVAT = "OrganisationParamsActivity.EXTRA_SUBJECTTOVAT";
    final private static String EXTRA_SUBJECTTODEBITVAT = "OrganisationParamsActivity.EXTRA_SUBJECTTODEBITVAT";
    final private static String EXTRA_TAXSYSTEM = "OrganisationParamsActivity.EXTRA_TAXSYSTEM";
    final private static String EXTRA_SIREN = "OrganisationParamsActivity.EXTRA_SIREN";
    final private static String EXTRA_ACTIVITY_TYPE = "OrganisationParamsActivity.EXTRA_ACTIVITY_TYPE";
    /**
     * Holds a whole OrganisationFormData as a Serializable; its presence is what makes submit
     * create an organisation instead of updating one.
     */
    final private static String EXTRA_FORM_DATA = "OrganisationParamsActivity.EXTRA_FORM_DATA";

    /**
     * Is -1 when no id was passed, as for a creation started by prepareFromForm;
     * OrganisationSubmitListener replaces it with the id of the created organisation.
     */
    int organisationId;
    private TextView tvOrganisationName;
    private String legalForm;
    private EditText etStartDate;
    private TextInputLayout tilStartDate;
    private Date startDate;
    private EditText etClosingDate;
    private TextInputLayout tilClosingDate;
    private Date accountingClosingDate;
    /**
     * subjectToVAT, subjectToDebitVAT, taxSystem, activityType, btnSubmit, pbSubmit and
     * organisationId are package-private because the two listener classes read or write them
     * directly.
     */
    OrganisationParameters.OrganisationVATSubject subjectToVAT;
    private EditText etSubjectToVAT;
    private TextInputLayout tilSubjectToVAT;
    /**
     * Boxed so that null can mean not yet chosen, which checkFormValidity rejects when VAT
     * applies.
     */
    Boolean subjectToDebitVAT;
    private EditText etSubjectToDebitVAT;
    private TextInputLayout tilSubjectToDebitVAT;
    private TextView tvSubjectToDebitVAT;
    OrganisationParameters.OrganisationTaxSystem taxSystem;
    private EditText etTaxSystem;
    private TextInputLayout tilTaxSystem;
    private String siren;
    private EditText etSiren;
    private TextInputLayout tilSiren;
    OrganisationParameters.OrganisationActivityType activityType;
    private EditText etActivityType;
    private TextInputLayout tilActivityType;
    Button btnSubmit;
    ProgressBar pbSubmit;
    /**
     * Null unless the screen was launched through prepareFromForm; in that case it supplies name,
     * SIRET, address, post code, city and phone number to the creation request.
     */
    private OrganisationFormData creationFormData;

    /**
     * Dates and enum values travel as strings: the start date as yyyy-MM-dd, the closing date as
     * MM/dd and each enum as its key, matching how onCreate parses them back.
     */
    public static Intent prepare(Context context, Integer organisationId, String organisationName, String legalForm, String startDate, String closingDate, String subjectToVAT, Boolean subjectToDebitVAT, String taxSystem, String siren, String activityType) {
        return new Intent(context, OrganisationParamsActivity.class)
                .putExtra(EXTRA_ORGANISATIONID, organisationId)
                .putExtra(EXTRA_ORGANISATION_NAME, organisationName)
                .putExtra(EXTRA_LEGAL_FORM, legalForm)
                .putExtra(EXTRA_STARTDATE, startDate)
                .putExtra(EXTRA_ACCOUNTINGCLOSINGDATE, closingDate)
                .putExtra(EXTRA_SUBJECTTOVAT, subjectToVAT)
                .putExtra(EXTRA_SUBJECTTODEBITVAT, subjectToDebitVAT)
                .putExtra(EXTRA_TAXSYSTEM, taxSystem)
                .putExtra(EXTRA_SIREN, siren)
                .putExtra(EXTRA_ACTIVITY_TYPE, activityType);
    }

    /**
     * Converts the form's dates and enums to the string forms prepare expects and passes -1 as the
     * id. It also attaches the form itself so onCreate can switch into creation mode; a null enum
     * in the form becomes a null key.
     */
    public static Intent prepareFromForm(Context context, OrganisationFormData formData) {
        return prepare(
                context,
                -1,
                formData.getName(),
                formData.getLegalForm(),
                Tools.getFormattedDate(formData.getStartDate(), "yyyy-MM-dd"),
                Tools.getFormattedDate(formData.getAccountingClosingDate(), "MM/dd"),
                formData.getVatSubject() != null ? formData.getVatSubject().getKey() : null,
                formData.getVatDebitSubject(),
                formData.getTaxSystem() != null ? formData.getTaxSystem().getKey() : null,
                formData.getSiren(),
                formData.getActivityType() != null ? formData.getActivityType().getKey() : null
        ).putExtra(EXTRA_FORM_DATA, formData);
    }

    /**
     * Returns -1 when the result Intent has no id extra.
     */
    public static int extractOrganisationId(Intent data) {
        return data.getIntExtra(EXTRA_ORGANISATIONID, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.organisation_params_activity);

        tvOrganisationName = findViewById(R.id.tvOrganisationName);
        etStartDate = findViewById(R.id.etStartDate);
        etClosingDate = findViewById(R.id.etClosingDate);
        etSubjectToVAT = findViewById(R.id.etSubjectToVAT);
        etSubjectToDebitVAT = findViewById(R.id.etSubjectToDebitVAT);
        etTaxSystem = findViewById(R.id.etTaxSystem);
        etSiren = findViewById(R.id.etSiren);
        etActivityType = findViewById(R.id.etActivityType);
        tilStartDate = findViewById(R.id.tilStartDate);
        tilClosingDate = findViewById(R.id.tilClosingDate);
        tilSubjectToVAT = findViewById(R.id.tilSubjectToVAT);
        tilSubjectToDebitVAT = findViewById(R.id.tilSubjectToDebitVAT);
        tilTaxSystem = findViewById(R.id.tilTaxSystem);
        tilSiren = findViewById(R.id.tilSiren);
        tilActivityType = findViewById(R.id.tilActivityType);
        tvSubjectToDebitVAT = findViewById(R.id.tvSubjectToDebitVAT);
        btnSubmit = findViewById(R.id.btnSubmit);
        pbSubmit = findViewById(R.id.pbSubmit);

        organisationId = getIntent().getIntExtra(EXTRA_ORGANISATIONID, -1);
        // legalForm must be read before setClosingDate, setTaxSystem and setActivityType run,
        // because each of them decides visibility and defaults from it.
        legalForm = getIntent().getStringExtra(EXTRA_LEGAL_FORM);
        tvOrganisationName.setText(getIntent().getStringExtra(EXTRA_ORGANISATION_NAME));
        setStartDate(Tools.getFormattedDate(getIntent().getStringExtra(EXTRA_STARTDATE), "yyyy-MM-dd"));
        setClosingDate(Tools.getFormattedDate(getIntent().getStringExtra(EXTRA_ACCOUNTINGCLOSINGDATE), "MM/dd"));
        setSiren(getIntent().getStringExtra(EXTRA_SIREN));
        // Debit VAT defaults to false when absent. It is set before subjectToVAT because
        // setSubjectToVAT resets it to null whenever VAT is missing or not VAT/PARTIALLY;
        // reversing the two calls would leave a stale false on a hidden field.
        setSubjectToDebitVat(getIntent().getBooleanExtra(EXTRA_SUBJECTTODEBITVAT, false));
        setSubjectToVAT(EnumTool.fromKey(OrganisationParameters.OrganisationVATSubject.class, getIntent().getStringExtra(EXTRA_SUBJECTTOVAT)));
        // Activity type is set while taxSystem is still null, so its field is first hidden.
        // setTaxSystem on the next line re-applies it, showing it for BIC or BA and clearing it to
        // null otherwise.
        setActivityType(EnumTool.fromKey(OrganisationParameters.OrganisationActivityType.class, getIntent().getStringExtra(EXTRA_ACTIVITY_TYPE)));
        setTaxSystem(EnumTool.fromKey(OrganisationParameters.OrganisationTaxSystem.class, getIntent().getStringExtra(EXTRA_TAXSYSTEM)));
        // Null when the screen was launched through prepare.
        creationFormData = (OrganisationFormData) getIntent().getSerializableExtra(EXTRA_FORM_DATA);

        // Listeners are attached only after the initial values are set, so filling etSiren above
        // does not go through the TextWatcher.
        etStartDate.setOnClickListener(onStartDateClickListener());
        etClosingDate.setOnClickListener(onClosingDateClickListener());
        etSubjectToVAT.setOnClickListener(onSubjectToVATClickListener());
        etSubjectToDebitVAT.setOnClickListener(onSubjectToDebitVATClickListener());
        etTaxSystem.setOnClickListener(onTaxSystemClickListener());
        etSiren.addTextChangedListener(onSirenTextListener());
        etActivityType.setOnClickListener(onActivityTypeClickListener());
        // Shows the tooltip text, then on a new line a link line parsed from HTML;
        // LinkMovementMethod is what makes that link respond to taps.
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.organisation_params_subjectToDebitVAT_tooltip))
                .append("\n")
                .append(Html.fromHtml(getString(R.string.organisation_params_subjectToDebitVAT_tooltip_link)));
        tvSubjectToDebitVAT.setText(builder);
        tvSubjectToDebitVAT.setClickable(true);
        tvSubjectToDebitVAT.setMovementMethod(LinkMovementMethod.getInstance());
        btnSubmit.setOnClickListener(onSubmitClickListener());
    }

    private void setStartDate(Date date) {
        startDate = date;
        if (startDate == null)
            etStartDate.setText("");
        else
            etStartDate.setText(Tools.getFormattedDate(startDate, "dd/MM/yyyy"));
        // Every setter also clears its field's error, so picking a value removes a message left by
        // a failed validation.
        tilStartDate.setError(null);
    }

    private void setClosingDate(Date date) {
        // legalForm is only assigned in onCreate, so for micro the passed date is always replaced
        // and the field stays hidden for the life of the screen.
        if (legalForm != null && legalForm.equals("micro")) {
            // Micro-enterprises always close their accounts on December 31st
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            calendar.set(Calendar.DAY_OF_MONTH, 31);
            // The year and time come from now and carry no meaning; submit formats this date as
            // MM/dd, giving 12/31.
            accountingClosingDate = calendar.getTime();
            tilClosingDate.setVisibility(View.GONE);
        } else {
            accountingClosingDate = date;
            if (accountingClosingDate == null)
                etClosingDate.setText("");
            else
                etClosingDate.setText(Tools.getFormattedDate(accountingClosingDate, "dd/MM"));
        }
        tilClosingDate.setError(null);
    }

    private void setSubjectToVAT(OrganisationParameters.OrganisationVATSubject subjectToVAT) {
        this.subjectToVAT = subjectToVAT;
        if (subjectToVAT == null) {
            etSubjectToVAT.setText("");
            setSubjectToDebitVat(null);
        } else
            etSubjectToVAT.setText(formatSubjectToVAT(subjectToVAT));
        // Debit VAT and SIREN only matter when the organisation charges VAT fully or partially.
        // For any other choice they are hidden and debit VAT is reset to null, while the SIREN
        // text is kept and still sent on submit.
        if (subjectToVAT == OrganisationParameters.OrganisationVATSubject.VAT || subjectToVAT == OrganisationParameters.OrganisationVATSubject.PARTIALLY) {
            tilSubjectToDebitVAT.setVisibility(View.VISIBLE);
            tvSubjectToDebitVAT.setVisibility(View.VISIBLE);
            tilSiren.setVisibility(View.VISIBLE);
        } else {
            tilSubjectToDebitVAT.setVisibility(View.GONE);
            tvSubjectToDebitVAT.setVisibility(View.GONE);
            tilSiren.setVisibility(View.GONE);
            setSubjectToDebitVat(null);
        }
        tilSubjectToVAT.setError(null);
    }

    private void setSubjectToDebitVat(Boolean subjectToDebitVat) {
        subjectToDebitVAT = subjectToDebitVat;
        if (subjectToDebitVAT == null)
            etSubjectToDebitVAT.setText("");
        else
            etSubjectToDebitVAT.setText(subjectToDebitVAT ? "Oui" : "Non");
        tilSubjectToDebitVAT.setError(null);
    }

    private void setTaxSystem(OrganisationParameters.OrganisationTaxSystem system) {
        taxSystem = system;
        // Tax system only applies to the micro and ei legal forms; for other forms the field is
        // hidden, but the value passed in is still stored.
        if (legalForm != null && (legalForm.equals("micro") || legalForm.equals("ei"))) {
            tilTaxSystem.setVisibility(View.VISIBLE);
            if (taxSystem == null)
                etTaxSystem.setText("");
            else
                etTaxSystem.setText(formatTaxSystem(taxSystem));
            // Comparing from the constant side makes a null taxSystem count as neither BIC nor BA.
            // BNC or null hides and clears activity type, so switching from BIC to BNC drops a
            // previously chosen SERVICE.
            if (!OrganisationParameters.OrganisationTaxSystem.BIC.equals(taxSystem) && !OrganisationParameters.OrganisationTaxSystem.BA.equals(taxSystem)) {
                tilActivityType.setVisibility(View.GONE);
                setActivityType(null);
            } else {
                // Re-applies the current activity type so its field becomes visible with the right
                // text once BIC or BA is chosen.
                setActivityType(activityType);
            }
        } else
            tilTaxSystem.setVisibility(View.GONE);
        tilTaxSystem.setError(null);
    }

    private void setSiren(String newSiren) {
        siren = newSiren;
        // This comparison stops a loop. The TextWatcher calls setSiren with the field's own text,
        // which is equal, so setText is skipped and no further change event fires.
        if (!etSiren.getText().toString().equals(newSiren))
            etSiren.setText(newSiren);
        tilSiren.setError(null);
    }

    private void setActivityType(OrganisationParameters.OrganisationActivityType activityType) {
        this.activityType = activityType;
        // Uses the same condition that checkFormValidity uses to require an activity type: micro
        // or ei with BIC or BA.
        if (legalForm != null && (legalForm.equals("micro") || legalForm.equals("ei")) && (OrganisationParameters.OrganisationTaxSystem.BIC.equals(taxSystem) || OrganisationParameters.OrganisationTaxSystem.BA.equals(taxSystem))) {
            tilActivityType.setVisibility(View.VISIBLE);
            if (activityType == null)
                etActivityType.setText("");
            else
                etActivityType.setText(formatActivityType(activityType));
        } else tilActivityType.setVisibility(View.GONE);
        tilActivityType.setError(null);
    }

    private View.OnClickListener onStartDateClickListener() {
        return v -> {
            Calendar calendar = Calendar.getInstance();
            // Opens on the current start date, or on today when none is set. Months are zero-based
            // in both Calendar and the picker callback, so they pass through unchanged.
            if (startDate != null)
                calendar.setTime(startDate);
            DatePickerDialog dialog = new DatePickerDialog(this, R.style.SpinnerDatePickerStyle, (view, year, month, dayOfMonth) -> {
                Calendar newCalendar = Calendar.getInstance();
                // set keeps the current time of day, which the dd/MM/yyyy and yyyy-MM-dd formats
                // drop.
                newCalendar.set(year, month, dayOfMonth);
                setStartDate(newCalendar.getTime());
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dialog.setTitle(R.string.organisation_params_startDate);
            dialog.show();
        };
    }

    private View.OnClickListener onClosingDateClickListener() {
        return v -> {
            Calendar calendar = Calendar.getInstance();
            if (accountingClosingDate != null)
                calendar.setTime(accountingClosingDate);
            else {
                // Default date
                calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                calendar.set(Calendar.DAY_OF_MONTH, 31);
            }
            DatePickerDialog dialog = new DatePickerDialog(this, R.style.SpinnerDatePickerStyle, (view, year, month, dayOfMonth) -> {
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.set(year, month, dayOfMonth);
                // The picked year is stored too but ignored, since the date is shown as dd/MM and
                // sent as MM/dd.
                setClosingDate(newCalendar.getTime());
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dialog.setTitle(R.string.organisation_params_closingDate);
            // Only day and month matter for the closing date, so the year spinner is hidden
            int yearSpinnerId = getResources().getIdentifier("year", "id", "android");
            dialog.getDatePicker().findViewById(yearSpinnerId).setVisibility(View.GONE);
            dialog.show();
        };
    }

    private View.OnClickListener onSubjectToVATClickListener() {
        return v -> {
            // Labels are built in values() order, so the index the dialog returns selects the
            // matching constant in choices.
            OrganisationParameters.OrganisationVATSubject[] choices = OrganisationParameters.OrganisationVATSubject.values();
            String[] choicesStr = new String[choices.length];
            for (int i = 0; i < choices.length; i++) {
                choicesStr[i] = formatSubjectToVAT(choices[i]);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, choicesStr);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialog);
            builder.setTitle(R.string.organisation_params_subjectToVAT)
                    .setAdapter(adapter, (dialog, i) -> setSubjectToVAT(choices[i]))
                    .create()
                    .show();
        };
    }

    private View.OnClickListener onSubjectToDebitVATClickListener() {
        return v -> {
            // choices and choicesStr are parallel arrays: index 0 is true/Oui and index 1 is
            // false/Non.
            Boolean[] choices = {true, false};
            String[] choicesStr = {"Oui", "Non"};
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, choicesStr);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialog);
            builder.setTitle(R.string.organisation_params_subjectToDebitVAT)
                    .setAdapter(adapter, (dialog, i) -> setSubjectToDebitVat(choices[i]))
                    .create()
                    .show();
        };
    }

    private View.OnClickListener onTaxSystemClickListener() {
        return v -> {
            // Offered for every legal form, since the field itself is only visible for micro and
            // ei.
            OrganisationParameters.OrganisationTaxSystem[] choices = OrganisationParameters.OrganisationTaxSystem.values();
            String[] choicesStr = new String[choices.length];
            for (int i = 0; i < choices.length; i++) {
                choicesStr[i] = formatTaxSystem(choices[i]);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, choicesStr);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialog);
            builder.setTitle(R.string.organisation_params_taxSystem)
                    .setAdapter(adapter, (dialog, i) -> setTaxSystem(choices[i]))
                    .create()
                    .show();
        };
    }

    private TextWatcher onSirenTextListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit goes through setSiren, which also clears any SIREN error shown by
                // validation.
                setSiren(s.toString());
            }
        };
    }

    private View.OnClickListener onActivityTypeClickListener() {
        return v -> {
            OrganisationParameters.OrganisationActivityType[] choices = OrganisationParameters.OrganisationActivityType.values();
            String[] choicesStr = new String[choices.length];
            for (int i = 0; i < choices.length; i++) {
                choicesStr[i] = formatActivityType(choices[i]);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, choicesStr);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialog);
            builder.setTitle(R.string.organisation_params_activityType)
                    .setAdapter(adapter, (dialog, i) -> setActivityType(choices[i]))
                    .create()
                    .show();
        };
    }

    private View.OnClickListener onSubmitClickListener() {
        return v -> {
            // Nothing is sent unless every field passes; otherwise the errors stay on the fields.
            if (checkFormValidity()) {
                // INVISIBLE rather than GONE keeps the button's space in the layout while the
                // progress bar takes its place; both listeners restore it on failure.
                btnSubmit.setVisibility(View.INVISIBLE);
                pbSubmit.setVisibility(View.VISIBLE);
                OrganisationSubmitListener requestListener = new OrganisationSubmitListener(this);
                // Creation mode posts the organisation with data from the earlier form plus this
                // screen's SIREN and dates. OrganisationSubmitListener then sends the taxation
                // parameters once this request succeeds.
                if (creationFormData != null)
                    Organisation.postOrganisation(
                            creationFormData.getName(),
                            siren,
                            legalForm,
                            creationFormData.getSiret(),
                            startDate,
                            creationFormData.getAddress(),
                            creationFormData.getPostCode(),
                            creationFormData.getCity(),
                            accountingClosingDate,
                            creationFormData.getPhoneNumber(),
                            requestListener
                    );
                else {
                    // Update mode sends only start date, closing date and SIREN, with the dates in
                    // the same string patterns that prepare uses.
                    Map<String, Object> update = new HashMap<>();
                    update.put("activity_start", Tools.getFormattedDate(startDate, "yyyy-MM-dd"));
                    update.put("accounting_closing", Tools.getFormattedDate(accountingClosingDate, "MM/dd"));
                    update.put("identification_number", siren);
                    Organisation.updateOrganisation(organisationId, update, requestListener);
                }
            }
        };
    }

    /**
     * Checks every rule without stopping at the first failure, so all missing fields are flagged
     * at once. Example: legal form not micro or ei, closing date set, VAT with debit VAT Non, but
     * no start date and an empty SIREN; two fields get errors and the method returns false.
     */
    private Boolean checkFormValidity() {
        Boolean isFormValid = true;
        if (startDate == null) {
            tilStartDate.setError("Ce champ doit être renseigné");
            isFormValid = false;
        } else
            tilStartDate.setError(null);
        if (accountingClosingDate == null) {
            tilClosingDate.setError("Ce champ doit être renseigné");
            isFormValid = false;
        } else
            tilClosingDate.setError(null);
        if (subjectToVAT == null) {
            tilSubjectToVAT.setError("Ce champ doit être renseigné");
            isFormValid = false;
        } else
            tilSubjectToVAT.setError(null);
        // Debit VAT is required only for VAT or PARTIALLY, which matches when setSubjectToVAT
        // shows the field.
        if (subjectToDebitVAT == null && (OrganisationParameters.OrganisationVATSubject.PARTIALLY.equals(subjectToVAT) || OrganisationParameters.OrganisationVATSubject.VAT.equals(subjectToVAT))) {
            tilSubjectToDebitVAT.setError("Ce champ doit être renseigné");
            isFormValid = false;
        } else
            tilSubjectToDebitVAT.setError(null);
        if (taxSystem == null && legalForm != null && (legalForm.equals("micro") || legalForm.equals("ei"))) {
            tilTaxSystem.setError("Ce champ doit être renseigné");
            isFormValid = false;
        } else
            tilTaxSystem.setError(null);
        if (OrganisationParameters.OrganisationVATSubject.PARTIALLY.equals(subjectToVAT) || OrganisationParameters.OrganisationVATSubject.VAT.equals(subjectToVAT)) {
            // An empty string counts as missing; a non-empty SIREN must also pass
            // Tools.isSirenValid.
            if (siren == null || siren.isEmpty()) {
                tilSiren.setError("Ce champ doit être renseigné");
                isFormValid = false;
            } else {
                if (Tools.isSirenValid(siren))
                    tilSiren.setError(null);
                else {
                    tilSiren.setError("Ce n° SIREN n'est pas valide");
                    isFormValid = false;
                }
            }
        } else
            tilSiren.setError(null);
        if (activityType == null && legalForm != null && (legalForm.equals("micro") || legalForm.equals("ei")) && (OrganisationParameters.OrganisationTaxSystem.BA.equals(taxSystem) || OrganisationParameters.OrganisationTaxSystem.BIC.equals(taxSystem))) {
            tilActivityType.setError("Ce champ doit être renseigné");
            isFormValid = false;
        } else
            tilActivityType.setError(null);
        return isFormValid;
    }

    /**
     * Gives labels for the dialogs and fields; a constant outside the listed cases yields null. A
     * null argument would throw in the switch, so callers pass only non-null values.
     */
    private static String formatSubjectToVAT(OrganisationParameters.OrganisationVATSubject subjectToVAT) {
        switch (subjectToVAT) {
            case VAT:
                return "Oui";
            case PARTIALLY:
                return "Oui, partiellement";
            case NO_VAT:
                return "Non assujetti";
            case EXEMPTED:
                return "Non, exonéré";
            default:
                return null;
        }
    }

    private static String formatTaxSystem(OrganisationParameters.OrganisationTaxSystem taxSystem) {
        switch (taxSystem) {
            case BIC:
                return "BIC (Bénéfices Industriels et Commerciaux)";
            case BNC:
                return "BNC (Bénéfices Non Commerciaux)";
            case BA:
                return "BA (Bénéfices Agricoles)";
            default:
                return null;
        }
    }

    private static String formatActivityType(OrganisationParameters.OrganisationActivityType activityType) {
        switch (activityType) {
            case SERVICE:
                return "Prestations de services";
            case MERCHANDISE:
                return "Vente de marchandises";
            default:
                return null;
        }
    }
}
