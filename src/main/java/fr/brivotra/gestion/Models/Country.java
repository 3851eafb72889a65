/*
 * Realm-persisted country name, keyed by its iso string as the primary key.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Country extends RealmObject {

    public String name;

    @PrimaryKey
    public String iso;

    public Country() { }

}
