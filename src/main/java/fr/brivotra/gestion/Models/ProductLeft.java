/*
 * Realm model that keeps, for one invoice product line identified by id_invoice_product, a
 * quantity and an amount, each with a "left" and a credit-note counterpart, plus the VAT rate. It
 * has no logic beyond its accessors.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.fr_brivotra_gestion_Models_ProductLeftRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ProductLeft extends RealmObject implements fr_brivotra_gestion_Models_ProductLeftRealmProxyInterface {
    public double quantity;

    public double quantityLeft;

    public double quantityCreditNote;

    public double amount;

    public double amountLeft;

    public double amountCreditNote;

    /**
     * Links these figures to an invoice product line by id only, not through a Realm object
     * reference.
     */
    public int id_invoice_product;

    public double vat_rate;

    /**
     * Only the proxy context is injected and no defaults are set, so every number starts at 0 on a
     * new instance.
     */
    public ProductLeft() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Realm's proxy overrides these accessors for managed objects; on an unmanaged instance they
     * read and write the fields.
     */
    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public double realmGet$amountCreditNote() {
        return amountCreditNote;
    }

    @Override
    public double realmGet$amountLeft() {
        return amountLeft;
    }

    @Override
    public int realmGet$id_invoice_product() {
        return id_invoice_product;
    }

    @Override
    public double realmGet$quantity() {
        return quantity;
    }

    @Override
    public double realmGet$quantityCreditNote() {
        return quantityCreditNote;
    }

    @Override
    public double realmGet$quantityLeft() {
        return quantityLeft;
    }

    @Override
    public double realmGet$vat_rate() {
        return vat_rate;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$amountCreditNote(double amountCreditNote) {
        this.amountCreditNote = amountCreditNote;
    }

    @Override
    public void realmSet$amountLeft(double amountLeft) {
        this.amountLeft = amountLeft;
    }

    @Override
    public void realmSet$id_invoice_product(int id_invoice_product) {
        this.id_invoice_product = id_invoice_product;
    }

    @Override
    public void realmSet$quantity(double quantity) {
        this.quantity = quantity;
    }

    @Override
    public void realmSet$quantityCreditNote(double quantityCreditNote) {
        this.quantityCreditNote = quantityCreditNote;
    }

    @Override
    public void realmSet$quantityLeft(double quantityLeft) {
        this.quantityLeft = quantityLeft;
    }

    @Override
    public void realmSet$vat_rate(double vat_rate) {
        this.vat_rate = vat_rate;
    }
}
