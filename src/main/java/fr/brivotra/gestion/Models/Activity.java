/*
 * Monthly financial figures parsed from Gson JSON and passed between Android components as a
 * Parcelable. The static parseJsonObject builds one instance per month key from
 * "activityByMonth.months", then fills each month's balance from "statsResultMonth". The result
 * keeps the JSON's month order, and parsePanels turns the "panels" object into name-to-flag pairs.
 * The Parcel constructor and writeToParcel must handle the five floats in the same order.
 */
package fr.brivotra.gestion.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

public class Activity implements Parcelable {

    public static final Creator<Activity> CREATOR = new Creator<Activity>() {
        @Override
        public Activity createFromParcel(Parcel in) {
            return new Activity(in);
        }

        @Override
        public Activity[] newArray(int size) {
            return new Activity[size];
        }
    };
    private float turnover;
    private float fees;
    private float charges;
    private float earnings;
    private float balance;

    /**
     * Reads turnover, fees, charges, earnings and balance in exactly the order writeToParcel
     * writes them; moving either side alone shifts every value.
     */
    private Activity(Parcel in) {
        turnover = in.readFloat();
        fees = in.readFloat();
        charges = in.readFloat();
        earnings = in.readFloat();
        balance = in.readFloat();
    }

    /**
     * An explicit JSON null turnover leaves turnover at 0; balance is not read here and stays 0
     * until parseJsonObject fills it from the stats object.
     */
    private Activity(JsonObject month) {
        if (!(month.get("turnover") instanceof JsonNull)) {
            turnover = month.get("turnover").getAsFloat();
        }
        fees = month.get("fees").getAsFloat();
        charges = month.get("charges").getAsFloat();
        earnings = month.get("earnings").getAsFloat();
    }


    /**
     * The LinkedHashMap keeps month keys in the order Gson iterates them, so callers can chart
     * months in sequence.
     */
    public static LinkedHashMap<String, Activity> parseJsonObject(JsonObject data) throws JSONException {
        JsonObject activityByMonth = data.get("activityByMonth").getAsJsonObject().get("months").getAsJsonObject();
        LinkedHashMap<String, Activity> activities = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> stringJsonElementEntry : activityByMonth.getAsJsonObject().entrySet()) {
            activities.put(stringJsonElementEntry.getKey(), new Activity(activityByMonth.get(stringJsonElementEntry.getKey()).getAsJsonObject()));
        }
        // When "statsResultMonth" is not a JSON object, getAsJsonObject throws
        // IllegalStateException; it is caught, so every balance stays 0 and the monthly figures
        // are still returned.
        try {
            JsonObject statsByMonth = data.get("statsResultMonth").getAsJsonObject();
            for (Map.Entry<String, JsonElement> stringJsonElementEntry : statsByMonth.getAsJsonObject().entrySet()) {
                Activity activity = activities.get(stringJsonElementEntry.getKey());
                // Months present in the stats but missing from activityByMonth are skipped rather
                // than added.
                if (activity != null) {
                    activity.balance = statsByMonth.get(stringJsonElementEntry.getKey()).getAsJsonObject().get("balance").getAsFloat();
                }
            }
        } catch (IllegalStateException ignored) {
        }
        return activities;
    }

    /**
     * Each entry under "panels" must be a JSON boolean; the map keeps the JSON key order.
     */
    public static LinkedHashMap<String, Boolean> parsePanels(JsonObject object) throws JSONException {
        JsonObject panelsObject = object.get("panels").getAsJsonObject();
        LinkedHashMap<String, Boolean> panels = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> stringJsonElementEntry : panelsObject.entrySet()) {
            panels.put(stringJsonElementEntry.getKey(), panelsObject.get(stringJsonElementEntry.getKey()).getAsBoolean());
        }
        return panels;
    }


    /**
     * Returned as a magnitude, so an earnings value of -120.5 is shown as 120.5; the sign is lost.
     */
    public float getEarnings() {
        return Math.abs(earnings);
    }

    public float getTurnover() {
        return turnover;
    }

    public float getFees() {
        return fees;
    }

    /**
     * Charges are also returned as a magnitude, for example -80 becomes 80.
     */
    public float getCharges() {
        return Math.abs(charges);
    }

    public float getTreasury() {
        return balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(turnover);
        dest.writeFloat(fees);
        dest.writeFloat(charges);
        dest.writeFloat(earnings);
        dest.writeFloat(balance);
    }


}
