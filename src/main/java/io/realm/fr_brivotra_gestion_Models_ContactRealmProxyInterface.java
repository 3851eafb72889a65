/*
 * Declares getter and setter pairs for every stored field of a Contact. These cover its int id,
 * type, names, creation time and status. They also cover postal address, company reference,
 * payment mode, VAT number, country, phone and email details, and a status detail string. Each
 * setter takes the same type that its getter returns.
 */
package io.realm;

public interface fr_brivotra_gestion_Models_ContactRealmProxyInterface {
    public int realmGet$id_contact();
    public void realmSet$id_contact(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$person_name();
    public void realmSet$person_name(String value);
    public java.util.Date realmGet$create_time();
    public void realmSet$create_time(java.util.Date value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$zip();
    public void realmSet$zip(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    /**
     * company is stored as a plain int, not as a link to another object.
     */
    public int realmGet$company();
    public void realmSet$company(int value);
    public String realmGet$payment_mode();
    public void realmSet$payment_mode(String value);
    public String realmGet$vat_number();
    public void realmSet$vat_number(String value);
    /**
     * The person-level phone, mobile and email fields are separate from the contact's own email
     * and phone_number fields, and each is a String that may be null.
     */
    public String realmGet$person_phone_number();
    public void realmSet$person_phone_number(String value);
    public String realmGet$person_mobile_number();
    public void realmSet$person_mobile_number(String value);
    public String realmGet$person_email();
    public void realmSet$person_email(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$phone_number();
    public void realmSet$phone_number(String value);
    /**
     * status_detail is a separate String field from status, and each one is read and set on its
     * own.
     */
    public String realmGet$status_detail();
    public void realmSet$status_detail(String value);
}
