/*
 * Stored record for a group of products in an organisation, keyed by id_group, holding its product
 * lines, a counters object and creation and update times.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Group extends RealmObject {
    @PrimaryKey
    public int id_group;
    public int id_organisation;
    public String name;
    public String used_for;
    public Date create_time;
    public Date update_time;
    public RealmList<GroupProduct> _products;
    public GroupStats _stats;

    public Group() {}
}
