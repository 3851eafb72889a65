/*
 * Realm record holding an invoice count and a float total amount.
 */
package fr.brivotra.gestion.Models.ExpenseStats;

import io.realm.RealmObject;

public class Invoices extends RealmObject {
    public float total_amount;
    public int total;
}
