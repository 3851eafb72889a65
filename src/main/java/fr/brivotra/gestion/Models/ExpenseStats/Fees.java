/*
 * Realm record pairing an int count with a float total amount, plus direct field readers.
 */
package fr.brivotra.gestion.Models.ExpenseStats;

import io.realm.RealmObject;

public class Fees extends RealmObject {
    public float total_amount;
    public int total;

    public int realmGet$total() {
        return total;
    }

    public float realmGet$total_amount() {
        return total_amount;
    }
}
