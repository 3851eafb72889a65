/*
 * Declares getter and setter pairs for a category's statistics: a raw RealmList of children,
 * String color and name, int ids for itself and its parent, and float stats and total.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_StatisticsCategoryRealmProxyInterface {
    public RealmList realmGet$children();
    public void realmSet$children(RealmList value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public int realmGet$id_category();
    public void realmSet$id_category(int value);
    public int realmGet$id_category_parent();
    public void realmSet$id_category_parent(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public float realmGet$stats();
    public void realmSet$stats(float value);
    public float realmGet$total();
    public void realmSet$total(float value);
}
