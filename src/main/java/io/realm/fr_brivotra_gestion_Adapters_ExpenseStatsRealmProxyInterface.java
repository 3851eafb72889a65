/*
 * Declares the getter and setter pairs that a Realm proxy uses to read and write each stored field
 * of an ExpenseStats object: invoices, fees and mileage fees, plus a bank reconciliation total.
 */
package io.realm;

public interface fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface {
    public fr.brivotra.gestion.Models.ExpenseStats.Invoices realmGet$invoices();
    public void realmSet$invoices(fr.brivotra.gestion.Models.ExpenseStats.Invoices value);
    public fr.brivotra.gestion.Models.ExpenseStats.Fees realmGet$fees();
    public void realmSet$fees(fr.brivotra.gestion.Models.ExpenseStats.Fees value);
    public fr.brivotra.gestion.Models.ExpenseStats.MileageFees realmGet$mileage_fees();
    public void realmSet$mileage_fees(fr.brivotra.gestion.Models.ExpenseStats.MileageFees value);
    /**
     * The total is a primitive double, so it cannot hold null, unlike the three object links
     * above.
     */
    public double realmGet$total_bank_reconciliation();
    public void realmSet$total_bank_reconciliation(double value);
}
