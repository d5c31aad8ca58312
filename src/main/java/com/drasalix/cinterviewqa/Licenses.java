package com.drasalix.cinterviewqa;

/**
 * Lists the outside libraries the app uses and their licences. Closes on the up arrow like
 * FurtherReading.
 */
public class Licenses extends FurtherReading {

    @Override
    protected int layout() {
        return R.layout.activity_licenses;
    }
}
