package io.realm;

import fr.brivotra.gestion.Models.SanteBankReconciliation;

/**
 * Declares the accessors Realm uses for the PermanentAttachment model, whose columns include a
 * long number and a to-many link to SanteBankReconciliation objects.
 */
public interface fr_brivotra_gestion_Models_PermanentAttachmentRealmProxyInterface {
    public int realmGet$id_accounting_category();
    public int realmGet$id_accounting_category_parent();
    public boolean realmGet$isDefault();
    public boolean realmGet$isRequired();
    public String realmGet$name();
    public long realmGet$number();
    /**
     * On a managed object this list is live, so changes to it are stored only inside a write
     * transaction, and passing a new list to realmSet$ replaces the linked entries.
     */
    public RealmList<SanteBankReconciliation> realmGet$santeBankReconciliations();
    public void realmSet$id_accounting_category(int value);
    public void realmSet$id_accounting_category_parent(int value);
    public void realmSet$isDefault(boolean value);
    public void realmSet$isRequired(boolean value);
    public void realmSet$name(String value);
    public void realmSet$number(long value);
    public void realmSet$santeBankReconciliations(RealmList<SanteBankReconciliation> value);
}
