/*
 * Stand-in for MPAndroidChart's AxisBase: holds an axis' display settings and its label
 * formatter. Nothing is drawn from them by the stand-in charts.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Only stores axis settings; just the formatter can be read back.
 */
public abstract class AxisBase extends ComponentBase {

    /** Number of decimals used for the axis labels. */
    public int mDecimals;

    private ValueFormatter valueFormatter;
    private int gridColor = Color.GRAY;
    private int axisLineColor = Color.GRAY;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean centerAxisLabels;

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /**
     * Gives null when none was set, unlike MPAndroidChart, which then builds a default formatter
     * from mDecimals.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        this.centerAxisLabels = enabled;
    }
}
