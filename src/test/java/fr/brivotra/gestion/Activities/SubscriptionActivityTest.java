/*
 * Drives the sign-up wizard under Robolectric, where each step is its own SubscriptionActivity
 * built from the Intent the previous step started and picked out by its "screenIndex" extra: 0 for
 * the account, 2 for the promotional code, 4 for the organisation and 15 for the end. From step 4
 * the organisation search, general form and parameters screens run in turn, and their results are
 * passed back by hand with receiveResult, from the last screen up to step 4. Assertions read both
 * the views and the JSON held by the server object, so each test checks what was sent as well as
 * what is shown. Two tests go all the way into the app and two check that a bad input stops the
 * wizard.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.Preferences.Organisation.OrganisationGeneralFormActivity;
import fr.brivotra.gestion.Activities.Preferences.Organisation.OrganisationParamsActivity;
import fr.brivotra.gestion.Activities.Preferences.Organisation.OrganisationSearchActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.Models.Organisation;
import fr.brivotra.gestion.Models.UserInformation;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.R;

import io.realm.Realm;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-up wizard (SubscriptionActivity, one instance per step) from the splash screen's
 * "Créer un compte" to the app, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest extends AppTestCase {

    /**
     * The account the full sign-up creates; the same pair signs in again at the end of that test,
     * so both constants must stay in step with each other.
     */
    private static final String EMAIL = "nouveau@brivotra.fr";
    private static final String PASSWORD = "Nouveau123";

    /**
     * The extras of the given Intent (screenIndex, promo) decide which screen the new step shows,
     * so the same builder serves every step of the wizard.
     */
    private static SubscriptionActivity step(Intent intent) {
        return Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
    }

    /** The splash screen's subscribe choice opens the wizard's first step (screenIndex 0). */
    private SubscriptionActivity openSubscription() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advancing the main looper by 2000 ms of virtual time lets the splash screen's delayed
        // work run before its subscribe button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        splash.findViewById(R.id.subscribe).performClick();
        Intent intent = waitForStart(SubscriptionActivity.class);
        // The default of 0 means a missing extra also passes here, since the first step is screen
        // 0 either way.
        assertEquals(0, intent.getIntExtra("screenIndex", 0));
        return step(intent);
    }

    /**
     * Fills the four inputs of screen 0 and submits them; a mismatched or empty confirmation, or
     * an unchecked terms box, lets a test drive the form's checks.
     */
    private static void fillAccount(SubscriptionActivity account, String mail, String confirmation, String password, boolean terms) {
        ((EditText) account.findViewById(R.id.mailET)).setText(mail);
        ((EditText) account.findViewById(R.id.confirmMailET)).setText(confirmation);
        ((EditText) account.findViewById(R.id.passwordET)).setText(password);
        ((CheckBox) account.findViewById(R.id.cguCheckBox)).setChecked(terms);
        account.findViewById(R.id.submit_button).performClick();
    }

    /** Screen 0 then 2: creates the account and answers the promotional code step; returns step 4's intent. */
    private SubscriptionActivity createAccount(String promo) {
        SubscriptionActivity account = openSubscription();
        fillAccount(account, EMAIL, EMAIL, PASSWORD, true);
        // The later steps read screenIndex with a default of -1, so a missing extra fails the
        // check instead of matching a real screen.
        Intent promoIntent = waitForStart(SubscriptionActivity.class);
        assertEquals(2, promoIntent.getIntExtra("screenIndex", -1));

        SubscriptionActivity promoStep = step(promoIntent);
        assertEquals("Code promotionnel (facultatif)", ((TextView) promoStep.findViewById(R.id.text)).getText().toString());
        ((EditText) promoStep.findViewById(R.id.field)).setText(promo);
        promoStep.findViewById(R.id.submit_button).performClick();
        Intent organisationIntent = waitForStart(SubscriptionActivity.class);
        assertEquals(4, organisationIntent.getIntExtra("screenIndex", -1));
        // An empty promotional field is forwarded as no extra at all (null) and a filled one as
        // typed; the full sign-up later finds "bienvenue" stored as "BIENVENUE".
        assertEquals(promo.isEmpty() ? null : promo, organisationIntent.getStringExtra("promo"));
        return step(organisationIntent);
    }

    /** Picks the entry showing text in the list dialog on top. */
    private static void choose(String text) {
        // Takes the dialog Robolectric recorded last and casts it to an AppCompat AlertDialog with
        // a list; any other kind of dialog on top fails the cast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(adapter.getItem(i))) {
                // Clicking with the item's view, position and id runs the dialog's item listener
                // as a tap would, and idling the main looper then runs what that listener posted.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Failing here names the missing label, instead of letting a later step fail on a field
        // that was never set.
        throw new AssertionError("No choice " + text);
    }

    /** Sets the date picker dialog on top to the date and confirms it. */
    private static void pickDate(int year, int month, int day) {
        // The month is zero-based as in DatePicker, so pickDate(2024, 2, 1) is 1 March 2024, which
        // the server stores as "2024-03-01", and pickDate(2024, 11, 31) is 31 December 2024.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Step 4: the organisation search, skipped for the empty form, filled as a SAS not subject to
     * VAT; the results travel back to step 4, which goes on to step 15. Returns step 15's intent.
     */
    private Intent createOrganisation(SubscriptionActivity organisationStep, String name) {
        // Setting up step 4 starts the search screen; the test builds it from that Intent and
        // skips the search to reach the empty form.
        Intent searchIntent = waitForStart(OrganisationSearchActivity.class);
        OrganisationSearchActivity search = Robolectric.buildActivity(OrganisationSearchActivity.class, searchIntent).setup().get();
        search.findViewById(R.id.btnSkip).performClick();

        Intent formIntent = waitForStart(OrganisationGeneralFormActivity.class);
        OrganisationGeneralFormActivity form = Robolectric.buildActivity(OrganisationGeneralFormActivity.class, formIntent).setup().get();
        // The legal forms come from the server.
        waitUntil(() -> server.millisSinceLastRequest() > 300);
        ((EditText) form.findViewById(R.id.etName)).setText(name);
        form.findViewById(R.id.etLegalForm).performClick();
        choose("SAS - Société par actions simplifiée");
        form.findViewById(R.id.btnContinue).performClick();

        Intent paramsIntent = waitForStart(OrganisationParamsActivity.class);
        OrganisationParamsActivity params = Robolectric.buildActivity(OrganisationParamsActivity.class, paramsIntent).setup().get();
        // The name typed in the general form must reach the parameters screen, which shows it as
        // its heading.
        assertEquals(name, ((TextView) params.findViewById(R.id.tvOrganisationName)).getText().toString());
        params.findViewById(R.id.etStartDate).performClick();
        pickDate(2024, 2, 1);
        params.findViewById(R.id.etClosingDate).performClick();
        pickDate(2024, 11, 31);
        params.findViewById(R.id.etSubjectToVAT).performClick();
        // This choice is what the full sign-up later finds stored as taxation.vat "no_vat" in the
        // organisation's parameters.
        choose("Non assujetti");
        params.findViewById(R.id.btnSubmit).performClick();
        // Submitting saves through the server, so the test waits for the screen to finish before
        // it reads the result code and data.
        waitUntil(params::isFinishing);

        // Each screen hands its result back to the one that started it, down to step 4.
        assertEquals(Activity.RESULT_OK, shadowOf(params).getResultCode());
        // Each receiveResult is keyed by the Intent the receiving screen started; form and search
        // must both finish once they pass the data up, and only the delivery to step 4 makes it
        // start step 15.
        shadowOf(form).receiveResult(paramsIntent, Activity.RESULT_OK, shadowOf(params).getResultIntent());
        assertTrue(form.isFinishing());
        shadowOf(search).receiveResult(formIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue(search.isFinishing());
        shadowOf(organisationStep).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Intent last = waitForStart(SubscriptionActivity.class);
        assertEquals(15, last.getIntExtra("screenIndex", -1));
        return last;
    }

    /**
     * Walks the server's "organisations" array for an exact name match and returns null when none
     * has that name.
     */
    private static JsonObject organisationNamed(String name) {
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("organisations")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aFullSignUpCreatesTheAccountAndItsOrganisationThenOpensTheAppAndTheNewUserCanSignIn() {
        // "bienvenue" is a code the server accepts, so the promo step moves on to step 4 with the
        // code in its Intent.
        SubscriptionActivity organisationStep = createAccount("bienvenue");
        Intent last = createOrganisation(organisationStep, "Nouvelle Entreprise SAS");

        // Step 15 ends the subscription with the accepted code, then offers the bank connection.
        step(last);
        // Building step 15 runs its closing work, which starts the screen offering the bank
        // connection.
        Intent finishIntent = waitForStart(SubscriptionAskForConnectionActivity.class);
        SubscriptionAskForConnectionActivity finish = Robolectric.buildActivity(SubscriptionAskForConnectionActivity.class, finishIntent).setup().get();
        JsonObject organisation = organisationNamed("Nouvelle Entreprise SAS");
        // The promotional code is stored after the organisation exists, so the test waits for it;
        // has() guards the read because get would return null for an absent field.
        waitUntil(() -> "BIENVENUE".equals(organisation.has("promotional_code") ? organisation.get("promotional_code").getAsString() : null));
        assertEquals("sas", organisation.get("legal_form").getAsString());
        assertEquals("2024-03-01", organisation.get("activity_start").getAsString());
        assertEquals("active", organisation.get("status").getAsString());
        // This id is both the key of the organisation's entry in organisation_parameters and the
        // value ApiConnector must hold as the current organisation.
        int idOrganisation = organisation.get("id_organisation").getAsInt();
        assertEquals("no_vat", server.data().getAsJsonObject("organisation_parameters")
                .getAsJsonObject(String.valueOf(idOrganisation)).get("taxation.vat").getAsString());

        // "Plus tard" skips the connection: the app loads the new organisation's data and opens.
        finish.findViewById(R.id.skip).performClick();
        waitForStart(WelcomeActivity.class);
        // The new organisation's data loads before the connection screen finishes, so the check on
        // currentOrganisation waits for that finish.
        waitUntil(finish::isFinishing);
        assertEquals(idOrganisation, ApiConnector.getInstance().currentOrganisation);

        // Signed out, the new account signs in with its credentials.
        ApiConnector.getInstance().session = null;
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // With the session cleared, the splash screen is used as at a first launch and the login
        // button opens LoginActivity.
        splash.findViewById(R.id.login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForStart(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_field)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.password_field)).setText(PASSWORD);
        login.findViewById(R.id.submit_button).performClick();
        // The login screen finishes once the account's data is loaded, opening the dashboard.
        waitUntil(login::isFinishing);
        // The dashboard starts only after the login screen finishes, and currentOrganisation then
        // points at the organisation created earlier in this test.
        waitForStart(WelcomeActivity.class);
        assertEquals(idOrganisation, ApiConnector.getInstance().currentOrganisation);
        // After the login the local Realm holds the new user's e-mail and exactly one
        // organisation.
        Realm realm = Realm.getDefaultInstance();
        assertEquals(EMAIL, realm.where(UserInformation.class).findFirst().email);
        assertEquals(1, realm.where(Organisation.class).findAll().size());
    }

    @Test
    public void aSignedInUserWithoutOrganisationGoesThroughTheOrganisationStepsToTheApp() {
        // This user has an account but no organisation, so signing in leads into the wizard rather
        // than to the dashboard.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        splash.findViewById(R.id.login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForStart(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_field)).setText("sans.organisation@brivotra.fr");
        ((EditText) login.findViewById(R.id.password_field)).setText("Sansorga1");
        login.findViewById(R.id.submit_button).performClick();

        // GET organisation answers this user an empty list: the wizard opens at its organisation step.
        Intent organisationIntent = waitForStart(SubscriptionActivity.class);
        // The wizard starts directly at step 4; steps 0 and 2 are never shown on this path.
        assertEquals(4, organisationIntent.getIntExtra("screenIndex", -1));
        Intent last = createOrganisation(step(organisationIntent), "Durand Conseil");
        step(last);
        SubscriptionAskForConnectionActivity finish = Robolectric.buildActivity(SubscriptionAskForConnectionActivity.class,
                waitForStart(SubscriptionAskForConnectionActivity.class)).setup().get();
        JsonObject organisation = organisationNamed("Durand Conseil");
        assertEquals(2, organisation.get("administrator").getAsInt());
        // The test waits for the skip button to get a listener before checking that no
        // promotional_code was stored, as this path never passes through the promo step.
        waitUntil(() -> finish.findViewById(R.id.skip).hasOnClickListeners());
        assertFalse(organisation.has("promotional_code"));

        finish.findViewById(R.id.skip).performClick();
        waitForStart(WelcomeActivity.class);
        waitUntil(finish::isFinishing);
        assertEquals(organisation.get("id_organisation").getAsInt(), ApiConnector.getInstance().currentOrganisation);
        // The local user's last name comes from the server's record for the signed-in account once
        // the app has loaded its data.
        assertEquals("Durand", Realm.getDefaultInstance().where(UserInformation.class).findFirst().lastname);
    }

    @Test
    public void anEmptyRequiredFieldIsRefusedWithItsMessage() {
        SubscriptionActivity account = openSubscription();
        // An empty confirmation alone is enough to refuse the whole form with the shared message.
        fillAccount(account, EMAIL, "", PASSWORD, true);

        assertEquals("Tous les champs sont obligatoires", ((TextView) account.findViewById(R.id.error)).getText().toString());
        // Idling 500 ms lets any delayed work run, so the checks below would also catch a late
        // navigation or a late session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(account).getNextStartedActivity());
        // No session means no account was created on the server.
        assertNull(ApiConnector.getInstance().session);
    }

    @Test
    public void aRefusedPromotionalCodeIsRefusedWithItsMessage() {
        SubscriptionActivity account = openSubscription();
        fillAccount(account, EMAIL, EMAIL, PASSWORD, true);
        // A valid account step still starts screen 2, so the refusal below belongs to the promo
        // step alone.
        SubscriptionActivity promoStep = step(waitForStart(SubscriptionActivity.class));
        ((EditText) promoStep.findViewById(R.id.field)).setText("ETE2020");
        promoStep.findViewById(R.id.submit_button).performClick();

        // The server checks the code, so the toast shows up only after its answer arrives.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Le code promotionnel n'est pas valide", ShadowToast.getTextOfLatestToast());
        // A refused code starts no step 4 and leaves the promo step open for another try.
        assertNull(shadowOf(promoStep).getNextStartedActivity());
        assertFalse(promoStep.isFinishing());
    }
}
