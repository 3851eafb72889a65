/*
 * Realm entity for a VAT rate keyed by id_vat, with an accessor returning the rate; position is
 * stored alongside it.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Vat extends RealmObject {

    @PrimaryKey
    public int id_vat;
    public double rate;
    public int position;

    public double realmGet$rate() {
        return rate;
    }
}
