/*
 * Declares getter and setter pairs for a persisted bank connection: provider, login values, sync
 * timestamps, error tracking, and int ids for the service and organisation.
 */
package io.realm;

import java.util.Date;

public interface fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface {
    String realmGet$provider();
    void realmSet$provider(String realm$value);
    String realmGet$login_hash();
    void realmSet$login_hash(String realm$value);
    String realmGet$login_unencrypted();
    void realmSet$login_unencrypted(String realm$value);
    /**
     * Sync state spans three fields: the last sync time, the last error text, and the int error
     * count nb_synchronized_error.
     */
    Date realmGet$last_synchronized_time();
    void realmSet$last_synchronized_time(Date realm$value);
    Date realmGet$create_time();
    void realmSet$create_time(Date realm$value);
    String realmGet$last_synchronized_error();
    void realmSet$last_synchronized_error(String realm$value);
    Date realmGet$notification_error_time();
    void realmSet$notification_error_time(Date realm$value);
    int realmGet$id_iswigobot_service();
    void realmSet$id_iswigobot_service(int realm$value);
    /**
     * Unlike the int ids on the other models, id_connection is a String.
     */
    String realmGet$id_connection();
    void realmSet$id_connection(String realm$value);
    Date realmGet$update_time();
    void realmSet$update_time(Date realm$value);
    int realmGet$id_organisation();
    void realmSet$id_organisation(int realm$value);
    int realmGet$nb_synchronized_error();
    void realmSet$nb_synchronized_error(int realm$value);
}
