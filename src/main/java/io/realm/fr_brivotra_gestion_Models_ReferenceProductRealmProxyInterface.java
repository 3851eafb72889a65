/*
 * Declares getter and setter pairs for twelve product-line fields: three Strings, two floats, two
 * doubles and five ints, four of them ids.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_ReferenceProductRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * amount and quantity are float while discount and vat_rate are double, so Java arithmetic
     * mixing them widens the result to double.
     */
    public float realmGet$amount();
    public void realmSet$amount(float value);
    public float realmGet$quantity();
    public void realmSet$quantity(float value);
    public double realmGet$discount();
    public void realmSet$discount(double value);
    public int realmGet$accounting_number();
    public void realmSet$accounting_number(int value);
    public double realmGet$vat_rate();
    public void realmSet$vat_rate(double value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public int realmGet$id_product();
    public void realmSet$id_product(int value);
    public int realmGet$id_invoice_product();
    public void realmSet$id_invoice_product(int value);
    public int realmGet$id_credit_note();
    public void realmSet$id_credit_note(int value);
    public int realmGet$id_invoice();
    public void realmSet$id_invoice(int value);
}
