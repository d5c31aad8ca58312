/*
 * Shows the score from the database helper and, based on it, reveals a claim section, a reset
 * section and confetti. The helper's result is split on a colon into a total and a score. A score
 * of 75 or more reveals the claim button; its dialog leads to claimCourse, which emails an
 * encrypted text. Any score above 0 reveals the reset button, which deletes the database and
 * clears flags. Every visit also records Score_Displayed in the preferences file and in
 * Crashlytics.
 */
package com.drasalix.cinterviewqa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.crashlytics.android.Crashlytics;
import com.scottyab.aescrypt.AESCrypt;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class Score extends AppCompatActivity {

    /**
     * Name of the private preferences file; it holds the flags written here and the
     * Installation_ID read by claimCourse.
     */
    public static final String PREFS_NAME = "cinterviewqa";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        // creating a instances
        final DBHelper dbHelper = new DBHelper(this); // creating instance of db
        final TextView tvmessage = findViewById(R.id.tvmessage); // accessing the tvmessage
        final TextView tvscore = findViewById(R.id.tvscore); // accessing the tvscore

        // calculating the score
        String Score = dbHelper.getScore(dbHelper);
        // getScore must return text with a colon, or score[1] throws below. For example, "40:80.0"
        // gives "Your score out of 40 is: " and a score of "80.0".
        String[] score = Score.split(":");
        tvmessage.setText("Your score out of " + score[0] + " is: ");
        tvscore.setText(score[1]);

        // beautifying the reset button
        final BootstrapButton reset = findViewById(R.id.btnreset); // accessing the reset button
        reset.setBootstrapBrand(new myButtons(this));

        // if score is 75 or more
        if (Float.parseFloat(score[1]) >= 75) {
            findViewById(R.id.claim).setVisibility(View.VISIBLE);
            BootstrapButton claim = findViewById(R.id.btnclaim);
            claim.setBootstrapBrand(new myButtons(this));

            // A new dialog is built on each tap. Only the positive button has a listener, and it
            // calls claimCourse.
            claim.setOnClickListener(view -> new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.VERTICAL)
                    .setTopColorRes(R.color.gold)
                    .setButtonsColorRes(R.color.colorPrimaryDark)
                    .setIcon(R.drawable.winner)
                    .setTitle("Congratulations!")
                    .setMessage("Dear User,\nCongratulations for scoring more than 75. This indicates your focus and dedication towards learning C.\n\nTo appreciate it and motivate you for further learning, we are providing you 100% FREE access to our Udemy course.\n\nForward the email to us with auto generated encrypted coupon code (unique for you) and claim your gift.")
                    .setPositiveButton(R.string.claim, view1 -> claimCourse())
                    .setNegativeButton(android.R.string.no, null)
                    .show());
        }

        // remembering that the score was displayed
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // This is written on every creation of the screen, not only the first. apply saves in the
        // background.
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("Score_Displayed", true);
        editor.apply();
        Crashlytics.setBool("Score_Displayed", true);

        // if score greater than 0
        if (Float.parseFloat(score[1]) > 0) {

            // displaying the reset section and konfetti
            View resetLayout = findViewById(R.id.reset);
            resetLayout.setVisibility(View.VISIBLE);
            KonfettiView konfettiView = findViewById(R.id.viewKonfetti);
            konfettiView.setVisibility(View.VISIBLE);
            reset.setOnClickListener(view -> new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.VERTICAL)
                    .setTopColorRes(R.color.fail)
                    .setButtonsColorRes(R.color.colorAccent)
                    .setIcon(R.drawable.wrong)
                    .setTitle("Reset progress?")
                    .setMessage("This will delete all of your saved bookmarks and also will reset your progress till now. This action cannot be undone. Are you sure to do so?")
                    .setPositiveButton(android.R.string.ok, view1 -> {
                        // The database file is removed by name. The labels below are then set to
                        // zero by hand because nothing queries the score again.
                        this.deleteDatabase("mcq"); // deleting the database entirely
                        Toast.makeText(this, "Progress reset successfully!", Toast.LENGTH_LONG).show();
                        resetLayout.setVisibility(View.GONE);
                        konfettiView.setVisibility(View.GONE);
                        tvmessage.setText("Your score out of 0 is: ");
                        tvscore.setText("0.0");

                        // A missing key reads as 0, so the first reset stores 1; a stored 2
                        // becomes 3.
                        int reset_count = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt("Reset", 0) + 1;
                        SharedPreferences.Editor editor1 = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
                        editor1.putInt("Reset", reset_count);
                        // These flags are cleared in the same file and the same apply as the
                        // counter.
                        editor1.putBoolean("Database_Created", false);
                        editor1.putBoolean("Database_Upgraded", false);
                        editor1.putBoolean("Chapters_Display", false);
                        editor1.putBoolean("Bookmarks_Displayed", false);
                        editor1.putBoolean("Download_Displayed", false);
                        editor1.apply();

                        Crashlytics.setBool("Reset:", false);
                        Crashlytics.setBool("Database_Created:", false);
                        Crashlytics.setBool("Database_Upgraded:", false);
                        Crashlytics.setBool("Chapters_Displayed:", false);
                        Crashlytics.setBool("Bookmarks_Displayed:", false);
                        Crashlytics.setBool("Download_Displayed:", false);
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .show());

            // getting the dimensions of the screen
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Only the screen width is used, to size the confetti emitter.
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // adding the confetti
            konfettiView.build()
                    .addColors(Color.rgb(255, 36, 0), Color.rgb(120, 116, 242), Color.rgb(255, 232, 103))
                    .setDirection(0.0, 359.0)
                    .setSpeed(1f, 5f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(2000L)
                    .addShapes(Shape.RECT, Shape.CIRCLE)
                    .addSizes(new Size(12, 5f))
                    .setPosition(-50f, displayMetrics.widthPixels + 50f, -50f, -50f)
                    .streamFor(300, 5000L);
        }
    }

    // implementation for the back button on the action bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // just to finish the activity
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes with the slide animation and returns false rather than passing the item
                // to the superclass.
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return false;

            default: return super.onOptionsItemSelected(item);
        }
    }

    // method for claiming the course
    private void claimCourse() {
        String encrypted = null;

        // create the email intent
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@mail.example", null));

        // creating the text to encrypt
        String couponText = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getString("Installation_ID", "0") + " User has score more than 75";

        // encrypting it
        try {
            encrypted = AESCrypt.encrypt("YOUR_ENCRYPTION_KEY", couponText);
        } catch (Exception e){}

        intent.putExtra(Intent.EXTRA_SUBJECT, "Claim for free Udemy course"); // adding a subject

        // adding encrypted goodies
        intent.putExtra(Intent.EXTRA_TEXT, "Below is the coupon code (Please don't tamper it)\n\n--------------------BEGIN CODE--------------------\n\n"+ encrypted + "\n\n---------------------END CODE---------------------");
        // A chooser is shown, so the user picks the mail app each time.
        startActivity(Intent.createChooser(intent, "Claim Udemy course")); // starting the intent

        // setting the boolean
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Offer_Claimed is set once the chooser starts, whether or not a mail is sent.
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("Offer_Claimed", true);
        editor.apply();
        Crashlytics.setBool("Offer_Claimed", true);
    }
}
