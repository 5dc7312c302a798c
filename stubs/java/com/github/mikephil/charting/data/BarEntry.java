// Stand-in for the unserved chart library MPAndroidChart 3.1 (com.github.mikephil.charting), written from this app's callers; the drawing is plain.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
