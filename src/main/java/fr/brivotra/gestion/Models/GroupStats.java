/*
 * Stored counter object holding the number of products in a group.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;

public class GroupStats extends RealmObject{
    public int nb_product;

    public GroupStats() {
    }
}
