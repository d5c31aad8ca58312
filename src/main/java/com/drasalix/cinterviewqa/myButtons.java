/*
 * Feeds the app's button colours to the Android Bootstrap library through its BootstrapBrand
 * interface. The constructor resolves five colour resources into final ints, and each getter
 * returns one of them without using its Context argument. Pressed buttons take the dark primary
 * for both fill and edge, and disabled buttons reuse the grey fill as their edge.
 */
package com.drasalix.cinterviewqa;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.beardedhen.androidbootstrap.api.attributes.BootstrapBrand;

/**
 * The app's look for every BootstrapButton: primary fill with white text, the dark primary while
 * pressed, and grey with dark text while disabled.
 */
public class myButtons implements BootstrapBrand {

    // colours are resolved once, so the brand stays serializable
    private final int fill, edge, text, disabledFill, disabledText;

    /**
     * The Context is used only here, so the brand keeps no reference to it after construction.
     */
    public myButtons(Context context) {
        fill = ContextCompat.getColor(context, R.color.colorPrimary);
        edge = ContextCompat.getColor(context, R.color.colorPrimaryDark);
        text = ContextCompat.getColor(context, R.color.White);
        disabledFill = ContextCompat.getColor(context, R.color.bootstrap_gray_lighter);
        disabledText = ContextCompat.getColor(context, R.color.bootstrap_gray_dark);
    }

    @Override
    public int defaultFill(Context context) {
        return fill;
    }

    @Override
    public int defaultEdge(Context context) {
        return edge;
    }

    @Override
    public int defaultTextColor(Context context) {
        return text;
    }

    @Override
    public int activeFill(Context context) {
        // The pressed fill is the same dark primary as the edge, so a pressed button shows one
        // solid colour.
        return edge;
    }

    @Override
    public int activeEdge(Context context) {
        return edge;
    }

    @Override
    public int activeTextColor(Context context) {
        return text;
    }

    @Override
    public int disabledFill(Context context) {
        return disabledFill;
    }

    @Override
    public int disabledEdge(Context context) {
        // The disabled edge matches the disabled fill, so a disabled button shows no separate
        // border.
        return disabledFill;
    }

    @Override
    public int disabledTextColor(Context context) {
        return disabledText;
    }

    @Override
    public int getColor() {
        // Unlike the other getters, this returns a resource id rather than a resolved colour
        // value.
        return R.color.colorPrimary;
    }
}
