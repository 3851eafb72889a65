/*
 * Declares getter and setter pairs for an Attachment's stored fields: file id, type, status, a
 * linked AttachmentFile and an expiration time.
 */
package io.realm;

public interface fr_brivotra_gestion_Models_AttachmentRealmProxyInterface {
    public int realmGet$file_id();
    public void realmSet$file_id(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * file is a link to a whole AttachmentFile object, stored apart from the plain int file_id
     * field.
     */
    public fr.brivotra.gestion.Models.AttachmentFile realmGet$file();
    public void realmSet$file(fr.brivotra.gestion.Models.AttachmentFile value);
    public java.util.Date realmGet$expiration_time();
    public void realmSet$expiration_time(java.util.Date value);
}
