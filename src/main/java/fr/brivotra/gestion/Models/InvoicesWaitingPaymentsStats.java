/*
 * Stored holder for one double, total_balance, with no behavior.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;

public class InvoicesWaitingPaymentsStats extends RealmObject {
    public double total_balance;

    public InvoicesWaitingPaymentsStats() {
    }
}
