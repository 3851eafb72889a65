/*
 * Shows VAT statistics as one stacked horizontal bar of deductible and collected VAT, three
 * formatted totals and a list, all read from the VatStat records in the Realm instance. On
 * creation it builds the layout and chart, then requests statistics through StatisticsRestManager,
 * passing a date filter string when a period other than ALL is selected. The filter button opens
 * FilterActivity with request code 7, and the Period it returns replaces selectedPeriod, relabels
 * the filter button and starts a new request. On success the chart, totals and list are rebuilt
 * from the stored records, or the no-data view is shown.
 */
package fr.brivotra.gestion.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import fr.brivotra.gestion.Adapters.StatisticsVatAdapter;
import fr.brivotra.gestion.Models.Period;
import fr.brivotra.gestion.Models.VatStat;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.StatisticsRestManager;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Filters;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StatisticsVatActivity extends AppActivity implements OnChartValueSelectedListener {

    /**
     * Null until a filter result arrives; it is sent back to FilterActivity as the current choice
     * and also decides, with an empty result, whether the no-data view appears.
     */
    private Period selectedPeriod = null;

    private HorizontalBarChart mChart;
    private StatisticsVatAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Filter string sent with the request; null means no filter, which covers both no selection
     * and ALL.
     */
    private String oData;

    /**
     * Sums over every stored VatStat record, restarted from zero on each populateChart;
     * totalAmount sums the balance field rather than adding the other two.
     */
    private float deductibleAmount, collectedAmount, totalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);

        loadContent(R.layout.activity_statistics_vats);

        // Runs after loadContent because the success callback uses mChart and adapter, which
        // loadContent creates.
        getStatistics();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent leaves the current period and results unchanged.
        if (data == null)
            return;
        // 7 matches the request code the filter button passes to startActivityForResult.
        if (requestCode == 7) {
            selectedPeriod = (Period) data.getSerializableExtra("period");

            Button buttonText = (Button) findViewById(R.id.filter_text);
            buttonText.setVisibility(View.VISIBLE);
            // ALL hides the label instead of setting text; getStatistics then sends no filter for
            // it.
            switch (selectedPeriod.periodType) {
                case BY_MONTH: {
                    buttonText.setText(R.string.one_month);
                    break;
                }
                case BY_YEAR: {
                    buttonText.setText(R.string.one_year);
                    break;
                }
                case BY_QUARTER: {
                    buttonText.setText(R.string.three_months);
                    break;
                }
                case BY_CUSTOM: {
                    buttonText.setText(R.string.personalized);
                    break;
                }
                case ALL: {
                    buttonText.setVisibility(View.GONE);
                }
            }
            getStatistics();
        }
    }

    private void getStatistics() {
        // Cleared first so a switch back to ALL does not reuse the previous range.
        oData = null;
        if (selectedPeriod != null && selectedPeriod.periodType != Filters.Period.ALL) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            // Both bounds are inclusive and formatted as yyyy-MM-dd, giving "date ge '<begin>' and
            // date le '<end>'".
            oData = "date ge '" + dateFormat.format(selectedPeriod.begin) +
                    "' and date le '" + dateFormat.format(selectedPeriod.end) + "'";
        }

        StatisticsRestManager.getStatisticsVat(new InterfaceHolder.OnRequestListener() {
            // A failed request leaves the screen showing whatever it showed before and tells the
            // user the request failed.
            @Override
            public void onRequestFailed(String message) {
                Toast.makeText(StatisticsVatActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(Object response) {
                // The no-data view shows only when no records are stored and no period was ever
                // chosen; once a period is chosen, an empty result still draws the chart with zero
                // totals.
                boolean emptyRequest = realmInstance.where(VatStat.class).findAll().isEmpty() && selectedPeriod == null;
                if (emptyRequest)
                    setNoDataVisibility(true);
                else {
                    setNoDataVisibility(false);

                    populateChart();

                    populateList();
                }
            }
        }, oData);
    }

    @Override
    public void loadContent(int contentId) {
        // The false argument and header layout are handled by AppActivity, which also supplies
        // realmInstance and the no-data view used here.
        super.loadContent(contentId, R.layout.header_title, false);

        refreshTitle("TVA");

        setSection(Section.STATISTICS);

        recyclerView = (RecyclerView) findViewById(R.id.element_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Clicks on list items go to recyclerItemListener, which does nothing.
        adapter = new StatisticsVatAdapter(this, recyclerItemListener);

        recyclerView.setAdapter(adapter);

        initChart();

        setNoDataView(R.mipmap.evolution, "");

        findViewById(R.id.filter_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent filterIntent = new Intent(StatisticsVatActivity.this, FilterActivity.class);
                filterIntent.putExtra("statistics", true);
                filterIntent.putExtra("period", selectedPeriod);

                startActivityForResult(filterIntent, 7);
            }
        });
    }

    private View.OnClickListener recyclerItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Hides axes, grid, legend and description so only the bar remains, then draws whatever
     * records are already stored before the first request returns.
     */
    private void initChart() {
        Typeface.createFromAsset(getAssets(), "fonts/nexa.ttf");

        mChart = (HorizontalBarChart) findViewById(R.id.chart1);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setNoDataText("Aucunes données sur la période sélectionnée");
        mChart.setNoDataTextColor(Color.BLACK);
        mChart.getLegend().setTextColor(Color.TRANSPARENT);

        mChart.setBackgroundColor(Color.TRANSPARENT);
        mChart.setGridBackgroundColor(Color.TRANSPARENT);
        mChart.setBorderColor(Color.TRANSPARENT);
        mChart.getXAxis().setGridColor(Color.TRANSPARENT);
        mChart.getXAxis().setAxisLineColor(Color.TRANSPARENT);
        mChart.animateXY(2, 2);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setGranularityEnabled(false);
        mChart.getXAxis().setGranularity(1f);
        // Labels for the x-axis come from AmountFormatter in StatisticsEvolutionActivity, with
        // granularity 1 and no decimals.
        mChart.getXAxis().setValueFormatter(new StatisticsEvolutionActivity.AmountFormatter());
        mChart.getXAxis().mDecimals = 0;
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);

        populateChart();

        mChart.notifyDataSetChanged();
        mChart.invalidate();

    }

    /**
     * Recomputes the three totals and their texts, then replaces the chart data with a single bar
     * entry.
     */
    private void populateChart() {
        RealmResults<VatStat> stats = realmInstance.where(VatStat.class).findAll();

        deductibleAmount = 0;
        collectedAmount = 0;
        totalAmount = 0;

        for (VatStat stat : stats) {
            deductibleAmount += stat.realmGet$deductible();
            collectedAmount += stat.realmGet$collected();
            totalAmount += stat.realmGet$balance();
        }

        TextView deductibleTextView = (TextView) findViewById(R.id.textViewDeductibleAmount);
        TextView collectedTextView = (TextView) findViewById(R.id.textViewCollectedAmount);
        TextView totalTextView = (TextView) findViewById(R.id.textViewTotalAmount);

        deductibleTextView.setText(Tools.getFormattedBalance(this, deductibleAmount, "EUR", false));
        collectedTextView.setText(Tools.getFormattedBalance(this, collectedAmount, "EUR", false));
        totalTextView.setText(Tools.getFormattedBalance(this, totalAmount, "EUR", false));

        // Single stacked bar: deductible and collected VAT side by side
        BarEntry entry = new BarEntry(2, new float[]{deductibleAmount, collectedAmount});
        // The bar sits at x = 2; its two stack values hold deductible then collected.
        List<BarEntry> entrySets = new ArrayList<>();
        entrySets.add(entry);

        BarDataSet dataSet = new BarDataSet(entrySets, "");
        // Colors follow stack order, so the first color paints deductible; with deductible 120 and
        // collected 80 the bar is 200 long, split 120 and 80.
        dataSet.setColors(new int[]{Color.parseColor("#18a096"), Color.parseColor("#754793")});

        BarData data = new BarData(dataSet);
        // Value labels are turned off; the amounts appear in the three TextViews instead.
        data.setDrawValues(false);

        mChart.notifyDataSetChanged();
        mChart.setData(data);
        mChart.animateXY(1, 1, Easing.EaseInBack, Easing.EaseInBack);
    }

    /**
     * Required by OnChartValueSelectedListener; selecting or clearing a bar has no effect.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Returns an empty label for every axis value.
     */
    class ValueFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    }

    /**
     * No period filter is applied locally; the adapter receives every stored VatStat record.
     */
    private void populateList() {
        adapter.refresh(realmInstance.where(VatStat.class).findAll());
    }
}
