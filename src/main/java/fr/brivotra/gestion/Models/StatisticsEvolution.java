/*
 * Realm row of time-series statistics for one date: the operation count, with its credit and debit
 * counts, plus balance, sold, total_credit and total_debit amounts. Each value is stored as given,
 * and nothing here derives one from another, for example nb_operations from credit_nb and
 * debit_nb. The three counters have package access, so outside this package they are reached only
 * through the realmGet$/realmSet$ accessors.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class StatisticsEvolution extends RealmObject
        implements fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxyInterface
{
         /**
          * Package-private, unlike the public fields below.
          */
         int nb_operations;
         int credit_nb;
         int debit_nb;
         public Date date;
         /**
          * The money amounts are single-precision floats, which hold about seven significant
          * digits.
          */
         public float balance;
         public float sold;
         public float total_credit;
         public float total_debit;

    /**
     * Only binds the Realm context on a proxy instance. The counters start at zero and date at
     * null.
     */
    public StatisticsEvolution()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public float realmGet$balance() {
        return balance;
    }

    @Override
    public int realmGet$credit_nb() {
        return credit_nb;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public int realmGet$debit_nb() {
        return debit_nb;
    }

    @Override
    public int realmGet$nb_operations() {
        return nb_operations;
    }

    @Override
    public float realmGet$sold() {
        return sold;
    }

    @Override
    public float realmGet$total_credit() {
        return total_credit;
    }

    @Override
    public float realmGet$total_debit() {
        return total_debit;
    }

    @Override
    public void realmSet$balance(float balance) {
        this.balance = balance;
    }

    @Override
    public void realmSet$credit_nb(int credit_nb) {
        this.credit_nb = credit_nb;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$debit_nb(int debit_nb) {
        this.debit_nb = debit_nb;
    }

    @Override
    public void realmSet$nb_operations(int nb_operations) {
        this.nb_operations = nb_operations;
    }

    @Override
    public void realmSet$sold(float sold) {
        this.sold = sold;
    }

    @Override
    public void realmSet$total_credit(float total_credit) {
        this.total_credit = total_credit;
    }

    @Override
    public void realmSet$total_debit(float total_debit) {
        this.total_debit = total_debit;
    }
}
