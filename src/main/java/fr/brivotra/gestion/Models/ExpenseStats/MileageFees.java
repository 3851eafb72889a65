/*
 * Realm record with a count and float total amount for mileage fees.
 */
package fr.brivotra.gestion.Models.ExpenseStats;

import io.realm.RealmObject;

public class MileageFees extends RealmObject {

    public float total_amount;
    public int total;
}
