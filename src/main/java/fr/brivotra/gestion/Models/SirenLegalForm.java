/*
 * Realm pair linking a label lib to a key. SirenData.getLegalForm matches a company's status
 * against lib and uses the key to fetch a LegalForm.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.fr_brivotra_gestion_Models_SirenLegalFormRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SirenLegalForm extends RealmObject implements fr_brivotra_gestion_Models_SirenLegalFormRealmProxyInterface
{
    public String lib;
    public String key;

    /**
     * On a proxy instance, the Realm context is bound before use.
     */
    public SirenLegalForm()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$lib() {
        return lib;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$lib(String lib) {
        this.lib = lib;
    }

}
