/*
 * Stand-in for MPAndroidChart's DataSet: a labelled list of entries plus the per-set display
 * settings the app changes (colours, value labels, highlighting).
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean highlightEnabled = true;

    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public List<T> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public int getEntryCount() {
        return entries.size();
    }

    /** Index of the given entry (same object) in this set, or -1 when it is not part of it. */
    public int getEntryIndex(Entry e) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) == e) {
                return i;
            }
        }
        return -1;
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) {
            this.colors.add(c);
        }
    }

    public List<Integer> getColors() {
        return Collections.unmodifiableList(colors);
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }
}
