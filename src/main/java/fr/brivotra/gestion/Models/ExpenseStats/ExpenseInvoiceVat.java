/*
 * Realm record of one VAT line with an amount and rate, tied by id to an invoice.
 */
package fr.brivotra.gestion.Models.ExpenseStats;

import io.realm.RealmObject;

public class ExpenseInvoiceVat extends RealmObject {
    public int id_invoice_vat;
    public int id_invoice;
    public double amount;
    public double rate;

    public double realmGet$amount() {
        return amount;
    }

    public double realmGet$rate() {
        return rate;
    }
}
