package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart's axis settings: only what the app sets and the stand-in BarChart
 * draws.
 */
public abstract class AxisBase {

    float textSize = 10f;
    int textColor = Color.BLACK;
    Typeface typeface;
    ValueFormatter valueFormatter = new ValueFormatter();

    // the stand-in draws no axis lines or y labels, so these settings have nothing to change
    public void setEnabled(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setDrawAxisLine(boolean draw) {
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
