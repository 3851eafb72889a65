/*
 * Stores one rule string tied to a category id and category name, as a Realm object keyed by
 * id_rule.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_RuleRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Rule extends RealmObject implements fr_brivotra_gestion_Models_RuleRealmProxyInterface
{
    /**
     * As the primary key, two Rule objects with the same id_rule cannot coexist in one Realm. A
     * plain insert of a duplicate fails in Realm, while an update-style copy replaces the row.
     */
    @PrimaryKey
    public int id_rule;
    /**
     * The category name is stored beside its id here and is not looked up from it.
     */
    public int idCategory;
    public String nameCategory;
    public String rule;

    /**
     * On a proxy instance, the Realm context is bound before use. An unmanaged instance skips
     * this.
     */
    public Rule()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$idCategory() {
        return idCategory;
    }

    @Override
    public int realmGet$id_rule() {
        return id_rule;
    }

    @Override
    public String realmGet$nameCategory() {
        return nameCategory;
    }

    @Override
    public String realmGet$rule() {
        return rule;
    }

    @Override
    public void realmSet$idCategory(int idCategory) {
        this.idCategory = idCategory;
    }

    @Override
    public void realmSet$id_rule(int id_rule) {
        this.id_rule = id_rule;
    }

    @Override
    public void realmSet$nameCategory(String nameCategory) {
        this.nameCategory = nameCategory;
    }

    @Override
    public void realmSet$rule(String rule) {
        this.rule = rule;
    }

}
