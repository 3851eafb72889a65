/*
 * Callback contract for drawer selections, overloaded so a listener can receive a plain menu item,
 * an organisation menu item, or a target class with a title.
 */
package fr.brivotra.gestion.Listeners;

import fr.brivotra.gestion.Models.MenuItem;
import fr.brivotra.gestion.Models.OrganisationMenuItem;

public interface DrawerListener {
    void onDrawerItemClicked(MenuItem item);

    void onDrawerItemClicked(OrganisationMenuItem organisationMenuItem);

    void onDrawerItemClicked(Class<?> cls, String title);
}
