/*
 * Realm node for a balance statistic of one category, holding credit, debit and total amounts.
 * Child StatisticsBalance nodes sit in sub_categories, so balances can nest to any depth. Unlike
 * StatisticsCategory, the constructor does not create the child list, so sub_categories stays null
 * until a caller sets it.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.fr_brivotra_gestion_Models_StatisticsBalanceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StatisticsBalance extends RealmObject
        implements fr_brivotra_gestion_Models_StatisticsBalanceRealmProxyInterface
{
    public int id_category;
    public String name;
    public float credit;
    public float debit;
    /**
     * Stored as given. Nothing here computes it from credit and debit.
     */
    public float total;
    /**
     * Holds nodes of this same type, so each child can carry its own sub-categories.
     */
    public RealmList<StatisticsBalance> sub_categories;

    /**
     * Only binds the Realm context on a proxy instance. No field gets a default value.
     */
    public StatisticsBalance()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public float realmGet$credit() {
        return credit;
    }

    @Override
    public float realmGet$debit() {
        return debit;
    }

    @Override
    public int realmGet$id_category() {
        return id_category;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList realmGet$sub_categories() {
        return sub_categories;
    }

    @Override
    public float realmGet$total() {
        return total;
    }

    @Override
    public void realmSet$credit(float credit) {
        this.credit = credit;
    }

    @Override
    public void realmSet$debit(float debit) {
        this.debit = debit;
    }

    @Override
    public void realmSet$id_category(int id_category) {
        this.id_category = id_category;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$sub_categories(RealmList sub_categories) {
        this.sub_categories = sub_categories;
    }

    @Override
    public void realmSet$total(float total) {
        this.total = total;
    }
}
