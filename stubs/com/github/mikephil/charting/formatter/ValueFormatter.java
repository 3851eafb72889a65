/*
 * Stand-in for MPAndroidChart's ValueFormatter: turns a chart value into a label. Subclasses
 * override getFormattedValue(float); axis labels go through getAxisLabel, which defaults to it.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
