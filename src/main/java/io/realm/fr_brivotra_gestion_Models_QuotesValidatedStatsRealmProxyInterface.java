/*
 * Declares the getter and setter for one double total amount.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxyInterface {
    public double realmGet$total_amount();
    public void realmSet$total_amount(double value);
}
