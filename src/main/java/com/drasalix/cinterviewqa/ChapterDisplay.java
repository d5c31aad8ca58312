/*
 * Runs one chapter's questions from tbl_master as a multiple-choice quiz, walking a single Cursor
 * over the chapter's rows with the previous and next buttons. onCreate runs the query, caches the
 * first and last question IDs and every row's bookmark flag, then puts the cursor on the row
 * marked as the current question. loadData draws whatever row the cursor is on. The cursor
 * position is the state everything shares: navigation, checkAnswer and the bookmark, share and
 * download actions all read the current row. Each move is written back through DBHelper so the
 * next visit resumes at the same question.
 */
package com.drasalix.cinterviewqa;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.pddstudio.highlightjs.HighlightJsView;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ChapterDisplay extends AppCompatActivity {

    public static final String PREFS_NAME = "cinterviewqa";
    /**
     * Keys are question IDs as decimal strings and values are the Bookmark column as a string, "1"
     * or "0". The bookmark action updates the cache along with the database, so previous, next and
     * the options menu can set the icon without querying again.
     */
    Map<String, String> isBookmarked = new HashMap<>();
    private HighlightJsView HSEditor; // Highlight js
    private DBHelper db; // Data access object
    private Cursor cursor; // Cursor
    private BootstrapButton option_1, option_2, option_3, option_4; //Answer option buttons
    /**
     * attempt counts wrong answers on the question being shown, and loadData and a correct answer
     * reset it to 0. firstQuestion and lastQuestion are the IDs of the first and last rows, and
     * navigation stops at them.
     */
    private int count, attempt, firstQuestion, lastQuestion; //counter variables
    private int Chapter;
    /**
     * Holds the Answer column text of the current row, which checkAnswer matches against the label
     * of the tapped button.
     */
    private String correct_answer = "";
    private InterstitialAd mInterstitialAd;
    private Menu mainmenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapters_display);

        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        // The interstitial is requested here so that it may have finished loading by the time the
        // previous or next handlers check isLoaded.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        HSEditor = findViewById(R.id.highlight_view);
        option_1 = findViewById(R.id.option_1);
        option_2 = findViewById(R.id.option_2);
        option_3 = findViewById(R.id.option_3);
        option_4 = findViewById(R.id.option_4);

        //   ----------- Setting look and feel of button ------------------

        option_1.setBootstrapBrand(new myButtons(this));
        option_2.setBootstrapBrand(new myButtons(this));
        option_3.setBootstrapBrand(new myButtons(this));
        option_4.setBootstrapBrand(new myButtons(this));

        BootstrapButton previous = findViewById(R.id.previous);
        BootstrapButton home = findViewById(R.id.home);
        BootstrapButton next = findViewById(R.id.next);

        previous.setBootstrapBrand(new myButtons(this));
        home.setBootstrapBrand(new myButtons(this));
        next.setBootstrapBrand(new myButtons(this));

        //------------------------------------------------------------------

        attempt = 0;

        Editor editorSetProperties = new Editor();
        editorSetProperties.setProperties(HSEditor);

        // Chapter comes from the "Chapter" int extra that the chapter list puts on the intent,
        // or from the saved state when the screen is recreated.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                Chapter = extras.getInt("Chapter");
            }
        } else {
            // onSaveInstanceState stores the chapter as a String, so the value is cast to String
            // and parsed back to an int.
            Chapter = Integer.parseInt((String) savedInstanceState.getSerializable("Chapter"));
        }

        try {

            db = new DBHelper(this);
            SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
            // Navigation compares IDs with firstQuestion and lastQuestion while it moves the
            // cursor one row at a time, so it relies on these rows coming back in ascending ID
            // order.
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM tbl_master where Chapter=" + Chapter, null);
            // If the chapter has no rows, reading the ID below throws, and the catch leaves the
            // screen with no question loaded.
            cursor.moveToFirst();

            //Caching the first question ID and the bookmark state of every question in this chapter
            firstQuestion = cursor.getInt(cursor.getColumnIndex("ID"));
            // This is a do-while because moveToFirst has already put the cursor on the first row,
            // and that row must be cached too.
            do {
                isBookmarked.put("" + cursor.getInt(cursor.getColumnIndex("ID")), "" + cursor.getInt(cursor.getColumnIndex("Bookmark")));
            } while (cursor.moveToNext());

            // The last row gives the upper limit for the next button.
            cursor.moveToLast();
            lastQuestion = cursor.getInt(cursor.getColumnIndex("ID"));

            // Resume at the question that is marked as the current one

            cursor.requery();
            // requery puts the cursor before the first row, so the first moveToNext lands on row
            // 0. The loop stops on the row whose Current_Question is 1. If no row has it, the
            // cursor runs past the end and goes back to the first question.
            do { //traverse until the row with current question as 1
                cursor.moveToNext();
            } while (!cursor.isAfterLast() && cursor.getInt(cursor.getColumnIndex("Current_Question")) != 1);
            if (cursor.isAfterLast()) cursor.moveToFirst();

            // loadData runs before count is set, so the question shows even when the row count is
            // not needed.
            loadData();
            count = cursor.getCount();

        } catch (Exception e) {

        }
        // Each button passes itself, so checkAnswer can compare that button's current label, which
        // changes every time loadData shuffles.
        option_1.setOnClickListener(view -> checkAnswer(option_1));
        option_2.setOnClickListener(view -> checkAnswer(option_2));
        option_3.setOnClickListener(view -> checkAnswer(option_3));
        option_4.setOnClickListener(view -> checkAnswer(option_4));
        previous.setOnClickListener(view -> {
            try {
                // The ID is checked before moving, so the interstitial shows when leaving a
                // question whose ID is a multiple of 10, such as 10 or 20, and only if an ad has
                // finished loading.
                if(cursor.getInt(cursor.getColumnIndex("ID"))%10 == 0){
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }

                }
                // The cursor steps back only while the ID is above the first one. For example,
                // with firstQuestion 11 and the current ID 12, it moves to 11. At 11 only the
                // toast shows.
                if (cursor.getInt(cursor.getColumnIndex("ID")) > firstQuestion) {
                    cursor.moveToPrevious();
                    loadData();
                    // The bookmark icon is set from the cache for the row just loaded. A missing
                    // key would throw, and the catch below would swallow it.
                    if(isBookmarked.get(""+cursor.getInt(cursor.getColumnIndex("ID"))).equals("1")){
                        mainmenu.findItem(R.id.ac_bookmark).setIcon(R.drawable.bookmarked);
                    }
                    else{
                        mainmenu.findItem(R.id.ac_bookmark).setIcon(R.drawable.unbookmarked);
                    }
                } else if (cursor.getInt(cursor.getColumnIndex("ID")) == firstQuestion) {
                    Toast.makeText(getApplicationContext(), "This is the first question!", Toast.LENGTH_SHORT).show();
                }
                // Runs whether or not the cursor moved, and stores the ID now shown as the
                // chapter's current question so that onCreate resumes there next time.
                db.updateCurrentQuestion(db, cursor.getInt(cursor.getColumnIndex("ID")), Chapter);
            } catch (Exception e) {
            }
        });
        next.setOnClickListener(view -> {
            try {
                if(cursor.getInt(cursor.getColumnIndex("ID"))%10 == 0){
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }

                }
                // Same as the previous handler in the other direction: for example, with
                // lastQuestion 40 the cursor moves forward from 39, and at 40 only the toast
                // shows.
                if (cursor.getInt(cursor.getColumnIndex("ID")) < lastQuestion) {
                    cursor.moveToNext();
                    loadData();
                    if(isBookmarked.get(""+cursor.getInt(cursor.getColumnIndex("ID"))).equals("1")){
                        mainmenu.findItem(R.id.ac_bookmark).setIcon(R.drawable.bookmarked);
                    }
                    else{
                        mainmenu.findItem(R.id.ac_bookmark).setIcon(R.drawable.unbookmarked);
                    }
                } else if (cursor.getInt(cursor.getColumnIndex("ID")) == lastQuestion) {
                    Toast.makeText(getApplicationContext(), "This is the last question!", Toast.LENGTH_SHORT).show();

                }
                // Saves the shown question as the resume point, the same way the previous handler
                // does.
                db.updateCurrentQuestion(db, cursor.getInt(cursor.getColumnIndex("ID")), Chapter);
            } catch (Exception e) {
            }
        });
        // The home button opens an explanation dialog rather than leaving the screen. Its positive
        // button opens an external course page through ACTION_VIEW, and the negative button only
        // closes the dialog.
        home.setOnClickListener(view -> new LovelyStandardDialog(ChapterDisplay.this, LovelyStandardDialog.ButtonLayout.VERTICAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimary)
                .setIcon(R.drawable.explain)
                .setTitle("Explanation")
                .setMessage("We have a dedicated Udemy course for Building and Testing C programming skills. The course has video lectures giving in depth explanation of many such C questions. To register the Course at discounted price click REGISTER button.")
                .setPositiveButton(R.string.register, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("https://www.udemy.com/test-your-c-programming-skills/?couponCode=TC_SD_TC");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show()
        );
    }

    // Written as a String, the way onCreate reads it back when the screen is recreated.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("Chapter", "" + Chapter);
    }

    /**
     * Runs whenever this screen is destroyed, finished or recreated, and closes the cursor and
     * database opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        // The cursor is closed before the database it was read from.
        cursor.close(); //Freeing up the cursor
        db.close(); //Freeing up database
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.ac_bookmark:
                // The cached flag decides the toggle: "0" adds a bookmark and any other value
                // removes it. The database, the menu icon and the cache are changed together so
                // that the three stay in step.
                if(isBookmarked.get(""+cursor.getInt(cursor.getColumnIndex("ID"))).equals("0")){
                    db.addBookmark(db, cursor.getInt(cursor.getColumnIndex("ID")));
                    mainmenu.findItem(R.id.ac_bookmark).setIcon(R.drawable.bookmarked);
                    isBookmarked.put(""+cursor.getInt(cursor.getColumnIndex("ID")), "1");
                    Toast.makeText(getApplicationContext(),"Bookmark Added!",Toast.LENGTH_SHORT ).show();
                }
                else{
                    db.removeBookmark(db, cursor.getInt(cursor.getColumnIndex("ID")));
                    mainmenu.findItem(R.id.ac_bookmark).setIcon(R.drawable.unbookmarked);
                    isBookmarked.put(""+cursor.getInt(cursor.getColumnIndex("ID")), "0");
                    Toast.makeText(getApplicationContext(),"Bookmark Removed!",Toast.LENGTH_SHORT ).show();
                }

                return true;

            case R.id.ac_share:

                // Only the Question column of the current row is shared, as plain text through the
                // system chooser.
                String extra_text = cursor.getString(cursor.getColumnIndex("Question"));
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, extra_text);
                startActivity(Intent.createChooser(intent, "Share Program"));
                return true;

            case R.id.ac_download:

                boolean mExternalStorageAvailable;
                // The result is true only when external storage is mounted. Without the write
                // permission, the save is put off until onRequestPermissionsResult, which receives
                // request code 112.
                String state = Environment.getExternalStorageState();

                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    // We can read and write the media
                    mExternalStorageAvailable = true;

                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
                    } else {
                        downloadFile();
                    }
                } else {
                    // Storage is not mounted for writing
                    mExternalStorageAvailable = false;
                }
                return mExternalStorageAvailable;

            case android.R.id.home:
                // Closes the screen with the same slide animation that the chapter list uses when
                // it goes back.
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 112:
                // An empty grantResults array means the permission request was cancelled, so it is
                // handled the same way as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    downloadFile();

                } else {
                    Toast.makeText(this, "The app was not allowed to write to your storage. Hence, program cannot be saved. Please consider granting permission to access storage!", Toast.LENGTH_LONG).show();
                }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

       /*
        Inflates the chapter_menu options menu and shows the bookmark state of the current question.
         */

        mainmenu = menu;
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.chapter_menu, menu);
        // The cursor is still null if onCreate failed before the query. In that case the menu is
        // inflated without setting the bookmark icon.
        if (cursor != null) {
            if (isBookmarked.get("" + cursor.getInt(cursor.getColumnIndex("ID"))).equals("1")) {
                mainmenu.findItem(R.id.ac_bookmark).setIcon(R.drawable.bookmarked);
            } else {
                mainmenu.findItem(R.id.ac_bookmark).setIcon(R.drawable.unbookmarked);
            }
        }
        return true;
    }


    private void loadData() {
        // Columns 0 and 2 are read by position, not by name, so the question number and program
        // text depend on the column order of tbl_master.
        HSEditor.setSource("/*Question No.: " + cursor.getInt(0) + "*/\n\n" + cursor.getString(2));
        ArrayList<Integer> list = new ArrayList<>();
        // The list holds 1 to 4, one number per Option_N column. After shuffling, for example to
        // [3, 1, 4, 2], button 1 shows Option_3 and button 2 shows Option_1.
        for (int i = 1; i < 5; i++) {
            list.add(i);
        }

        // Show the four options in random order
        Collections.shuffle(list);
        option_1.setText(cursor.getString(cursor.getColumnIndex("Option_" + list.get(0))));
        option_2.setText(cursor.getString(cursor.getColumnIndex("Option_" + list.get(1))));
        option_3.setText(cursor.getString(cursor.getColumnIndex("Option_" + list.get(2))));
        option_4.setText(cursor.getString(cursor.getColumnIndex("Option_" + list.get(3))));

        // Because the answer is matched by text, Answer must equal one option's text exactly for
        // any button to count as correct.
        correct_answer = cursor.getString(cursor.getColumnIndex("Answer"));
        // Every newly drawn question starts with the first wrong-answer message again.
        attempt = 0;

        // Each time a question is drawn, the Chapters_Display flag is written as true to the
        // cinterviewqa preferences and to Crashlytics.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("Chapters_Display", true);
        editor.apply();
        Crashlytics.setBool("Chapters_Display", true);
    }

    private void checkAnswer(BootstrapButton option_actual) {

        // The solved update uses the row's column 0 value, while the wrong-answer path below looks
        // up the ID column by name.
        if (option_actual.getText().equals(correct_answer)) {
            db.updateSolved(db, cursor.getInt(0), Chapter);
            new LovelyStandardDialog(ChapterDisplay.this, LovelyStandardDialog.ButtonLayout.VERTICAL)
                    .setTopColorRes(R.color.success)
                    .setButtonsColorRes(R.color.success)
                    .setIcon(R.drawable.correct)
                    .setTitle("Bravo....You did it. Go ahead!")
                    .show();
            attempt = 0;
        } else {
            String error_msg = "";
            // The message depends on earlier misses: 0 gives the first message, 1 the second, and
            // 2 or more the third. The third wrong tap therefore sees the last message.
            if (attempt == 1) {
                error_msg = "Ohh.. No. Its again... WRONG!";
            } else if (attempt == 0) {
                error_msg = "Sorry, This is not correct. Please read it again!";
            } else {
                error_msg = "WRONG again... Though you are progressing... perhaps it is not good enough.";
            }
            // Every wrong tap is recorded, even repeated ones on the same question.
            db.updateAttempts(db, cursor.getInt(cursor.getColumnIndex("ID")), Chapter);
            new LovelyStandardDialog(ChapterDisplay.this, LovelyStandardDialog.ButtonLayout.VERTICAL)
                    .setTopColorRes(R.color.fail)
                    .setButtonsColorRes(R.color.fail)
                    .setIcon(R.drawable.wrong)
                    .setTitle(error_msg)
                    .show();
            // attempt goes up only after the dialog text has been picked, so the first miss shows
            // the attempt-0 message.
            attempt = attempt + 1;
        }
    }

    private void downloadFile() {
        // The file name is built from the row's Chapter and ID columns. For example, chapter 2 and
        // ID 15 give Chapter_2_Question_15.c in the public Download directory.
        final String fname = "Chapter_" + cursor.getInt(cursor.getColumnIndex("Chapter")) + "_Question_" + cursor.getInt(cursor.getColumnIndex("ID")) + ".c";
        final File outFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), fname);
        try {
            outFile.createNewFile();
            // With append set to false, the file is overwritten, so saving the same question again
            // replaces its contents.
            try (FileOutputStream outStream = new FileOutputStream(outFile, false)) {
                // getBytes with no argument encodes the question text in the platform's default
                // charset.
                outStream.write(cursor.getString(cursor.getColumnIndex("Question")).getBytes());
                outStream.flush();
            }
            Toast.makeText(getApplicationContext(), "File saved at Download directory!", Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "File could not be saved at Download directory!", Toast.LENGTH_LONG).show();
        }

    }

}
