/*
 * Stores one legal form as a Realm object keyed by a string, with a name, a float capital_max and
 * a need_regime flag. Each realmGet$/realmSet$ method implements the Realm proxy interface by
 * reading or writing the public field of the same name, and getKey and getName return those fields
 * directly.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_LegalFormRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class LegalForm extends RealmObject implements fr_brivotra_gestion_Models_LegalFormRealmProxyInterface {
    /**
     * Primary key: Realm's copyToRealm throws on a second object with an equal key, while
     * copyToRealmOrUpdate overwrites the stored one.
     */
    @PrimaryKey
    public String key;

    public String name;
    public float capital_max;
    public boolean need_regime;

    public LegalForm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public float realmGet$capital_max() {
        return capital_max;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public boolean realmGet$need_regime() {
        return need_regime;
    }

    @Override
    public void realmSet$capital_max(float capital_max) {
        this.capital_max = capital_max;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$need_regime(boolean need_regime) {
        this.need_regime = need_regime;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
