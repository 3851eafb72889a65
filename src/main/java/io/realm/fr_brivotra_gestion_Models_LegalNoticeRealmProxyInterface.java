/*
 * Declares realmGet$ and realmSet$ pairs for fourteen legal notice fields: three booleans, three
 * ints, two Dates and six Strings. Each pair shares one type, so a setter accepts exactly what its
 * getter returns. The boolean and int accessors use primitives and cannot carry null, while the
 * String and Date ones can at the language level.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_LegalNoticeRealmProxyInterface {
    public boolean realmGet$required();
    public void realmSet$required(boolean value);
    public boolean realmGet$selected();
    public void realmSet$selected(boolean value);
    public boolean realmGet$specific_rule();
    public void realmSet$specific_rule(boolean value);
    public int realmGet$id_invoice();
    public void realmSet$id_invoice(int value);
    public int realmGet$id_notice();
    public void realmSet$id_notice(int value);
    public int realmGet$restriction();
    public void realmSet$restriction(int value);
    public java.util.Date realmGet$create_time();
    public void realmSet$create_time(java.util.Date value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    public String realmGet$contact_type();
    public void realmSet$contact_type(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$tag();
    public void realmSet$tag(String value);
    public java.util.Date realmGet$update_time();
    public void realmSet$update_time(java.util.Date value);
}
