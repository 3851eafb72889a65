/*
 * Invoice lines stored with Realm that belong to an expense report, with amount, dates, payment
 * and category data and a list of VAT entries. An invoice refers to its report, category, project
 * and vehicle by plain int ids, not by Realm links, so finding those objects needs a separate
 * lookup on the matching primary key. The Expense side holds its invoices through its _invoices
 * list. Fields are read and written through the Realm proxy interface accessors.
 */
package fr.brivotra.gestion.Models.Expense;

import fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class ExpenseInvoice extends RealmObject
        implements fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxyInterface {

    /**
     * Primary key; Realm stores at most one invoice for each id_invoice.
     */
    @PrimaryKey
    public int id_invoice;
    public int accounting_number;
    /**
     * Amount kept as a double, whereas Expense.getAmount reports its total as a float.
     */
    public double amount;
    /**
     * A plain int; no attachment content is held on this object.
     */
    public int attachment;
    public String comment;
    public Date create_time;
    public String customer_information;
    public Date date;
    /**
     * Id of the owning report, matched by value against Expense.id_expense. Changing it does not
     * remove the invoice from any Expense _invoices list, because list membership is stored
     * separately.
     */
    public int id_expense;
    /**
     * Category id compared against ExpenseCategory.id_expense_category; an int cannot be null, so
     * an unset id reads as 0.
     */
    public int id_expense_category;
    public int id_project;
    public int id_vehicle;
    public boolean is_customer_gift;
    public String name;
    public String payment_type;
    public String status;
    public Date update_time;
    /**
     * VAT breakdown for this invoice, held as a Realm list of linked objects.
     */
    public RealmList<ExpenseInvoiceVat> _vats;

    /**
     * Binds a managed proxy to its Realm context before any field is accessed.
     */
    public ExpenseInvoice() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$accounting_number() {
        return accounting_number;
    }

    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public int realmGet$attachment() {
        return attachment;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public Date realmGet$create_time() {
        return create_time;
    }

    @Override
    public String realmGet$customer_information() {
        return customer_information;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public int realmGet$id_expense() {
        return id_expense;
    }

    @Override
    public int realmGet$id_expense_category() {
        return id_expense_category;
    }

    @Override
    public int realmGet$id_invoice() {
        return id_invoice;
    }

    @Override
    public int realmGet$id_project() {
        return id_project;
    }

    @Override
    public int realmGet$id_vehicle() {
        return id_vehicle;
    }

    @Override
    public boolean realmGet$is_customer_gift() {
        return is_customer_gift;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$payment_type() {
        return payment_type;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public Date realmGet$update_time() {
        return update_time;
    }

    /**
     * On a managed proxy this returns a list backed by the database; on an unmanaged instance it
     * returns the field as set, which may be null.
     */
    @Override
    public RealmList<ExpenseInvoiceVat> realmGet$_vats() {
        return _vats;
    }

    /**
     * Replaces the whole VAT list instead of merging entries.
     */
    @Override
    public void realmSet$_vats(RealmList<ExpenseInvoiceVat> _vats) {
        this._vats = _vats;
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
    public void realmSet$attachment(int attachment) {
        this.attachment = attachment;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public void realmSet$create_time(Date create_time) {
        this.create_time = create_time;
    }

    @Override
    public void realmSet$customer_information(String customer_information) {
        this.customer_information = customer_information;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$id_expense(int id_expense) {
        this.id_expense = id_expense;
    }

    @Override
    public void realmSet$id_expense_category(int id_expense_category) {
        this.id_expense_category = id_expense_category;
    }

    @Override
    public void realmSet$id_invoice(int id_invoice) {
        this.id_invoice = id_invoice;
    }

    @Override
    public void realmSet$id_project(int id_project) {
        this.id_project = id_project;
    }

    @Override
    public void realmSet$id_vehicle(int id_vehicle) {
        this.id_vehicle = id_vehicle;
    }

    @Override
    public void realmSet$is_customer_gift(boolean is_customer_gift) {
        this.is_customer_gift = is_customer_gift;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$payment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$update_time(Date update_time) {
        this.update_time = update_time;
    }
}
