/*
 * Collects an organisation's name, SIREN, phone and legal form into the OrganisationFormData given
 * to prepare. Legal forms are fetched first, and the form is pre-filled only after they arrive; a
 * failed fetch shows the message and closes the screen. Each text watcher writes its field
 * straight into formData and clears that field's error, so submit checks formData rather than the
 * views. A valid form starts OrganisationParamsActivity with REQUEST_CODE_CREATION. When it
 * returns RESULT_OK, the organisation id it reports becomes this activity's own result, which
 * callers read with extractOrganisationId.
 */
package fr.brivotra.gestion.Activities.Preferences.Organisation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import fr.brivotra.gestion.Models.LegalForm;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Organisation;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.LinkedList;
import java.util.List;

public class OrganisationGeneralFormActivity extends AppCompatActivity {

    /**
     * Key for the organisation id placed in this activity's result intent.
     */
    private static final String EXTRA_ORGANISATIONID = "OrganisationGeneralFormActivity.EXTRA_ORGANISATIONID";
    private static final String EXTRA_FORM_DATA = "OrganisationGeneralFormActivity.EXTRA_FORM_DATA";

    /**
     * Only replies to this code with RESULT_OK end the screen; a cancelled params screen leaves
     * the form open for editing.
     */
    private static final int REQUEST_CODE_CREATION = 123;

    private EditText etName;
    private EditText etSiren;
    private EditText etPhone;
    private EditText etLegalForm;

    private TextInputLayout tilName;
    private TextInputLayout tilSiren;
    private TextInputLayout tilPhone;
    private TextInputLayout tilLegalForm;

    private Button btnContinue;

    /**
     * Starts empty, so tapping the legal-form field before the fetch returns opens an empty choice
     * list.
     */
    private List<LegalForm> legalForms = new LinkedList<>();

    /**
     * The same object receives every edit and is then passed on to OrganisationParamsActivity.
     */
    private OrganisationFormData formData;

    public static Intent prepare(Context context, OrganisationFormData data) {
        return new Intent(context, OrganisationGeneralFormActivity.class)
                .putExtra(EXTRA_FORM_DATA, data);
    }

