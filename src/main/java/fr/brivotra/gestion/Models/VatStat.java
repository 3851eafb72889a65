/*
 * Realm object for the VAT figures on one date: collected and deductible amounts plus a balance,
 * each returned by a plain accessor.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;

import java.util.Date;

public class VatStat extends RealmObject {

    public Date date;
    public double collected;
    public double deductible;
    /**
     * The balance is stored as given; nothing here derives it from collected and deductible.
     */
    public double balance;

    public double realmGet$balance() {
        return balance;
    }

    public double realmGet$collected() {
        return collected;
    }

    public Date realmGet$date() {
        return date;
    }

    public double realmGet$deductible() {
        return deductible;
    }
}
