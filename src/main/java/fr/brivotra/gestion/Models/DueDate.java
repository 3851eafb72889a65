package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class DueDate extends RealmObject {

    @PrimaryKey
    public int id_invoice_due_date;

    /**
     * This is a plain invoice id, not a Realm link, so lookups must query by it.
     */
    public int id_invoice;

    public double amount;

    public Date date;

    public DueDate() {
    }
}
