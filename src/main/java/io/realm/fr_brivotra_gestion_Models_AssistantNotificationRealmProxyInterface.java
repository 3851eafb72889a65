/*
 * Declares getter and setter pairs for the stored fields of an AssistantNotification: an int id,
 * type and label strings, a read flag and a creation date.
 */
package io.realm;

public interface fr_brivotra_gestion_Models_AssistantNotificationRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public boolean realmGet$read();
    public void realmSet$read(boolean value);
    public java.util.Date realmGet$creationDate();
    public void realmSet$creationDate(java.util.Date value);
}
