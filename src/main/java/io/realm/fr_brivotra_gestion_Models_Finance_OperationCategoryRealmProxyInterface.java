/*
 * Declares getter and setter pairs for a persisted category with name, type, number, and int links
 * to a parent and a chart account.
 */
package io.realm;

public interface fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxyInterface {
    String realmGet$type();
    void realmSet$type(String realm$value);
    String realmGet$number();
    void realmSet$number(String realm$value);
    /**
     * The parent is referenced by int id rather than by an object link.
     */
    int realmGet$id_parent();
    void realmSet$id_parent(int realm$value);
    int realmGet$id_chart_account();
    void realmSet$id_chart_account(int realm$value);
    String realmGet$name();
    void realmSet$name(String realm$value);
    int realmGet$id_category();
    void realmSet$id_category(int realm$value);
}
