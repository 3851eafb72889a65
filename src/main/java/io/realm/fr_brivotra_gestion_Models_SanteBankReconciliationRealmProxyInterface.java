/*
 * Declares getter and setter pairs for four int ids, an expiration Date, an int days_before_alert
 * and a linked AttachmentFile. _file holds the file object beside id_file, its int id, and nothing
 * in this interface keeps the two in step.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxyInterface {
    public int realmGet$id_category();
    public void realmSet$id_category(int value);
    public int realmGet$id_bank_reconciliation();
    public void realmSet$id_bank_reconciliation(int value);
    public int realmGet$id_file();
    public void realmSet$id_file(int value);
    public java.util.Date realmGet$expiration_time();
    public void realmSet$expiration_time(java.util.Date value);
    public int realmGet$days_before_alert();
    public void realmSet$days_before_alert(int value);
    public fr.brivotra.gestion.Models.AttachmentFile realmGet$_file();
    public void realmSet$_file(fr.brivotra.gestion.Models.AttachmentFile value);
    public int realmGet$id_safe();
    public void realmSet$id_safe(int value);
}
