/*
 * Pairs a list of LatLng points with an int distance, both set once in the constructor; the list
 * reference is kept and returned as given, so a caller changing it changes this object too.
 */
package fr.brivotra.gestion.Models.plan;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class DirectionEntity {
    private final List<LatLng> latLngs;
    private final int distance;

    public DirectionEntity(List<LatLng> latLngs, int distance) {
        this.latLngs = latLngs;
        this.distance = distance;
    }

    public List<LatLng> getLatLngs() {
        return latLngs;
    }

    public int getDistance() {
        return distance;
    }
}
