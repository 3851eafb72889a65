package fr.brivotra.gestion.Models;

public class OrganisationMenuItem {
    public String initials;
    public String title;
    public boolean isSelected;

    public OrganisationMenuItem(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
        // Must run after title is set, because getInitials reads it.
        this.initials = getInitials();
    }

    /**
     * Gives one letter per space-separated word, case kept: "Ma Boite Test" gives "MBT". A leading
     * or double space makes an empty token, and charAt(0) throws.
     */
    private String getInitials() {
        String returnName = "";
        String[] name = this.title.split(" ");
        for (String s : name) {
            returnName += s.charAt(0);
        }
        return returnName;
    }
}
