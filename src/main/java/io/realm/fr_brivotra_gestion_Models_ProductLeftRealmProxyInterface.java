/*
 * Declares Realm's accessors for ProductLeft, which holds an invoice product id together with
 * double-valued amounts, quantities and a VAT rate.
 */
package io.realm;

public interface fr_brivotra_gestion_Models_ProductLeftRealmProxyInterface {
    public double realmGet$amount();
    public double realmGet$amountCreditNote();
    /**
     * amountLeft and quantityLeft are stored values, not derived here from amount and the credit
     * note values, so whoever changes an input must also set the matching remaining value.
     */
    public double realmGet$amountLeft();
    public int realmGet$id_invoice_product();
    public double realmGet$quantity();
    public double realmGet$quantityCreditNote();
    public double realmGet$quantityLeft();
    public double realmGet$vat_rate();
    public void realmSet$amount(double value);
    public void realmSet$amountCreditNote(double value);
    public void realmSet$amountLeft(double value);
    public void realmSet$id_invoice_product(int value);
    public void realmSet$quantity(double value);
    public void realmSet$quantityCreditNote(double value);
    public void realmSet$quantityLeft(double value);
    public void realmSet$vat_rate(double value);
}
