/*
 * Declares getter and setter pairs for two int ids and a String name of a message attachment.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_MessageAttachmentRealmProxyInterface {
    public int realmGet$id_attachment();
    public void realmSet$id_attachment(int value);
    public int realmGet$id_file();
    public void realmSet$id_file(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
