package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's y axis: its settings only.
 */
public class YAxis extends AxisBase {
}
