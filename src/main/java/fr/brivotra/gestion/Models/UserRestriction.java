/*
 * Realm entity for one permission, keyed by the right string, holding read, write and validate
 * flags with a setter and getter for each.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserRestriction extends RealmObject {

    /**
     * As the primary key, each right value identifies at most one stored restriction.
     */
    @PrimaryKey
    public String right;
    public boolean read;
    public boolean write;
    public boolean validate;

    public void realmSet$read(boolean read) {
        this.read = read;
    }

    public void realmSet$right(String right) {
        this.right = right;
    }

    public void realmSet$validate(boolean validate) {
        this.validate = validate;
    }

    public void realmSet$write(boolean write) {
        this.write = write;
    }

    public boolean getRead() {
        return read;
    }

    public boolean getValidate() {
        return validate;
    }

    public boolean getWrite() {
        return write;
    }
}