    /**
     * Returns -1 when the result intent has no id extra.
     */
    public static int extractOrganisationId(Intent data) {
        return data.getIntExtra(EXTRA_ORGANISATIONID, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.organisation_general_form_activity);

        etName = findViewById(R.id.etName);
        etSiren = findViewById(R.id.etSiren);
        etPhone = findViewById(R.id.etPhone);
        etLegalForm = findViewById(R.id.etLegalForm);

        tilName = findViewById(R.id.tilName);
        tilSiren = findViewById(R.id.tilSiren);
        tilPhone = findViewById(R.id.tilPhone);
        tilLegalForm = findViewById(R.id.tilLegalForm);

        btnContinue = findViewById(R.id.btnContinue);

        etName.addTextChangedListener(onNameChangedListener());
        etSiren.addTextChangedListener(onSirenChangedListener());
        etPhone.addTextChangedListener(onPhoneChangedListener());
        etLegalForm.setOnClickListener(onLegalFormClickListener());

        btnContinue.setOnClickListener(onSubmitClickListener());

        // The watchers above write into formData, which prepare always puts in the intent. The
        // watchers fire only on text changes, so formData is set before any of them runs.
        formData = (OrganisationFormData) getIntent().getSerializableExtra(EXTRA_FORM_DATA);

        retrieveLegalForms(new InterfaceHolder.OnRequestListener<List<LegalForm>>() {
            @Override
            public void onRequestSuccess(List<LegalForm> result) {
                legalForms = result;
                // preFillForm's setText calls trigger the watchers, which write the same values
                // back into formData. A null name, SIREN or phone therefore becomes "" and every
                // error is cleared.
                preFillForm(formData);
            }

            @Override
            public void onRequestFailed(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CREATION && resultCode == RESULT_OK) {
            Intent result = new Intent();
            // Forwards the id from the params screen, or -1 if that screen set none.
            result.putExtra(EXTRA_ORGANISATIONID, OrganisationParamsActivity.extractOrganisationId(data));
            setResult(RESULT_OK, result);
            finish();
        }
    }

    private void preFillForm(OrganisationFormData data) {
        if (data != null) {
            etName.setText(data.getName() != null ? data.getName() : "");
            etSiren.setText(data.getSiren() != null ? data.getSiren() : "");
            etPhone.setText(data.getPhoneNumber() != null ? data.getPhoneNumber() : "");
            // formData stores the legal form as a key, but the field shows its name. A key with no
            // match among legalForms shows an empty field, while formData keeps the key.
            LegalForm legalForm = getLegalFormFromKey(data.getLegalForm());
            etLegalForm.setText(legalForm != null ? legalForm.getName() : "");
        }
    }

    private TextWatcher onNameChangedListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formData.setName(s.toString());
                tilName.setError(null);
            }
        };
    }

    private TextWatcher onSirenChangedListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formData.setSiren(s.toString());
                tilSiren.setError(null);
            }
        };
    }

    private TextWatcher onPhoneChangedListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formData.setPhoneNumber(s.toString());
                tilPhone.setError(null);
            }
        };
    }

    private View.OnClickListener onLegalFormClickListener() {
        return v -> {
            // Copies the list into an array, so the dialog's row index (which) maps straight to
            // the chosen LegalForm.
            final LegalForm[] values = new LegalForm[legalForms.size()];
            legalForms.toArray(values);

            final String[] names = new String[values.length];
            for (int i = 0; i < values.length; i++) {
                names[i] = values[i].getName();
            }

            final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, names);

            new MaterialAlertDialogBuilder(this, R.style.AlertDialog)
                    .setTitle(R.string.organisation_general_legalForm)
                    .setAdapter(adapter, (dialog, which) -> {
                        LegalForm legalForm = values[which];
                        // formData keeps the key; only the name is shown to the user.
                        formData.setLegalForm(legalForm.getKey());

                        if (legalForm == null) {
                            etLegalForm.setText("");
                        } else {
                            etLegalForm.setText(legalForm.getName());
                        }

                        tilLegalForm.setError(null);
                    }).create().show();
        };
    }

    private View.OnClickListener onSubmitClickListener() {
        return v -> {
            boolean error = false;

            // The name and legal form are required. SIREN and phone are optional, but they are
            // checked with Tools when non-empty. Every failing field shows its error at once, and
            // the next screen starts only if none failed.
            if (formData.getName() == null || formData.getName().isEmpty()) {
                tilName.setError("Ce champ doit être renseigné");
                error = true;
            }

            if (formData.getSiren() != null && !formData.getSiren().isEmpty() && !Tools.isSirenValid(formData.getSiren())) {
                tilSiren.setError("Ce numéro SIREN n'est pas valide");
                error = true;
            }

            if (formData.getPhoneNumber() != null && !formData.getPhoneNumber().isEmpty() && !Tools.isValidPhoneNumber(formData.getPhoneNumber())) {
                tilPhone.setError("Ce numéro de téléphone n'est pas valide");
                error = true;
            }

            if (formData.getLegalForm() == null) {
                tilLegalForm.setError("Ce champ doit être renseigné");
                error = true;
            }

            if (!error) {
                startActivityForResult(OrganisationParamsActivity.prepareFromForm(this, formData), REQUEST_CODE_CREATION);
            }
        };
    }

    private void retrieveLegalForms(InterfaceHolder.OnRequestListener<List<LegalForm>> listener) {
        Organisation.getLegalForms(listener, true, false);
    }

    /**
     * Does a linear scan and returns the first form whose key equals the given one. A null key
     * returns null without searching.
     */
    private LegalForm getLegalFormFromKey(String key) {
        if (key == null) return null;

        for (LegalForm form : legalForms) {
            if (form.getKey().equals(key)) {
                return form;
            }
        }

        return null;
    }

}
