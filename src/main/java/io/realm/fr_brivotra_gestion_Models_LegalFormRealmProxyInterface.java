/*
 * Declares getter and setter pairs for four fields: a float, two Strings and a boolean. Each
 * setter takes the type its getter returns.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_LegalFormRealmProxyInterface {
    public float realmGet$capital_max();
    public void realmSet$capital_max(float value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public boolean realmGet$need_regime();
    public void realmSet$need_regime(boolean value);
}
