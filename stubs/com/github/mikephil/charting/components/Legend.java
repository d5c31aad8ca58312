package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's legend: the stand-in BarChart draws it at the top centre.
 */
public class Legend {

    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { CENTER }

    float textSize = 10f;

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }
}
