// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: a labelled series of entries with its colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();

    public DataSet(List<T> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
        colors.add(0xff8ceaff);
    }

    public List<T> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    public void setColor(int color) {
        this.colors.clear();
        this.colors.add(color);
    }

    public List<Integer> getColors() {
        return colors;
    }

    /**
     * Colours repeat when there are more entries than colours.
     */
    public int getColor(int index) {
        // An empty colour list gives black here, where MPAndroidChart takes the index modulo the
        // size and fails.
        return colors.isEmpty() ? 0xff000000 : colors.get(index % colors.size());
    }
}
