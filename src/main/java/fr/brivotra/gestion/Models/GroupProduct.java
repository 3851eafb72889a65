/*
 * Stored link between a group and a product, carrying the product object and its quantity.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;

public class GroupProduct extends RealmObject{
    public int id_group;
    public int id_product;
    public Product _product;
    public int quantity;

    public GroupProduct() {
    }
}
