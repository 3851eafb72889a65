/*
 * Declares getter and setter pairs for the message model: two int ids, the text, three Dates, two
 * more int ids, a list of attachments and a linked UserInformation sender.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_MessageRealmProxyInterface {
    public int realmGet$id_message();
    public void realmSet$id_message(int value);
    public int realmGet$id_admin();
    public void realmSet$id_admin(int value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public java.util.Date realmGet$create_time();
    public void realmSet$create_time(java.util.Date value);
    public java.util.Date realmGet$read_time();
    public void realmSet$read_time(java.util.Date value);
    public java.util.Date realmGet$update_time();
    public void realmSet$update_time(java.util.Date value);
    public int realmGet$id_conversation();
    public void realmSet$id_conversation(int value);
    public int realmGet$id_user();
    public void realmSet$id_user(int value);
    /**
     * The list is a raw RealmList, so this interface does not fix its element type and callers
     * must cast the elements they read.
     */
    public RealmList realmGet$attachments();
    public void realmSet$attachments(RealmList value);
    public fr.brivotra.gestion.Models.UserInformation realmGet$_sender();
    public void realmSet$_sender(fr.brivotra.gestion.Models.UserInformation value);
}
