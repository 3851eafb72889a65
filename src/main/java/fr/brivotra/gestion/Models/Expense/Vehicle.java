/*
 * Holds one vehicle as a Realm object whose public fields are filled from JSON through Gson and
 * stored by Realm, with owner, legal type, fuel, type and status kept as short code strings.
 * Static helpers translate those codes to display labels and back by scanning one resource array
 * and reading the same index in its paired array, so each pair must keep the same length and
 * order. Nested enums supply French labels for sorting, type and status filters and periods, and
 * getStatus turns the stored status code into a Status constant.
 */
package fr.brivotra.gestion.Models.Expense;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import fr.brivotra.gestion.R;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Objects;

public class Vehicle extends RealmObject
{

	/**
	 * Realm primary key: each stored vehicle needs a distinct id.
	 */
	@PrimaryKey
	public int id_vehicle;
	public String attachment;
	public String company;
	public String owner;
	public String legal_type;
	public String license_number;
	public String type;
	public String name;
	public String fuel_type;
	public int fiscal_power;
	/**
	 * The JSON key default is a Java keyword, so Gson maps it onto isDefault through this
	 * annotation.
	 */
	@SerializedName("default")
	public boolean isDefault;
	public Date create_time;
	public Date update_time;
	public String status;

	@Ignore
	public static int EDIT_VEHICLE = 1;
	@Ignore
	public static int CREATE_VEHICLE = 2;

	public Vehicle() {}

	/**
	 * Returns the label at the index where the code first matches in vehicle_legal_type_values, so
	 * a code at index 2 yields vehicle_legal_type[2], while an unknown or null code yields null.
	 * getFuel, getFiscalPower and getOwner follow the same pattern with their own array pairs.
	 */
	public static String getLegalType(Context context, String vehicle_legal_type_values)
	{
		int index = 0;
		for (String data : context.getResources().getStringArray(R.array.vehicle_legal_type_values))
		{
			if (data.equals(vehicle_legal_type_values))
				return context.getResources().getStringArray(R.array.vehicle_legal_type)[index];
			index++;
		}
		return null;
	}

	public static String getFuel(Context context, String fuel_legal_type_values)
	{
		int index = 0;
		for (String data : context.getResources().getStringArray(R.array.fuel_type_values))
		{
			if (data.equals(fuel_legal_type_values))
				return context.getResources().getStringArray(R.array.fuel_type)[index];
			index++;
		}
		return null;
	}

	public static String getFiscalPower(Context context, int fiscal_legal_type_values)
	{
		int index = 0;
		for (int data : context.getResources().getIntArray(R.array.fiscal_power_values))
		{
			if (data == fiscal_legal_type_values)
				return context.getResources().getStringArray(R.array.fiscal_power)[index];
			index++;
		}
		return null;
	}

	public static String getOwner(Context context, String vehicle_owner_values)
	{
		int index = 0;
		for (String data : context.getResources().getStringArray(R.array.vehicle_owner_values))
		{
			if (data.equals(String.valueOf(vehicle_owner_values)))
				return context.getResources().getStringArray(R.array.vehicle_owner)[index];
			index++;
		}
		return null;
	}

	/**
	 * Reverse of getOwner: finds the label in vehicle_owner and returns the code at the same
	 * index, or null when absent. getLegalFormValue and getFuelValue do the same for their pairs.
	 */
	public static String getOwnerValue(Context context, String vehicle_owner)
	{
		int index = 0;
		for (String data : context.getResources().getStringArray(R.array.vehicle_owner))
		{
			if (data.equals(String.valueOf(vehicle_owner)))
				return context.getResources().getStringArray(R.array.vehicle_owner_values)[index];
			index++;
		}
		return null;
	}

	public static String getLegalFormValue(Context context, String vehicle_owner_values)
	{
		int index = 0;
		for (String data : context.getResources().getStringArray(R.array.vehicle_legal_type))
		{
			if (data.equals(String.valueOf(vehicle_owner_values)))
				return context.getResources().getStringArray(R.array.vehicle_legal_type_values)[index];
			index++;
		}
		return null;
	}

	public static String getFuelValue(Context context, String fuel_owner_values)
	{
		int index = 0;
		for (String data : context.getResources().getStringArray(R.array.fuel_type))
		{
			if (data.equals(String.valueOf(fuel_owner_values)))
				return context.getResources().getStringArray(R.array.fuel_type_values)[index];
			index++;
		}
		return null;
	}

