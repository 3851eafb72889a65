/*
 * Callback for picking an existing organisation by its id or asking to create a new one.
 */
package fr.brivotra.gestion.Listeners;

public interface OrganisationListener {
    void onOrganisationClicked(int id_company);

    void onNewOrganisationClicked();
}
