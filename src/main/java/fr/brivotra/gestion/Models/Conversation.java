/*
 * Realm-persisted conversation with a subject, status, timestamps and organisation id. It links to
 * its messages through a RealmList and keeps a separate reference to the last message.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Conversation extends RealmObject {

    public Date update_time;

    public String _status;

    public int id_organisation;

    public Date close_time;

    public Message _last_message;

    public String subject;

    public Date create_time;

    @PrimaryKey
    public int id_conversation;

    public RealmList<Message> _messages;

    /**
     * Public no-argument constructor, which Realm needs in order to instantiate the class itself.
     */
    public Conversation() { }

    public Message realmGet$_last_message() {
        return _last_message;
    }

    public RealmList<Message> realmGet$_messages() {
        return _messages;
    }

    public Date realmGet$close_time() {
        return close_time;
    }

    public String realmGet$subject() {
        return subject;
    }
}
