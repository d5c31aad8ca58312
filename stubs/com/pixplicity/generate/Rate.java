/*
 * Launch state lives in private preferences under three keys: count() bumps "count", the rating
 * and feedback buttons set "done", and any cancel, by the neutral button or otherwise, stores
 * "ask_at" as the count read when the dialog was built plus the repeat count, which then replaces
 * the trigger count as the threshold. showRequest() reads the Builder's listener and button texts,
 * so these must be set before build().
 */
package com.pixplicity.generate;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Stand-in for the Generate library's rate prompt. count() counts launches in preferences;
 * showRequest() asks once the launches reach the trigger count and the app was installed at least
 * the minimum number of days ago. Rating opens the store page, the negative answer asks for
 * feedback, and both end the prompt for good; "later" or dismissing asks again after the repeat
 * count of further launches.
 */
public class Rate {

    private static final String PREFS_NAME = "generate_rate";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final Builder builder;
    private final SharedPreferences prefs;

    private Rate(Builder builder) {
        this.builder = builder;
        prefs = builder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void count() {
        prefs.edit().putInt("count", prefs.getInt("count", 0) + 1).apply();
    }

    public void showRequest() {
        Context context = builder.context;
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return;
        }
        int count = prefs.getInt("count", 0);
        if (prefs.getBoolean("done", false) || count < prefs.getInt("ask_at", builder.triggerCount)
                || System.currentTimeMillis() - installed < builder.minimumInstallDays * DAY_MILLIS) return;

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you mind taking a moment to rate it?")
                .setPositiveButton(builder.positive, (d, which) -> {
                    prefs.edit().putBoolean("done", true).apply();
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                    builder.listener.onRateTapped();
                })
                .setNegativeButton(builder.negative, (d, which) -> {
                    prefs.edit().putBoolean("done", true).apply();
                    builder.listener.onFeedbackTapped();
                })
                .setNeutralButton(builder.cancel, (d, which) -> d.cancel())
                .setOnCancelListener(d -> {
                    prefs.edit().putInt("ask_at", count + builder.repeatCount).apply();
                    builder.listener.onRequestDismissed(false);
                })
                .create();
        dialog.setCanceledOnTouchOutside(builder.swipeToDismiss);
        dialog.show();
    }

    public static class Builder {

        private final Context context;
        private int triggerCount, repeatCount;
        private long minimumInstallDays;
        private OnFeedbackListener listener;
        private String positive, cancel, negative;
        private boolean swipeToDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTriggerCount(int count) {
            triggerCount = count;
            return this;
        }

        public Builder setRepeatCount(int count) {
            repeatCount = count;
            return this;
        }

        public Builder setMinimumInstallTime(int days) {
            minimumInstallDays = days;
            return this;
        }

        public Builder setFeedbackAction(OnFeedbackListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPositiveButton(String text) {
            positive = text;
            return this;
        }

        public Builder setCancelButton(String text) {
            cancel = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            negative = text;
            return this;
        }

        public Builder setSwipeToDismissVisible(boolean visible) {
            swipeToDismiss = visible;
            return this;
        }

        public Rate build() {
            return new Rate(this);
        }
    }
}
