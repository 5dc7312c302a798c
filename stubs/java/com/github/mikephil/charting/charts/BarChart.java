// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: a bar chart drawn as coloured bars, grouped when there are several data sets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

/**
 * Bars are placed by entry index rather than by each entry's x value as in MPAndroidChart, and no
 * axes are drawn.
 */
public class BarChart extends Chart<BarData> {
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    private boolean drawBarShadow;
    private boolean drawBorders;
    private boolean drawGridBackground;
    private boolean scaleEnabled = true;
    private float groupSpace = -1f;
    private float barSpace;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getBarData() {
        return data;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /**
     * Places the bars of each x value side by side, starting at fromX.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Only stores the spaces, which drawing never reads, and ignores fromX, unlike
        // MPAndroidChart, which shifts the entries' x values so each group sits side by side.
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        invalidate();
    }

    protected boolean isHorizontal() {
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int sets = data.getDataSetCount();
        int count = 0;
        float max = 0f;
        for (BarDataSet set : data.getDataSets()) {
            count = Math.max(count, set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, Math.abs(set.getEntryForIndex(i).getY()));
            }
        }
        if (count == 0 || max == 0f) {
            return;
        }
        float length = isHorizontal() ? getHeight() : getWidth();
        float depth = isHorizontal() ? getWidth() : getHeight();
        float slot = length / count;
        float barWidth = slot * 0.8f / sets;
        for (int s = 0; s < sets; s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float start = i * slot + slot * 0.1f + s * barWidth;
                float size = depth * Math.abs(set.getEntryForIndex(i).getY()) / max;
                paint.setColor(set.getColor(i));
                if (isHorizontal()) {
                    canvas.drawRect(0f, start, size, start + barWidth, paint);
                } else {
                    canvas.drawRect(start, depth - size, start + barWidth, depth, paint);
                }
            }
        }
    }
}
