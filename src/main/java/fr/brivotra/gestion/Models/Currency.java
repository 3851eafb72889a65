/*
 * Realm-persisted currency whose single string field is both its primary key and getCurrency's
 * result.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Currency extends RealmObject {

    @PrimaryKey
    public String currency;

    public Currency() { }

    public String getCurrency() {
        return currency;
    }
}
