/*
 * Holds one product line as a Realm object and computes its price with VAT rate and discount
 * applied. Fields are read and written through the realmGet$/realmSet$ pairs of Realm's proxy
 * interface. getTTC and the plain getters at the end call those accessors, not the raw fields. The
 * constructor sets vat_rate to -1 before any caller assigns a real rate.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.fr_brivotra_gestion_Models_ReferenceProductRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ReferenceProduct extends RealmObject implements Serializable,
        fr_brivotra_gestion_Models_ReferenceProductRealmProxyInterface
{

    public int id_invoice_product;
    public int id_credit_note;
    public int id_invoice;
    public int id_product;
    public String name;
    public float amount;
    public float quantity;
    /**
     * Read by getTTC as a percentage of the line total after quantity, so 10 means ten percent
     * off.
     */
    public double discount;
    public int accounting_number;
    /**
     * A percentage: 20 adds a fifth of amount per unit. The constructor starts it at -1 and getTTC
     * does not special-case that value.
     */
    public double vat_rate;
    public String type;
    public String description;

    public ReferenceProduct()
    {
        // When this object is a Realm proxy, its context is bound first so the realmSet$ call
        // below goes through the proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$vat_rate(-1);
    }

    /**
     * Adds VAT to the unit amount, multiplies by quantity, then takes the discount off the whole
     * line. For amount 100, vat_rate 20, quantity 2 and discount 10: 100 + 20 = 120, times 2 gives
     * 240, minus 24 gives 216.
     */
    public double getTTC()
    {
        double amount_ttc = this.realmGet$amount() + (this.realmGet$vat_rate() * 0.01 * this.realmGet$amount());
        amount_ttc = amount_ttc * this.realmGet$quantity();
        // The discount is applied after quantity, so it scales with the full line total rather
        // than the unit price.
        amount_ttc = amount_ttc - (this.realmGet$discount() * 0.01 * amount_ttc);
        return amount_ttc;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public float realmGet$amount() {
        return amount;
    }

    @Override
    public float realmGet$quantity() {
        return quantity;
    }

    @Override
    public double realmGet$discount() {
        return discount;
    }

    @Override
    public int realmGet$accounting_number() {
        return accounting_number;
    }

    @Override
    public double realmGet$vat_rate() {
        return vat_rate;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$amount(float amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$quantity(float quantity) {
        this.quantity = quantity;
    }

    @Override
    public int realmGet$id_product() {
        return id_product;
    }

    @Override
    public void realmSet$id_product(int id_product) {
        this.id_product = id_product;
    }

    @Override
    public void realmSet$discount(double discount) {
        this.discount = discount;
    }

    @Override
    public void realmSet$accounting_number(int accounting_number) {
        this.accounting_number = accounting_number;
    }

    @Override
    public void realmSet$vat_rate(double vat_rate) {
        this.vat_rate = vat_rate;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public int realmGet$id_invoice_product() {
        return id_invoice_product;
    }

    @Override
    public void realmSet$id_invoice_product(int id_invoice_product) {
        this.id_invoice_product = id_invoice_product;
    }

    @Override
    public int realmGet$id_credit_note() {
        return id_credit_note;
    }

    @Override
    public void realmSet$id_credit_note(int id_credit_note) {
        this.id_credit_note = id_credit_note;
    }

    @Override
    public int realmGet$id_invoice() {
        return id_invoice;
    }

    @Override
    public void realmSet$id_invoice(int id_invoice) {
        this.id_invoice = id_invoice;
    }

    /**
     * These getters go through realmGet$ so that a managed proxy can supply the value.
     */
    public float getAmount() {
        return this.realmGet$amount();
    }

    public String getName() {
        return this.realmGet$name();
    }

    public float getQuantity() {
        return this.realmGet$quantity();
    }

    public double getVatRate() {
        return this.realmGet$vat_rate();
    }
}
