package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics crash-reporting service: nothing is sent anywhere, each key is only
 * logged.
 */
public class Crashlytics {

    public static void setBool(String key, boolean value) {
        Log.d("Crashlytics", key + " = " + value);
    }
}
