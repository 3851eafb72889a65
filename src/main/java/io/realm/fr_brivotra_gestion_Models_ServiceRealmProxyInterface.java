/*
 * Declares getter and setter pairs for a raw RealmList of inputs, an int id and two Strings, name
 * and status.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_ServiceRealmProxyInterface {
    public RealmList realmGet$inputs();
    public void realmSet$inputs(RealmList value);
    public int realmGet$id_service();
    public void realmSet$id_service(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
}
