/*
 * Shows two switches for the organisation's weekly and daily summary emails and sends each change
 * to the server. onCreate runs loadContent, which finds the switches, attaches their listeners and
 * disables them without write permission on universe parameters. onResume fills the switches from
 * the first OrganisationParameters stored in Realm, or requests them from the server when none is
 * stored. Each change is sent as "1" or "0" with this activity as the listener. Success fetches
 * the parameters again so the switches match the server, and failure hides the progress bar and
 * shows an error toast.
 */
package fr.brivotra.gestion.Activities.Preferences.Treasury;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Organisation;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;

public class MailsActivity extends AppActivity implements InterfaceHolder.OnRequestListener{
	private Switch weeklySwitch, dailySwitch;
	/**
	 * True only while populateView is setting the switches, so their listeners skip the update
	 * request.
	 */
	private boolean populating;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		init(savedInstanceState);
		loadContent(R.layout.activity_preferences_treasury_email);
	}

	@Override
	public void onResume() {
		super.onResume();
		OrganisationParameters parameters = realmInstance.where(OrganisationParameters.class).findFirst();
		if(parameters == null)
			getParameters();
		else
		    populateView(parameters);
	}

	private void getParameters() {
		progressBar.setVisibility(View.VISIBLE);
		// On success the switches are refreshed from the returned parameters; on failure they keep
		// their current state.
		Organisation.getParameters(null, new InterfaceHolder.OnRequestListener<OrganisationParameters>() {
			@Override
			public void onRequestSuccess(OrganisationParameters parameters) {
				populateView(parameters);
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onRequestFailed(String error) {
				progressBar.setVisibility(View.GONE);
				Toast.makeText(MailsActivity.this, R.string.error_loading_parameters, Toast.LENGTH_SHORT).show();
			}
		}, ApiConnector.getInstance().currentOrganisation, true, true);
	}

	/**
	 * true is sent as "1" and false as "0". The progress bar shown here is hidden by
	 * onRequestFailed, or by getParameters' callbacks after onRequestSuccess.
	 */
	private void updateParameters(String key, boolean value){
		progressBar.setVisibility(View.VISIBLE);
		Organisation.updateParameter(this, key, value ? "1" : "0");
	}

	/**
	 * Only the exact string "1" checks a switch, and any other value unchecks it. A null value
	 * leaves that switch as it was.
	 */
	private void populateView(OrganisationParameters parameters) {
		String daily = parameters.realmGet$emailDailySummary();
		String summary = parameters.realmGet$emailWeeklySummary();

		populating = true;
		if(weeklySwitch != null && summary != null)
			weeklySwitch.setChecked(summary.equals("1"));
		if(dailySwitch != null && daily != null)
			dailySwitch.setChecked(daily.equals("1"));
		populating = false;

	}

	@Override
	protected void loadContent(int layoutId) {
		super.loadContent(layoutId);
		useUpButton( true);
		refreshTitle(getString(R.string.title_emails));
		weeklySwitch = findViewById(R.id.weekly_recall_switch);
		// setChecked() in populateView() fires this listener whenever it changes the state; no
		// update is sent while the loaded values are being shown.
		weeklySwitch.setOnCheckedChangeListener( (v, value) -> { if(!populating) updateParameters( "parameters.finance.email.weekly_summary", value); });

		dailySwitch = findViewById(R.id.daily_recall_switch);
		dailySwitch.setOnCheckedChangeListener( (v, value) -> { if(!populating) updateParameters( "parameters.finance.email.daily_summary", value); });

		// Without write permission the switches still show the stored values but cannot be
		// toggled.
		if(!Permissions.canDo(Permissions.RIGHT_UNIVERSE_PARAMETERS, Permissions.PERMISSION.WRITE)){
			weeklySwitch.setEnabled(false);
			dailySwitch.setEnabled(false);
		}
	}

	@Override
	public void onRequestSuccess(Object response) {
		getParameters();
	}

	@Override
	public void onRequestFailed(String message) {
		progressBar.setVisibility(View.GONE);
		Toast.makeText(this, R.string.error_uploading_parameters, Toast.LENGTH_SHORT).show();
	}
}
