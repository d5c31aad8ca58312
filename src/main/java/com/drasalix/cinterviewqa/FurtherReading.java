package com.drasalix.cinterviewqa;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The About screen: pointers for further reading on C, from a string resource.
 */
public class FurtherReading extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
    }

    // the layout holding this screen's text
    protected int layout() {
        return R.layout.activity_further_reading;
    }

    // implementation for the back button on the action bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
