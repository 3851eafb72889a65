/*
 * Stored description of a form input: its type, display name, variable name and allowed length
 * range. Each realmSet$ method assigns one field directly with no checks, so nothing stops
 * minlength from exceeding maxlength.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;

public class Input extends RealmObject {
    public String type;
    public String name;
    public String varname;
    public int minlength;
    public int maxlength;

    public Input() {
    }

    public void realmSet$maxlength(int maxlength) {
        this.maxlength = maxlength;
    }

    public void realmSet$minlength(int minlength) {
        this.minlength = minlength;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public void realmSet$varname(String varname) {
        this.varname = varname;
    }
}
