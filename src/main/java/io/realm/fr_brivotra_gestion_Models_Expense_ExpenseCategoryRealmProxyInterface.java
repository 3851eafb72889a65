/*
 * Getter and setter pairs through which Realm reads and writes an ExpenseCategory: its child
 * categories, two int ids, a name and a type.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxyInterface {
    /**
     * A RealmList of ExpenseCategory itself, so categories can nest.
     */
    public RealmList<fr.brivotra.gestion.Models.Expense.ExpenseCategory> realmGet$children();
    public void realmSet$children(RealmList<fr.brivotra.gestion.Models.Expense.ExpenseCategory> value);
    public int realmGet$id_accounting_category();
    public void realmSet$id_accounting_category(int value);
    public int realmGet$id_expense_category();
    public void realmSet$id_expense_category(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
