/*
 * Declares getter and setter pairs for two int ids and two Strings; idCategory and nameCategory
 * use camel case, unlike id_rule.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_RuleRealmProxyInterface {
    public int realmGet$idCategory();
    public void realmSet$idCategory(int value);
    public int realmGet$id_rule();
    public void realmSet$id_rule(int value);
    public String realmGet$nameCategory();
    public void realmSet$nameCategory(String value);
    public String realmGet$rule();
    public void realmSet$rule(String value);
}
