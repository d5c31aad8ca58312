package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's bar data: one data set and the bar width, as a share of each
 * bar's slot.
 */
public class BarData {

    private final BarDataSet dataSet;
    private float barWidth = 0.85f;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public BarDataSet getDataSetByIndex(int index) {
        return dataSet;
    }
}
