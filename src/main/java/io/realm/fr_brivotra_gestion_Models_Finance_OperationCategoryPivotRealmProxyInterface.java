/*
 * Declares getter and setter pairs for a persisted link row between an operation and a category,
 * with per-link amount, VAT and copies of the category names.
 */
package io.realm;

public interface fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxyInterface {
    int realmGet$id_category();
    void realmSet$id_category(int realm$value);
    int realmGet$id_operation();
    void realmSet$id_operation(int realm$value);
    /**
     * preaffected, vat and amount use boxed Boolean and Double, so they can hold null; the int ids
     * cannot.
     */
    Boolean realmGet$preaffected();
    void realmSet$preaffected(Boolean realm$value);
    /**
     * _category_name and _parent_category_name are stored copies beside the int ids, so they stay
     * as set even if the category changes.
     */
    String realmGet$_category_name();
    void realmSet$_category_name(String realm$value);
    int realmGet$_id_parent_category();
    void realmSet$_id_parent_category(int realm$value);
    Double realmGet$vat();
    void realmSet$vat(Double realm$value);
    Double realmGet$amount();
    void realmSet$amount(Double realm$value);
    int realmGet$id_bank_operation_category();
    void realmSet$id_bank_operation_category(int realm$value);
    String realmGet$_parent_category_name();
    void realmSet$_parent_category_name(String realm$value);
}
