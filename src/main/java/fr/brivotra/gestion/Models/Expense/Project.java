/*
 * Projects stored with Realm that expenses can be charged to, each carrying its name, company,
 * timestamps and three linked summary objects: invoice, mileage-fee and overall statistics. Unlike
 * Expense, which links lists of individual records, a project holds one Invoices and one
 * MileageFees object. Fields are read and written through the Realm proxy interface accessors.
 */
package fr.brivotra.gestion.Models.Expense;

import fr.brivotra.gestion.Models.ExpenseStats.Invoices;
import fr.brivotra.gestion.Models.ExpenseStats.MileageFees;
import fr.brivotra.gestion.Models.ExpenseStats.ProjectStats;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Project extends RealmObject implements fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface {

    /**
     * Primary key, matched by value against the id_project fields of ExpenseInvoice and
     * ExpenseMileage.
     */
    @PrimaryKey
    public int id_project;
    public int company;
    public String name;
    public Date update_time;
    public Date create_time;
    /**
     * A single Invoices object, not a list of ExpenseInvoice; it may be null until set.
     */
    public Invoices _invoices;
    public MileageFees _mileage_fees;
    public ProjectStats _stats;

    /**
     * Binds a managed proxy to its Realm context before any field is accessed.
     */
    public Project() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Invoices realmGet$_invoices() {
        return _invoices;
    }

    @Override
    public MileageFees realmGet$_mileage_fees() {
        return _mileage_fees;
    }

    @Override
    public ProjectStats realmGet$_stats() {
        return _stats;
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
    public int realmGet$id_project() {
        return id_project;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Date realmGet$update_time() {
        return update_time;
    }

    /**
     * Replaces the linked object; nothing here writes to the database itself.
     */
    @Override
    public void realmSet$_invoices(Invoices _invoices) {
        this._invoices = _invoices;
    }

    @Override
    public void realmSet$_mileage_fees(MileageFees _mileage_fees) {
        this._mileage_fees = _mileage_fees;
    }

    @Override
    public void realmSet$_stats(ProjectStats _stats) {
        this._stats = _stats;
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
    public void realmSet$id_project(int id_project) {
        this.id_project = id_project;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$update_time(Date update_time) {
        this.update_time = update_time;
    }
}
