/*
 * Realm entity holding a user's identity and contact details, keyed by id_user, with accessors
 * that return the stored name and id fields.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class UserInformation extends RealmObject {

    @PrimaryKey
    public int id_user;
    public String lastname;
    public String firstname;
    public String address;
    public String address_next;
    public String zip;
    public String city;
    public String phone_number;
    public String mobile_phone;
    public String email;
    public Date create_time;
    public Date update_time;
    public String sex;
    public String country;

    /**
     * Names start as empty strings, so a freshly built instance returns "" rather than null from
     * the first and last name accessors, while the other string fields stay null.
     */
    public UserInformation() {
        lastname = "";
        firstname = "";
    }

    public String realmGet$firstname() {
        return firstname;
    }

    public int realmGet$id_user() {
        return id_user;
    }

    public String realmGet$lastname() {
        return lastname;
    }
}
