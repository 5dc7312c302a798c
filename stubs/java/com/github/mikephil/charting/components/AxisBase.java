// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: an axis: range, labels and their formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter valueFormatter;
    protected boolean drawGridLines = true;
    protected boolean centerAxisLabels;
    protected float granularity = 1f;
    protected int labelCount = 6;
    protected Float axisMinimum;
    protected Float axisMaximum;

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /**
     * Gives null when no formatter is set, unlike MPAndroidChart, which makes a default one.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        this.centerAxisLabels = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /**
     * Keeps any count, unlike MPAndroidChart, which clamps it to 2 through 25.
     */
    public void setLabelCount(int count) {
        this.labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public void resetAxisMinimum() {
        this.axisMinimum = null;
    }

    public void resetAxisMaximum() {
        this.axisMaximum = null;
    }

    /**
     * The label drawn for value, through the formatter when one is set.
     */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getAxisLabel(value, this) : String.valueOf(value);
    }
}
