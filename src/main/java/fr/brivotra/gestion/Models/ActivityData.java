/*
 * Dashboard data for one account, parsed from a Gson JSON payload and sent across Android
 * components as a Parcelable. parseJsonObject reads the currency, totals, chart limits and invoice
 * reminders, and delegates the monthly breakdown and panel flags to Activity's static parsers.
 * Missing or null optional values fall back to 0 or null. The Parcel constructor and writeToParcel
 * must read and write the fields in the same sequence.
 */
package fr.brivotra.gestion.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;

public class ActivityData implements Parcelable {

    public static final Creator<ActivityData> CREATOR = new Creator<ActivityData>() {
        @Override
        public ActivityData createFromParcel(Parcel in) {
            return new ActivityData(in);
        }

        @Override
        public ActivityData[] newArray(int size) {
            return new ActivityData[size];
        }
    };
    /**
     * Panel name to visibility flag, in the JSON's key order; filled by Activity.parsePanels.
     */
    public LinkedHashMap<String, Boolean> panels;
    public String specificDashboard;
    public int invoicesToResendNb;
    public float invoicesToResendAmount;
    /**
     * Month key to that month's figures, in the JSON's key order; filled by
     * Activity.parseJsonObject.
     */
    private LinkedHashMap<String, Activity> activities;
    private String currencySymbol;
    private String currency;
    private float total_turnover;
    private float total_charges;
    private float total_fees;
    private float total_earnings;
    private float maxTurnover;
    private float chargesStep;
    private float maxCharges;
    private String accountingFileType;

    private ActivityData(Parcel in) {
        currencySymbol = in.readString();
        currency = in.readString();
        // read back in the same order as writeToParcel
        activities = new LinkedHashMap<>();
        in.readMap(activities, Activity.class.getClassLoader());
        total_turnover = in.readFloat();
        total_charges = in.readFloat();
        total_fees = in.readFloat();
        total_earnings = in.readFloat();
        maxTurnover = in.readFloat();
        chargesStep = in.readFloat();
        maxCharges = in.readFloat();
        accountingFileType = in.readString();
        specificDashboard = in.readString();
        panels = new LinkedHashMap<>();
        // Panel values are boxed Booleans, so their class loader is passed to readMap.
        in.readMap(panels, Boolean.class.getClassLoader());
        invoicesToResendNb = in.readInt();
        invoicesToResendAmount = in.readFloat();
    }

    /**
     * Instances come only from parseJsonObject or from the Parcel constructor.
     */
    private ActivityData() {

    }

    public Map<String, Activity> getActivities() {
        return activities;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrency() {
        // A null or empty currency, for example after the defaultCurrency lookup failed, falls
        // back to "EUR".
        return currency != null && !currency.isEmpty() ? currency : "EUR";
    }

    public float getTotal_turnover() {
        return total_turnover;
    }

    public float getTotal_charges() {
        // Returned as a magnitude, so -1500 is reported as 1500.
        return Math.abs(total_charges);
    }

    public float getTotal_fees() {
        return total_fees;
    }

    public float getTotal_earnings() {
        return total_earnings;
    }

    public float getMaxTurnover() {
        return maxTurnover;
    }

    public float getChargesStep() {
        return chargesStep;
    }

    public float getMaxCharges() {
        return maxCharges;
    }

    public String getAccountingFileType() {
        return accountingFileType;
    }


    /**
     * Requires "activityByMonth" as an object, because the totals below read from it and
     * Activity.parseJsonObject reads its "months" entry.
     */
    public static ActivityData parseJsonObject(JsonElement data) throws Exception {
        JsonObject activityByMonth = data.getAsJsonObject().getAsJsonObject("activityByMonth");
        ActivityData activityData = new ActivityData();
        // If "defaultCurrency" is not a JSON object, the cast in getAsJsonObject throws
        // ClassCastException. It is logged and both currency fields stay null, so getCurrency then
        // returns "EUR".
        try {
            activityData.currencySymbol = data.getAsJsonObject().getAsJsonObject("defaultCurrency").get("symbol").getAsString();
            activityData.currency = data.getAsJsonObject().getAsJsonObject("defaultCurrency").get("currency").getAsString();
        } catch (ClassCastException e) {
            Timber.e(e, "fail to retrieve default currency");
        }
        activityData.activities = Activity.parseJsonObject(data.getAsJsonObject());
        activityData.panels = Activity.parsePanels(data.getAsJsonObject());
        // An absent total key gives 0.
        activityData.total_turnover = activityByMonth.get("total_turnover") != null ? activityByMonth.get("total_turnover").getAsFloat() : 0;
        activityData.total_charges = activityByMonth.get("total_charges") != null ? activityByMonth.get("total_charges").getAsFloat() : 0;
        activityData.total_fees = activityByMonth.get("total_fees") != null ? activityByMonth.get("total_fees").getAsFloat() : 0;
        activityData.total_earnings = activityByMonth.get("total_earnings") != null ? activityByMonth.get("total_earnings").getAsFloat() : 0;
        // These helpers treat both an absent key and an explicit JSON null as 0 or null.
        activityData.maxTurnover = getAsFloat(data.getAsJsonObject().get("maxTurnover"));
        activityData.chargesStep = getAsFloat(data.getAsJsonObject().get("chargesStep"));
        activityData.maxCharges = getAsFloat(data.getAsJsonObject().get("maxCharges"));
        activityData.accountingFileType = getAsString(data.getAsJsonObject().get("accountingFileType"));
        // An absent "specificDashboard" gives null.
        activityData.specificDashboard = data.getAsJsonObject().get("specificDashboard") != null ? data.getAsJsonObject().get("specificDashboard").getAsString() : null;
        // An explicit JSON null invoice count gives 0; any other value is read as an int.
        activityData.invoicesToResendNb = !Objects.equals(data.getAsJsonObject().get("invoicesToResendNb"), JsonNull.INSTANCE) ? data.getAsJsonObject().get("invoicesToResendNb").getAsInt() : 0;
        activityData.invoicesToResendAmount = !Objects.equals(data.getAsJsonObject().get("invoicesToResendAmount"), JsonNull.INSTANCE) ? data.getAsJsonObject().get("invoicesToResendAmount").getAsFloat() : 0f;
        activityData.invoicesToResendAmount = !Objects.equals(data.getAsJsonObject().get("invoicesToResendAmount"), JsonNull.INSTANCE) ? data.getAsJsonObject().get("invoicesToResendAmount").getAsFloat() : 0f;
        return activityData;
    }

    private static String getAsString(JsonElement get) {
        // Returns null for an absent key or a JSON null; otherwise uses Gson's string conversion.
        return get != null && !(get instanceof JsonNull) ? get.getAsString() : null;
    }

    private static float getAsFloat(JsonElement get) {
        // Returns 0 for an absent key or a JSON null, so "maxCharges": null becomes 0.
        return get != null && !(get instanceof JsonNull) ? get.getAsFloat() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencySymbol);
        dest.writeString(currency);
        dest.writeMap(activities);
        dest.writeFloat(total_turnover);
        dest.writeFloat(total_charges);
        dest.writeFloat(total_fees);
        dest.writeFloat(total_earnings);
        dest.writeFloat(maxTurnover);
        dest.writeFloat(chargesStep);
        dest.writeFloat(maxCharges);
        dest.writeString(accountingFileType);
        dest.writeString(specificDashboard);
        dest.writeMap(panels);
        dest.writeInt(invoicesToResendNb);
        dest.writeFloat(invoicesToResendAmount);
    }


}
