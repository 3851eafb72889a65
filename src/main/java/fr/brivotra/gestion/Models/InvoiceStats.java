/*
 * Stored totals for an invoice: sub_total and vat_total feed the money getters on Invoice, and
 * art_contribution is added only in its TTC total.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;

public class InvoiceStats extends RealmObject {
    public float sub_total;
    public float art_contribution;
    public float total_bank_reconciliation;
    public float total_credit_note;
    public float total_credit_note_vat;
    public float vat_total;
    public float balance;

    public InvoiceStats() {
    }

    public float realmGet$sub_total() {
        return sub_total;
    }

    public float realmGet$vat_total() {
        return vat_total;
    }
}
