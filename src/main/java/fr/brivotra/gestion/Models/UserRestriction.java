package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserRestriction extends RealmObject {

    /**
     * The right string is the primary key, so there is at most one stored row per right.
     */
    @PrimaryKey
    public String right;
    public boolean read;
    public boolean write;
    public boolean validate;
}
