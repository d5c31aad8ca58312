package com.drasalix.cinterviewqa;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

import java.util.ArrayList;

/**
 * Three-slide intro screen. Both Skip and Done only close it, with a slide-left transition.
 */
public class MyIntro extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // enabling the full screen mode
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        // creating slides
        addSlide(Welcome.newInstance(R.layout.slide_1));
        addSlide(Welcome.newInstance(R.layout.slide_2));
        addSlide(Welcome.newInstance(R.layout.slide_3));

        // setting up colors
        ArrayList<Integer> colors = new ArrayList<> ();
        colors.add(Color.parseColor("#FF566A"));
        colors.add(Color.parseColor("#50EB8F"));
        colors.add(Color.parseColor("#3A8BBB"));
    }

    // method for the skip button
    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);

        // Nothing is recorded here; closing the activity is the only effect.
        finish(); // finishing this activity
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); // sliding to left
    }

    // method for the done button
    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        finish(); // finishing this activity
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); // sliding to left
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }
}
