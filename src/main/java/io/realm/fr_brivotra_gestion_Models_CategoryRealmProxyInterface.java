/*
 * Declares getter and setter pairs for a Category's stored fields: id, name, VAT rate, type,
 * usage, child categories, parent id and chart account id.
 */
package io.realm;

public interface fr_brivotra_gestion_Models_CategoryRealmProxyInterface {
    public int realmGet$id_category();
    public void realmSet$id_category(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * vat_rate is a boxed Float, so it may be null.
     */
    public Float realmGet$vat_rate();
    public void realmSet$vat_rate(Float value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$used_for();
    public void realmSet$used_for(String value);
    /**
     * children holds Category objects of this same type, so categories can nest; id_parent is
     * stored separately as a plain int.
     */
    public RealmList<fr.brivotra.gestion.Models.Category> realmGet$children();
    public void realmSet$children(RealmList<fr.brivotra.gestion.Models.Category> value);
    public int realmGet$id_parent();
    public void realmSet$id_parent(int value);
    public int realmGet$id_chart_account();
    public void realmSet$id_chart_account(int value);
}
