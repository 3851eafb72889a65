/*
 * Connection is a Realm record for a bank connection, including its sync times and errors. Each
 * static helper opens the default Realm, scans every Connection row and closes the instance
 * through try-with-resources, even when it returns early.
 */
package fr.brivotra.gestion.Models.Finance;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Connection extends RealmObject {

    @PrimaryKey
    public String id_connection;
    public int id_organisation;
    public String provider;
    public String login_hash;
    public String login_unencrypted;
    public int id_iswigobot_service;
    public Date create_time;
    public Date update_time;
    public Date last_synchronized_time;
    public String last_synchronized_error;
    public int nb_synchronized_error;
    public Date notification_error_time;

    // RETURN THE LASTEST DATE OF ALL ACCOUNT SYNC AMONG ALL CONNECTIONS
    public static Date getLastSyncDate() {
        // Only the newest time matters, so the order of rows does not.
        Realm realm = Realm.getDefaultInstance();
        try (Realm ignored = realm) {
            Date lastDate = null;
            for (Connection con : realm.where(Connection.class).findAll()) {
                // A null seed is replaced by the next row's time. Because of this, lastDate is
                // never null here while a row's time is non-null, so before() is never called on
                // null. For example, with times null, t1 and t2 (t2 after t1), the result is t2.
                // An empty table or all-null times return null.
                if (lastDate == null) lastDate =  con.last_synchronized_time;
                if (con.last_synchronized_time != null && lastDate.before(con.last_synchronized_time)) {
                    lastDate = con.last_synchronized_time;
                }
            }
            return lastDate;
        }
    }

    // RETURN CONNECTION STATUS
    public static boolean isStatusOK() {
        Realm realm = Realm.getDefaultInstance();
        try (Realm ignored = realm) {
            for (Connection con : realm.where(Connection.class).findAll()) {
                // Any non-null error counts as a failure, including an empty string. With no
                // connections at all, the method returns true.
                if (con.last_synchronized_error != null) {
                    return false;
                }
            }
        }
        return true;
    }

    public String realmGet$id_connection() {
        return id_connection;
    }

    public Date realmGet$last_synchronized_time() {
        return last_synchronized_time;
    }

    public String realmGet$provider() {
        return provider;
    }
}
