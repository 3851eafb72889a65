/*
 * Realm-persisted contact record holding company, person, address, payment and status fields as
 * public strings, plus a creation date; the realmGet$ methods return five of these fields
 * directly.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Contact extends RealmObject {
    public String name;
    public String email;
    public String type;
    public String vat_number;
    public String person_mobile_number;
    public String address;
    public int company;
    public String payment_mode;
    public String status_detail;
    public String city;
    public String phone_number;
    public String status;
    public String zip;
    public String person_phone_number;
    public Date create_time;
    public String country;
    /**
     * Primary key, so Realm keeps at most one stored Contact for each id_contact value.
     */
    @PrimaryKey
    public int id_contact;
    public String person_name;
    public String person_email;

    public Date realmGet$create_time() {
        return create_time;
    }

    public String realmGet$email() {
        return email;
    }

    public int realmGet$id_contact() {
        return id_contact;
    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$type() {
        return type;
    }
}
