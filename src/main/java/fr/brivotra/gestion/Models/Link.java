/*
 * Records one Realm link keyed by id_bank_reconciliation, joining an organisation, an entity given
 * by type_entity and id_entity, an operation given by type_operation and id_operation, a category
 * and an attachment, with two double amounts. Each realmGet$/realmSet$ method implements the Realm
 * proxy interface by reading or writing the public field of the same name, and no method relates
 * one field to another.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_LinkRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Link extends RealmObject implements fr_brivotra_gestion_Models_LinkRealmProxyInterface {
    /**
     * amount and real_amount are kept side by side as doubles, and nothing here keeps them equal
     * or derives one from the other; as binary floats, a value such as 0.1 is held only
     * approximately.
     */
    public double amount;
    public double real_amount;
    /**
     * Primary key, so one Link exists per id_bank_reconciliation value; left unset it is 0, and a
     * second unset Link would clash on that key.
     */
    @PrimaryKey
    public int id_bank_reconciliation;
    public int id_organisation;
    /**
     * Each type string pairs with the int id of the same suffix, type_operation with id_operation
     * and type_entity with id_entity; this class does not check that a pair agrees.
     */
    public String type_operation;
    public String type_entity;
    public int id_entity;
    public int id_operation;
    public String name;
    public int id_category;
    public int id_attachment;

    public Link() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$id_category() {
        return id_category;
    }

    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public double realmGet$real_amount() {
        return real_amount;
    }

    @Override
    public int realmGet$id_attachment() {
        return id_attachment;
    }

    @Override
    public int realmGet$id_bank_reconciliation() {
        return id_bank_reconciliation;
    }

    @Override
    public int realmGet$id_entity() {
        return id_entity;
    }

    @Override
    public int realmGet$id_operation() {
        return id_operation;
    }

    @Override
    public int realmGet$id_organisation() {
        return id_organisation;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$type_entity() {
        return type_entity;
    }

    @Override
    public String realmGet$type_operation() {
        return type_operation;
    }

    @Override
    public void realmSet$id_category(int id_category) {
        this.id_category = id_category;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$real_amount(double real_amount) {
        this.real_amount = real_amount;
    }

    @Override
    public void realmSet$id_attachment(int id_attachment) {
        this.id_attachment = id_attachment;
    }

    @Override
    public void realmSet$id_bank_reconciliation(int id_bank_reconciliation) {
        this.id_bank_reconciliation = id_bank_reconciliation;
    }

    @Override
    public void realmSet$id_entity(int id_entity) {
        this.id_entity = id_entity;
    }

    @Override
    public void realmSet$id_operation(int id_operation) {
        this.id_operation = id_operation;
    }

    @Override
    public void realmSet$id_organisation(int id_organisation) {
        this.id_organisation = id_organisation;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$type_entity(String type_entity) {
        this.type_entity = type_entity;
    }

    @Override
    public void realmSet$type_operation(String type_operation) {
        this.type_operation = type_operation;
    }
}
