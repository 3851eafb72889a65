/*
 * Declares getter and setter pairs for a label's statistics: an int id, String name and color, and
 * float stats and total.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_StatisticsLabelRealmProxyInterface {
    public String realmGet$color();
    public void realmSet$color(String value);
    public int realmGet$id_label();
    public void realmSet$id_label(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public float realmGet$stats();
    public void realmSet$stats(float value);
    public float realmGet$total();
    public void realmSet$total(float value);
}
