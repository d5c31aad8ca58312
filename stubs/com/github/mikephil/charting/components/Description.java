package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart description: a text drawn in the bottom right corner.
 */
public class Description {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
