/*
 * Mileage fees of an expense report, stored with Realm: each one records a single trip with its
 * date, start and end places, reason, distance and amount, plus payment and status strings. Like
 * ExpenseInvoice, a fee refers to its report, project and vehicle by int ids, and Expense gathers
 * these records in its _mileage_fees list. All access goes through the Realm proxy interface
 * accessors.
 */
package fr.brivotra.gestion.Models.Expense;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class ExpenseMileage extends RealmObject
        implements fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface {

    /**
     * Primary key; at most one stored fee for each id_mileage_fee.
     */
    @PrimaryKey
    public int id_mileage_fee;
    /**
     * amount and mileage are independent fields, and nothing here derives one from the other, so a
     * change to a trip must set both.
     */
    public double amount;
    public String comment;
    /**
     * Company id kept on the fee itself, separately from Expense.company.
     */
    public int company;
    public Date create_time;
    /**
     * Id of the owning report, matched by value against Expense.id_expense; an unset id reads as
     * 0.
     */
    public int id_expense;
    public int id_project;
    public int id_vehicle;
    public double mileage;
    public String payment_type;
    public String status;
    /**
     * Date of the trip itself, distinct from create_time and update_time, which belong to the
     * record.
     */
    public Date trip_date;
    public String trip_end_place;
    public String trip_reason;
    public String trip_start_place;
    public Date update_time;

    /**
     * When the instance is a managed proxy, it is bound to its Realm context before use.
     */
    public ExpenseMileage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * On a managed proxy the override reads the stored value; here the plain field is returned.
     */
    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public int realmGet$company() {
        return company;
    }

    @Override
    public Date realmGet$create_time() {
        return create_time;
    }

    @Override
    public int realmGet$id_expense() {
        return id_expense;
    }

    @Override
    public int realmGet$id_mileage_fee() {
        return id_mileage_fee;
    }

    @Override
    public int realmGet$id_project() {
        return id_project;
    }

    @Override
    public int realmGet$id_vehicle() {
        return id_vehicle;
    }

    @Override
    public double realmGet$mileage() {
        return mileage;
    }

    @Override
    public String realmGet$payment_type() {
        return payment_type;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public Date realmGet$trip_date() {
        return trip_date;
    }

    @Override
    public String realmGet$trip_end_place() {
        return trip_end_place;
    }

    @Override
    public String realmGet$trip_reason() {
        return trip_reason;
    }

    @Override
    public String realmGet$trip_start_place() {
        return trip_start_place;
    }

    @Override
    public Date realmGet$update_time() {
        return update_time;
    }

    /**
     * Only replaces the field; nothing here writes to the database itself.
     */
    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public void realmSet$company(int company) {
        this.company = company;
    }

    @Override
    public void realmSet$create_time(Date create_time) {
        this.create_time = create_time;
    }

    @Override
    public void realmSet$id_expense(int id_expense) {
        this.id_expense = id_expense;
    }

    @Override
    public void realmSet$id_mileage_fee(int id_mileage_fee) {
        this.id_mileage_fee = id_mileage_fee;
    }

    @Override
    public void realmSet$id_project(int id_project) {
        this.id_project = id_project;
    }

    @Override
    public void realmSet$id_vehicle(int id_vehicle) {
        this.id_vehicle = id_vehicle;
    }

    @Override
    public void realmSet$mileage(double mileage) {
        this.mileage = mileage;
    }

    @Override
    public void realmSet$payment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$trip_date(Date trip_date) {
        this.trip_date = trip_date;
    }

    @Override
    public void realmSet$trip_end_place(String trip_end_place) {
        this.trip_end_place = trip_end_place;
    }

    @Override
    public void realmSet$trip_reason(String trip_reason) {
        this.trip_reason = trip_reason;
    }

    @Override
    public void realmSet$trip_start_place(String trip_start_place) {
        this.trip_start_place = trip_start_place;
    }

    @Override
    public void realmSet$update_time(Date update_time) {
        this.update_time = update_time;
    }
}
