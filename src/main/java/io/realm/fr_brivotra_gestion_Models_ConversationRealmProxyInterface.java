/*
 * Declares getter and setter pairs for a Conversation's stored fields. These cover its int id, a
 * list of messages, a status, a separate link to the last message, creation, update and close
 * timestamps, an organisation id and a subject.
 */
package io.realm;

public interface fr_brivotra_gestion_Models_ConversationRealmProxyInterface {
    public int realmGet$id_conversation();
    public void realmSet$id_conversation(int value);
    /**
     * _messages holds the Message list, while _last_message is a separate single link, so each is
     * stored and set on its own.
     */
    public RealmList<fr.brivotra.gestion.Models.Message> realmGet$_messages();
    public void realmSet$_messages(RealmList<fr.brivotra.gestion.Models.Message> value);
    public String realmGet$_status();
    public void realmSet$_status(String value);
    public fr.brivotra.gestion.Models.Message realmGet$_last_message();
    public void realmSet$_last_message(fr.brivotra.gestion.Models.Message value);
    /**
     * The three timestamps are java.util.Date references, so each one may be null.
     */
    public java.util.Date realmGet$create_time();
    public void realmSet$create_time(java.util.Date value);
    public java.util.Date realmGet$update_time();
    public void realmSet$update_time(java.util.Date value);
    public java.util.Date realmGet$close_time();
    public void realmSet$close_time(java.util.Date value);
    /**
     * id_organisation is a plain int, not a link to another object.
     */
    public int realmGet$id_organisation();
    public void realmSet$id_organisation(int value);
    public String realmGet$subject();
    public void realmSet$subject(String value);
}
