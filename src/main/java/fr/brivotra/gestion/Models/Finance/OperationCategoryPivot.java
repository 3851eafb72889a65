/*
 * Stores one Realm-persisted link between an operation and a category, with its amount, VAT, a
 * preaffected flag and copies of the category and parent-category names and parent id. Realm
 * reaches the data through the realmGet$/realmSet$ methods of its proxy interface. Each of those
 * methods reads or writes the matching public field directly, with no conversion or check, so the
 * field and the accessor always agree on an unmanaged instance.
 */
package fr.brivotra.gestion.Models.Finance;

import io.realm.RealmObject;
import io.realm.fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class OperationCategoryPivot extends RealmObject
        implements fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxyInterface {
    public int id_bank_operation_category;
    public int id_operation;
    public int id_category;
    /**
     * Boxed types, so on a new instance amount, vat and preaffected are null while the int ids
     * start at 0; unboxing them without a null check throws NullPointerException.
     */
    public Double amount;
    /**
     * The names are plain copied strings on this record; nothing here keeps them in step with the
     * category whose id is stored in id_category.
     */
    public String _category_name;
    public int _id_parent_category;
    public String _parent_category_name;
    public Double vat;
    public Boolean preaffected;

    /**
     * Leaves every field at its Java default, unlike OperationStats, which zeroes its counters
     * through the setters.
     */
    public OperationCategoryPivot() {
        // Managed Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$_category_name() {
        return _category_name;
    }

    @Override
    public int realmGet$_id_parent_category() {
        return _id_parent_category;
    }

    @Override
    public String realmGet$_parent_category_name() {
        return _parent_category_name;
    }

    @Override
    public Double realmGet$amount() {
        return amount;
    }

    @Override
    public int realmGet$id_bank_operation_category() {
        return id_bank_operation_category;
    }

    @Override
    public int realmGet$id_category() {
        return id_category;
    }

    @Override
    public int realmGet$id_operation() {
        return id_operation;
    }

    @Override
    public Boolean realmGet$preaffected() {
        return preaffected;
    }

    @Override
    public Double realmGet$vat() {
        return vat;
    }

    @Override
    public void realmSet$_category_name(String _category_name) {
        this._category_name = _category_name;
    }

    @Override
    public void realmSet$_id_parent_category(int _id_parent_category) {
        this._id_parent_category = _id_parent_category;
    }

    @Override
    public void realmSet$_parent_category_name(String _parent_category_name) {
        this._parent_category_name = _parent_category_name;
    }

    @Override
    public void realmSet$amount(Double amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$id_bank_operation_category(int id_bank_operation_category) {
        this.id_bank_operation_category = id_bank_operation_category;
    }

    @Override
    public void realmSet$id_category(int id_category) {
        this.id_category = id_category;
    }

    @Override
    public void realmSet$id_operation(int id_operation) {
        this.id_operation = id_operation;
    }

    @Override
    public void realmSet$preaffected(Boolean preaffected) {
        this.preaffected = preaffected;
    }

    @Override
    public void realmSet$vat(Double vat) {
        this.vat = vat;
    }
}
