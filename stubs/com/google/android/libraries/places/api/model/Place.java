/*
 * Stand-in for Google Places (com.google.android.libraries.places, not served by any registry):
 * a place as the autocomplete screen returns it. Only the members the app calls exist.
 */
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place: its name, its address and, when known, its coordinates. The stand-in's autocomplete
 * knows no coordinates (see AutocompleteActivity), so getLatLng is then null.
 */
public final class Place implements Parcelable {

    /** The fields a caller may ask for. */
    public enum Field {
        ID,
        NAME,
        ADDRESS,
        LAT_LNG
    }

    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String name, String address, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(address);
        out.writeParcelable(latLng, flags);
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in.readString(), in.readString(), in.readParcelable(LatLng.class.getClassLoader()));
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
