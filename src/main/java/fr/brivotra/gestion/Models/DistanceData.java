/*
 * Realm-persisted trip between two places, storing the distance both as a number and as text, a
 * refunded amount and a time string.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DistanceData extends RealmObject {

    @PrimaryKey
    private int id;

    public String trip_end_place;

    public String trip_start_place;

    public double distance;

    public String distance_text;

    public double refunded_amount;

    public String time;

}
