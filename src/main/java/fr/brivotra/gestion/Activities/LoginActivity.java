/*
 * Drives sign-in: once storage permissions are held it checks the app version, asks the
 * Credentials API for a saved password and, if one comes back, signs in at once; otherwise the
 * submit button sends the typed login and password through User.signin. A successful sign-in
 * arrives in onSignin, which stores the session, registers the Firebase token in the background,
 * may save the credential, then reaches fetchDataAndLogin. That method uses the organisation list
 * and current organisation to choose a SubscriptionActivity screen or ApiConnector.fetchData,
 * whose success opens WelcomeActivity. The progress dialog field is shared by all these steps and
 * is dismissed on the failure paths.
 */
package fr.brivotra.gestion.Activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import fr.brivotra.gestion.CerfranceApplication;
import fr.brivotra.gestion.Models.LegalForm;
import fr.brivotra.gestion.Models.Organisation;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.User;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Session;
import fr.brivotra.gestion.Tools.PermissionUtils;
import fr.brivotra.gestion.Tools.UserPreferences;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Acts as the callback target for both sign-in results (onSignin, onSigninFailed) and data fetch
 * results (onDataFetched, onDataFetchFailed); User.signin and ApiConnector.fetchData are handed
 * this activity.
 */
public class LoginActivity extends AppActivity implements InterfaceHolder.OnUserSignin, InterfaceHolder.OnDataFetchListener {


