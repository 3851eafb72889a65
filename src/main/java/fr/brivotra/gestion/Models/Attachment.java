/*
 * Realm record linking an attachment to a stored file through both file_id and an AttachmentFile
 * reference, with status, type and an expiration time. Unlike AttachmentFile, it declares no
 * primary key.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;

import java.util.Date;

public class Attachment extends RealmObject {
    public int file_id;
    public Date expiration_time;
    public AttachmentFile file;
    public String status;
    public String type;

    public Attachment() {
    }

    public AttachmentFile realmGet$file() {
        return file;
    }

    public int realmGet$file_id() {
        return file_id;
    }
}
