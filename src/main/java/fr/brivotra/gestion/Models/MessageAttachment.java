/*
 * Stores one message attachment as a Realm object with two int ids and a name, reached through
 * Message.attachments. It has no @PrimaryKey, so Realm accepts several attachments with identical
 * values; each realmGet$/realmSet$ method just reads or writes the field of the same name.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.fr_brivotra_gestion_Models_MessageAttachmentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MessageAttachment extends RealmObject
        implements fr_brivotra_gestion_Models_MessageAttachmentRealmProxyInterface {
        public int id_attachment;
        public int id_file;
        public String name;

        /**
         * Injects the Realm object context only on a managed proxy instance; a MessageAttachment
         * made with new skips it.
         */
        public MessageAttachment() {
            if (this instanceof RealmObjectProxy) {
                ((RealmObjectProxy) this).realm$injectObjectContext();
            }
        }

        @Override
        public int realmGet$id_attachment() {
            return id_attachment;
        }

        @Override
        public int realmGet$id_file() {
            return id_file;
        }

        @Override
        public String realmGet$name() {
            return name;
        }

        @Override
        public void realmSet$id_attachment(int id_attachment) {
            this.id_attachment = id_attachment;
        }

        @Override
        public void realmSet$id_file(int id_file) {
            this.id_file = id_file;
        }

        @Override
        public void realmSet$name(String name) {
            this.name = name;
        }
}
