/*
 * Declares paired accessors for one user's record: a numeric id, first and last name, a two-line
 * postal address with zip, city and country, email, two phone numbers, sex, and creation and
 * update timestamps. Each field has one getter and one setter of the same type, so every field is
 * read and written only through these methods.
 */
package io.realm;

import java.util.Date;

@SuppressWarnings("all")
public interface fr_brivotra_gestion_Models_UserInformationRealmProxyInterface {

    /**
     * The id is a primitive int, so unlike the String and Date fields it can never be null.
     */
    public int realmGet$id_user();
    public void realmSet$id_user(int value);
    public String realmGet$firstname();
    public void realmSet$firstname(String value);
    public String realmGet$lastname();
    public void realmSet$lastname(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$address_next();
    public void realmSet$address_next(String value);
    public String realmGet$zip();
    public void realmSet$zip(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$phone_number();
    public void realmSet$phone_number(String value);
    public String realmGet$mobile_phone();
    public void realmSet$mobile_phone(String value);
    /**
     * The two timestamps are the only non-String object fields, held as java.util.Date.
     */
    public Date realmGet$create_time();
    public void realmSet$create_time(Date value);
    public Date realmGet$update_time();
    public void realmSet$update_time(Date value);
    public String realmGet$sex();
    public void realmSet$sex(String value);
}
