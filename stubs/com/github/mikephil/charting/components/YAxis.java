/*
 * Stand-in for MPAndroidChart's YAxis: a value axis (left or right of a chart); only the
 * AxisBase settings are used by the app.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
