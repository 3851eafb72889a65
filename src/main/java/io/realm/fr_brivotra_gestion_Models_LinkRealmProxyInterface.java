/*
 * Declares getter and setter pairs for eleven fields: six int ids, two double amounts and three
 * Strings. The ids are primitive ints, so none of them can hold null; the three Strings can.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_LinkRealmProxyInterface {
    public int realmGet$id_category();
    public void realmSet$id_category(int value);
    /**
     * amount and real_amount are double here, unlike the float amounts of the product and
     * statistics models in this package.
     */
    public double realmGet$amount();
    public void realmSet$amount(double value);
    public double realmGet$real_amount();
    public void realmSet$real_amount(double value);
    public int realmGet$id_attachment();
    public void realmSet$id_attachment(int value);
    public int realmGet$id_bank_reconciliation();
    public void realmSet$id_bank_reconciliation(int value);
    public int realmGet$id_entity();
    public void realmSet$id_entity(int value);
    public int realmGet$id_operation();
    public void realmSet$id_operation(int value);
    public int realmGet$id_organisation();
    public void realmSet$id_organisation(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type_entity();
    public void realmSet$type_entity(String value);
    public String realmGet$type_operation();
    public void realmSet$type_operation(String value);
}
