/*
 * Walks through subjective questions one at a time with a cursor over tbl_subjective. It starts at
 * the row whose Current_Question is 1. loadData shows the question at the cursor and records its
 * ID through updateCurrentVisited. It then fills the answer WebView after a delay and sets
 * Program, which the share and download actions use. Previous and next move the shared cursor and
 * reload. Download checks that storage is mounted and asks for write permission under code 112;
 * the file is written at once or in onRequestPermissionsResult once permission is granted.
 */
package com.drasalix.cinterviewqa;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beardedhen.androidbootstrap.BootstrapButton;

import java.io.File;
import java.io.FileOutputStream;

public class Subjective extends AppCompatActivity {

    // declaring the variables
    private Cursor questions;
    private DBHelper db;
    private String Program, answerText;
    /**
     * The ID of the question last loaded, used as the download file name.
     */
    private int ID;
    private ScrollView showanswerpane;
    private TextView question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjective);

        // accessing buttons
        BootstrapButton previous = findViewById(R.id.previous), home = findViewById(R.id.home), next = findViewById(R.id.next), showanswer = findViewById(R.id.showanswer);

        // getting the pane
        showanswerpane = findViewById(R.id.showanswerpane);
        question = findViewById(R.id.question);

        // beautifying buttons
        previous.setBootstrapBrand(new myButtons(this));
        home.setBootstrapBrand(new myButtons(this));
        next.setBootstrapBrand(new myButtons(this));
        showanswer.setBootstrapBrand(new myButtons(this));

        // loading the data from db
        try {
            db = new DBHelper(this);
            // If the helper or the query throws, questions stays null and no question is loaded.
            questions = db.getReadableDatabase().rawQuery("select * from tbl_subjective", null);
        } catch (Exception e) {}

        if (questions != null && questions.moveToFirst()) {

            // loading the data in the UI
            while (questions.getInt(questions.getColumnIndex("Current_Question")) != 1) questions.moveToNext();
            loadData();
        }

        // adding on click listeners
        home.setOnClickListener(view -> super.onBackPressed());
        // The pane is only ever shown here; previous and next hide it again before loading, so
        // each question opens with its answer hidden.
        showanswer.setOnClickListener(view -> showanswerpane.setVisibility(View.VISIBLE));
        previous.setOnClickListener(view -> {
            // At the first row, moveToPrevious returns false and leaves the cursor before the
            // first row. moveToFirst puts it back so later taps still work, and nothing is
            // reloaded. For example, at row 0, previous goes to -1, then back to 0.
            if (questions.moveToPrevious()) {
                showanswerpane.setVisibility(View.INVISIBLE);
                loadData();
            } else {
                Toast.makeText(this, "This is the first question!", Toast.LENGTH_LONG).show();
                questions.moveToFirst();
            }
        });
        next.setOnClickListener(view -> {
            // The same applies at the end: moveToNext past the last row returns false, and
            // moveToLast restores the position.
            if (questions.moveToNext()) {
                showanswerpane.setVisibility(View.INVISIBLE);
                loadData();
            } else {
                Toast.makeText(this, "This is the last question!", Toast.LENGTH_LONG).show();
                questions.moveToLast();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.download_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // identifying the menu item selected
        switch (item.getItemId()) {
            case R.id.ac_download:
                String state = Environment.getExternalStorageState();
                // If storage is not mounted, false is returned and nothing is written. A missing
                // permission is requested under 112, and the write then waits for the result
                // callback.
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
                    else downloadFile();
                    return true;
                } else return false;

            case R.id.ac_share:
                // share intent
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Shares the question and answer text built in loadData.
                intent.putExtra(Intent.EXTRA_TEXT, Program);
                startActivity(Intent.createChooser(intent, "Share Question"));
                return true;

            // just to finish the activity
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return false;

            default: return super.onOptionsItemSelected(item);
        }
    }

    private void loadData() {

        // For example, ID 7 with question text Q gives "Question 7:\nQ".
        String Question = "Question " + questions.getInt(questions.getColumnIndex("ID")) + ":\n" + questions.getString(questions.getColumnIndex("Question"));
        question.setText(Question);
        ID = questions.getInt(questions.getColumnIndex("ID"));

        db.updateCurrentVisited(db, ID); // updating the current question in the db

        // loading the answer in the UI
        final WebView webView;
        webView = findViewById(R.id.answer);
        // Blank content is loaded first so the last answer is cleared during the one-second wait.
        webView.loadDataWithBaseURL("file:///android_res/font","", "text/html", "utf-8", null);

        // Set at once, so share and download always use the question on screen.
        Program = Question + "\n" + questions.getString(questions.getColumnIndex("Answer"));

        final Handler handler = new Handler();
        // The answer page is set only after 1000 ms.
        handler.postDelayed(() -> {
            // The cursor is read when the runnable runs, not when it is posted, so a quick tap on
            // next shows the answer of the row the cursor is on by then. The answer is inserted as
            // raw HTML, and pre-wrap keeps its line breaks.
            answerText = "<html>\n" +
                    " <head></head>\n" +
                    " <style type=\"text/css\">\n" +
                    "@font-face {\n" +
                    "    font-family: Montserrat;\n" +
                    "    src: url(\"file:///android_res/font/montserrat.ttf\")\n" +
                    "}\n" +
                    "</style>\n" +
                    " <body style=\"text-align:justify;line-height:25px;font-family:Montserrat;white-space: pre-wrap;\">" +
                    questions.getString(questions.getColumnIndex("Answer")) +
                    "</body>\n" +
                    "</html>";
            webView.loadDataWithBaseURL("file:///android_res/font", answerText, "text/html", "utf-8", null);
        }, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the request code used in onOptionsItemSelected. Any other code is ignored.
            case 112:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadFile(); // download the file
                } else Toast.makeText(this, "The app was not allowed to write to your storage. Hence, program cannot be saved. Please consider granting permission to access storage!", Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void downloadFile() {
        // For example, ID 7 gives 7.txt in Downloads. Opening the stream with append false
        // overwrites a file of the same name.
        String filename = ID + ".txt"; // application level naming convention
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS); // getting the download directory
        File file = new File(path, filename); // naming the file with the above filename
        try {
            file.createNewFile(); // creating a new file
            try (FileOutputStream fOut = new FileOutputStream(file, false)) { // creating an instance of the file output stream, closed even when a write fails

                // writing the program questions and answer to the file
                fOut.write(Program.getBytes());
                fOut.flush();
            }
            Toast.makeText(getApplicationContext(), "File saved at Download directory!", Toast.LENGTH_LONG).show();
        } catch (Exception e){
            Toast.makeText(getApplicationContext(), "File could not be saved at Download directory!", Toast.LENGTH_LONG).show();
        }
    }
}
