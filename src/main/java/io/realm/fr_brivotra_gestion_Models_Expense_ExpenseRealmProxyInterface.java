/*
 * Declares the paired realmGet$ and realmSet$ accessors for every persisted field of an expense
 * record, with one getter and one setter per field. The fields are scalar ids, dates, status text,
 * linked user and stats objects, and two lists of invoices and mileage entries.
 */
package io.realm;

import fr.brivotra.gestion.Adapters.ExpenseStats;
import fr.brivotra.gestion.Models.Expense.ExpenseInvoice;
import fr.brivotra.gestion.Models.Expense.ExpenseMileage;
import fr.brivotra.gestion.Models.UserInformation;

import java.util.Date;

public interface fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface {
    ExpenseStats realmGet$_stats();
    void realmSet$_stats(fr.brivotra.gestion.Adapters.ExpenseStats realm$value);
    Date realmGet$create_time();
    void realmSet$create_time(Date realm$value);
    Date realmGet$update_time();
    void realmSet$update_time(Date realm$value);
    /**
     * _user links to a whole UserInformation object, while the separate int user field further
     * down holds a number; nothing here ties the two values together.
     */
    UserInformation realmGet$_user();
    void realmSet$_user(UserInformation realm$value);
    String realmGet$status();
    void realmSet$status(String realm$value);
    String realmGet$status_detail();
    void realmSet$status_detail(String realm$value);
    /**
     * Invoices and mileage fees are to-many links held as RealmList, and each accessor reads or
     * replaces the whole list rather than single entries.
     */
    RealmList<ExpenseInvoice> realmGet$_invoices();
    void realmSet$_invoices(RealmList<fr.brivotra.gestion.Models.Expense.ExpenseInvoice> realm$value);
    RealmList<ExpenseMileage> realmGet$_mileage_fees();
    void realmSet$_mileage_fees(RealmList<fr.brivotra.gestion.Models.Expense.ExpenseMileage> realm$value);
    int realmGet$id_expense();
    void realmSet$id_expense(int realm$value);
    int realmGet$company();
    void realmSet$company(int realm$value);
    Date realmGet$validation_time();
    void realmSet$validation_time(Date realm$value);
    Date realmGet$status_time();
    void realmSet$status_time(Date realm$value);
    String realmGet$name();
    void realmSet$name(String realm$value);
    int realmGet$user();
    void realmSet$user(int realm$value);
}
