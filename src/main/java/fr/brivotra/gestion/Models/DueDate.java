/*
 * Realm-persisted payment due date for an invoice: an amount and a date, keyed by
 * id_invoice_due_date and linked to its invoice only through the id_invoice number, not an object
 * reference.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class DueDate extends RealmObject {

    @PrimaryKey
    public int id_invoice_due_date;

    public int id_invoice;

    public double amount;

    public Date date;

    public DueDate() {
    }

    public double realmGet$amount() {
        return amount;
    }

    public Date realmGet$date() {
        return date;
    }

    public int realmGet$id_invoice_due_date() {
        return id_invoice_due_date;
    }
}
