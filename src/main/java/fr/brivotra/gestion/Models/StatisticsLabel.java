/*
 * Realm record of statistics for one label: an id, a name, a color, a stats value and a total. It
 * mirrors StatisticsCategory but is flat, with no parent id and no children.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.fr_brivotra_gestion_Models_StatisticsLabelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StatisticsLabel extends RealmObject
        implements fr_brivotra_gestion_Models_StatisticsLabelRealmProxyInterface
{

    /**
     * A plain field, not a primary key, so several records may share one id_label.
     */
    public int id_label;
    public String name;
    public String color;
    public float stats;
    public float total;

    /**
     * Only binds the Realm context on a proxy instance. No field gets a default value.
     */
    public StatisticsLabel()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public int realmGet$id_label() {
        return id_label;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public float realmGet$stats() {
        return stats;
    }

    @Override
    public float realmGet$total() {
        return total;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$id_label(int id_label) {
        this.id_label = id_label;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$stats(float stats) {
        this.stats = stats;
    }

    @Override
    public void realmSet$total(float total) {
        this.total = total;
    }
}
