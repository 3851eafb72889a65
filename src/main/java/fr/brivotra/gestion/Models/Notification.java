/*
 * Stores one notification as a Realm object keyed by id_notification, holding organisation and
 * user ids, type, title and toggle strings, two Boolean flags and a creation Date. Each
 * realmGet$/realmSet$ method implements the Realm proxy interface by reading or writing the field
 * of the same name.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_NotificationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * A notification
 */

public class Notification extends RealmObject implements fr_brivotra_gestion_Models_NotificationRealmProxyInterface {
        /**
         * Primary key; an unset int stays 0, so notifications need distinct ids before saving, or
         * Realm rejects the duplicate on copyToRealm.
         */
        @PrimaryKey
        public int id_notification;

        /**
         * Private, unlike the other fields, so outside this class it can only be read or written
         * through realmGet$id_organisation and realmSet$id_organisation.
         */
        private int id_organisation;
        public int id_user;
        public String type;
        public String title;
        /**
         * read and readOnClick are boxed Booleans that start null; unboxing one in a condition
         * such as if (n.read) throws NullPointerException until a value is set.
         */
        public Boolean read;
        public Boolean readOnClick;
        public String toggle;
        /**
         * Starts null on a notification made with new.
         */
        public Date create_time;

        public Notification() {
            if (this instanceof RealmObjectProxy) {
                ((RealmObjectProxy) this).realm$injectObjectContext();
            }
        }

        @Override
        public int realmGet$id_notification() {
            return id_notification;
        }

        @Override
        public int realmGet$id_user() {
            return id_user;
        }

        @Override
        public Boolean realmGet$read() {
            return read;
        }

        @Override
        public Boolean realmGet$readOnClick() {
            return readOnClick;
        }

        @Override
        public Date realmGet$create_time() {
            return create_time;
        }

        @Override
        public String realmGet$title() {
            return title;
        }

        @Override
        public String realmGet$toggle() {
            return toggle;
        }

        @Override
        public String realmGet$type() {
            return type;
        }

        @Override
        public void realmSet$create_time(Date create_time) {
            this.create_time = create_time;
        }

        @Override
        public void realmSet$id_notification(int id_notification) {
            this.id_notification = id_notification;
        }

        @Override
        public void realmSet$id_user(int id_user) {
            this.id_user = id_user;
        }

        @Override
        public void realmSet$read(Boolean read) {
            this.read = read;
        }

        @Override
        public void realmSet$readOnClick(Boolean readOnClick) {
            this.readOnClick = readOnClick;
        }

        @Override
        public void realmSet$title(String title) {
            this.title = title;
        }

        @Override
        public void realmSet$toggle(String toggle) {
            this.toggle = toggle;
        }

        @Override
        public void realmSet$type(String type) {
            this.type = type;
        }

    @Override
    public int realmGet$id_organisation() {
        return id_organisation;
    }

    @Override
    public void realmSet$id_organisation(int id_organisation) {
        this.id_organisation = id_organisation;
    }
}
