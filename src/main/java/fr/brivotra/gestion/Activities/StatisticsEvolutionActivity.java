/*
 * Shows how the balance of synchronised top-level bank accounts changes over the current
 * accounting year, next to the previous year, as a two-line chart and a list. loadContent works
 * out both yearly periods from the organisation's closing date, sets up the chart and list views
 * and selects every eligible account. getStatistics turns the selection and the periods into a
 * filter string and requests the data. Its success callback then reads the stored rows back from
 * Realm to fill the chart and the list. The account dialog edits selectedAccounts and starts a new
 * request, and tapping a chart point shows markers for the same position in both years.
 */
package fr.brivotra.gestion.Activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import fr.brivotra.gestion.Adapters.StatisticsEvolutionAdapter;
import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Models.Organisation;
import fr.brivotra.gestion.Models.Period;
import fr.brivotra.gestion.Models.StatisticsEvolution;
import fr.brivotra.gestion.Models.StatisticsEvolutionChart;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.StatisticsRestManager;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Filters;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Also acts as the chart's selection listener, so onValueSelected and onNothingSelected drive the
 * two markers and the highlight area.
 */
public class StatisticsEvolutionActivity extends AppActivity implements OnChartValueSelectedListener {

    // chart variables
    private LineChart chart;
    /**
     * Series for the current period, kept so onValueSelected can tell which series a tapped entry
     * belongs to. populateChart replaces it on each run that has data.
     */
    private LineDataSet chartDataSet;
    private LineDataSet chartPrevDataSet;
    private RecyclerView recyclerView;
    private StatisticsEvolutionAdapter adapter;
    /**
     * Ids of the accounts put into the request filter. loadContent fills it with every eligible
     * account, dialog OK replaces it, and getStatistics and loadAccountButton read it.
     */
    private final ArrayList<Integer> selectedAccounts = new ArrayList<>();
    private TextView mMarker;
    private TextView mMarker2;
    /**
     * Both periods stay null when no organisation matches. In that case getStatistics sends no
     * date range and its success callback returns early.
     */
    private Period currentPeriod = null;
    private Period previousPeriod = null;
    /**
     * Filter text sent with the evolution request, rebuilt from scratch on each getStatistics
     * call.
     */
    private String oData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set application up
        init(savedInstanceState);

