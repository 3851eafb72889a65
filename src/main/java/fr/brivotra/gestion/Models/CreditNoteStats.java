/*
 * Realm-persisted totals for a credit note: amounts with and without VAT, balance and
 * bank-reconciled sum, read by CreditNote's amount getters.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;

public class CreditNoteStats extends RealmObject {

    public float total_amount_vat;
    public float total_amount;
    public float balance;
    public float total_bank_reconciliation;

    public CreditNoteStats() {
    }

    public float realmGet$total_amount() {
        return total_amount;
    }

    public float realmGet$total_amount_vat() {
        return total_amount_vat;
    }
}
