/*
 * Lists every tbl_programs row with DownloadAdapter. Each onResume runs a fresh query and sets a
 * new adapter, after closing the previous cursor and helper, so the list reflects the database on
 * every return. onDestroy closes whatever is open, and the home button finishes the screen with a
 * slide animation.
 */
package com.drasalix.cinterviewqa;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DownloadDashboard extends AppCompatActivity {


	public static final String PREFS_NAME = "cinterviewqa";
	private RecyclerView mRecyclerView;
	private RecyclerView.Adapter mAdapter;
	private RecyclerView.LayoutManager mLayoutManager;
	// The list's database and cursor, closed when the list is built again and at destroy.
	private DBHelper dbHelper;
	private Cursor cursor;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_download_dashboard);





    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				// Gives the exit a slide transition in place of the default one.
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				return false;


			default:
				return super.onOptionsItemSelected(item);
		}

	}

    @Override
    protected void onResume() {
        mRecyclerView = findViewById(R.id.download_ListView);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The earlier cursor and its helper are closed before being replaced, so no open cursor is
        // lost on repeated resumes.
        if (cursor != null) { cursor.close(); dbHelper.close(); }
        dbHelper = new DBHelper(this);

        SQLiteDatabase db = dbHelper.getWritableDatabase();



        // ID appears twice, once as _id and once through *, where DownloadAdapter reads it along
        // with Title, Program and File_Name.
        cursor = db.rawQuery("SELECT ID _id, * FROM tbl_programs",null);

        mAdapter =new DownloadAdapter(this, cursor);
        mRecyclerView.setAdapter(mAdapter);
		// One divider is enough; the decoration stays on the view across resumes.
		if (mRecyclerView.getItemDecorationCount() == 0)
			mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Null on a destroy without a resume, when there is nothing to close.
        if (cursor != null) { cursor.close(); dbHelper.close(); }
        super.onDestroy();
    }

}
