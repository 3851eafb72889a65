/*
 * Represents one stored message as a Realm object keyed by id_message, holding user, admin and
 * conversation ids, a linked UserInformation sender, the text, three Date stamps and a list of
 * MessageAttachment objects. Each realmGet$/realmSet$ method implements the Realm proxy interface
 * by returning or assigning the public field of the same name.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_MessageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Message extends RealmObject implements fr_brivotra_gestion_Models_MessageRealmProxyInterface {
        @PrimaryKey
        public int id_message;

        public int id_user;
        public int id_admin;
        public int id_conversation;
        /**
         * A to-one link that may be null; realmSet$_sender assigns the reference exactly as given.
         */
        public UserInformation _sender;
        public String message;
        /**
         * All three Dates start null; read_time in particular stays null until something assigns
         * it, so readers must handle a message with no read time.
         */
        public Date update_time, create_time, read_time;
        /**
         * On an instance made with new, this list is null until realmSet$attachments or a direct
         * assignment supplies one.
         */
        public RealmList<MessageAttachment> attachments;

        public Message() {
                if (this instanceof RealmObjectProxy) {
                        ((RealmObjectProxy) this).realm$injectObjectContext();
                }
        }

        @Override
        public int realmGet$id_message() {
                return id_message;
        }

        @Override
        public int realmGet$id_admin() {
                return id_admin;
        }

        @Override
        public String realmGet$message() {
                return message;
        }

        @Override
        public Date realmGet$create_time() {
                return create_time;
        }

        @Override
        public Date realmGet$read_time() {
                return read_time;
        }

        @Override
        public Date realmGet$update_time() {
                return update_time;
        }

        @Override
        public int realmGet$id_conversation() {
                return id_conversation;
        }

        @Override
        public int realmGet$id_user() {
                return id_user;
        }

        /**
         * Returns the raw RealmList type the proxy interface declares, so callers get no element
         * type and must cast each element to MessageAttachment themselves.
         */
        @Override
        public RealmList realmGet$attachments() {
                return attachments;
        }

        @Override
        public UserInformation realmGet$_sender() {
                return _sender;
        }

        @Override
        public void realmSet$id_message(int id_message) {
                this.id_message = id_message;
        }

        @Override
        public void realmSet$id_admin(int id_admin) {
                this.id_admin = id_admin;
        }

        @Override
        public void realmSet$message(String message) {
                this.message = message;
        }

        @Override
        public void realmSet$create_time(Date create_time) {
                this.create_time = create_time;
        }

        @Override
        public void realmSet$read_time(Date read_time) {
                this.read_time = read_time;
        }

        @Override
        public void realmSet$update_time(Date update_time) {
                this.update_time = update_time;
        }

        @Override
        public void realmSet$id_conversation(int id_conversation) {
                this.id_conversation = id_conversation;
        }

        @Override
        public void realmSet$id_user(int id_user) {
                this.id_user = id_user;
        }

        /**
         * Takes a raw RealmList, so the compiler cannot stop a list of some other element type
         * from being stored here.
         */
        @Override
        public void realmSet$attachments(RealmList attachments) {
                this.attachments = attachments;
        }

        @Override
        public void realmSet$_sender(UserInformation _sender) {
                this._sender = _sender;
        }
}
