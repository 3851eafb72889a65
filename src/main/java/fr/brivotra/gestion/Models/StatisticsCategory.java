/*
 * Realm tree node for per-category statistics: a name, a color, a stats value, a total and child
 * categories of the same type. The constructor sets id_category_parent to -1 and gives each node
 * an empty children list. A fresh node therefore reads as a root with no children until a caller
 * links it. Values are stored as given, and no total is rolled up from the children here.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.fr_brivotra_gestion_Models_StatisticsCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StatisticsCategory extends RealmObject
        implements fr_brivotra_gestion_Models_StatisticsCategoryRealmProxyInterface
{

    public int id_category;
    /**
     * Starts at -1, which the constructor uses to mean that no parent has been set.
     */
    public int id_category_parent;
    public String name;
    public String color;
    public float stats;
    public float total;
    public RealmList<StatisticsCategory> children;

    public StatisticsCategory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id_category_parent(-1);
        // An empty list rather than null lets callers add children directly to a new node.
        realmSet$children(new RealmList<StatisticsCategory>());
    }

    /**
     * Returns the raw RealmList type required by the proxy interface. Its elements are
     * StatisticsCategory nodes.
     */
    @Override
    public RealmList realmGet$children() {
        return children;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public int realmGet$id_category() {
        return id_category;
    }

    @Override
    public int realmGet$id_category_parent() {
        return id_category_parent;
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
    public void realmSet$children(RealmList children) {
        this.children = children;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$id_category(int id_category) {
        this.id_category = id_category;
    }

    @Override
    public void realmSet$id_category_parent(int id_category_parent) {
        this.id_category_parent = id_category_parent;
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
