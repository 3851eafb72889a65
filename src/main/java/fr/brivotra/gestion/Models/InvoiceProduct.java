/*
 * Stored invoice line with a unit amount, VAT rate, discount percentage and quantity, plus
 * grouping and position fields. The constructor sets amount, vat_rate and accounting_number to -1,
 * so valid() rejects a line whose amount or accounting number was never filled in. A VAT rate that
 * is still unset is quietly reset to 0. getTTC computes the line total with BigDecimal.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.math.BigDecimal;

public class InvoiceProduct extends RealmObject {
    @PrimaryKey
    public int id_invoice_product;
    public int id_invoice;
    public int id_product;
    public String type;
    public String name;
    public String description;
    public double quantity;
    public double amount;
    public double vat_rate;
    public double discount;
    public String group_name;
    public int group_number;
    public int position;
    public int accounting_number;

    public InvoiceProduct(){
        this.accounting_number = -1;
        this.amount = -1;
        this.vat_rate = -1;
    }

    /**
     * Besides checking, this changes vat_rate: a negative rate becomes 0 before the type test. The
     * name must be non-empty, the amount positive, and the type exactly service or product.
     */
    public boolean valid(){
        if(this.name == null || this.name.isEmpty() || this.name.equals("")) return false;
        if(this.amount <= 0) return false;
        if(this.vat_rate < 0) this.vat_rate = 0;
        if(this.accounting_number < 0) return false;
        return this.type != null && (this.type.equals("service") || this.type.equals("product"));
    }

    /**
     * VAT is added to the unit amount, the result is multiplied by quantity, and then the discount
     * percentage is taken off that total. With amount 100, vat_rate 20, quantity 2 and discount 10
     * this gives (100 + 20) * 2 = 240, minus 24, so 216.
     */
    public double getTTC(){
        BigDecimal amount = BigDecimal.valueOf(this.amount);
        BigDecimal vatRate = BigDecimal.valueOf(this.vat_rate);
        BigDecimal discount = BigDecimal.valueOf(this.discount);
        BigDecimal quantity = BigDecimal.valueOf(this.quantity);
        // BigDecimal.valueOf works from the decimal string of each double, so 0.01 is held exactly
        // here.
        BigDecimal percent = BigDecimal.valueOf(0.01);
        BigDecimal ttc = amount
                .add(vatRate.multiply(percent).multiply(amount))
                .multiply(quantity);
        return ttc
                .subtract(discount.multiply(percent).multiply(ttc))
                .doubleValue();
    }

    public int realmGet$accounting_number() {
        return accounting_number;
    }

    public double realmGet$amount() {
        return amount;
    }

    public String realmGet$description() {
        return description;
    }

    public double realmGet$discount() {
        return discount;
    }

    public int realmGet$id_invoice() {
        return id_invoice;
    }

    public int realmGet$id_invoice_product() {
        return id_invoice_product;
    }

    public String realmGet$name() {
        return name;
    }

    public double realmGet$quantity() {
        return quantity;
    }

    public String realmGet$type() {
        return type;
    }

    public double realmGet$vat_rate() {
        return vat_rate;
    }
}
