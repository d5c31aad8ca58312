package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for MPAndroidChart's value formatter: turns an axis position into its label.
 */
public class ValueFormatter {

    public String getAxisLabel(float value, AxisBase axis) {
        return String.valueOf(value);
    }
}
