/*
 * Handles the outcome reported for the taxation parameter requests that OrganisationSubmitListener
 * attaches to it, and closes OrganisationParamsActivity with a result carrying the organisation
 * id. It reaches the activity's fields through the submit listener it is built with.
 */
package fr.brivotra.gestion.Activities.Preferences.Organisation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import fr.brivotra.gestion.Network.InterfaceHolder;

class OrganisationParallelUpdateListener extends InterfaceHolder.OnParallelRequestListener {
    final OrganisationSubmitListener submitListener;

    OrganisationParallelUpdateListener(OrganisationSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onRequestSuccess(Object result) {
        Intent data = new Intent();
        data.putExtra("OrganisationParamsActivity.EXTRA_ORGANISATIONID", submitListener.activity.organisationId);
        submitListener.activity.setResult(Activity.RESULT_OK, data);
        submitListener.activity.finish();
    }

    @Override
    public void onRequestFailed(String message) {
        // This listener is only built after the organisation request succeeded and set
        // organisationId. So even on failure, the button and progress bar are restored, and the
        // activity still returns RESULT_OK with that id before finishing.
        submitListener.activity.btnSubmit.setVisibility(View.VISIBLE);
        submitListener.activity.pbSubmit.setVisibility(View.GONE);
        Toast.makeText(submitListener.activity.getApplicationContext(), "Une erreur est survenue (message: " + message + ")", Toast.LENGTH_LONG).show();
        Intent data = new Intent();
        data.putExtra("OrganisationParamsActivity.EXTRA_ORGANISATIONID", submitListener.activity.organisationId);
        submitListener.activity.setResult(Activity.RESULT_OK, data);
        submitListener.activity.finish();
    }
}