        // Fill the layout
        loadContent(R.layout.activity_statistics_evolution);
        getStatistics();
    }

    /**
     * Fill the content of the view with the given layout, setup toolbar and add no data view overlay
     *
     * @param res layout id
     */
    @Override
    protected void loadContent(int res) {
        super.loadContent(res, R.layout.header_title, false);

        // Set title and menu
        refreshTitle(getString(R.string.evolution));
        setSection(AppActivity.Section.STATISTICS);

        Calendar today = Calendar.getInstance(Locale.FRANCE);

        // Compute current accounting year
        Organisation organisation = realmInstance.where(Organisation.class).equalTo("id_organisation", ApiConnector.getInstance().currentOrganisation).findFirst();
        // Without a matching organisation the method stops here, before the year labels, chart,
        // list and account button are set up.
        if(organisation == null){
            return;
        }

        // The closing date is read as month then day, split on a slash (for example "12/31"), and
        // the year comes from today's calendar.
        String date = organisation.realmGet$accounting_closing();
        String[] aDate = date.split("/");

        // Calendar months are zero-based, hence the minus one.
        today.set(Calendar.MONTH, Integer.parseInt(aDate[0]) - 1);
        today.set(Calendar.DAY_OF_MONTH, Integer.parseInt(aDate[1]));

        Date beginDate;
        Date endDate;

        // Both dates are compared without time of day, so on the closing day itself the accounting
        // year ending that day is chosen.
        if (!Tools.getDateWithoutTime(today.getTime()).before(Tools.getDateWithoutTime(new Date()))) {
            // The closing date is still ahead or is today, so the year ends on it. For example,
            // closing 12/31 seen in June gives an end of Dec 31 this year and a begin of Dec 31
            // last year plus one day, which is Jan 1 this year.
            beginDate = today.getTime();
            beginDate = Tools.getDateWithoutTime(beginDate);

            Calendar tmpDate = Calendar.getInstance();
            tmpDate.setTime(beginDate);
            tmpDate.add(Calendar.YEAR, -1);
            tmpDate.add(Calendar.DATE, 1);
            beginDate = tmpDate.getTime();

            endDate = Tools.getDateWithoutTime(today.getTime());
        } else {
            // The closing date has passed, so the year starts the day after it and lasts one year
            // less a day. For example, closing 06/30 seen in September gives a begin of Jul 1 this
            // year and an end of Jun 30 next year.
            today.add(Calendar.DATE, 1);
            beginDate = Tools.firstDayOfMonth(today.getTime());

            Calendar tmpDate = Calendar.getInstance();
            tmpDate.setTime(beginDate);
            tmpDate.add(Calendar.YEAR, 1);
            tmpDate.add(Calendar.DATE, -1);
            endDate = tmpDate.getTime();
        }

        beginDate = Tools.getDateWithoutTime(beginDate);
        // Both periods are typed BY_YEAR, which getStatistics checks before it adds a date range
        // to the filter.
        currentPeriod = new Period(beginDate, Tools.getDateWithoutTime(endDate), Filters.Period.BY_YEAR);

        // The previous period is the current one moved back by exactly one year at both ends.
        Calendar tmpBeginDate = Calendar.getInstance();
        tmpBeginDate.setTime(beginDate);
        tmpBeginDate.add(Calendar.YEAR, -1);
        Calendar tmpEndDate = Calendar.getInstance();
        tmpEndDate.setTime(endDate);
        tmpEndDate.add(Calendar.YEAR, -1);

        previousPeriod = new Period(tmpBeginDate.getTime(), tmpEndDate.getTime(), Filters.Period.BY_YEAR);

        String beginYear = Tools.getLowerCaseFormattedDate(beginDate, "yyyy");
        String endYear = Tools.getLowerCaseFormattedDate(endDate, "yyyy");
        // The label is a single year when the period stays inside one calendar year. Otherwise it
        // is the two years joined by a slash, as when the year starts on Jul 1.
        String currentYear = (beginYear.equals(endYear)) ? beginYear : beginYear + "/" + endYear;

        String prevBeginYear = Tools.getLowerCaseFormattedDate(tmpBeginDate.getTime(), "yyyy");
        String prevEndYear = Tools.getLowerCaseFormattedDate(tmpEndDate.getTime(), "yyyy");
        String previousYear = (prevBeginYear.equals(prevEndYear)) ? prevBeginYear : prevBeginYear + "/" + prevEndYear;

        // Set dates
        TextView curYearTV = (TextView) findViewById(R.id.currentYearTV);
        TextView prevYearTV = (TextView) findViewById(R.id.previousYearTV);
        curYearTV.setText(currentYear);
        prevYearTV.setText(previousYear);

        // initChart must run after currentPeriod is set, because it calls populateChart, which
        // queries by that period.
        initChart();
        setNoDataView(R.mipmap.evolution, "Vous devez synchroniser une banque pour suivre votre évolution du solde");

        recyclerView = (RecyclerView) findViewById(R.id.element_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StatisticsEvolutionAdapter(this, recyclerItemListener);
        recyclerView.setAdapter(adapter);

        // Account data
        RealmResults<Account> accounts = realmInstance
                .where(Account.class)
                .equalTo("closed", false)
                .equalTo("synchro", true)
                .equalTo("id_account_parent", -1).findAll();
        // Every open, synchronised top-level account starts out selected.
        for (Account account : accounts) {
            selectedAccounts.add(account.realmGet$id_account());
        }
        loadAccountButton();
    }

    /**
     * Each tap builds a new dialog, so its ticks match selectedAccounts as it stands at that
     * moment.
     */
    private View.OnClickListener accountListener = view -> createAccountPickerDialog().show();

    /**
     * Create an account picker dialog
     *
     * @return created dialog
     */
    private Dialog createAccountPickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog);

        RealmResults<Account> accounts = realmInstance
                .where(Account.class)
                .equalTo("closed", false)
                .equalTo("synchro", true)
                .equalTo("id_account_parent", -1).findAll();
        List<String> nameList = new ArrayList<>();
        // nameList and checked follow the query order, so the position the dialog passes to the
        // listener indexes straight back into accounts.
        boolean[] checked = new boolean[accounts.size()];
        int i = 0;
        for (Account account : accounts) {
            nameList.add(account.realmGet$name());
            if (selectedAccounts.contains(account.realmGet$id_account()))
                checked[i] = true;
            else
                checked[i] = false;
            i++;
        }
        CharSequence[] accountsArray = nameList.toArray(new CharSequence[nameList.size()]);
        final ArrayList<Integer> pending = new ArrayList<>(selectedAccounts);

        builder.setTitle(R.string.accounts)
                .setMultiChoiceItems(accountsArray, checked, (dialog, which, isChecked) -> {
                    // Ticking or unticking updates a pending copy, applied to selectedAccounts
                    // only on OK, so Cancel discards the change. OK is disabled once the
                    // selection is empty.
                    if (isChecked) {
                        // If the user checked the item, add it to the selected items
                        pending.add(accounts.get(which).realmGet$id_account());
                        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    } else if (pending.contains(accounts.get(which).realmGet$id_account())) {
                        // Else, if the item is already in the array, remove it
                        pending.remove(Integer.valueOf(accounts.get(which).realmGet$id_account()));
                        if (pending.size() == 0)
                            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                    }
                })

                // Set the action buttons
                .setPositiveButton(R.string.common_ok, (dialog, id) -> {
                    // The selection is replaced, the button relabelled and the data refetched
                    // together, so the filter, the button text and the chart stay in step.
                    selectedAccounts.clear();
                    selectedAccounts.addAll(pending);
                    loadAccountButton();
                    getStatistics();
                })
                .setNegativeButton(R.string.common_cancel, null);

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Load account button of the layout with appropriate text
     */
    private void loadAccountButton() {
        Button accountsButton = (Button) findViewById(R.id.account_button);
        accountsButton.setOnClickListener(accountListener);
        int nbSelectedAccounts = selectedAccounts.size();
        // Only counts above one use the plural string, so zero and one both use the singular.
        String txt = (nbSelectedAccounts > 1) ?
                nbSelectedAccounts + " " + getString(R.string.accounts) : nbSelectedAccounts + " " + getString(R.string.account);
        accountsButton.setText(txt);
    }


    /**
     * Builds the request filter from selectedAccounts and the periods, then asks
     * StatisticsRestManager for the evolution data. On success the screen is refilled from Realm;
     * the response object is not read.
     */
    private void getStatistics() {
        oData = "";
        // Ids are joined with "or". The separator is left out after an id equal to the last
        // element, and an empty selection leaves the account clause empty.
        for (int i: selectedAccounts) {
            oData += "id_account eq '" + i + "'";
            if( i != selectedAccounts.get(selectedAccounts.size()-1)){
                oData += " or ";
            }
        }
        // The range runs from the previous period's start to the current period's end, so one
        // request covers both years. Example filter: "(id_account eq '3' or id_account eq '7') and
        // date ge 'yyyy-MM-dd' and date le 'yyyy-MM-dd'".
        if(previousPeriod != null && previousPeriod.periodType != Filters.Period.ALL){
            // The account clause is put in parentheses so that "and" applies to the whole "or"
            // chain.
            if ( !oData.isEmpty() )
                oData = "(" + oData + ") and ";
            else
                oData = "";
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");

            String begin = dateformat.format(previousPeriod.begin);
            String end = dateformat.format(currentPeriod.end);

            oData += "date ge '"+begin+"' and date le '"+end+"'";
        }
        StatisticsRestManager.getEvolution(new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object response) {
                // With no organisation there is no period to query by, so nothing is shown.
                if (currentPeriod == null)
                    return;
                // Checks every StatisticsEvolution row in Realm, not only those in the current
                // period, before choosing between the no-data overlay and the chart and list.
                if (realmInstance.where(StatisticsEvolution.class).findAll().isEmpty()) {
                    setNoDataVisibility(true);
                    return;
                }
                setNoDataVisibility(false);
                populateChart();
                populateList();
            }

            // A failed request leaves the screen as it was.
            @Override
            public void onRequestFailed(String error) {

            }
        }, oData);
    }

    private void initChart() {


        // The same font asset is used for the no-data text and the labels of both axes.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/nexa.ttf");

        chart = (LineChart) findViewById(R.id.chart1);
        mMarker = (TextView) findViewById(R.id.chart_marker);
        mMarker2 = (TextView) findViewById(R.id.chart_marker2);

        chart.setOnChartValueSelectedListener(this);
        chart.setDragEnabled(true);
        chart.setExtraOffsets(0, 0, 0, 20);

        chart.setNoDataText(getString(R.string.no_data_chart));
        chart.setNoDataTextTypeface(tf);
        chart.setDescription(null);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setDrawAxisLine(true);
        chart.getXAxis().setAxisLineColor(Color.BLACK);
        chart.getXAxis().setTypeface(tf);
        // A granularity of 1 keeps x labels on whole indices, which DateFormatter maps to chart
        // rows.
        chart.getXAxis().setGranularity(1f);
        chart.getXAxis().setGranularityEnabled(true);
        chart.getXAxis().setCenterAxisLabels(false);
        chart.getXAxis().setLabelRotationAngle(-30);
        chart.getXAxis().setValueFormatter(new DateFormatter());

        chart.getAxisRight().setDrawAxisLine(false);
        // The right axis keeps neither its line nor its labels, so amounts are labelled on the
        // left axis only.
        chart.getAxisRight().setDrawLabels(false);

        chart.getAxisLeft().setDrawAxisLine(true);
        chart.getAxisLeft().setAxisLineColor(Color.BLACK);
        chart.getAxisLeft().setCenterAxisLabels(true);
        chart.getAxisLeft().setTypeface(tf);

        chart.getLegend().setEnabled(false);

        chart.setTouchEnabled(true);

        // Draws whatever chart rows Realm already holds for the periods before the request
        // answers. Nothing is set if either period has no rows.
        populateChart();
        chart.setHorizontalScrollBarEnabled(true);

        chart.notifyDataSetChanged();
        chart.invalidate();

    }

    /**
     * Plots one line per period from the StatisticsEvolutionChart rows in Realm. Each row's
     * position in its query is its x value, so the n-th row of both years shares a column.
     */
    private void populateChart() {
        ArrayList<Entry> valuesGlobal = new ArrayList<>();
        ArrayList<Entry> valuesPrevious = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        cal.setTime(currentPeriod.begin);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        cal.set(Calendar.DATE, 1);

        List<StatisticsEvolutionChart> dataGlobal = realmInstance.where(StatisticsEvolutionChart.class)
                .between("date", currentPeriod.begin, currentPeriod.end).findAll();
        List<StatisticsEvolutionChart> dataPrevious = realmInstance.where(StatisticsEvolutionChart.class)
                .between("date", previousPeriod.begin, previousPeriod.end).findAll();

        // Both years need rows. Otherwise the chart keeps its earlier data or its no-data text.
        if (dataGlobal.isEmpty() || dataPrevious.isEmpty())
            return;

        // The data should be ordered by date!

        float maxY = dataGlobal.get(0).realmGet$value();
        float minY = dataGlobal.get(0).realmGet$value();

        Date todayOneSecondLess = new Date();

        for (int i = 0; i < dataGlobal.size(); i++) {
            StatisticsEvolutionChart entry = dataGlobal.get(i);
            // Current-year rows dated from now on are left out. When the rows are in date order
            // these are the last ones, so the plotted indices still equal the row positions.
            if (entry != null && entry.realmGet$date().before(todayOneSecondLess)) {
                float val = entry.realmGet$value();
                valuesGlobal.add(new Entry(i, val, null));
                if (maxY < val)
                    maxY = val;
                if (minY > val)
                    minY = val;
            }
        }

        // Every previous-year row is plotted, and each one can also widen minY and maxY.
        for (int i = 0; i < dataPrevious.size(); i++) {
            StatisticsEvolutionChart entry = dataPrevious.get(i);
            if (entry != null) {
                float val = entry.realmGet$value();
                valuesPrevious.add(new Entry(i, val, null));
                if (maxY < val)
                    maxY = val;
                if (minY > val)
                    minY = val;
            }
        }

        // The bounds cover both series, so left-axis labels outside the plotted range come out
        // blank.
        chart.getAxisLeft().setValueFormatter(new AmountFormatter(minY, maxY));

        chartDataSet = new LineDataSet(valuesGlobal, "DataSet 1");
        int color = ContextCompat.getColor(this, R.color.stats_now);
        chartDataSet.setDrawValues(false);
        chartDataSet.setColors(new int[]{color});
        chartDataSet.setLineWidth(3f);
        chartDataSet.setHighlightEnabled(true);
        chartDataSet.setDrawCircles(true);
        chartDataSet.setCircleColor(color);
        chartDataSet.setCircleRadius(4);
        chartDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        chartPrevDataSet = new LineDataSet(valuesPrevious, "DataSet 2");
        int color2 = ContextCompat.getColor(this, R.color.stats_previous);
        chartPrevDataSet.setDrawValues(false);
        chartPrevDataSet.setColors(new int[]{color2});
        chartPrevDataSet.setLineWidth(3f);
        chartPrevDataSet.setHighlightEnabled(true);
        chartPrevDataSet.setDrawCircles(true);
        chartPrevDataSet.setCircleColor(color2);
        chartPrevDataSet.setCircleRadius(4);
        chartPrevDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);


        // create a data object with the data sets
        LineData data = new LineData(chartDataSet, chartPrevDataSet);

        // set data
        chart.notifyDataSetChanged();
        chart.setData(data);
        // Durations of 1 ms on both axes, so the chart appears almost at once.
        chart.animateXY(1, 1, Easing.EaseInBack, Easing.EaseInBack);
    }

    /**
     * Fills the list with the current period's StatisticsEvolution rows only.
     */
    private void populateList() {
        List<StatisticsEvolution> listGlobal = realmInstance.where(StatisticsEvolution.class)
                .between("date", currentPeriod.begin, currentPeriod.end)
                .findAll();

        adapter.refresh(listGlobal);
    }


    // clic boutton de la liste
    private View.OnClickListener recyclerItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    //METHODE POUR LES VALEUR DU GRAPHS

    /**
     * Method called when a value is selected on the chart
     *
     * @param entry     selected entry
     * @param highlight highlight
     */
    @Override
    public void onValueSelected(final Entry entry, final Highlight highlight) {
        // The highlight area's width follows the tapped point's pixel x on the chart.
        reloadGreenArea((int) highlight.getXPx());
        int entryIndex;
        // getEntryIndex returns -1 when the entry is not in the current series, and the index is
        // then taken from the previous-year series.
        if (chartDataSet.getEntryIndex(entry) != -1)
            entryIndex = chartDataSet.getEntryIndex(entry);
        else
            entryIndex = chartPrevDataSet.getEntryIndex(entry);
        // Both markers get the same index, so tapping either line shows the current and the
        // previous value at that position.
        reloadMarker(entryIndex);
        reloadMarker2(entryIndex);
    }

    /**
     * Method called when no value is selected on the chart
     */
    @Override
    public void onNothingSelected() {
        // Hides both markers and the highlight area so nothing still points at a deselected value.
        mMarker.setVisibility(View.INVISIBLE);
        mMarker2.setVisibility(View.INVISIBLE);
        findViewById(R.id.green_area).setVisibility(View.GONE);
    }

    /**
     * Reload the selected entry marker content
     */
    private void reloadMarker(int index) {
        try {
            List<StatisticsEvolutionChart> statsList = realmInstance.where(StatisticsEvolutionChart.class)
                    .between("date", currentPeriod.begin, currentPeriod.end)
                    .findAll();
            // The index is a series position, which matches the query row because populateChart
            // plots rows at their query positions. An index past the end falls into the catch
            // below.
            StatisticsEvolutionChart entry = statsList.get(index);

            SpannableString spanString = new SpannableString(new DecimalFormat("0.#").format(entry.realmGet$value()) + "€");
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);

            // The label is the row's month and year, a line break, then the balance formatted in
            // EUR.
            String label = Tools.getFormattedDate(entry.realmGet$date(), "MMM yyyy")
                    + "\r\n" + Tools.getFormattedBalance(this, entry.realmGet$value(), "EUR", false);

            mMarker.setText(label, TextView.BufferType.SPANNABLE);

            mMarker.setVisibility(View.VISIBLE);
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e, "something went wrong");
            // For example, an index with no current-year row hides the marker rather than leaving
            // an old value showing.
            mMarker.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reload the selected entry marker content for the previous period
     */
    private void reloadMarker2(int index) {
        try {
            List<StatisticsEvolutionChart> statsList = realmInstance.where(StatisticsEvolutionChart.class)
                    .between("date", previousPeriod.begin, previousPeriod.end)
                    .findAll();
            // The previous year may hold fewer rows than the current year. An index beyond them is
            // caught below and hides the second marker.
            StatisticsEvolutionChart entry = statsList.get(index);

            SpannableString spanString = new SpannableString(new DecimalFormat("0.#").format(entry.realmGet$value()) + "€");
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);

            String label = Tools.getFormattedDate(entry.realmGet$date(), "MMM yyyy")
                    + "\r\n" + Tools.getFormattedBalance(this, entry.realmGet$value(), "EUR", false);

            mMarker2.setText(label, TextView.BufferType.SPANNABLE);

            mMarker2.setVisibility(View.VISIBLE);
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e, "something went wrong");
            mMarker2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reload the green area of the chart
     *
     * @param x x coordinate of the selected entry
     */
    public void reloadGreenArea(int x) {
        View greenArea = findViewById(R.id.green_area);
        ViewGroup.LayoutParams params = greenArea.getLayoutParams();
        // The width follows each new selection, and onNothingSelected hides the area again.
        params.width = x;
        greenArea.setLayoutParams(params);
        greenArea.setVisibility(View.VISIBLE);
    }

    /**
     * Formatter which displays the month of each chart entry
     */
    class DateFormatter extends ValueFormatter {

        @Override
        public String getFormattedValue(float value) {
            // Runs one Realm query for each axis label, so labels match the rows present when the
            // chart is drawn.
            String dateValue = "";

            // This queries the current period's chart rows, so an axis index maps to the same row
            // that populateChart plotted. Values below 0 or past the last row give an empty label,
            // and fractional values are truncated.
            List<StatisticsEvolutionChart> statsList = realmInstance.where(StatisticsEvolutionChart.class)
                    .between("date", currentPeriod.begin, currentPeriod.end).findAll();
            if(!(value < 0) && !(value > statsList.size()-1)) {
                StatisticsEvolutionChart entry = statsList.get((int) value);
                dateValue = Tools.getFormattedDate(entry.realmGet$date(), "MMM");
            }

            return dateValue;
        }
    }

    /**
     * Format which displays 1K €
     */
    static class AmountFormatter extends ValueFormatter {

        /**
         * Null bounds turn the range check off, as the no-argument constructor does.
         */
        private final Float min;
        private final Float max;

        private DecimalFormat mFormat;

        public AmountFormatter() {
            this(null, null);
        }

        public AmountFormatter(Float min, Float max) {
            this.min = min;
            this.max = max;

            mFormat = new DecimalFormat("0.#");
        }

        @Override
        public String getFormattedValue(float value) {

            // For example, with min 200 and max 900 a label at 1000 gets empty text.
            if (min != null && max != null && (value < min || value > max))
                return "";
            // Amounts above 1000 in size are cut to whole thousands toward zero: 2500 gives "2K €"
            // and -1500 gives "-1K €". Exactly 1000 stays "1000 €".
            if (Math.abs(value) > 1000)
                return (int) (value / 1000) + "K €";

            // Smaller amounts keep at most one decimal: 12.34 gives "12.3 €" and 12.0 gives "12
            // €".
            return mFormat.format(value) + " €";
        }
    }


}
