/*
 * Realm-stored holder of invoice counts and of waiting versus reconciled amounts, with no logic of
 * its own.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;

public class SummaryStats extends RealmObject {

    public int nb_invoices_to_resend;
    public int nb_invoices_waiting_payment;
    public float waiting_amount;
    public float reconciled_amount;

}
