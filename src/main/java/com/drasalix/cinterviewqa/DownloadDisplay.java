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

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows one program received through Intent extras and lets the user save it to the public
 * Downloads folder or share it as plain text.
 */
public class DownloadDisplay extends AppCompatActivity {

    // declaring variables
    private String ID, File_Name, Program;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_display);

        // accessing UI elements
        HighlightJsView hjv = findViewById(R.id.highlight_view);
        BootstrapButton home = findViewById(R.id.home);

        // beautifying the highlight view
        Editor editor = new Editor();
        editor.setProperties(hjv);

        // getting the data from the previous activity and populating it in the UI
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // With no extras the view stays empty, and ID, File_Name and Program stay null.
            if(extras != null) {
                ID = extras.getString("ID");
                File_Name = extras.getString("File_Name");
                String Title = extras.getString("Title");
                Program = extras.getString("Program");

                hjv.setSource("/*" + ID + ". " + Title + "*/\n" + "\n" + Program);
            }
        } else {
            // On recreation the values come from the saved-state bundle, under the same key names
            // the launching extras use.
            ID = (String) savedInstanceState.getSerializable("ID");
            File_Name = (String) savedInstanceState.getSerializable("File_Name");
            String Title = (String) savedInstanceState.getSerializable("Title");
            Program = (String) savedInstanceState.getSerializable("Program");
            hjv.setSource("/*" + ID + ". " + Title + "*/\n" + "\n" + Program);
        }

        // beautifying the button
        myButtons mybuttons = new myButtons(this);
        home.setBootstrapBrand(mybuttons); // setting my theme to the button

        // adding on click listeners
        home.setOnClickListener(view -> super.onBackPressed());
    }

    // Written under the keys onCreate reads back when the screen is recreated.
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ID", ID);
        outState.putString("File_Name", File_Name);
        outState.putString("Title", getIntent().getStringExtra("Title"));
        outState.putString("Program", Program);
    }

    @Override
    public void finish() {
        super.finish();
        // Applying the slide here covers every path that ends in finish().
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // identifying the menu item selected
        switch (item.getItemId()) {
            case R.id.ac_download:
                String state = Environment.getExternalStorageState();
                // Saving needs mounted external storage. Otherwise false is returned and the menu
                // event is not consumed.
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    // Writing to the shared Downloads folder needs WRITE_EXTERNAL_STORAGE at
                    // runtime. If it is not yet granted, the save resumes in
                    // onRequestPermissionsResult under request code 112.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
                    else downloadFile();
                    return true;
                } else return false;

            case R.id.ac_share:
                // share intent
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, Program);
                startActivity(Intent.createChooser(intent, "Share Program"));
                return true;

            // just to finish the activity
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return false;

            default: return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 112 must match the code passed to requestPermissions; other request codes are ignored.
        switch (requestCode) {
            case 112:
                // An empty grantResults means the request was interrupted, and it is handled like
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadFile(); // download the file
                } else Toast.makeText(this, "The app was not allowed to write to your storage. Hence, program cannot be saved. Please consider granting permission to access storage!", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.download_menu, menu);
        return true;
    }

    private void downloadFile() {
        // The name is "<ID>. <File_Name>", e.g. ID "3" and File_Name "swap.c" give "3. swap.c".
        String filename = ID + ". " + File_Name; // application level naming convention
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS); // getting the download directory
        File file = new File(path, filename); // naming the file with the above filename
        try {
            file.createNewFile(); // creating a new file
            // With append set to false the file is truncated, so saving the same program again
            // overwrites the earlier copy.
            try (FileOutputStream fOut = new FileOutputStream(file, false)) { // creating an instance of the file output stream, closed even when a write fails

                // writing the program to the file
                fOut.write(Program.getBytes());
                fOut.flush();
            }
            // This toast is reached only after every write step succeeds; any exception shows the
            // one below instead.
            Toast.makeText(getApplicationContext(), "File saved at Download directory!", Toast.LENGTH_LONG).show();
        } catch (Exception e){
            Toast.makeText(getApplicationContext(), "File could not be saved at Download directory!", Toast.LENGTH_LONG).show();
        }
    }
}
