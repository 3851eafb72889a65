/*
 * A notification stored in Realm, with creation date, id, label, read flag and type as public
 * fields read back through realmGet$ accessors. Equality and hashing use only id, so two
 * notifications with the same id but different read flags or labels are equal, and hash-based
 * collections keep only one of them.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;

import java.util.Date;
import java.util.Objects;

public class AssistantNotification extends RealmObject {

    public AssistantNotification() {
    }

    public AssistantNotification(Date creationDate, int id, String label, boolean read, String type) {
        this.creationDate = creationDate;
        this.id = id;
        this.label = label;
        this.read = read;
        this.type = type;
    }

    public Date creationDate;

    public int id;

    public String label;

    public boolean read;

    public String type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AssistantNotification that = (AssistantNotification) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public Date realmGet$creationDate() {
        return creationDate;
    }

    public int realmGet$id() {
        return id;
    }

    public String realmGet$label() {
        return label;
    }

    public boolean realmGet$read() {
        return read;
    }

    public String realmGet$type() {
        return type;
    }
}
