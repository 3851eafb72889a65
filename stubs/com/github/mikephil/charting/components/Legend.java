/*
 * Stand-in for MPAndroidChart's Legend: only its enabled flag and text colour are set by the app.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
