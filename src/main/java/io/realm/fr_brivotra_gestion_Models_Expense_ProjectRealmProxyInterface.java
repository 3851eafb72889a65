/*
 * Declares getter and setter pairs for a persisted project: an int id, company, name, timestamps,
 * and three linked summary objects.
 */
package io.realm;

import fr.brivotra.gestion.Models.ExpenseStats.Invoices;
import fr.brivotra.gestion.Models.ExpenseStats.MileageFees;
import fr.brivotra.gestion.Models.ExpenseStats.ProjectStats;

import java.util.Date;

public interface fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface {
    int realmGet$id_project();
    void realmSet$id_project(int realm$value);
    Date realmGet$update_time();
    void realmSet$update_time(Date realm$value);
    /**
     * Stats, mileage fees and invoices are each a single linked object here, unlike the RealmList
     * fields on an expense.
     */
    ProjectStats realmGet$_stats();
    void realmSet$_stats(ProjectStats realm$value);
    Date realmGet$create_time();
    void realmSet$create_time(Date realm$value);
    MileageFees realmGet$_mileage_fees();
    void realmSet$_mileage_fees(MileageFees realm$value);
    String realmGet$name();
    void realmSet$name(String realm$value);
    Invoices realmGet$_invoices();
    void realmSet$_invoices(Invoices realm$value);
    int realmGet$company();
    void realmSet$company(int realm$value);
}