	/**
	 * Maps a fiscal power label to its integer and returns -1 when no label matches. The argument
	 * must be non-null because equals is called on it first.
	 */
	public static int getFiscalPowerValue(Context context, String fiscal_owner_values)
	{
		// The fiscal_power_6 string is checked before the array scan and gives 6 without
		// consulting fiscal_power_values.
		if (fiscal_owner_values.equals(context.getString(R.string.fiscal_power_6)))
			return 6;
		int index = 0;
		for (String data : context.getResources().getStringArray(R.array.fiscal_power))
		{
			if (data.equals(fiscal_owner_values))
				return context.getResources().getIntArray(R.array.fiscal_power_values)[index];
			index++;
		}
		return -1;
	}

	public enum SortOrder
	{
		ASCENDING("Croissant"),
		DESCENDING("Décroissant");

		private final String value;

		SortOrder(String v)
		{
			value = v;
		}

		public static String getValue(SortOrder s)
		{
			return s.toString();
		}

		@Override
		public String toString()
		{
			return value;
		}
	}

	public enum SortTypeOrder
	{
		IMMAT("Immatriculation"),
		NAME("Nom");

		private final String value;

		SortTypeOrder(String v)
		{
			value = v;
		}

		public static String getValue(SortTypeOrder s)
		{
			return s.toString();
		}

		@Override
		public String toString()
		{
			return value;
		}
	}

	/**
	 * Each constant pairs a display wording with the code used as the type, e.g. MOTO shows Moto
	 * and uses motorbike.
	 */
	public enum SortType
	{
		ALL("Tous", "error_type"),
		AUTO("Automobile", "car"),
		MOTO("Moto", "motorbike"),
		SCOOTER("Scooter", "scooter");

		private final String value;
		private String wording;

		SortType(String wording, String v)
		{
			this.wording = wording;
			value = v;
		}

		public static String getValue(SortType s)
		{
			return s.value;
		}

		/**
		 * Looks up by wording, not code: Scooter returns scooter, and an unknown wording returns
		 * null.
		 */
		public static String getValue(String s)
		{
			for (SortType f : values())
			{
				if (f.wording.equals(s))
					return f.value;
			}
			return null;
		}

		public static String getWording(Status s)
		{
			return s.wording;
		}

		@Override
		public String toString()
		{
			return wording;
		}

		/**
		 * Looks up by code. Any code other than car, motorbike or scooter, including error_type,
		 * falls back to ALL, while a null argument throws.
		 */
		public static SortType getType(String value)
		{
			if (value.equals(AUTO.value))
				return AUTO;
			else if (value.equals(MOTO.value))
				return MOTO;
			else if (value.equals(SCOOTER.value))
				return SCOOTER;
			else
				return ALL;
		}
	}

	/**
	 * Each status carries a wording for display, the stored code, and a color resource.
	 */
	public enum Status
	{
		ALL("Tous", "error status", R.color.black_1),
		ACTIVE("Actif", "active", R.color.green_1),
		ARCHIVED("Archivé", "archived", R.color.red_1);

		private String value;
		private String wording;
		private int color;

		Status(String wording, String v, int color)
		{
			this.wording = wording;
			value = v;
            this.color = color;
		}

		public static String getValue(Status s)
		{
			return s.value;
		}

		public static String getWording(Status s)
		{
			return s.wording;
		}
        public static int getColor(Status s)
        {
            return s.color;
        }

		@Override
		public String toString()
		{
			return wording;
		}
	}

	public enum Period
	{
		ALL("Toutes"),
		BY_WEEK("Cette semaine"),
		BY_MONTH("Ce mois-ci"),
		LAST_MONTH("Mois dernier"),
		BY_QUARTER("Ce trimestre"),
		BY_YEAR("Cette année"),
		BY_CUSTOM("Personnalisé");

		private final String value;

		Period(String v)
		{
			value = v;
		}

		public static String getValue(Period s)
		{
			return s.toString();
		}

		@Override
		public String toString()
		{
			return value;
		}
	}

	/**
	 * Compares the stored code with each constant's code in declaration order, null-safely through
	 * Objects.equals. A null or unknown code yields ACTIVE, and archived gives ARCHIVED.
	 */
	public Status getStatus() {
		for (Status status : Status.values()) {
			if(Objects.equals(status.value, this.status))
				return status;
		}
		return Status.ACTIVE;
	}

	/**
	 * Accessors in Realm's realmGet$ naming that return each field directly.
	 */
	public int realmGet$fiscal_power() {
		return fiscal_power;
	}

	public String realmGet$fuel_type() {
		return fuel_type;
	}

	public int realmGet$id_vehicle() {
		return id_vehicle;
	}

	public String realmGet$legal_type() {
		return legal_type;
	}

	public String realmGet$license_number() {
		return license_number;
	}

	public String realmGet$name() {
		return name;
	}

	public String realmGet$owner() {
		return owner;
	}

	public String realmGet$type() {
		return type;
	}
}
