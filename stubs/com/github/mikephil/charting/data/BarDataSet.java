package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's bar data set: the entries, the legend label and the bar colours,
 * taken in turn.
 */
public class BarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private int[] colors = {Color.BLUE};
    private float valueTextSize = 10f;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    // colorRes holds colour resource ids, resolved through the context
    public void setColors(int[] colorRes, Context context) {
        colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            colors[i] = ContextCompat.getColor(context, colorRes[i]);
        }
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }
}
