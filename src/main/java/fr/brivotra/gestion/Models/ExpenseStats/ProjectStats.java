/*
 * Realm record grouping mileage fee, invoice and fee totals; only fees is public.
 */
package fr.brivotra.gestion.Models.ExpenseStats;

import io.realm.RealmObject;

public class ProjectStats extends RealmObject {
    MileageFees mileage_fees;
    Invoices invoices;
    public Fees fees;
}
