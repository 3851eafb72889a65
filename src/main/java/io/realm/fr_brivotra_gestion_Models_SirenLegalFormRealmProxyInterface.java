/*
 * Declares getter and setter pairs for two String fields, key and lib.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_SirenLegalFormRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$lib();
    public void realmSet$lib(String value);
}
