package com.drasalix.cinterviewqa;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

/**
 * Lists bookmarked questions and opens BookmarkDisplay for the one tapped.
 */
public class BookmarksDashboard extends AppCompatActivity {
    public static final String PREFS_NAME = "cinterviewqa";
    // The list's database and cursor, closed when the list is built again and at destroy.
    private DBHelper db;
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks_dashboard);

    }

    /*
     *Method : onResume()
     *Description: Resumes the view for Bookmarks Dashboard Activity
     */

    @Override
    protected void onResume() {
        // The list is rebuilt in onResume, so a bookmark removed in BookmarkDisplay is gone on
        // return.
        if (cursor != null) { cursor.close(); db.close(); }
        db = new DBHelper(this);
        final SQLiteDatabase edb = db.getWritableDatabase();
        // "ID _id" supplies the _id column CursorAdapter requires; "*" keeps the original ID and
        // other columns for the adapter and the click handler.
        String s = "SELECT ID _id, * FROM tbl_master where Bookmark=1";
        cursor = edb.rawQuery(s, null);

        ListView bookmarksList = findViewById(R.id.bookmarks_ListView);
        // Defining the adapter.
        final BookmarksAdapter adapter = new BookmarksAdapter(this, cursor);

        // Setting the adapter.
        bookmarksList.setAdapter(adapter);
        adapter.changeCursor(cursor);

        /*Setting clickListener of Bookmarks_ListView to determine event on click of any item
         * Method: Lambda onItemClick(AdapterView<?> parent, final View view, int position, long id)
         * Description: Project the state of the app according to view clicked and sends the control to BookmarkDisplay Activity
         */
        //Starting intent with appropriate params on clicking any option
        SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Marks in private preferences and in Crashlytics that the bookmark list has been shown.
        editor.putBoolean("Bookmarks_Displayed",true);
        editor.apply();
        Crashlytics.setBool("Bookmarks_Displayed",true);
        bookmarksList.setOnItemClickListener(
                (parent, view, position, id) -> {
                    // The adapter and this handler share one cursor, so it must be moved to the
                    // tapped row before any column is read.
                    cursor.moveToPosition(position);
                    Intent Display = new Intent(BookmarksDashboard.this, BookmarkDisplay.class);
                    // The extra keys must match those BookmarkDisplay reads in onCreate.
                    Display.putExtra("ID", cursor.getInt(cursor.getColumnIndex("ID")));
                    Display.putExtra("Chapter", cursor.getInt(cursor.getColumnIndex("Chapter")));
                    Display.putExtra("Question", cursor.getString(cursor.getColumnIndex("Question")));
                    Display.putExtra("Option_1", cursor.getString(cursor.getColumnIndex("Option_1")));
                    Display.putExtra("Option_2", cursor.getString(cursor.getColumnIndex("Option_2")));
                    Display.putExtra("Option_3", cursor.getString(cursor.getColumnIndex("Option_3")));
                    Display.putExtra("Option_4", cursor.getString(cursor.getColumnIndex("Option_4")));
                    Display.putExtra("Answer", cursor.getString(cursor.getColumnIndex("Answer")));
                    Display.putExtra("Bookmark", cursor.getInt(cursor.getColumnIndex("Bookmark")));
                    startActivity(Display);

                }
        );
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (cursor != null) { cursor.close(); db.close(); }
        super.onDestroy();
    }
    /**
     *
     * Method: onOptionsItemSelected(MenuItem item)
     * Description: For Implementing Back Button functionality in the Action Bar
     *@param item refers to Action bar item.
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){
            // Returns false after finishing, with the same slide-out transition used in
            // BookmarkDisplay.
            case android.R.id.home: finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return false;
            default: return super.onOptionsItemSelected(item);
        }
    } //Back button implementation ends here
}
