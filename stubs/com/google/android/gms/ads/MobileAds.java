package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ad service: there is no ad server here, so initializing does nothing.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
