/*
 * Getter and setter pairs through which Realm reads and writes an ExpenseInvoice: its amount,
 * three dates, links to an expense, category, invoice, project and vehicle by int id, text such as
 * name, comment, status and payment type, and its VAT lines.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxyInterface {
    public int realmGet$accounting_number();
    public void realmSet$accounting_number(int value);
    /**
     * The amount is a double, so sums of many invoices may show rounding.
     */
    public double realmGet$amount();
    public void realmSet$amount(double value);
    public int realmGet$attachment();
    public void realmSet$attachment(int value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    /**
     * create_time and update_time are kept apart from date, the invoice's own date.
     */
    public java.util.Date realmGet$create_time();
    public void realmSet$create_time(java.util.Date value);
    public String realmGet$customer_information();
    public void realmSet$customer_information(String value);
    public java.util.Date realmGet$date();
    public void realmSet$date(java.util.Date value);
    /**
     * Links are plain int ids, not object references, so nothing here checks that the records
     * exist.
     */
    public int realmGet$id_expense();
    public void realmSet$id_expense(int value);
    public int realmGet$id_expense_category();
    public void realmSet$id_expense_category(int value);
    public int realmGet$id_invoice();
    public void realmSet$id_invoice(int value);
    public int realmGet$id_project();
    public void realmSet$id_project(int value);
    public int realmGet$id_vehicle();
    public void realmSet$id_vehicle(int value);
    public boolean realmGet$is_customer_gift();
    public void realmSet$is_customer_gift(boolean value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$payment_type();
    public void realmSet$payment_type(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public java.util.Date realmGet$update_time();
    public void realmSet$update_time(java.util.Date value);
    /**
     * _vats is the only list field, holding ExpenseInvoiceVat objects.
     */
    public RealmList<fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat> realmGet$_vats();
    public void realmSet$_vats(RealmList<fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat> value);
}
