package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's bar entry: a bar's x position and height.
 */
public class BarEntry {

    private final float x, y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
