/*
 * Expense categories stored with Realm that can nest: children links to further ExpenseCategory
 * objects, so the categories form a tree that is walked through realmGet$children. Fields are read
 * and written through the realmGet$/realmSet$ pairs of the Realm proxy interface.
 */
package fr.brivotra.gestion.Models.Expense;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ExpenseCategory extends RealmObject
        implements fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxyInterface {

    /**
     * Primary key, so each category id is stored once.
     */
    @PrimaryKey
    public int id_expense_category;
    public int id_accounting_category;
    public String name;
    public String type;
    /**
     * Child categories, each of which can hold its own children.
     */
    public RealmList<ExpenseCategory> children;

    /**
     * When the instance is a managed proxy, it is bound to its Realm context before use.
     */
    public ExpenseCategory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmList<ExpenseCategory> realmGet$children() {
        return children;
    }

    @Override
    public int realmGet$id_accounting_category() {
        return id_accounting_category;
    }

    @Override
    public int realmGet$id_expense_category() {
        return id_expense_category;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    /**
     * Replaces the whole child list instead of adding to it.
     */
    @Override
    public void realmSet$children(RealmList<ExpenseCategory> children) {
        this.children = children;
    }

    @Override
    public void realmSet$id_accounting_category(int id_accounting_category) {
        this.id_accounting_category = id_accounting_category;
    }

    @Override
    public void realmSet$id_expense_category(int id_expense_category) {
        this.id_expense_category = id_expense_category;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
