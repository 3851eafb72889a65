/*
 * Realm model object that groups an expense's statistics: fee, mileage-fee and invoice
 * sub-objects, plus a bank reconciliation total. The realmGet$/realmSet$ accessors implement the
 * generated proxy interface, and getTotalAmount reads the fee total through them.
 */
package fr.brivotra.gestion.Adapters;

import fr.brivotra.gestion.Models.ExpenseStats.Fees;
import fr.brivotra.gestion.Models.ExpenseStats.Invoices;
import fr.brivotra.gestion.Models.ExpenseStats.MileageFees;

import io.realm.RealmObject;
import io.realm.fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ExpenseStats extends RealmObject implements fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface {

    //
    // Variables
    //

    public Fees fees;
    public MileageFees mileage_fees;
    public Invoices invoices;
    public double total_bank_reconciliation;

    public ExpenseStats() {
        // Only a Realm proxy subclass takes this branch. It injects its object context at
        // construction, while a plain `new ExpenseStats()` skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //
    // Methods
    //

    public float getTotalAmount() { return realmGet$fees().realmGet$total_amount(); }

    /**
     * getTotalAmount goes through this getter to reach the fee total, so it throws a
     * NullPointerException when fees is not set.
     */
    @Override
    public Fees realmGet$fees() {
        return fees;
    }

    @Override
    public Invoices realmGet$invoices() {
        return invoices;
    }

    @Override
    public MileageFees realmGet$mileage_fees() {
        return mileage_fees;
    }

    /**
     * Stored as a double, separately from the fee, mileage and invoice sub-objects.
     */
    @Override
    public double realmGet$total_bank_reconciliation() {
        return total_bank_reconciliation;
    }

    @Override
    public void realmSet$fees(Fees fees) {
        this.fees = fees;
    }

    @Override
    public void realmSet$invoices(Invoices invoices) {
        this.invoices = invoices;
    }

    @Override
    public void realmSet$mileage_fees(MileageFees mileage_fees) {
        this.mileage_fees = mileage_fees;
    }

    @Override
    public void realmSet$total_bank_reconciliation(double total_bank_reconciliation) {
        this.total_bank_reconciliation = total_bank_reconciliation;
    }

}
