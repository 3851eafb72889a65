/*
 * Holds a trip's mileage, date string and expense id; Gson writes the date as trip_date and the id
 * as id_expense, while mileage keeps its field name.
 */
package fr.brivotra.gestion.Network.DTO;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TripToCalculateDTO implements Serializable {

    double mileage;

    @SerializedName("trip_date")
    String tripDate;

    @SerializedName("id_expense")
    int idExpense;

    public TripToCalculateDTO(double mileage, String tripDate, int idExpense) {
        this.mileage = mileage;
        this.tripDate = tripDate;
        this.idExpense = idExpense;
    }
}
