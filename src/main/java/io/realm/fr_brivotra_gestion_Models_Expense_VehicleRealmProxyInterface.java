/*
 * Declares getter and setter pairs for a persisted vehicle record: identity, descriptive strings,
 * fiscal power, timestamps and a default flag.
 */
package io.realm;

import java.util.Date;

public interface fr_brivotra_gestion_Models_Expense_VehicleRealmProxyInterface {
    String realmGet$attachment();
    void realmSet$attachment(String realm$value);
    int realmGet$id_vehicle();
    void realmSet$id_vehicle(int realm$value);
    Date realmGet$update_time();
    void realmSet$update_time(Date realm$value);
    String realmGet$type();
    void realmSet$type(String realm$value);
    String realmGet$status();
    void realmSet$status(String realm$value);
    String realmGet$legal_type();
    void realmSet$legal_type(String realm$value);
    String realmGet$license_number();
    void realmSet$license_number(String realm$value);
    String realmGet$owner();
    void realmSet$owner(String realm$value);
    String realmGet$name();
    void realmSet$name(String realm$value);
    /**
     * company is a String here, whereas the expense and project accessors use an int for a field
     * of the same name.
     */
    String realmGet$company();
    void realmSet$company(String realm$value);
    String realmGet$fuel_type();
    void realmSet$fuel_type(String realm$value);
    Date realmGet$create_time();
    void realmSet$create_time(Date realm$value);
    int realmGet$fiscal_power();
    void realmSet$fiscal_power(int realm$value);
    /**
     * isDefault is a primitive boolean, so it can never hold null, and an unset Java field reads
     * as false.
     */
    boolean realmGet$isDefault();
    void realmSet$isDefault(boolean realm$value);
}
