/*
 * Realm point for a chart: one float value at one date. It has plain realmGet$/realmSet$ accessors
 * and no derived values.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class StatisticsEvolutionChart extends RealmObject
        implements fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxyInterface
{

    public Date date;
    public float value;

    /**
     * Binds the Realm context on a proxy instance. date starts null until set.
     */
    public StatisticsEvolutionChart()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public float realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$value(float value) {
        this.value = value;
    }

}
