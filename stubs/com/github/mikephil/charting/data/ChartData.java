/*
 * Stand-in for MPAndroidChart's ChartData: the data sets a chart shows.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<T> dataSets;

    protected ChartData(List<T> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<T> getDataSets() {
        return Collections.unmodifiableList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    /** Turns the value labels of every data set on or off. */
    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            set.setDrawValues(enabled);
        }
    }
}
