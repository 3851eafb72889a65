/*
 * Declares getter and setter pairs for a ChartAccount's stored fields: its int id, name, country,
 * legal activity id and the underscore-prefixed legal activity and form strings.
 */
package io.realm;

public interface fr_brivotra_gestion_Models_ChartAccountRealmProxyInterface {
    public int realmGet$id_chart_account();
    public void realmSet$id_chart_account(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    /**
     * The legal activity id is a String, unlike the int id_chart_account.
     */
    public String realmGet$id_legal_activity();
    public void realmSet$id_legal_activity(String value);
    public String realmGet$_legal_activity();
    public void realmSet$_legal_activity(String value);
    public String realmGet$_legal_form();
    public void realmSet$_legal_form(String value);
}
