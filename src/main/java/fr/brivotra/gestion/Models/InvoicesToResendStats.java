/*
 * Stored holder for one integer total, with no behavior of its own.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;

public class InvoicesToResendStats extends RealmObject {
    public int total;

    public InvoicesToResendStats() {
    }
}
