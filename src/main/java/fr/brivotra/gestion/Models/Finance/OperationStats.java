/*
 * Holds three Realm-persisted int counters: categorize, prove and nb. Each realmGet$/realmSet$
 * accessor reads or writes its public field directly, and the constructor sets all three to zero.
 */
package fr.brivotra.gestion.Models.Finance;

import io.realm.RealmObject;
import io.realm.fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class OperationStats extends RealmObject
        implements fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxyInterface {
    public int categorize;
    public int prove;
    public int nb;

    public OperationStats() {
        // Managed Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The zeroes go through the setters rather than plain field writes, so a managed proxy's
        // overridden setters receive them; that is why the context injection above has to run
        // first.
        realmSet$categorize(0);
        realmSet$prove(0);
        realmSet$nb(0);
    }

    @Override
    public int realmGet$categorize() {
        return categorize;
    }

    @Override
    public void realmSet$categorize(int categorize) {
        this.categorize = categorize;
    }

    @Override
    public int realmGet$nb() {
        return nb;
    }

    @Override
    public void realmSet$nb(int nb) {
        this.nb = nb;
    }

    @Override
    public int realmGet$prove() {
        return prove;
    }

    @Override
    public void realmSet$prove(int prove) {
        this.prove = prove;
    }
}
