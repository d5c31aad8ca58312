package com.drasalix.cinterviewqa;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.pddstudio.highlightjs.HighlightJsView;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one bookmarked question with its four options in random order. Answers are checked and
 * recorded through DBHelper, and the menu toggles the bookmark, saves the code or shares it.
 */
public class BookmarkDisplay extends AppCompatActivity {
    private Menu mainmenu;
    private int isBookmarked;
    private DBHelper db;
    private String Question;
    private BootstrapButton option_1, option_2, option_3, option_4; //Four Options defined globally
    private String correct_answer = ""; //Correct answer test string...
    private int ID, Chapter, attempt;



    /**
     * Method : onCreate(Bundle savedInstanceState)
     * Description : This method creates corresponding views in Bookmark's Dashboard Activity and retrieves the database for the corresponding question from where it was bookmarked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_display);
        //registering and initialzing all the views defined in the layout
        //HTML view for the question corresponding to the option clicked in previous view.
        HighlightJsView hjv = findViewById(R.id.highlight_view);
        //BootstrapButtons in the activity containing options for the corresponding question. Divided into four parts.
        option_1 = findViewById(R.id.option_1);
        option_2 = findViewById(R.id.option_2);
        option_3 = findViewById(R.id.option_3);
        option_4 = findViewById(R.id.option_4);
        //Bootstrapbutton as home button on right bottom portion of activity.
        BootstrapButton home = findViewById(R.id.home);
        //Setting the initial state of the activity assuming that the actual number of attempts by user is zero.
        attempt = 0;
        new Editor().setProperties(hjv);
        // Starts as bookmarked, so the menu shows the filled icon and the first toggle removes the
        // bookmark.
        isBookmarked=1;
        db = new DBHelper(this);
        //Saving value of the question index selected in the previous activity. If nothing is selected then do nothing, If something is selected display the corresponding question.
        List<Integer> slot = new ArrayList<>();
        // Option numbers 1 to 4 are shuffled so each visit shows the options in a different order.
        // checkAnswer compares text, so the order does not affect grading.
        for (int l = 1; l < 5; l++)
            slot.add(l);
        Collections.shuffle(slot);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // These keys must match the extras put by BookmarksDashboard.
                ID = extras.getInt("ID");
                Chapter = extras.getInt("Chapter");
                Question = extras.getString("Question");
                hjv.setSource("/*Chapter:"+extras.getInt("Chapter")+" Question No.:"+extras.getInt("ID")+"*/\n\n"+extras.getString("Question"));
                option_1.setText(extras.getString("Option_" + slot.get(0)));
                option_2.setText(extras.getString("Option_" + slot.get(1)));
                option_3.setText(extras.getString("Option_" + slot.get(2)));
                option_4.setText(extras.getString("Option_" + slot.get(3)));
                correct_answer = extras.getString("Answer");
                attempt = 0;
            }
        } else {
            // Restored values are read as Strings, so they must have been saved as Strings; ID and
            // Chapter are parsed back to ints.
            ID = Integer.parseInt((String) savedInstanceState.getSerializable("ID"));
            Chapter = Integer.parseInt((String) savedInstanceState.getSerializable("Chapter"));
            Question = (String) savedInstanceState.getSerializable("Question");
            hjv.setSource("/*Chapter:"+savedInstanceState.getSerializable("Chapter")+" Question No.:"+savedInstanceState.getSerializable("ID")+"*/\n\n"+savedInstanceState.getSerializable("Question"));
            option_1.setText((String) savedInstanceState.getSerializable("Option_" + slot.get(0)));
            option_2.setText((String) savedInstanceState.getSerializable("Option_" + slot.get(1)));
            option_3.setText((String) savedInstanceState.getSerializable("Option_" + slot.get(2)));
            option_4.setText((String) savedInstanceState.getSerializable("Option_" + slot.get(3)));
            correct_answer = (String) savedInstanceState.getSerializable("Answer");
            attempt = 0;
        }
        //Setting the look and feel for all buttons.
        option_1.setBootstrapBrand(new myButtons(this));
        option_2.setBootstrapBrand(new myButtons(this));
        option_3.setBootstrapBrand(new myButtons(this));
        option_4.setBootstrapBrand(new myButtons(this));
        home.setBootstrapBrand(new myButtons(this));

        /*Method: Lambda onClick(View v)
         * Description : Lambda onClick method of option1
         */
        option_1.setOnClickListener(v -> checkAnswer(option_1));
        /*Method: Lambda onClick(View v)
         * Description : Lambda onClick method of option2
         */
        option_2.setOnClickListener(v -> checkAnswer(option_2));
        /*Method: Lambda onClick(View v)
         * Description : Lambda onClick method of option3
         */
        option_3.setOnClickListener(v ->
                checkAnswer(option_3)
        );
        /*Method: Lambda onClick(View v)
         * Description : Lambda onClick method of option4
         */
        option_4.setOnClickListener(v ->
                checkAnswer(option_4)
        );
        /*Method: Lambda onClick(View v)
         * Description : Lambda onClick method of option "home", to implement back button functionality.
         */
        home.setOnClickListener(v -> super.onBackPressed());

    }

    // Written as Strings, the way onCreate reads them back when the screen is recreated.
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ID", "" + ID);
        outState.putString("Chapter", "" + Chapter);
        outState.putString("Question", Question);
        outState.putString("Option_1", option_1.getText().toString());
        outState.putString("Option_2", option_2.getText().toString());
        outState.putString("Option_3", option_3.getText().toString());
        outState.putString("Option_4", option_4.getText().toString());
        outState.putString("Answer", correct_answer);
    }

    /**
     * Method: finish()
     * Description: Overriding the functionality of finish()
     */
    @Override
    public void finish() {
        // Closed before super.finish(), so any later db call on this instance would hit a closed
        // helper.
        db.close();
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // Returns false after finishing; the slide transition is applied here and again inside
            // finish().
            case android.R.id.home: finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return false;
            // Each branch changes the database, the icon and the flag together, so the three stay
            // in step.
            case R.id.ac_bookmark: if(isBookmarked==0) {
                db.addBookmark(db, ID);
                mainmenu.findItem(R.id.ac_bookmark).setIcon(R.drawable.bookmarked);
                isBookmarked =1; // flipping the toggle
                Toast.makeText(getApplicationContext(),"Bookmark Added!", Toast.LENGTH_SHORT).show();
            }
            else {
                db.removeBookmark(db,ID);
                mainmenu.findItem(R.id.ac_bookmark).setIcon(R.drawable.unbookmarked);
                isBookmarked =0; // flipping the toggle back
                Toast.makeText(getApplicationContext(),"Bookmark Removed!", Toast.LENGTH_SHORT).show();
            }
                return true;
            case R.id.ac_download:
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    //Check for permission and allow the app to write to Storage
                    if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 112 must match the check in onRequestPermissionsResult,
                        // which starts the download once permission is granted.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
                    }
                    else {
                        downloadFile();
                    }
                    return true;
                }
                else return false;
            // Shares only the question text, not the options or the answer.
            case R.id.ac_share: Intent share = new Intent(Intent.ACTION_SEND); //Initialising an implicit intent and adding params
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, Question);
                startActivity(Intent.createChooser(share, "Share Program")); //Starting a chooser activity for initiating implicit intent
                return true;

        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 112){
            // An empty result array means the request was cancelled and is treated as a denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                downloadFile();
            }
            else{
                Toast.makeText(this, "The app was not allowed to write to your storage. Hence, program cannot be saved. Please consider granting permission to access storage!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so the bookmark branch can swap the icon later; that branch relies on this having
        // run first.
        mainmenu=menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chapter_menu, menu);
        if(isBookmarked ==1)
            mainmenu.findItem(R.id.ac_bookmark).setIcon(R.drawable.bookmarked);
        else
            mainmenu.findItem(R.id.ac_bookmark).setIcon(R.drawable.unbookmarked);
        return true;
    }
    /**
     * Method : checkAnswer(BootstrapButton t)
     * Description : This method take the parameter for the button on which click has occurred. It helps to decide the applicable interface for result.
     */
    private void checkAnswer(BootstrapButton t) {
        //Matching if option chosen is same as correct answer
        if (t.getText().equals(correct_answer)) {
            // A correct pick is recorded as solved for this ID and chapter.
            db.updateSolved(db,ID,Chapter);
            new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.VERTICAL)
                    .setTopColorRes(R.color.success)
                    .setButtonsColorRes(R.color.success)
                    .setIcon(R.drawable.correct)
                    .setTitle("Bravo....You did it. Go ahead!")
                    .show();
            attempt = 0; //after getting the option correct. We must reset the attempt counter
        } else { //if option is not correct
            String message = "";
            // 0 wrong picks gives the first message, 1 the second, and 2 or more always the third.
            switch (attempt) {
                case 0:
                    message = "Sorry, This is not correct. Please read it again!";
                    break;
                case 1:
                    message = "Ohh.. No. Its again... WRONG!";
                    break;
                default:
                    message = "WRONG again... Though you are progressing... perhaps it is not good enough.";
                    break;
            }
            // Every wrong pick is recorded, not just the first.
            db.updateAttempts(db,ID,Chapter);
            new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.VERTICAL)
                    .setTopColorRes(R.color.fail)
                    .setButtonsColorRes(R.color.fail)
                    .setIcon(R.drawable.wrong)
                    .setTitle(message)
                    .show();
            attempt++; //Attempt is increased by 1
        }
    }

    // Saves the question source to the public Download directory.
    private void downloadFile(){
        // For example, chapter 3, question 12 gives "Chapter_3_Question_12.c".
        String filename = "Chapter_"+ Chapter +"_Question_"+ID+".c";
        File mFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);
        try {
            mFile.createNewFile();
            // Append is false, so saving the same question again overwrites the file.
            try (FileOutputStream stream = new FileOutputStream(mFile, false)) {
                // getBytes() uses the platform default charset.
                stream.write(Question.getBytes());
                stream.flush();
            }
            // Reached only if every step above succeeded; on any exception the toast below shows.
            Toast.makeText(getApplicationContext(), "File saved at Download directory!", Toast.LENGTH_LONG).show();
        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(), "File could not be saved at Download directory!", Toast.LENGTH_LONG).show();
        }
    }
}
