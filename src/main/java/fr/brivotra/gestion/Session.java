/*
 * Keeps one process-wide object with the user's session state: a filter per list, a few shared
 * values such as a media Uri, credentials and a location client, and the state of a trip being
 * tracked. Callers reach it through getInstance and pick a list's filter with getFilters, which
 * returns the filter object itself, so a change made by one caller is seen by every later caller.
 * Each filter stores a period, a status and a sort choice, and turns a named period into begin and
 * end dates computed from the current clock at the moment the period is set. The enum lists each
 * filter returns give the choices, and the enums' getValue methods turn a choice into a string.
 */
package fr.brivotra.gestion;

import android.location.Location;
import android.net.Uri;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.location.FusedLocationProviderClient;

import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.Expense.Vehicle;
import fr.brivotra.gestion.Tools.Filters;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Contain all data of the current user session
 */
public class Session {
    /**
     * Created eagerly when the class is first loaded. getInstance always returns this object, so
     * session state lives here unless other code builds its own instance through the public
     * constructor.
     */
    private static Session INSTANCE = new Session();
    /**
     * The constructor leaves this null, so it must be assigned before any caller uses it.
     */
    public FusedLocationProviderClient mFusedLocationClient;

    /**
     * There is one filter object per list. getFilters maps type strings onto these fields, and the
     * invoices and quotes lists share invoiceFilter.
     */
    private InvoiceFilter invoiceFilter;
    private ExpenseFilter expenseFilter;
    private ExpenseValidationFilter expenseValidationFilter;
    private VehicleFilter vehicleFilter;

    /**
     * Public values start with the constructor defaults and are read and written directly by
     * callers, with no accessor and no synchronisation.
     */
    public boolean organisationSwitching;
    public String YouTubeKey;
    public String invoiceSupplierAttachment;

    /**
     * Written out in full because the Models package is not imported. It is a different type from
     * the Period enums nested in the filters below, and it stays null until a caller assigns it.
     */
    public fr.brivotra.gestion.Models.Period simulationPeriod;

    /**
     * Both stay null until a caller stores them; the constructor does not touch them.
     */
    public Credential credential;
    public CredentialsClient credentialsClient;

    public Uri mediaUri;

    /**
     * Trip-tracking state. toggleTracking flips isTracking, while the departure and arrival fixes
     * and the vehicle are stored on their own, so starting or stopping tracking does not clear
     * them.
     */
    private boolean isTracking;
    private Location departure;
    private Location arrival;
    private Vehicle vehicle;
    /**
     * Holds 0 until setExpense is called, so 0 is what getExpense returns before any expense has
     * been chosen.
     */
    private int idExpense;

    /**
     * Builds every filter with its defaults so getFilters returns a non-null filter for each of
     * its five known type strings. The location fixes, vehicle, credentials and location client
     * remain null.
     */
    public Session() {
        this.invoiceFilter = new InvoiceFilter();
        this.expenseFilter = new ExpenseFilter();
        this.expenseValidationFilter = new ExpenseValidationFilter();
        this.vehicleFilter = new VehicleFilter();
        this.organisationSwitching = false;
        this.YouTubeKey = "YOUR_YOUTUBE_API_KEY";
        this.invoiceSupplierAttachment = null;
        this.mediaUri = null;
        isTracking = false;
        idExpense = 0;
    }

    public static Session getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live filter object, not a copy, so setters called on the result change the
     * session itself. "invoices" and "quotes" map to the same InvoiceFilter, so both lists share
     * one period and one sort choice. Any other string returns null, and a null type throws
     * NullPointerException, because switching on a null String does.
     */
    public Filter getFilters(String type) {
        Filter f = null;
        switch (type) {
            case "invoices":
                f = this.invoiceFilter;
                break;
            case "quotes":
                f = this.invoiceFilter;
                break;
            case "expenses":
                f = this.expenseFilter;
                break;
            case "vehicles":
                f = this.vehicleFilter;
                break;
            case "expensesValidation":
                f = this.expenseValidationFilter;
                break;
        }
        return f;
    }

    public boolean isTracking()
    {
        return isTracking;
    }

    /**
     * Stores the fix as given, null included, and getDeparture later returns that same object.
     */
    public void setDeparture(Location location)
    {
        this.departure = location;
    }

    public void setArrival(Location location)
    {
        this.arrival = location;
    }

