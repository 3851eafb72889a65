/*
 * Declares getter and setter pairs for the stored fields of an AttachmentFile: its id, access key,
 * size, hash, name, MIME type, and creation and update timestamps.
 */
package io.realm;

public interface fr_brivotra_gestion_Models_AttachmentFileRealmProxyInterface {
    public int realmGet$id_file();
    public void realmSet$id_file(int value);
    public String realmGet$access_key();
    public void realmSet$access_key(String value);
    /**
     * filesize is a boxed Double, so it may be null, while id_file is a primitive int and always
     * holds a number.
     */
    public Double realmGet$filesize();
    public void realmSet$filesize(Double value);
    public String realmGet$hash();
    public void realmSet$hash(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$mime();
    public void realmSet$mime(String value);
    public java.util.Date realmGet$create_time();
    public void realmSet$create_time(java.util.Date value);
    public java.util.Date realmGet$update_time();
    public void realmSet$update_time(java.util.Date value);
}
