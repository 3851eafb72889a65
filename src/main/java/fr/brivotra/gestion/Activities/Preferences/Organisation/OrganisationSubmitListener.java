/*
 * Handles the reply to the organisation request sent by OrganisationParamsActivity's submit. On
 * success it records the returned id on the activity and sends four taxation parameters, each
 * through its own listener from one OrganisationParallelUpdateListener. On failure it restores the
 * submit button and shows the error.
 */
package fr.brivotra.gestion.Activities.Preferences.Organisation;

import android.view.View;
import android.widget.Toast;

import fr.brivotra.gestion.Models.Organisation;
import fr.brivotra.gestion.Network.InterfaceHolder;

class OrganisationSubmitListener implements InterfaceHolder.OnRequestListener<Organisation> {
    final OrganisationParamsActivity activity;

    OrganisationSubmitListener(OrganisationParamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Organisation output) {
        // The id is stored before the parameter requests so that
        // OrganisationParallelUpdateListener can return it in the activity result.
        activity.organisationId = output.realmGet$id_organisation();

        InterfaceHolder.OnParallelRequestListener parallelRequestListener = new OrganisationParallelUpdateListener(this);
        // All four listeners are attached before any parameter request is sent.
        InterfaceHolder.OnRequestListener<Object> requestListener1 = parallelRequestListener.attachNewRequest();
        InterfaceHolder.OnRequestListener<Object> requestListener2 = parallelRequestListener.attachNewRequest();
        InterfaceHolder.OnRequestListener<Object> requestListener3 = parallelRequestListener.attachNewRequest();
        InterfaceHolder.OnRequestListener<Object> requestListener4 = parallelRequestListener.attachNewRequest();

        // subjectToVAT is non-null because checkFormValidity blocks a submit without it. A null
        // debit VAT flag is sent as false, and an unset tax system or activity type as null.
        fr.brivotra.gestion.Network.Organisation.updateParameter(requestListener1, "taxation.vat", activity.subjectToVAT.getKey());
        fr.brivotra.gestion.Network.Organisation.updateParameter(requestListener2, "taxation.vat-debit", activity.subjectToDebitVAT != null && activity.subjectToDebitVAT ? "true" : "false");
        fr.brivotra.gestion.Network.Organisation.updateParameter(requestListener3, "taxation.tax-system", activity.taxSystem != null ? activity.taxSystem.getKey() : null);
        fr.brivotra.gestion.Network.Organisation.updateParameter(requestListener4, "taxation.activity-type", activity.activityType != null ? activity.activityType.getKey() : null);
    }

    @Override
    public void onRequestFailed(String message) {
        // The activity stays open so the user can change the fields and submit again.
        activity.btnSubmit.setVisibility(View.VISIBLE);
        activity.pbSubmit.setVisibility(View.GONE);
        Toast.makeText(activity.getApplicationContext(), "Une erreur est survenue (message: " + message + ")", Toast.LENGTH_LONG).show();
    }
}
