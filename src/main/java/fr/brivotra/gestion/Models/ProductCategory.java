/*
 * Stores a product category in Realm as a node of a tree: each category has an id, a parent id and
 * a list of child categories. The constructor sets id_parent to -1. getStringArray turns a list of
 * categories into the list of their names.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_ProductCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

public class ProductCategory extends RealmObject
        implements fr_brivotra_gestion_Models_ProductCategoryRealmProxyInterface {
    @PrimaryKey
    public int id_category;

    public int id_parent;


    public String name;


    /**
     * The constructor does not initialise this, so it stays null on a new unmanaged instance until
     * realmSet$children is called.
     */
    public RealmList<ProductCategory> children;

    public String product_type;

    public String used_for;

    public int number;

    public ProductCategory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id_parent(-1);
    }

    /**
     * Returns one name per element, in input order, including null names. An empty input gives an
     * empty list, and a null input throws NullPointerException.
     */
    public static List<String> getStringArray(List<ProductCategory> input){
        List<String> names = new ArrayList<>();
        for(ProductCategory category : input){
            names.add(category.realmGet$name());
        }
        return names;
    }

    /**
     * Realm's proxy overrides these accessors for managed objects; unmanaged instances read and
     * write the fields.
     */
    @Override
    public RealmList<ProductCategory> realmGet$children() {
        return children;
    }

    @Override
    public int realmGet$id_category() {
        return id_category;
    }

    @Override
    public int realmGet$id_parent() {
        return id_parent;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$product_type() {
        return product_type;
    }

    @Override
    public String realmGet$used_for() {
        return used_for;
    }

    @Override
    public void realmSet$children(RealmList<ProductCategory> children) {
        this.children = children;
    }

    @Override
    public void realmSet$id_category(int id_category) {
        this.id_category = id_category;
    }

    @Override
    public void realmSet$id_parent(int id_parent) {
        this.id_parent = id_parent;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }

    @Override
    public void realmSet$product_type(String product_type) {
        this.product_type = product_type;
    }

    @Override
    public void realmSet$used_for(String used_for) {
        this.used_for = used_for;
    }
}
