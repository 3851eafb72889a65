/*
 * Stand-in for MPAndroidChart's IAxisValueFormatter: the interface form of an axis label
 * formatter, implemented by the app.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
