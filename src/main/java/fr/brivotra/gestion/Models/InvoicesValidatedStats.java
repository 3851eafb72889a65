/*
 * Stored holder for one integer count, nb_total, with no behavior.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;

public class InvoicesValidatedStats extends RealmObject {
    public int nb_total;

    public InvoicesValidatedStats() {
    }
}
