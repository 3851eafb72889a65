/*
 * Realm model holding a single figure, total_amount, with its accessors and no other logic.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class QuotesValidatedStats extends RealmObject
        implements fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxyInterface {
    public double total_amount;

    /**
     * Only injects the proxy context; total_amount starts at 0 on a new instance.
     */
    public QuotesValidatedStats() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public double realmGet$total_amount() {
        return total_amount;
    }

    @Override
    public void realmSet$total_amount(double total_amount) {
        this.total_amount = total_amount;
    }
}
