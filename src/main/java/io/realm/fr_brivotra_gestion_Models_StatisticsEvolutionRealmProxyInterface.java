/*
 * Declares getter and setter pairs for one dated entry: a Date, three int counts and four float
 * amounts, balance, sold, total_credit and total_debit. Nothing here ties the counts or totals
 * together; each is set on its own.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxyInterface {
    public float realmGet$balance();
    public void realmSet$balance(float value);
    public int realmGet$credit_nb();
    public void realmSet$credit_nb(int value);
    public java.util.Date realmGet$date();
    public void realmSet$date(java.util.Date value);
    public int realmGet$debit_nb();
    public void realmSet$debit_nb(int value);
    public int realmGet$nb_operations();
    public void realmSet$nb_operations(int value);
    public float realmGet$sold();
    public void realmSet$sold(float value);
    public float realmGet$total_credit();
    public void realmSet$total_credit(float value);
    public float realmGet$total_debit();
    public void realmSet$total_debit(float value);
}
