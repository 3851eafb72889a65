package fr.brivotra.gestion.Models;

import io.realm.RealmObject;

/**
 * Realm model; minlength and maxlength stay 0 until set.
 */
public class Input extends RealmObject {
    public String type;
    public String name;
    public String varname;
    public int minlength;
    public int maxlength;

    public Input() {
    }
}
