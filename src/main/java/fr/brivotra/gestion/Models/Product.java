/*
 * Holds a sellable item in Realm, with valid() checked before use. The constructor seeds sentinel
 * values: -1 for accounting number, amount and VAT rate, plus type "product" and used_for "sale".
 * A freshly built product therefore fails valid() until a positive amount and a non-negative
 * accounting number are set.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_ProductRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Product extends RealmObject implements fr_brivotra_gestion_Models_ProductRealmProxyInterface {
    /**
     * Primary key; the constructor leaves it at 0.
     */
    @PrimaryKey
    public int id_product;

    public String company;

    public String status;

    public String status_detail;

    public String type;

    public String used_for;

    public String reference;

    public String name;

    public String description;

    public double amount;

    public int accounting_number;

    public double vat_rate;

    public Date create_time;

    /**
     * The proxy context is injected first, so the default-setting calls below work on a managed
     * proxy as well as on a plain instance.
     */
    public Product() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$accounting_number(-1);
        realmSet$amount(-1.0);
        realmSet$vat_rate(-1.0);
        realmSet$type("product");
        realmSet$used_for("sale");
    }



    // A negative VAT rate is reset to zero as a side effect
    public boolean valid(){
        // The checks run in order and stop at the first failure: a non-empty name, an amount above
        // zero, an accounting number of zero or more, and a type exactly equal to "service" or
        // "product" (case-sensitive). The VAT reset comes before the accounting-number check. With
        // amount 10, VAT -1 and accounting number -1, the rate becomes 0 and the method still
        // returns false. When the name or amount check fails, nothing is changed.
        if (this.realmGet$name() == null || this.realmGet$name().isEmpty() || this.realmGet$name().equals(""))
            return false;
        // Zero is rejected as well, so the constructor's default of -1 always fails here.
        if (this.realmGet$amount() <= 0)
            return false;
        if(this.realmGet$vat_rate() < 0)
            this.realmSet$vat_rate(0);
        if (this.realmGet$accounting_number() < 0)
            return false;
        if(this.realmGet$type() == null || !(this.realmGet$type().equals("service") || this.realmGet$type().equals("product")))
            return false;
        return true;
    }

    /**
     * Realm's proxy overrides these accessors for managed objects; unmanaged instances use the
     * fields directly.
     */
    @Override
    public int realmGet$accounting_number() {
        return accounting_number;
    }

    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public String realmGet$company() {
        return company;
    }

    @Override
    public Date realmGet$create_time() {
        return create_time;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$id_product() {
        return id_product;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$reference() {
        return reference;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$status_detail() {
        return status_detail;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$used_for() {
        return used_for;
    }

    @Override
    public double realmGet$vat_rate() {
        return vat_rate;
    }

    @Override
    public void realmSet$accounting_number(int accounting_number) {
        this.accounting_number = accounting_number;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$company(String company) {
        this.company = company;
    }

    @Override
    public void realmSet$create_time(Date create_time) {
        this.create_time = create_time;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id_product(int id_product) {
        this.id_product = id_product;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$reference(String reference) {
        this.reference = reference;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$status_detail(String status_detail) {
        this.status_detail = status_detail;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$used_for(String used_for) {
        this.used_for = used_for;
    }

    @Override
    public void realmSet$vat_rate(double vat_rate) {
        this.vat_rate = vat_rate;
    }

    /**
     * Goes through realmGet$name, so a managed proxy returns the stored value.
     */
    public String getName() {
        return realmGet$name();
    }

    public int getIdProduct() {
        return realmGet$id_product();
    }
}
