package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's x axis: labels under the bars, turned by the rotation angle.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    float labelRotationAngle;

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    // the stand-in draws its labels at the bottom only
    public void setPosition(XAxisPosition position) {
    }
}
