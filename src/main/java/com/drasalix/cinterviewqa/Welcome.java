package com.drasalix.cinterviewqa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A single intro slide. newInstance stores the layout id in the arguments Bundle, which survives
 * fragment recreation.
 */
public class Welcome extends Fragment {

    // declaring the variables
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";
    private int layoutResId;

    // method for creating a slide with the given layout
    public static Welcome newInstance(int layoutResID) {
        Welcome sampleSlide = new Welcome();

        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResID);
        sampleSlide.setArguments(args);

        return sampleSlide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // reading the layout resource id from the arguments
        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
            layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
        }
    }

    // implementation for on create view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // layoutResId stays 0 unless the arguments carried the key, so slides must be created
        // through newInstance.
        return inflater.inflate(layoutResId, container, false);
    }
}