    /**
     * Bound by findViewById in onCredentialRetrieved or isValid rather than in onCreate; onSignin
     * reads them to build the saved credential, so one of those two must have run before a sign-in
     * succeeds.
     */
    EditText loginField, passwordField;
    CredentialRequest mCredentialRequest;
    /**
     * Progress dialog for an in-flight sign-in; reassigned on each attempt, so it is null until
     * the first one, which is why most users check it before dismissing.
     */
    ProgressDialog dialog;
    boolean backPressed = false;
    LinearLayout assistanceButton;
    /**
     * Details already toasted by onDataFetchFailed; a given message is shown only the first time
     * it arrives during this activity's life, so repeated identical failures stay silent.
     */
    List<String> toastMessages = new ArrayList<>();
    /**
     * Kept so checkUpdate does not open a second update dialog while one is still showing.
     */
    AlertDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        setContentView(R.layout.activity_login);
        // With the permissions already held the flow starts here; otherwise it waits for
        // onRequestPermissionsResult with REQUEST_CODE_PERMISSIONS.
        if(PermissionUtils.checkStoragePermissions(this, REQUEST_CODE_PERMISSIONS)){
           onPermissionsGranted();
        }
    }

    /**
     * Request code used to recognise this activity's storage permission answer in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 934;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);
        if(requestCode == REQUEST_CODE_PERMISSIONS){
            // Re-checks after the user answers, using the three-argument overload; other request
            // codes pass through with no action.
            if(PermissionUtils.checkStoragePermissions(this, REQUEST_CODE_PERMISSIONS, true)){
                onPermissionsGranted();
            }
            return;
        }
    }

    /**
     * Starts the version check, builds the credentials client with the save dialog forced on,
     * requests a stored password credential and wires the assistance and submit buttons. The
     * client is kept on Session so onSignin saves through the same client later.
     */
    private void onPermissionsGranted(){

        checkUpdate();
        CredentialsOptions.Builder b = new CredentialsOptions.Builder();
        b.forceEnableSaveDialog();
        Session.getInstance().credentialsClient = Credentials.getClient(LoginActivity.this, b.build());
        mCredentialRequest = new CredentialRequest.Builder().setPasswordLoginSupported(true).build();
        Session.getInstance().credentialsClient.request(mCredentialRequest)
                .addOnCompleteListener(new OnCompleteListener<CredentialRequestResponse>() {
                    @Override
                    public void onComplete(Task<CredentialRequestResponse> task) {
                        // A successful request hands its credential straight to
                        // onCredentialRetrieved, which may sign in without any typing.
                        if (task.isSuccessful()) {
                            onCredentialRetrieved(task.getResult().getCredential());
                            return;
                        }

                        Exception e = task.getException();
                        // A resolvable failure launches the system resolution UI; its answer
                        // returns to onActivityResult under request code 1. Any other failure is
                        // dropped and the form is left for manual entry.
                        if (e instanceof ResolvableApiException) {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            try {
                                rae.startResolutionForResult(LoginActivity.this, 1);
                            } catch (IntentSender.SendIntentException er) {
                                Timber.e(er, "something went wrong");
                            }
                        }
                    }
                });

        assistanceButton = (LinearLayout) findViewById(R.id.assistance_button);
        assistanceButton.setOnClickListener((View v) -> {
            startActivity(new Intent(this, CrispActivity.class));
        });

        // Only non-empty fields are sent, and both are trimmed first; the untrimmed login text is
        // also stored as the application's MAIL.
        findViewById(R.id.submit_button).setOnClickListener((View view) -> {
            if (isValid()) {
                dialog = ProgressDialog.show(LoginActivity.this, "", getString(R.string.loading), true);
                User.signin(this, loginField.getText().toString().trim(), passwordField.getText().toString().trim());
                ((CerfranceApplication)getApplication()).MAIL = loginField.getText().toString();
            } else {
                Toast.makeText(this, "Veuillez saisir vos identifiants", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the form from a stored credential and records it on Session. Only a credential with no
     * account type and a non-null password starts an automatic sign-in; one with an account type
     * just fills the form.
     */
    private void onCredentialRetrieved(Credential credential){

        loginField = (EditText) findViewById(R.id.login_field);
        passwordField = (EditText) findViewById(R.id.password_field);
        Session.getInstance().credential = credential;
        loginField.setText(credential.getId());
        ((CerfranceApplication)getApplication()).MAIL = loginField.getText().toString();
        passwordField.setText(credential.getPassword());

        String accountType = credential.getAccountType();
        if (accountType == null) {
            if(credential.getPassword() != null) {
                // Sign the user in with information from the Credential.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog = ProgressDialog.show(LoginActivity.this, "", getString(R.string.loading), true);
                    }
                });
                User.signin(this, credential.getId(), credential.getPassword());
            }
        }
    }

    /**
     * Binds both fields and reports whether each holds at least one character; whitespace-only
     * input counts as filled here even though it is trimmed to empty before sending.
     */
    private boolean isValid() {
        loginField = (EditText) findViewById(R.id.login_field);
        passwordField = (EditText) findViewById(R.id.password_field);

        return loginField.length() != 0 && passwordField.length() != 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also called from onPermissionsGranted, so on first launch two checks can run;
        // updateDialog keeps them to one dialog.
        checkUpdate();
        // Clears a dialog left over from an earlier attempt when the user comes back to this
        // screen.
        if (dialog != null)
            dialog.dismiss();
        backPressed = false;

        // Deletes every object in the default Realm on each resume, so nothing cached for an
        // earlier session carries into the next sign-in; fetchData refills it after login.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void onSignin(String session) {

        UserPreferences userPreferences = new UserPreferences(this);
        userPreferences.setSession(session);

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    // Token failures are silent; login carries on whatever happens here.
                    if (!task.isSuccessful())
                        return;

                    InstanceIdResult result = task.getResult();
                    if(result == null)
                        return;

                    String token = result.getToken();
                    new UserPreferences(LoginActivity.this).setFCMToken(token);
                    // Passing null means nothing waits on the registration result.
                    User.registerDevice(token, null);
                });

        if (((CheckBox) findViewById(R.id.remember_me)).isChecked()) {
            Credential credential = new Credential.Builder(loginField.getText().toString().trim())
                    .setPassword(passwordField.getText().toString().trim())
                    .build();
            Session.getInstance().credentialsClient.save(credential).addOnCompleteListener(
                    task-> {
                        // A saved credential moves straight on to loading the organisation data.
                        if (task.isSuccessful()) {
                            // Credential saved
                            fetchDataAndLogin();
                            return;
                        }

                        Exception e = task.getException();
                        // A resolvable error asks the user to confirm the save. Navigation then
                        // resumes in onActivityResult under request code 0, whether the user
                        // saves or not.
                        if (e instanceof ResolvableApiException) {
                            // Try to resolve the save request. This will prompt the user if
                            // the credential is new.
                            ResolvableApiException rae = (ResolvableApiException) e;
                            try {
                                rae.startResolutionForResult(this, 0);

                            } catch (IntentSender.SendIntentException err) {
                                Timber.e(err, "something went wrong");
                            }
                        }else
                            fetchDataAndLogin();
                    }
            );

        } else {
            fetchDataAndLogin();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 0 is the save-credential resolution started in onSignin; declining the save still
        // signs in.
        if (requestCode == 0) {
            fetchDataAndLogin();
        } else if (requestCode == 1) {
            // Code 1 is the credential resolution started in onPermissionsGranted; only an OK
            // result carries a Credential extra, which goes back through the same fill-and-sign-in
            // path.
            if (resultCode == RESULT_OK) {
                Credential c = intent.getParcelableExtra(Credential.EXTRA_KEY);
                onCredentialRetrieved(c);
            }
        }
    }

    /**
     * Picks the destination after sign-in through up to three nested requests. An empty
     * organisation list opens SubscriptionActivity at screen 4 without finishing this activity,
     * while a null list is handled like a non-empty one. Otherwise the current organisation is
     * loaded, its id stored on ApiConnector, and either a registration-specific screen or
     * fetchData follows; each request failure dismisses the dialog and shows error_connecting.
     */
    private void fetchDataAndLogin() {
        fr.brivotra.gestion.Network.Organisation.getOrganisationList(null, new InterfaceHolder.OnRequestListener<List<Organisation>>() {
            @Override
            public void onRequestSuccess(List<Organisation> organisations) {
                if(organisations != null && organisations.isEmpty()){
                    Intent intent = new Intent(LoginActivity.this, SubscriptionActivity.class);
                    intent.putExtra("screenIndex", 4);
                    startActivity(intent);
                }else{
                    fr.brivotra.gestion.Network.Organisation.getCurrentOrganisation(new InterfaceHolder.OnRequestListener<Organisation>() {
                        @Override
                        public void onRequestSuccess(Organisation organisation) {
                            if(organisation != null){
                                ApiConnector.getInstance().currentOrganisation = organisation.realmGet$id_organisation();
                                // The test is whether the status is a substring of "registration":
                                // "registration" itself passes and leads to getLegalForms, while
                                // "active" is not a substring and goes straight to fetchData.
                                if(organisation.realmGet$status() != null && "registration".contains(organisation.realmGet$status())){
                                    fr.brivotra.gestion.Network.Organisation.getLegalForms(new InterfaceHolder.OnRequestListener() {
                                        @Override
                                        public void onRequestSuccess(Object object) {
                                            // Scans the LegalForm rows in Realm through
                                            // realmInstance; Objects.equals lets null keys
                                            // compare, and a null need_regime never equals
                                            // Boolean.FALSE, so such forms do not match.
                                            for(LegalForm form: realmInstance.where(LegalForm.class).findAll()) {
                                                if(Objects.equals(form.realmGet$key(), organisation.realmGet$legal_form())
                                                        && Objects.equals(form.realmGet$need_regime(), Boolean.FALSE)){
                                                    Intent intent = new Intent(LoginActivity.this, SubscriptionActivity.class);
                                                    // Screen 14 receives the matching legal form key,
                                                    // and this activity finishes so back does not return
                                                    // to the login form.
                                                    intent.putExtra("screenIndex", 14);
                                                    intent.putExtra("legal_form", form.realmGet$key());
                                                    startActivity(intent);
                                                    finish();
                                                    return;
                                                }
                                            }
                                            // Reached when no stored form matches with need_regime
                                            // false, so the usual data fetch continues.
                                            ApiConnector.getInstance().fetchData(LoginActivity.this);
                                        }

                                        @Override
                                        public void onRequestFailed(String error) {
                                            if (dialog != null)
                                                dialog.dismiss();
                                            Toast.makeText(LoginActivity.this, R.string.error_connecting, Toast.LENGTH_SHORT).show();
                                        }
                                    }, true, true);

                                } else {
                                    ApiConnector.getInstance().fetchData(LoginActivity.this);
                                }
                            }
                        }

                        @Override
                        public void onRequestFailed(String error) {
                            if (dialog != null)
                                dialog.dismiss();
                            Toast.makeText(LoginActivity.this, R.string.error_connecting, Toast.LENGTH_SHORT).show();
                        }
                    }, true);

                }
            }

            @Override
            public void onRequestFailed(String error) {
                if (dialog != null)
                    dialog.dismiss();
                Toast.makeText(LoginActivity.this, R.string.error_connecting, Toast.LENGTH_SHORT).show();
            }
        }, true);

    }

    @Override
    public void onSigninFailed(int reason, String detail) {
        dialog.hide();
        if (reason == 401) {
            Toast.makeText(getApplicationContext(), R.string.error_login_incorrect, Toast.LENGTH_SHORT).show();
        } else if (reason == 418) {
            Toast.makeText(getApplicationContext(), "Veuillez mettre à jour votre version de l'application", Toast.LENGTH_SHORT).show();
        } else if(reason == 412){
            Toast.makeText(this, detail, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), R.string.error_connecting, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataFetched() {
        startActivity(new Intent(this, WelcomeActivity.class));
        if (dialog != null)
            dialog.dismiss();
        finish();
    }

    @Override
    public void onDataFetchFailed(String detail) {
        if (dialog != null)
            dialog.dismiss();
        if(!toastMessages.contains(detail)) {
            toastMessages.add(detail);
            Toast.makeText(this, detail, Toast.LENGTH_LONG).show();
        }
    }

    private void checkUpdate(){
        LoginActivity context = this;
        User.checkVersion(new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {

                // Skips when an earlier update dialog is still on screen, since both
                // onPermissionsGranted and onResume call this.
                if (!(Boolean)object && (updateDialog == null || !updateDialog.isShowing())){
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Cerfrance_Dialog);

                    builder.setMessage("Vous devez mettre l'application à jour");

                    builder.setPositiveButton("Mettre à jour", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        }
                    });
                    builder.setCancelable(false);

                    builder.create();
                    updateDialog = builder.show();

                }
            }

            @Override
            public void onRequestFailed(String error) {

            }
        });
    }
}