    /**
     * Each call flips the flag, so two calls restore the starting state. Departure, arrival and
     * vehicle are left untouched.
     */
    public void toggleTracking() {
        this.isTracking = !this.isTracking;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public Location getDeparture() {
        return this.departure;
    }

    public Location getArrival() {
        return this.arrival;
    }

    public Vehicle getVehicle() {
        return this.vehicle;
    }

    /**
     * Stores only the id; nothing here checks that it refers to an existing expense.
     */
    public void setExpense(int expenseId){
        this.idExpense = expenseId;
    }

    public int getExpense(){
        return this.idExpense;
    }

    /**
     * Common contract behind getFilters. Each subclass returns its choices as raw Lists and
     * exposes the bounds of its current period. The bounds stay null until a computed period, or
     * the three-argument setter, fills them.
     */
    public static abstract class Filter {
        public abstract List getStatusFilterList();
        public abstract List getFieldFilterList();
        public abstract List getOrderFilterList();
        public abstract List getPeriodFilterList();
        public abstract Date getBeginPeriod();
        public abstract Date getEndPeriod();
    }

    /**
     * Shared by invoices and quotes. It keeps a separate status for invoices, quotes and supplier
     * invoices, but one period and one sort choice for all three.
     */
    public static class InvoiceFilter extends Filter {
        public Filters.Period period;
        public Status status;
        public SortField sortField;
        public SortOrder sortOrder;

        private Period selectedPeriod;
        private Status selectedStatus;
        private QuoteStatus selectedQuoteStatus;
        private InvoiceSupplierStatus selectedInvoiceSupplierStatus;
        private SortField selectedField;
        private SortOrder selectedOrder;
        /**
         * Bounds of the current period. They are null until setSelectedPeriod fills them, and
         * selecting ALL never assigns them.
         */
        private Date beginPeriod;
        private Date endPeriod;

        /**
         * Defaults: every period and status is ALL, and sorting is by date, descending. The bounds
         * stay null.
         */
        public InvoiceFilter() {
            this.selectedPeriod = Period.ALL;
            this.selectedStatus = Status.ALL;
            this.selectedQuoteStatus = QuoteStatus.ALL;
            this.selectedInvoiceSupplierStatus = InvoiceSupplierStatus.ALL;
            this.selectedField = SortField.DATE;
            this.selectedOrder = SortOrder.DESCENDING;
        }

        /**
         * A custom period with either bound missing is reported, and stored, as ALL.
         * setSelectedPeriod(ALL) matches no case, so the bounds are left as they were.
         */
        public Period getSelectedPeriod() {
            if (this.selectedPeriod == Period.BY_CUSTOM) {
                if (this.beginPeriod == null || this.endPeriod == null)
                    setSelectedPeriod(Period.ALL);
            }
            return this.selectedPeriod;
        }
        public Date getBeginPeriod() {
            return this.beginPeriod;
        }
        public Date getEndPeriod() {
            return this.endPeriod;
        }
        /**
         * Stores the period, then computes bounds from the current clock for four named ranges.
         * ALL and BY_CUSTOM match no case and keep the previous bounds. Both bounds carry the
         * current time of day, because hours and minutes are never reset.
         */
        public void setSelectedPeriod(Period period) {
            this.selectedPeriod = period;

            switch (period) {
                case BY_MONTH:
                    Calendar cal2Month = Calendar.getInstance();
                    // First and last day of the current month. getActualMaximum gives the month's
                    // real length, from 28 to 31, for example 29 for February in a leap year.
                    cal2Month.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar cal3Month = Calendar.getInstance();
                    cal3Month.set(Calendar.DAY_OF_MONTH, cal3Month.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = cal2Month.getTime();
                    this.endPeriod = cal3Month.getTime();
                    break;
                case BY_QUARTER:
                    Calendar calStartQuarter = Calendar.getInstance();
                    // Integer division rounds the zero-based month down to the start of its
                    // quarter. For May, 4/3*3 = 3, which is April.
                    int quarterMonthBegin = calStartQuarter.get(Calendar.MONTH)/3*3;
                    calStartQuarter.set(Calendar.MONTH, quarterMonthBegin);
                    calStartQuarter.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar calEndQuarter = Calendar.getInstance();
                    // The same rounding plus two gives the quarter's last month: for May, 3+2 = 5,
                    // which is June.
                    int quarterMonthEnd = calEndQuarter.get(Calendar.MONTH)/3*3+2;
                    // The day is reset to 1 before the month changes. Otherwise a current day such
                    // as 31 would spill into the following month when getActualMaximum forces the
                    // lenient calendar to resolve the new month, and the maximum would then be
                    // read for the wrong month.
                    calEndQuarter.set(Calendar.DAY_OF_MONTH, 1);
                    calEndQuarter.set(Calendar.MONTH, quarterMonthEnd);
                    calEndQuarter.set(Calendar.DAY_OF_MONTH, calEndQuarter.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = calStartQuarter.getTime();
                    this.endPeriod = calEndQuarter.getTime();
                    break;
                case BY_YEAR:
                    Calendar cal2Year = Calendar.getInstance();
                    cal2Year.set(Calendar.MONTH, 0);
                    cal2Year.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar cal3Year = Calendar.getInstance();
                    // getActualMaximum(MONTH) is 11, December, so the end is the last day of
                    // December of the current year.
                    cal3Year.set(Calendar.MONTH, cal3Year.getActualMaximum(Calendar.MONTH));
                    cal3Year.set(Calendar.DAY_OF_MONTH, cal3Year.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = cal2Year.getTime();
                    this.endPeriod = cal3Year.getTime();
                    break;
                case BY_PREVIOUS_YEAR:
                    Calendar cal2PreviousYear = Calendar.getInstance();
                    // Both calendars step back one year before applying the same first-day and
                    // last-day settings as BY_YEAR.
                    cal2PreviousYear.add(Calendar.YEAR, -1);
                    cal2PreviousYear.set(Calendar.MONTH, 0);
                    cal2PreviousYear.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar cal3PreviousYear = Calendar.getInstance();
                    cal3PreviousYear.add(Calendar.YEAR, -1);
                    cal3PreviousYear.set(Calendar.MONTH, cal3PreviousYear.getActualMaximum(Calendar.MONTH));
                    cal3PreviousYear.set(Calendar.DAY_OF_MONTH, cal3PreviousYear.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = cal2PreviousYear.getTime();
                    this.endPeriod = cal3PreviousYear.getTime();
                    break;
            }
        }

        /**
         * Stores the period and both bounds exactly as given, with no computation. This is how
         * BY_CUSTOM gets its own bounds, and getSelectedPeriod turns BY_CUSTOM into ALL if either
         * bound is null.
         */
        public void setSelectedPeriod(Period period, Date begin, Date end) {
            this.selectedPeriod = period;
            this.beginPeriod = begin;
            this.endPeriod = end;
        }

        public Status getSelectedStatus() {
            return this.selectedStatus;
        }
        public QuoteStatus getSelectedQuoteStatus() {
            return this.selectedQuoteStatus;
        }
        public InvoiceSupplierStatus getSelectedInvoiceSupplierStatus() {
            return this.selectedInvoiceSupplierStatus;
        }
        public void setSelectedStatus(Status status) {
            this.selectedStatus = status;
        }
        /**
         * The quote status is kept apart from the invoice status, so each list keeps its own
         * status choice even though they share this filter.
         */
        public void setSelectedQuoteStatus(QuoteStatus status) {
            this.selectedQuoteStatus = status;
        }
        public void setSelectedInvoiceSupplierStatus(InvoiceSupplierStatus status) {
            this.selectedInvoiceSupplierStatus = status;
        }
        public SortField getSelectedField() {
            return this.selectedField;
        }
        public void setSelectedField(SortField field) {
            this.selectedField = field;
        }
        public SortOrder getSelectedOrder() {
            return this.selectedOrder;
        }
        public void setSelectedOrder(SortOrder order) {
            this.selectedOrder = order;
        }

        /**
         * Get status list for spinner with all the possibilities
         * @return list of status
         */
        @Override
        public List getStatusFilterList() {
            // Arrays.asList over values() gives a fixed-size list in declaration order, with ALL
            // first. values() returns a fresh array on each call, so the enum itself is never
            // changed. Adding to or removing from this list throws UnsupportedOperationException.
            List<Status> list = Arrays.asList(Status.values());
            return list;
        }
        /**
         * Get status list for spinner with all the possibilities
         * @return list of status
         */
        public List getInvoiceSupplierStatusFilterList() {
            // Same kind of fixed-size list as above: DRAFT and VALIDATED, after ALL.
            List<InvoiceSupplierStatus> list = Arrays.asList(InvoiceSupplierStatus.values());
            return list;
        }
        public List getQuoteStatusFilterList() {
            // Fixed-size list in declaration order: ALL, DRAFT, SENT, SIGNED.
            List<QuoteStatus> list = Arrays.asList(QuoteStatus.values());
            return list;
        }
        @Override
        public List getPeriodFilterList() {
            // Includes BY_CUSTOM, which gets usable bounds only from the three-argument setter.
            List<Period> list = Arrays.asList(Period.values());
            return list;
        }
        @Override
        public List getFieldFilterList() {
            // Two choices, DATE then REFERENCE. The constructor picks DATE.
            List<SortField> list = Arrays.asList(SortField.values());
            return list;
        }
        @Override
        public List getOrderFilterList() {
            // ASCENDING then DESCENDING. The constructor picks DESCENDING.
            List<SortOrder> list = Arrays.asList(SortOrder.values());
            return list;
        }

        /**
         * Each constant carries a display label that toString returns, so a widget listing these
         * constants shows the labels rather than the constant names.
         */
        public enum Period {
            ALL("Toutes"),
            BY_MONTH("Par mois"),
            BY_QUARTER("Par trimestre"),
            BY_YEAR("Par an"),
            BY_CUSTOM("Personnalisé"),
            BY_PREVIOUS_YEAR("Année précédente");

            private final String value;
            private Period(String value) {
                this.value = value;
            }

            /**
             * Returns the display label, the same string as toString, not the constant name.
             */
            public static String getValue(Period period) {
                return period.toString();
            }

            @Override
            public String toString() {
                return value;
            }
        }

        public enum Status {
            ALL("Toutes"),
            DRAFT("Brouillon"),
            VALIDATED("Validée"),
            DELETED("Supprimée"),
            SENT("Envoyée"),
            PAYED("Payée"),
            CANCELED("Annulée"),
            READ("Ouverte");

            private final String value;
            private Status(String value) {
                this.value = value;
            }

            /**
             * Maps each concrete status to a lowercase code. Both ALL and a null argument match no
             * branch and return null.
             */
            public static String getValue(Status status) {
                if (status == Status.DRAFT) return "draft";
                else if (status == Status.VALIDATED) return "validated";
                else if (status == Status.DELETED) return "deleted";
                else if (status == Status.SENT) return "sent";
                else if (status == Status.PAYED) return "payed";
                else if (status == Status.CANCELED) return "canceled";
                else if (status == Status.READ) return "read";

                return null;
            }

            @Override
            public String toString() {
                return value;
            }
        }

        public enum QuoteStatus {
            ALL("Tous"),
            DRAFT("Brouillon"),
            SENT("Envoyé"),
            SIGNED("Signé");

            private final String value;
            private QuoteStatus(String value) {
                this.value = value;
            }

            /**
             * DRAFT, SENT and SIGNED map to lowercase codes. ALL and null both return null.
             */
            public static String getValue(QuoteStatus status) {
                if (status == QuoteStatus.DRAFT) return "draft";
                else if (status == QuoteStatus.SENT) return "sent";
                else if (status == QuoteStatus.SIGNED) return "signed";
                else return null;
            }

            @Override
            public String toString() {
                return value;
            }
        }

        public enum InvoiceSupplierStatus {
            ALL("Toutes"),
            DRAFT("Brouillon"),
            VALIDATED("Validée");

            private final String value;
            private InvoiceSupplierStatus(String value) {
                this.value = value;
            }

            /**
             * Only DRAFT and VALIDATED have codes; ALL and null return null.
             */
            public static String getValue(InvoiceSupplierStatus status) {
                if (status == InvoiceSupplierStatus.DRAFT) return "draft";
                else if (status == InvoiceSupplierStatus.VALIDATED) return "validated";
                else return null;
            }

            @Override
            public String toString() {
                return value;
            }
        }

        public enum SortField {
            DATE("Date"),
            REFERENCE("Référence");

            private final String value;
            private SortField(String value) {
                this.value = value;
            }

            /**
             * Unlike Status.getValue, this returns the display label, not a lowercase code.
             */
            public static String getValue(SortField field) {
                return field.toString();
            }

            @Override
            public String toString() {
                return value;
            }
        }

        public enum SortOrder {
            ASCENDING("Croissant"),
            DESCENDING("Décroissant");

            private final String value;
            private SortOrder(String value) {
                this.value = value;
            }

            /**
             * Also returns the display label, the same string as toString.
             */
            public static String getValue(SortOrder order) {
                return order.toString();
            }

            @Override
            public String toString() {
                return value;
            }
        }
    }

    /**
     * Filter for the expense list, built on the period, status and sort enums declared on Expense.
     * It adds week and previous-month ranges, and every calendar is created with Locale.FRANCE.
     */
    public static class ExpenseFilter extends Filter {
        private Expense.Period selectedPeriod;
        private Expense.Status selectedStatus;
        private Expense.SortField selectedField;
        private Expense.SortOrder selectedOrder;
        private Date beginPeriod;
        private Date endPeriod;

        public ExpenseFilter() {
            this.selectedPeriod = Expense.Period.ALL;
            this.selectedStatus = Expense.Status.ALL;
            this.selectedField = Expense.SortField.DATE;
            this.selectedOrder = Expense.SortOrder.DESCENDING;
        }

        /**
         * No fallback is applied here, unlike InvoiceFilter; the stored period is returned as is.
         */
        public Expense.Period getSelectedPeriod() {
            return this.selectedPeriod;
        }
        public Date getBeginPeriod() {
            return this.beginPeriod;
        }
        public Date getEndPeriod() {
            return this.endPeriod;
        }
        /**
         * Stores the period, then computes bounds from the current clock for the five ranges
         * handled below. Any other Expense.Period value keeps the previous bounds, which stay null
         * if none were ever set.
         */
        public void setSelectedPeriod(Expense.Period period) {
            this.selectedPeriod = period;

            switch (period) {
                case BY_WEEK:
                    Calendar calW = Calendar.getInstance(Locale.FRANCE);
                    // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting SUNDAY
                    // gives Monday 1 through Saturday 6 and Sunday 0. The Monday-to-Sunday span
                    // comes from this arithmetic, not from the locale's first day of the week.
                    int dayOfWeek = calW.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
                    // Sunday is then counted as the seventh day, closing the current week.
                    if (dayOfWeek == 0) dayOfWeek = 7;
                    // Stepping back dayOfWeek-1 days lands on Monday. On Wednesday the 15th,
                    // dayOfWeek is 3 and the begin is the 13th. A result below 1 is accepted by
                    // the lenient calendar and rolls back into the previous month, so day 0
                    // becomes that month's last day.
                    calW.set(Calendar.DAY_OF_MONTH, calW.get(Calendar.DAY_OF_MONTH) - (dayOfWeek-1));
                    Calendar calWe = Calendar.getInstance(Locale.FRANCE);
                    // Stepping forward 7-dayOfWeek days lands on Sunday. From Wednesday the 15th,
                    // 7-3 = 4 gives the 19th. A day past the month's end rolls into the next
                    // month.
                    calWe.set(Calendar.DAY_OF_MONTH, calWe.get(Calendar.DAY_OF_MONTH) + (7-dayOfWeek));
                    this.beginPeriod = calW.getTime();
                    this.endPeriod = calWe.getTime();
                    break;
                case BY_MONTH:
                    // Same first-day and last-day rule as InvoiceFilter's BY_MONTH, on a
                    // French-locale calendar. The current time of day is kept in both bounds.
                    Calendar cal2Month = Calendar.getInstance(Locale.FRANCE);
                    cal2Month.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar cal3Month = Calendar.getInstance(Locale.FRANCE);
                    cal3Month.set(Calendar.DAY_OF_MONTH, cal3Month.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = cal2Month.getTime();
                    this.endPeriod = cal3Month.getTime();
                    break;
                case BY_QUARTER:
                    Calendar calStartQuarter = Calendar.getInstance(Locale.FRANCE);
                    // Quarter start: the zero-based month is rounded down to a multiple of three.
                    // November is 10, and 10/3*3 = 9 gives October. The year is never changed.
                    calStartQuarter.set(Calendar.MONTH, calStartQuarter.get(Calendar.MONTH)/3*3);
                    calStartQuarter.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar calEndQuarter = Calendar.getInstance(Locale.FRANCE);
                    // The day goes to 1 before get and the month move, so resolving the quarter's
                    // last month cannot push a day such as 31 into the month after.
                    calEndQuarter.set(Calendar.DAY_OF_MONTH, 1);
                    calEndQuarter.set(Calendar.MONTH, calEndQuarter.get(Calendar.MONTH)/3*3+2);
                    calEndQuarter.set(Calendar.DAY_OF_MONTH, calEndQuarter.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = calStartQuarter.getTime();
                    this.endPeriod = calEndQuarter.getTime();
                    break;
                case LAST_MONTH:
                    Calendar calL = Calendar.getInstance(Locale.FRANCE);
                    // January wraps to December of the previous year. Any other month steps back
                    // by one in the same year; for example March (2) gives February (1).
                    int month = (calL.get(Calendar.MONTH) == Calendar.JANUARY) ? Calendar.DECEMBER : calL.get(Calendar.MONTH)-1;
                    int year = (calL.get(Calendar.MONTH) == Calendar.JANUARY) ? calL.get(Calendar.YEAR)-1 : calL.get(Calendar.YEAR);
                    calL.set(Calendar.MONTH, month);
                    calL.set(Calendar.YEAR, year);
                    // Month, year and day are all set before the calendar is read, so the deferred
                    // field resolution applies them together and a current day such as 31 cannot
                    // spill over.
                    calL.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar calLe = Calendar.getInstance(Locale.FRANCE);
                    // The day goes to 1 first because getActualMaximum below forces resolution. It
                    // then returns the previous month's length, for example 28 or 29 for February.
                    calLe.set(Calendar.DAY_OF_MONTH, 1);
                    calLe.set(Calendar.MONTH, month);
                    calLe.set(Calendar.YEAR, year);
                    calLe.set(Calendar.DAY_OF_MONTH, calLe.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = calL.getTime();
                    this.endPeriod = calLe.getTime();
                    break;
                case BY_YEAR:
                    // Whole current year, January 1 to December 31, as in InvoiceFilter's BY_YEAR.
                    Calendar cal2Year = Calendar.getInstance(Locale.FRANCE);
                    cal2Year.set(Calendar.MONTH, 0);
                    cal2Year.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar cal3Year = Calendar.getInstance(Locale.FRANCE);
                    cal3Year.set(Calendar.MONTH, cal3Year.getActualMaximum(Calendar.MONTH));
                    cal3Year.set(Calendar.DAY_OF_MONTH, cal3Year.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = cal2Year.getTime();
                    this.endPeriod = cal3Year.getTime();
                    break;
            }
        }
        /**
         * Stores the bounds as given, with no computation and no fallback for null bounds.
         */
        public void setSelectedPeriod(Expense.Period period, Date begin, Date end) {
            this.selectedPeriod = period;
            this.beginPeriod = begin;
            this.endPeriod = end;
        }
        public Expense.Status getSelectedStatus() {
            return this.selectedStatus;
        }
        public void setSelectedStatus(Expense.Status status) {
            this.selectedStatus = status;
        }
        public Expense.SortField getSelectedField() {
            return this.selectedField;
        }
        public void setSelectedField(Expense.SortField field) {
            this.selectedField = field;
        }
        public Expense.SortOrder getSelectedOrder() {
            return this.selectedOrder;
        }
        public void setSelectedOrder(Expense.SortOrder order) {
            this.selectedOrder = order;
        }

        @Override
        public List getStatusFilterList() {
            // Copied into a LinkedList because the Arrays.asList view is fixed-size, so remove
            // would throw UnsupportedOperationException. The last declared Expense.Status constant
            // is then dropped and is never offered as a choice here.
            List<Expense.Status> list = new LinkedList<>(Arrays.asList(Expense.Status.values()));
            list.remove(list.size()-1);
            return list;
        }
        @Override
        public List getPeriodFilterList() {
            // Every Expense.Period constant in declaration order, in a fixed-size list.
            List<Expense.Period> list = Arrays.asList(Expense.Period.values());
            return list;
        }
        @Override
        public List getFieldFilterList() {
            List<Expense.SortField> list = Arrays.asList(Expense.SortField.values());
            return list;
        }
        @Override
        public List getOrderFilterList() {
            List<Expense.SortOrder> list = Arrays.asList(Expense.SortOrder.values());
            return list;
        }
    }

    /**
     * Separate filter for the expense-validation list, so its choices are kept apart from the
     * plain expense list. It has the same fields and period arithmetic as ExpenseFilter; only the
     * status choices differ.
     */
    public static class ExpenseValidationFilter extends Filter {
        private Expense.Period selectedPeriod;
        private Expense.Status selectedStatus;
        private Expense.SortField selectedField;
        private Expense.SortOrder selectedOrder;
        private Date beginPeriod;
        private Date endPeriod;

        /**
         * Same defaults as ExpenseFilter: all periods and statuses, sorted by date, descending.
         */
        public ExpenseValidationFilter() {
            this.selectedPeriod = Expense.Period.ALL;
            this.selectedStatus = Expense.Status.ALL;
            this.selectedField = Expense.SortField.DATE;
            this.selectedOrder = Expense.SortOrder.DESCENDING;
        }

        public Expense.Period getSelectedPeriod() {
            return this.selectedPeriod;
        }
        public Date getBeginPeriod() {
            return this.beginPeriod;
        }
        public Date getEndPeriod() {
            return this.endPeriod;
        }
        public void setSelectedPeriod(Expense.Period period) {
            this.selectedPeriod = period;

            switch (period) {
                case BY_WEEK:
                    Calendar calW = Calendar.getInstance(Locale.FRANCE);
                    // Same Monday-to-Sunday computation as ExpenseFilter. On a Monday, dayOfWeek
                    // is 1 and the begin is today; on a Sunday, it becomes 7 and the end is today.
                    int dayOfWeek = calW.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
                    if (dayOfWeek == 0) dayOfWeek = 7;
                    calW.set(Calendar.DAY_OF_MONTH, calW.get(Calendar.DAY_OF_MONTH) - (dayOfWeek-1));
                    Calendar calWe = Calendar.getInstance(Locale.FRANCE);
                    calWe.set(Calendar.DAY_OF_MONTH, calWe.get(Calendar.DAY_OF_MONTH) + (7-dayOfWeek));
                    this.beginPeriod = calW.getTime();
                    this.endPeriod = calWe.getTime();
                    break;
                case BY_MONTH:
                    Calendar cal2Month = Calendar.getInstance(Locale.FRANCE);
                    cal2Month.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar cal3Month = Calendar.getInstance(Locale.FRANCE);
                    cal3Month.set(Calendar.DAY_OF_MONTH, cal3Month.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = cal2Month.getTime();
                    this.endPeriod = cal3Month.getTime();
                    break;
                case BY_QUARTER:
                    Calendar calStartQuarter = Calendar.getInstance(Locale.FRANCE);
                    // For January (0), 0/3*3 stays 0, so the quarter starts in the current month.
                    calStartQuarter.set(Calendar.MONTH, calStartQuarter.get(Calendar.MONTH)/3*3);
                    calStartQuarter.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar calEndQuarter = Calendar.getInstance(Locale.FRANCE);
                    calEndQuarter.set(Calendar.DAY_OF_MONTH, 1);
                    // For December (11), 11/3*3+2 = 11, so the end stays in the current month. The
                    // earlier reset to day 1 keeps the month resolution from overflowing.
                    calEndQuarter.set(Calendar.MONTH, calEndQuarter.get(Calendar.MONTH)/3*3+2);
                    calEndQuarter.set(Calendar.DAY_OF_MONTH, calEndQuarter.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = calStartQuarter.getTime();
                    this.endPeriod = calEndQuarter.getTime();
                    break;
                case LAST_MONTH:
                    Calendar calL = Calendar.getInstance(Locale.FRANCE);
                    // In January the range covers all of December of the previous year.
                    int month = (calL.get(Calendar.MONTH) == Calendar.JANUARY) ? Calendar.DECEMBER : calL.get(Calendar.MONTH)-1;
                    int year = (calL.get(Calendar.MONTH) == Calendar.JANUARY) ? calL.get(Calendar.YEAR)-1 : calL.get(Calendar.YEAR);
                    calL.set(Calendar.MONTH, month);
                    calL.set(Calendar.YEAR, year);
                    calL.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar calLe = Calendar.getInstance(Locale.FRANCE);
                    calLe.set(Calendar.DAY_OF_MONTH, 1);
                    calLe.set(Calendar.MONTH, month);
                    calLe.set(Calendar.YEAR, year);
                    calLe.set(Calendar.DAY_OF_MONTH, calLe.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = calL.getTime();
                    this.endPeriod = calLe.getTime();
                    break;
                case BY_YEAR:
                    Calendar cal2Year = Calendar.getInstance(Locale.FRANCE);
                    // Whole current year, from January 1 to the last day of December.
                    cal2Year.set(Calendar.MONTH, 0);
                    cal2Year.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar cal3Year = Calendar.getInstance(Locale.FRANCE);
                    cal3Year.set(Calendar.MONTH, cal3Year.getActualMaximum(Calendar.MONTH));
                    cal3Year.set(Calendar.DAY_OF_MONTH, cal3Year.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = cal2Year.getTime();
                    this.endPeriod = cal3Year.getTime();
                    break;
            }
        }
        /**
         * Stores the period and bounds as given, with no computation.
         */
        public void setSelectedPeriod(Expense.Period period, Date begin, Date end) {
            this.selectedPeriod = period;
            this.beginPeriod = begin;
            this.endPeriod = end;
        }
        public Expense.Status getSelectedStatus() {
            return this.selectedStatus;
        }
        public void setSelectedStatus(Expense.Status status) {
            this.selectedStatus = status;
        }
        public Expense.SortField getSelectedField() {
            return this.selectedField;
        }
        public void setSelectedField(Expense.SortField field) {
            this.selectedField = field;
        }
        public Expense.SortOrder getSelectedOrder() {
            return this.selectedOrder;
        }
        public void setSelectedOrder(Expense.SortOrder order) {
            this.selectedOrder = order;
        }

        @Override
        public List getStatusFilterList() {
            // Builds a new mutable list on each call with exactly three choices, in this order:
            // ALL, VALIDATED, SUBMITED. No other Expense.Status constant is offered here.
            List<Expense.Status> list = new LinkedList<>();
            list.add(Expense.Status.ALL);
            list.add(Expense.Status.VALIDATED);
            list.add(Expense.Status.SUBMITED);

            return list;
        }
        @Override
        public List getPeriodFilterList() {
            // Same period choices as ExpenseFilter, as a fixed-size list.
            List<Expense.Period> list = Arrays.asList(Expense.Period.values());
            return list;
        }
        @Override
        public List getFieldFilterList() {
            List<Expense.SortField> list = Arrays.asList(Expense.SortField.values());
            return list;
        }
        @Override
        public List getOrderFilterList() {
            List<Expense.SortOrder> list = Arrays.asList(Expense.SortOrder.values());
            return list;
        }
    }

    /**
     * Filter for the vehicle list, built on Vehicle's enums. It holds a status, a sort type, a
     * sort order and a separate type order, plus a period computed with the same arithmetic as
     * ExpenseFilter.
     */
    public static class VehicleFilter extends Filter {
        private Vehicle.Status selectedStatus;
        private Vehicle.SortType selectedType;
        private Vehicle.SortTypeOrder selectedTypeOrder;
        private Vehicle.SortOrder selectedOrder;
        private Date beginPeriod;
        private Date endPeriod;
        private Vehicle.Period selectedPeriod;

        /**
         * Defaults: all statuses, all types, descending order, NAME as the type order and ALL as
         * the period. The bounds stay null.
         */
        public VehicleFilter() {
            this.selectedStatus = Vehicle.Status.ALL;
            this.selectedType = Vehicle.SortType.ALL;
            this.selectedOrder = Vehicle.SortOrder.DESCENDING;
            this.selectedTypeOrder = Vehicle.SortTypeOrder.NAME;
            this.selectedPeriod = Vehicle.Period.ALL;
        }

        public Vehicle.Period getSelectedPeriod() {
            return this.selectedPeriod;
        }
        public Date getBeginPeriod() {
            return this.beginPeriod;
        }
        public Date getEndPeriod() {
            return this.endPeriod;
        }

        public Vehicle.Status getSelectedStatus() {
            return this.selectedStatus;
        }
        public Vehicle.SortType getSelectedType() {
            return this.selectedType;
        }
        public Vehicle.SortOrder getSelectedOrder() {
            return this.selectedOrder;
        }
        public Vehicle.SortTypeOrder getSelectedTypeOrder() {
            return this.selectedTypeOrder;
        }

        /**
         * Same five computed ranges as ExpenseFilter, over Vehicle.Period. A value without a case
         * keeps the previous bounds.
         */
        public void setSelectedPeriod(Vehicle.Period period) {
            this.selectedPeriod = period;

            switch (period) {
                case BY_WEEK:
                    Calendar calW = Calendar.getInstance(Locale.FRANCE);
                    // On a Saturday, dayOfWeek is 6: the begin steps back five days to Monday and
                    // the end steps forward one day to Sunday.
                    int dayOfWeek = calW.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
                    if (dayOfWeek == 0) dayOfWeek = 7;
                    calW.set(Calendar.DAY_OF_MONTH, calW.get(Calendar.DAY_OF_MONTH) - (dayOfWeek-1));
                    Calendar calWe = Calendar.getInstance(Locale.FRANCE);
                    calWe.set(Calendar.DAY_OF_MONTH, calWe.get(Calendar.DAY_OF_MONTH) + (7-dayOfWeek));
                    this.beginPeriod = calW.getTime();
                    this.endPeriod = calWe.getTime();
                    break;
                case BY_MONTH:
                    Calendar cal2Month = Calendar.getInstance(Locale.FRANCE);
                    cal2Month.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar cal3Month = Calendar.getInstance(Locale.FRANCE);
                    cal3Month.set(Calendar.DAY_OF_MONTH, cal3Month.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = cal2Month.getTime();
                    this.endPeriod = cal3Month.getTime();
                    break;
                case BY_QUARTER:
                    Calendar calStartQuarter = Calendar.getInstance(Locale.FRANCE);
                    // The month is rounded down to its quarter start; for example August (7) gives
                    // 6, July.
                    calStartQuarter.set(Calendar.MONTH, calStartQuarter.get(Calendar.MONTH)/3*3);
                    calStartQuarter.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar calEndQuarter = Calendar.getInstance(Locale.FRANCE);
                    // Day 1 comes first so that moving to the quarter's last month cannot overflow
                    // into the month after.
                    calEndQuarter.set(Calendar.DAY_OF_MONTH, 1);
                    calEndQuarter.set(Calendar.MONTH, calEndQuarter.get(Calendar.MONTH)/3*3+2);
                    calEndQuarter.set(Calendar.DAY_OF_MONTH, calEndQuarter.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = calStartQuarter.getTime();
                    this.endPeriod = calEndQuarter.getTime();
                    break;
                case LAST_MONTH:
                    Calendar calL = Calendar.getInstance(Locale.FRANCE);
                    // January wraps to December of the previous year, which both calendars then
                    // use.
                    int month = (calL.get(Calendar.MONTH) == Calendar.JANUARY) ? Calendar.DECEMBER : calL.get(Calendar.MONTH)-1;
                    int year = (calL.get(Calendar.MONTH) == Calendar.JANUARY) ? calL.get(Calendar.YEAR)-1 : calL.get(Calendar.YEAR);
                    calL.set(Calendar.MONTH, month);
                    calL.set(Calendar.YEAR, year);
                    calL.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar calLe = Calendar.getInstance(Locale.FRANCE);
                    calLe.set(Calendar.DAY_OF_MONTH, 1);
                    calLe.set(Calendar.MONTH, month);
                    calLe.set(Calendar.YEAR, year);
                    calLe.set(Calendar.DAY_OF_MONTH, calLe.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = calL.getTime();
                    this.endPeriod = calLe.getTime();
                    break;
                case BY_YEAR:
                    Calendar cal2Year = Calendar.getInstance(Locale.FRANCE);
                    cal2Year.set(Calendar.MONTH, 0);
                    cal2Year.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar cal3Year = Calendar.getInstance(Locale.FRANCE);
                    // December is the maximum month, and its maximum day is 31.
                    cal3Year.set(Calendar.MONTH, cal3Year.getActualMaximum(Calendar.MONTH));
                    cal3Year.set(Calendar.DAY_OF_MONTH, cal3Year.getActualMaximum(Calendar.DAY_OF_MONTH));
                    this.beginPeriod = cal2Year.getTime();
                    this.endPeriod = cal3Year.getTime();
                    break;
            }
        }
        /**
         * Stores the period and bounds as given, with no computation.
         */
        public void setSelectedPeriod(Vehicle.Period period, Date begin, Date end) {
            this.selectedPeriod = period;
            this.beginPeriod = begin;
            this.endPeriod = end;
        }
        public void setSelectedStatus(Vehicle.Status status) {
            this.selectedStatus = status;
        }
        public void setSelectedType(Vehicle.SortType type) {
            this.selectedType = type;
        }
        public void setSelectedOrder(Vehicle.SortOrder order) {
            this.selectedOrder = order;
        }
        public void setSelectedTypeOrder(Vehicle.SortTypeOrder typeOrder) {
            this.selectedTypeOrder = typeOrder;
        }

        @Override
        public List getStatusFilterList() {
            // Copied into a LinkedList like the expense list, but nothing is removed. Every
            // Vehicle.Status constant is offered, and the caller can modify the result.
            List<Vehicle.Status> list = new LinkedList<>(Arrays.asList(Vehicle.Status.values()));
            return list;
        }
        @Override
        public List getPeriodFilterList() {
            List<Vehicle.Period> list = Arrays.asList(Vehicle.Period.values());
            return list;
        }
        @Override
        public List getFieldFilterList() {
            // The field choices are the Vehicle.SortType constants, the same type that
            // setSelectedType stores.
            List<Vehicle.SortType> list = Arrays.asList(Vehicle.SortType.values());
            return list;
        }
        @Override
        public List getOrderFilterList() {
            // Every Vehicle.SortOrder constant, in a fixed-size list; the default choice is
            // DESCENDING.
            List<Vehicle.SortOrder> list = Arrays.asList(Vehicle.SortOrder.values());
            return list;
        }
        /**
         * Not part of Filter, so a caller reaches it only through a VehicleFilter reference, for
         * example after casting the result of getFilters("vehicles").
         */
        public List getTypeOrderFilterList() {
            List<Vehicle.SortTypeOrder> list = Arrays.asList(Vehicle.SortTypeOrder.values());
            return list;
        }
    }
}
