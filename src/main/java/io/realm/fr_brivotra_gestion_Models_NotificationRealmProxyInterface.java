/*
 * Declares the paired realmGet$ and realmSet$ accessors that Realm's proxy for the Notification
 * model uses to read and write each persisted column.
 */
package io.realm;

import java.util.Date;

public interface fr_brivotra_gestion_Models_NotificationRealmProxyInterface {
    public Date realmGet$create_time();
    public int realmGet$id_notification();
    public int realmGet$id_organisation();
    public int realmGet$id_user();
    /**
     * read and readOnClick are boxed Boolean, so unlike the int ids they can hold null as well as
     * true or false, and callers must check for null before unboxing.
     */
    public Boolean realmGet$read();
    public Boolean realmGet$readOnClick();
    public String realmGet$title();
    public String realmGet$toggle();
    public String realmGet$type();
    public void realmSet$create_time(Date value);
    public void realmSet$id_notification(int value);
    public void realmSet$id_organisation(int value);
    public void realmSet$id_user(int value);
    public void realmSet$read(Boolean value);
    public void realmSet$readOnClick(Boolean value);
    public void realmSet$title(String value);
    public void realmSet$toggle(String value);
    public void realmSet$type(String value);
}
