/*
 * Declares the getter and setter pair Realm uses for each persisted column of the Product model.
 * Amount and VAT rate are doubles, the id and accounting number are ints, create_time is a Date
 * and the remaining columns are text.
 */
package io.realm;

import java.util.Date;

public interface fr_brivotra_gestion_Models_ProductRealmProxyInterface {
    public int realmGet$accounting_number();
    /**
     * amount is a double, as is vat_rate, so totals summed over many products can carry binary
     * rounding error, and rounding to cents is left to callers.
     */
    public double realmGet$amount();
    public String realmGet$company();
    public Date realmGet$create_time();
    public String realmGet$description();
    public int realmGet$id_product();
    public String realmGet$name();
    public String realmGet$reference();
    public String realmGet$status();
    public String realmGet$status_detail();
    public String realmGet$type();
    public String realmGet$used_for();
    public double realmGet$vat_rate();
    public void realmSet$accounting_number(int value);
    public void realmSet$amount(double value);
    public void realmSet$company(String value);
    public void realmSet$create_time(Date value);
    public void realmSet$description(String value);
    public void realmSet$id_product(int value);
    public void realmSet$name(String value);
    public void realmSet$reference(String value);
    public void realmSet$status(String value);
    public void realmSet$status_detail(String value);
    public void realmSet$type(String value);
    public void realmSet$used_for(String value);
    public void realmSet$vat_rate(double value);
}
