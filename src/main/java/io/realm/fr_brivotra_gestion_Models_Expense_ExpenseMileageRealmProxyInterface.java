/*
 * Getter and setter pairs through which Realm reads and writes an ExpenseMileage: a trip with its
 * date, start place, end place and reason, the mileage and amount as doubles, links by int id, and
 * the status and payment type as strings.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface {
    public double realmGet$amount();
    public void realmSet$amount(double value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    /**
     * company is an int, like the id fields, not an object.
     */
    public int realmGet$company();
    public void realmSet$company(int value);
    public java.util.Date realmGet$create_time();
    public void realmSet$create_time(java.util.Date value);
    public int realmGet$id_expense();
    public void realmSet$id_expense(int value);
    public int realmGet$id_mileage_fee();
    public void realmSet$id_mileage_fee(int value);
    public int realmGet$id_project();
    public void realmSet$id_project(int value);
    public int realmGet$id_vehicle();
    public void realmSet$id_vehicle(int value);
    /**
     * Nothing here derives amount from mileage; each is read and set on its own.
     */
    public double realmGet$mileage();
    public void realmSet$mileage(double value);
    public String realmGet$payment_type();
    public void realmSet$payment_type(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * trip_date is the day travelled, separate from create_time and update_time.
     */
    public java.util.Date realmGet$trip_date();
    public void realmSet$trip_date(java.util.Date value);
    public String realmGet$trip_end_place();
    public void realmSet$trip_end_place(String value);
    public String realmGet$trip_reason();
    public void realmSet$trip_reason(String value);
    public String realmGet$trip_start_place();
    public void realmSet$trip_start_place(String value);
    public java.util.Date realmGet$update_time();
    public void realmSet$update_time(java.util.Date value);
}
