/*
 * Edits three finance alert rules (low balance, important debit, important credit). Each is kept
 * in OrganisationParameters as a JSON string whose "activated" flag drives a switch and whose
 * "value" fills an amount field. After a parameters fetch, the first OrganisationParameters in
 * Realm becomes the shared parameters field, populateData fills the views, and focus-loss
 * listeners are attached to the amount fields. Switch changes, focus loss and onDestroy each
 * rewrite one JSON string and send it through Organisation.updateParameter. Each successful update
 * refetches with the activity as listener, and its onRequestSuccess re-reads Realm and
 * repopulates.
 */
package fr.brivotra.gestion.Activities.Preferences.Treasury;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Organisation;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.FormTextField;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AlertsActivity extends AppActivity implements InterfaceHolder.OnRequestListener {
    Switch lowBalance;
    FormTextField lowBalanceAmount;
    Switch highDebit;
    FormTextField highDebitAmount;
    Switch highCredit;
    FormTextField highCreditAmount;
    /**
     * Null until the first fetch succeeds. The switch listeners and populateData return early
     * while it is null, and onDestroy saves nothing.
     */
    OrganisationParameters parameters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);

        loadContent(R.layout.activity_preferences_treasury_notifications);
    }

    @Override
    protected void loadContent(int layoutRessourceId) {
        super.loadContent(layoutRessourceId);

        useUpButton(true);
        refreshTitle(getString(R.string.alerts_param));

        lowBalance = (Switch) findViewById(R.id.low_balance);
        lowBalanceAmount = (FormTextField) findViewById(R.id.low_balance_amount);
        highDebit = (Switch) findViewById(R.id.high_debit);
        highDebitAmount = (FormTextField) findViewById(R.id.high_debit_amount);
        highCredit = (Switch) findViewById(R.id.high_credit);
        highCreditAmount = (FormTextField) findViewById(R.id.high_credit_amount);

        // Fires on user toggles, and also on populateData's setChecked calls whenever the checked
        // state actually changes.
        lowBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Nothing is sent until parameters are loaded and the amount field has text,
                // because the request carries both the flag and the amount.
                if (parameters == null || lowBalanceAmount.getText().isEmpty()) {
                    return;
                }

                try {
                    // The stored JSON is the base, so keys other than "activated" and "value" are
                    // kept. For example, with "150" in the field and the switch turned on,
                    // low_balance is sent with activated true and the parsed amount 150. If the
                    // stored JSON or the amount text cannot be parsed, the error is logged and
                    // nothing is sent.
                    JSONObject object = new JSONObject(parameters.realmGet$lowBalance());
                    object.put("activated", b);
                    object.put("value", Float.parseFloat(lowBalanceAmount.getText()));
                    // The bar stays up while the update runs. updateParametersListener hides it on
                    // failure; on success it stays visible through the refetch until populateData
                    // hides it.
                    progressBar.setVisibility(View.VISIBLE);
                    Organisation.updateParameter(
                            updateParametersListener,
                            "parameters.finance.notification.low_balance",
                            object.toString()
                    );
                } catch (JSONException | NumberFormatException e) {
                    Timber.e(e,"something went wrong");
                }
            }
        });

        // Same steps as the low-balance switch, using the important_credit rule and parameter key;
        // no progress bar is shown before sending.
        highCredit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (parameters == null || highCreditAmount.getText().isEmpty()) {
                    return;
                }

                try {
                    JSONObject object = new JSONObject(parameters.realmGet$importantCredit());
                    object.put("activated", b);
                    object.put("value", Float.parseFloat(highCreditAmount.getText()));
                    Organisation.updateParameter(
                            updateParametersListener,
                            "parameters.finance.notification.important_credit",
                            object.toString()
                    );
                } catch (JSONException | NumberFormatException e) {
                    Timber.e(e,"something went wrong");
                }
            }
        });

        // Same steps as the low-balance switch, using the important_debit rule and parameter key;
        // no progress bar is shown before sending.
        highDebit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (parameters == null || highDebitAmount.getText().isEmpty()) {
                    return;
                }

                try {
                    JSONObject object = new JSONObject(parameters.realmGet$importantDebit());
                    object.put("activated", b);
                    object.put("value", Float.parseFloat(highDebitAmount.getText()));
                    Organisation.updateParameter(
                            updateParametersListener,
                            "parameters.finance.notification.important_debit",
                            object.toString()
                    );
                } catch (JSONException | NumberFormatException e) {
                    Timber.e(e,"something went wrong");
                }
            }
        });

        // Because this fetch uses an inline listener, the focus listeners are attached once, after
        // the first successful load. Later refetches from updateParametersListener go to
        // onRequestSuccess, which only repopulates.
        progressBar.setVisibility(View.VISIBLE);
        Organisation.getParameters(null, new InterfaceHolder.OnRequestListener<OrganisationParameters>() {
            @Override
            public void onRequestSuccess(OrganisationParameters result) {
                try {
                    // Reads the first OrganisationParameters row from the activity's Realm rather
                    // than the result argument, so the screen shows whatever the local Realm holds
                    // after the fetch.
                    parameters = realmInstance.where(OrganisationParameters.class).findFirst();
                    populateData();
                    // On focus loss with non-empty text, the number is compared with the stored
                    // "value" and sent only if it differs. With 200 stored, typing "200" sends
                    // nothing and typing "250" sends 250. Text that does not parse is ignored. A
                    // missing "value" makes optDouble return NaN, which differs from every number,
                    // so the value is sent.
                    lowBalanceAmount.setOnFocusChanged(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            if (!b && ((EditText)view).length() > 0) {
                                float newValue;
                                try {
                                    newValue = Float.valueOf(((EditText)view).getText().toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                try {
                                    JSONObject object = new JSONObject(parameters.realmGet$lowBalance());
                                    if (object.optDouble("value") != newValue) {
                                        object.put("value", newValue);
                                        Organisation.updateParameter(
                                                updateParametersListener,
                                                "parameters.finance.notification.low_balance",
                                                object.toString()
                                        );
                                    }
                                } catch (JSONException e) {
                                    Timber.e(e,"something went wrong");
                                }
                            }
                        }
                    });
                    // Same focus-loss rule as the low-balance field, applied to the
                    // important_debit rule.
                    highDebitAmount.setOnFocusChanged(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            if (!b && ((EditText)view).length() > 0) {
                                float newValue;
                                try {
                                    newValue = Float.valueOf(((EditText)view).getText().toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                try {
                                    JSONObject object = new JSONObject(parameters.realmGet$importantDebit());
                                    if (object.optDouble("value") != newValue) {
                                        object.put("value", newValue);
                                        Organisation.updateParameter(
                                                updateParametersListener,
                                                "parameters.finance.notification.important_debit",
                                                object.toString()
                                        );
                                    }
                                } catch (JSONException e) {
                                    Timber.e(e,"something went wrong");
                                }
                            }
                        }
                    });
                    // Same focus-loss rule as the low-balance field, applied to the
                    // important_credit rule.
                    highCreditAmount.setOnFocusChanged(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            if (!b && ((EditText)view).length() > 0) {
                                float newValue;
                                try {
                                    newValue = Float.valueOf(((EditText)view).getText().toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                try {
                                    JSONObject object = new JSONObject(parameters.realmGet$importantCredit());
                                    if (object.optDouble("value") != newValue) {
                                        object.put("value", newValue);
                                        Organisation.updateParameter(
                                                updateParametersListener,
                                                "parameters.finance.notification.important_credit",
                                                object.toString()
                                        );
                                    }
                                } catch (JSONException e) {
                                    Timber.e(e,"something went wrong");
                                }
                            }
                        }
                    });
                } catch (JSONException e) {
                    // populateData throws on malformed stored JSON. This is reported like a failed
                    // request, and the focus listeners after the failing call are never attached.
                    Timber.e(e,"something went wrong");
                    onRequestFailed("");
                }
            }

            @Override
            public void onRequestFailed(String error) {
                AlertsActivity.this.onRequestFailed(error);
            }
        }, ApiConnector.getInstance().currentOrganisation, true, true);
    }

    /**
     * Sends the parameter on each text change made while the field has focus, using arg as the
     * base JSON. Changes made while the field is unfocused, such as populateData's setText, are
     * filtered out by the focus check.
     */
    private void setTextListener(FormTextField textField, String parameter, String arg) {
        textField.setOnTextChanged(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (!textField.getEditText().hasFocus()) {
                    return;
                }

                float value = Float.valueOf(editable.toString());
                try {
                    JSONObject object = new JSONObject(arg);
                    object.put("value", value);
                    Organisation.updateParameter(
                            updateParametersListener,
                            parameter,
                            object.toString()
                    );
                } catch (JSONException e) {
                    Timber.e(e,"something went wrong");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Before teardown, each non-empty amount whose text differs from the stored "value" string
        // is sent, so an edit still sitting in a focused field is saved on leaving. The check
        // compares text, so "150" against a stored "150.5" sends, and the same number written in
        // another form also counts as changed.
        if (parameters != null) {
            try {
                JSONObject limitLow = new JSONObject(parameters.realmGet$lowBalance());
                JSONObject limitDebit = new JSONObject(parameters.realmGet$importantDebit());
                JSONObject limitCredit = new JSONObject(parameters.realmGet$importantCredit());

                if (!lowBalanceAmount.getText().isEmpty() && !lowBalanceAmount.getText().equals(limitLow.optString("value"))) {
                    limitLow.put("value", Float.parseFloat(lowBalanceAmount.getText()));
                    Organisation.updateParameter(updateParametersListener, "parameters.finance.notification.low_balance", limitLow.toString());
                }

                if (!highDebitAmount.getText().isEmpty() && !highDebitAmount.getText().equals(limitDebit.optString("value"))) {
                    limitDebit.put("value", Float.parseFloat(highDebitAmount.getText()));
                    Organisation.updateParameter(updateParametersListener, "parameters.finance.notification.important_debit", limitDebit.toString());
                }

                if (!highCreditAmount.getText().isEmpty() && !highCreditAmount.getText().equals(limitCredit.optString("value"))) {
                    limitCredit.put("value", Float.parseFloat(highCreditAmount.getText()));
                    Organisation.updateParameter(updateParametersListener, "parameters.finance.notification.important_credit", limitCredit.toString());
                }
            } catch (JSONException e) {
                Timber.e(e, "something went wrong");
            }
        }
        super.onDestroy();
    }

    @Override
    public void onRequestSuccess(Object result) {
        try {
            parameters = realmInstance.where(OrganisationParameters.class).findFirst();
            populateData();
        } catch (JSONException e) {
            Timber.e(e,"something went wrong");
            onRequestFailed("");
        }
    }

    @Override
    public void onRequestFailed(String error) {
        // Shared by the first fetch, its JSON-error path and failed refetches: it hides the
        // progress bar and shows a loading-error toast.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, R.string.error_loading_parameters, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each successful update is followed by a full refetch; the bar shown here is hidden by
     * populateData or onRequestFailed. After a failed update no refetch happens, so the views keep
     * the user's values rather than the stored ones.
     */
    private InterfaceHolder.OnRequestListener updateParametersListener = new InterfaceHolder.OnRequestListener<ResponseBody>() {
        @Override
        public void onRequestSuccess(ResponseBody result) {
            progressBar.setVisibility(View.VISIBLE);
            Organisation.getParameters(null, AlertsActivity.this, ApiConnector.getInstance().currentOrganisation, true, true);
        }

        @Override
        public void onRequestFailed(String error) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(AlertsActivity.this, R.string.error_uploading_parameters, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Throws JSONException if a stored rule is not valid JSON. While parameters is null it returns
     * before the final hide, so the progress bar stays visible.
     */
    private void populateData() throws JSONException {
        progressBar.setVisibility(View.VISIBLE);

        if (parameters == null) {
            return;
        }

        JSONObject limitLow = new JSONObject(parameters.realmGet$lowBalance());
        JSONObject limitDebit = new JSONObject(parameters.realmGet$importantDebit());
        JSONObject limitCredit = new JSONObject(parameters.realmGet$importantCredit());

        // On first load this runs before the amount is filled, so a switch listener fired by
        // setChecked sees an empty field and sends nothing.
        lowBalance.setChecked(limitLow.optBoolean("activated"));
        // A field that has focus is left alone, so a refetch cannot overwrite what the user is
        // typing; text that already matches is not reset. optString returns an empty string when
        // "value" is missing, which clears the field.
        if (!lowBalanceAmount.getEditText().hasFocus() && !limitLow.optString("value").equals(lowBalanceAmount.getText())) {
            lowBalanceAmount.setText(limitLow.optString("value"));
        }

        highDebit.setChecked(limitDebit.optBoolean("activated"));
        if (!highDebitAmount.getEditText().hasFocus() && !limitDebit.optString("value").equals(highDebitAmount.getText())) {
            highDebitAmount.setText(limitDebit.optString("value"));
        }


        highCredit.setChecked(limitCredit.optBoolean("activated"));
        if (!highCreditAmount.getEditText().hasFocus() && !limitCredit.optString("value").equals(highCreditAmount.getText())) {
            highCreditAmount.setText(limitCredit.optString("value"));
        }

        progressBar.setVisibility(View.GONE);
    }
}
