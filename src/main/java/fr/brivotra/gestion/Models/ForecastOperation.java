/*
 * Realm-persisted planned operation on an account, linked to it by id_account, and described by
 * wording, amount, periodicity string, workday, start and end dates, and an active flag.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ForecastOperation extends RealmObject {

    @PrimaryKey
    public int id_forecast_operation;

    public int id_account;

    public String wording;

    public float amount;

    public String periodicity;

    public String workday;

    public Date last_inserted_month;

    public int insertions_nb;

    public Date start_date;

    public Date end_date;

    public boolean active;

    public Date create_time;

    /**
     * No-argument constructor for Realm; fields keep Java defaults, so active starts false and
     * insertions_nb at 0 until set.
     */
    public ForecastOperation() { }

    public float realmGet$amount() {
        return amount;
    }

    public int realmGet$id_account() {
        return id_account;
    }

    public String realmGet$periodicity() {
        return periodicity;
    }

    public String realmGet$wording() {
        return wording;
    }
}
