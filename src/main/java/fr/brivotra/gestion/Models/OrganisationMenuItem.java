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
     * Gives one letter per space-separated word, case kept: "Ma Boite Test" gives "MBT". Empty
     * tokens from an empty title, a leading space or a double space are skipped.
     */
    private String getInitials() {
        String returnName = "";
        String[] name = this.title.split(" ");
        for (String s : name) {
            if (s.isEmpty()) continue;
            returnName += s.charAt(0);
        }
        return returnName;
    }
}
