/*
 * Realm record describing a stored file: its identity, name, access key, hash, MIME type, size and
 * timestamps. The realmGet$ accessors and the plain getters return the same fields.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class AttachmentFile extends RealmObject {

    /**
     * Realm primary key, so id_file must be unique among stored AttachmentFile rows.
     */
    @PrimaryKey
    public int id_file;

    public String access_key;

    public Date create_time;

    /**
     * Boxed Double, so an unknown size can be null rather than 0.
     */
    public Double filesize;

    public String hash;

    public String mime;

    public String name;

    public Date update_time;

    public AttachmentFile() {
    }

    /**
     * Only id, name and the two timestamps are set; access_key, filesize, hash and mime stay null.
     */
    public AttachmentFile(int id_file, String name, Date create_time, Date update_time) {
        this.id_file = id_file;
        this.name = name;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    public int realmGet$id_file() {
        return id_file;
    }

    public String realmGet$name() {
        return name;
    }

    public Date realmGet$update_time() {
        return update_time;
    }

    public int getId_file() {
        return id_file;
    }

    public String getName() {
        return name;
    }
}
