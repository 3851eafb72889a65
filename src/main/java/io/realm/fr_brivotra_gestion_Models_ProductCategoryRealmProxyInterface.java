/*
 * Declares Realm's accessors for ProductCategory, whose children list links to other
 * ProductCategory objects so that categories can form a tree.
 */
package io.realm;

import fr.brivotra.gestion.Models.ProductCategory;

public interface fr_brivotra_gestion_Models_ProductCategoryRealmProxyInterface {
    /**
     * children and id_parent both describe the hierarchy, but the int is not tied to the list, so
     * code that moves a category must update both.
     */
    public RealmList<ProductCategory> realmGet$children();
    public int realmGet$id_category();
    public int realmGet$id_parent();
    public String realmGet$name();
    public int realmGet$number();
    public String realmGet$product_type();
    public String realmGet$used_for();
    public void realmSet$children(RealmList<ProductCategory> value);
    public void realmSet$id_category(int value);
    public void realmSet$id_parent(int value);
    public void realmSet$name(String value);
    public void realmSet$number(int value);
    public void realmSet$product_type(String value);
    public void realmSet$used_for(String value);
}
