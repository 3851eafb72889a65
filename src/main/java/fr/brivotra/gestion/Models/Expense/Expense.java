/*
 * Expense reports stored with Realm, each holding its invoices, mileage fees, statistics and
 * linked user, together with the enums used to sort, filter and display reports. Every persisted
 * field has a realmGet$/realmSet$ pair required by the Realm proxy interface. The derived getters
 * getAmount, getFeesNumber and getAmountForReconciliation read through those accessors, so they
 * also return stored values on managed objects. getStatus turns the raw status string into a
 * Status constant, whose wording and color feed display code. Period, SortOrder and SortField
 * carry the French labels shown to users.
 */
package fr.brivotra.gestion.Models.Expense;

import fr.brivotra.gestion.Adapters.ExpenseStats;
import fr.brivotra.gestion.Models.UserInformation;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.EnumSearchable;
import fr.brivotra.gestion.Tools.EnumTool;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Expense extends RealmObject implements fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface {

    /**
     * Primary key: Realm keeps at most one Expense for each id_expense value.
     */
    @PrimaryKey
    public int id_expense;
    public int company;
    public String name;
    /**
     * Raw status string; getStatus converts it through EnumTool.fromKey against the Status keys
     * such as "submitted".
     */
    public String status;
    public Date validation_time;
    public Date update_time;
    public Date create_time;
    public Date status_time;
    public int user;
    public RealmList<ExpenseInvoice> _invoices;
    public RealmList<ExpenseMileage> _mileage_fees;
    /**
     * Statistics read by the three derived amount getters; it may be null, which getAmount and
     * getFeesNumber handle.
     */
    public ExpenseStats _stats;
    public String status_detail;
    public UserInformation _user;

    /**
     * Realm needs this no-arg constructor; when the instance is a managed proxy it binds it to its
     * Realm context before any field is accessed.
     */
    public Expense() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Total fee amount taken from _stats.fees; it returns 0.0 when either _stats or its fees
     * object is null, so a report without statistics shows a zero amount.
     */
    public float getAmount() {
        if (realmGet$_stats() != null && realmGet$_stats().realmGet$fees() != null) {
            return realmGet$_stats().realmGet$fees().realmGet$total_amount();
        } else {
            return 0.0f;
        }
    }

    /**
     * Number of fees from _stats.fees.total, with the same null fallback as getAmount but
     * returning 0.
     */
    public int getFeesNumber() {
        if (realmGet$_stats() != null && realmGet$_stats().realmGet$fees() != null) {
            return realmGet$_stats().realmGet$fees().realmGet$total();
        } else {
            return 0;
        }
    }

    /**
     * Amount left after bank reconciliation: the float amount is widened to double and the
     * absolute reconciled total is subtracted, so 120.0 with a reconciled total of -45 or of 45
     * both give 75.0. Unlike getAmount it reads _stats directly, so a stats object must be set.
     */
    public double getAmountForReconciliation() {
        return getAmount() - Math.abs(realmGet$_stats().realmGet$total_bank_reconciliation());
    }

    /**
     * Sort directions; toString returns the French label rather than the constant name.
     */
    public enum SortOrder {
        ASCENDING("Croissant"),
        DESCENDING("Décroissant");

        private final String value;
        SortOrder(String value) {
            this.value = value;
        }

        /**
         * Gives the same label as toString, for example "Décroissant" for DESCENDING.
         */
        public static String getValue(SortOrder value) {
            return value.toString();
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Sort fields; DATE, labelled "Date", is the only one.
     */
    public enum SortField {
        DATE("Date");

        private final String value;
        SortField(String value) {
            this.value = value;
        }

        public static String getValue(SortField value) {
            return value.toString();
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Report states, each with French wording for display, a key matched against the raw status
     * string, and a color resource id; ALL is also the fallback of getStatus.
     */
    public enum Status implements EnumSearchable {
        ALL("Toutes", "error status", R.color.black_1),
        DRAFT("Brouillon", "in progress", R.color.white_4),
        SUBMITED("Soumise", "submitted", R.color.blue_1),
        VALIDATED("Acceptée", "validated", R.color.green_1),
        WAITING_VIEW("En cours d'analyse", "waiting view", R.color.white_4),
        REFUSED("Refusée", "refused", R.color.red_1),
        CLOSED("Archivée", "closed", R.color.black_1);

        private String wording;
        private String key;
        private int color;

        Status(String wording, String key, int color) {
            this.wording = wording;
            this.key = key;
            this.color = color;
        }

        /**
         * String conversion shows the wording, for example "Soumise" for SUBMITED, not the
         * constant name.
         */
        @Override
        public String toString() {
            return this.wording;
        }

        /**
         * Key exposed through EnumSearchable so that EnumTool.fromKey can match it against the
         * stored status.
         */
        @Override
        public String getKey() {
            return key;
        }

        public int getColor() {
            return color;
        }

        public String getWording() {
            return wording;
        }
    }

    /**
     * Date-range filter choices; toString gives the French label, for example "Mois dernier" for
     * LAST_MONTH.
     */
    public enum Period {
        ALL ("Toutes"),
        BY_WEEK("Cette semaine"),
        BY_MONTH("Ce mois-ci"),
        LAST_MONTH("Mois dernier"),
        BY_QUARTER("Ce trimestre"),
        BY_YEAR("Cette année"),
        BY_CUSTOM("Personnalisé");

        private final String value;

        Period(String value) {
            this.value = value;
        }

        public static String getValue(Period value) {
            return value.toString();
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Maps the stored status string to its constant, and falls back to ALL whenever fromKey yields
     * null, so callers never receive null.
     */
    public Status getStatus() {
        Status status = EnumTool.fromKey(Status.class, realmGet$status());
        return status == null ? Status.ALL : status;
    }

    /**
     * Realm proxy accessor: on an unmanaged instance it returns the plain field, while a managed
     * proxy subclass overrides it to read the database. This is why the derived getters call these
     * accessors instead of the fields.
     */
    @Override
    public RealmList<ExpenseInvoice> realmGet$_invoices() {
        return _invoices;
    }

    @Override
    public RealmList<ExpenseMileage> realmGet$_mileage_fees() {
        return _mileage_fees;
    }

    @Override
    public ExpenseStats realmGet$_stats() {
        return _stats;
    }

    @Override
    public UserInformation realmGet$_user() {
        return _user;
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$status_detail() {
        return status_detail;
    }

    @Override
    public Date realmGet$status_time() {
        return status_time;
    }

    @Override
    public Date realmGet$update_time() {
        return update_time;
    }

    @Override
    public int realmGet$user() {
        return user;
    }

    @Override
    public Date realmGet$validation_time() {
        return validation_time;
    }

    /**
     * Setter counterpart; here it only replaces the field and writes nothing to the database
     * itself.
     */
    @Override
    public void realmSet$_invoices(RealmList<ExpenseInvoice> _invoices) {
        this._invoices = _invoices;
    }

    @Override
    public void realmSet$_mileage_fees(RealmList<ExpenseMileage> _mileage_fees) {
        this._mileage_fees = _mileage_fees;
    }

    @Override
    public void realmSet$_stats(ExpenseStats _stats) {
        this._stats = _stats;
    }

    @Override
    public void realmSet$_user(UserInformation _user) {
        this._user = _user;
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
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$status_detail(String status_detail) {
        this.status_detail = status_detail;
    }

    @Override
    public void realmSet$status_time(Date status_time) {
        this.status_time = status_time;
    }

    @Override
    public void realmSet$update_time(Date update_time) {
        this.update_time = update_time;
    }

    @Override
    public void realmSet$user(int user) {
        this.user = user;
    }

    @Override
    public void realmSet$validation_time(Date validation_time) {
        this.validation_time = validation_time;
    }
}
