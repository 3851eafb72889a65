/*
 * Realm entity for a type record keyed by id_type, with two plain accessors that return the id and
 * name fields.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Type extends RealmObject {

    @PrimaryKey
    public int id_type;
    public String name;
    public int id_organisation;
    public boolean identification_number;
    public String debit_credit;
    public boolean inter_account;
    public Date create_time;
    public Date update_time;

    /**
     * A new instance starts with id_organisation at -1 rather than 0 until a value is assigned.
     */
    public Type() {
        id_organisation = -1;
    }

    public int realmGet$id_type() {
        return id_type;
    }

    public String realmGet$name() {
        return name;
    }
}
