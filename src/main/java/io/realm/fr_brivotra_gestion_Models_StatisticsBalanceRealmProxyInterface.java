/*
 * Declares getter and setter pairs for float credit, debit and total, an int category id, a String
 * name and a raw RealmList named sub_categories whose element type the interface leaves open.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_StatisticsBalanceRealmProxyInterface {
    public float realmGet$credit();
    public void realmSet$credit(float value);
    public float realmGet$debit();
    public void realmSet$debit(float value);
    public int realmGet$id_category();
    public void realmSet$id_category(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList realmGet$sub_categories();
    public void realmSet$sub_categories(RealmList value);
    public float realmGet$total();
    public void realmSet$total(float value);
}
