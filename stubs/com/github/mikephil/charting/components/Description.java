/*
 * Stand-in for MPAndroidChart's Description: the chart description label; the app only turns it
 * off.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
