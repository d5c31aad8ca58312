/*
 * Opens the SQLite database "mcq", builds or upgrades it from one asset script per schema version,
 * and reads or updates quiz progress in tbl_master, tbl_score and tbl_subjective. Each data method
 * takes a DBHelper as controller, opens its database, does its work and closes that controller, so
 * every call starts from a fresh open. onCreate and onUpgrade set a flag in the shared preferences
 * file and in Crashlytics. They reach the preferences through Dashboard's static application
 * context, so Dashboard must have set it before the first open.
 */
package com.drasalix.cinterviewqa;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;

class DBHelper extends SQLiteOpenHelper {

	private final Context context;

	/**
	 * Each version n needs its own asset mcq.<n>.sql; raising this number without adding that
	 * script makes the asset open fail, and the database open throws.
	 */
	private static final int DB_VERSION = 2;

	public static final String PREFS_NAME = "cinterviewqa";

	private static final String DB_NAME = "mcq";
	/**
	 * Built lazily from the application context, so the shared instance holds no activity; the
	 * synchronized getInstance keeps concurrent first calls to one instance.
	 */
	private static DBHelper instance = null;

	public static synchronized DBHelper getInstance(Context context) {
		if (instance == null)
			instance = new DBHelper(context.getApplicationContext());
		return instance;
	}

	public DBHelper(Context context) {

		super(context, DB_NAME, null, DB_VERSION);

		this.context = context;
	}

	/**
	 * Builds the database by running every versioned SQL script from the assets.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// A fresh install runs the scripts in order and ends on the same schema as a step-by-step
		// upgrade: with version 2 that is mcq.1.sql, then mcq.2.sql.
		for (int version = 1; version <= DB_VERSION; ++version) {
			createOrUpdateDatabase(db, version);
		}

		SharedPreferences prefs = Dashboard.getContextOfApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean("Database_Created",true);
		editor.apply();

		Crashlytics.setBool("Database_Created",true);


	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only scripts above the stored version run, so going from 1 to 2 runs mcq.2.sql alone.
		for (int version = oldVersion + 1; version <= newVersion; ++version) {
			createOrUpdateDatabase(db, version);
		}

		SharedPreferences prefs = Dashboard.getContextOfApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean("Database_Upgraded",true);
		editor.apply();

		Crashlytics.setBool("Database_Upgraded",true);
	}

	// Reads the asset "mcq.<version>.sql" and executes its '@'-separated statements
	private void createOrUpdateDatabase(SQLiteDatabase db, int version) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int read;
		try {
			// Locale.US keeps the %d digits ASCII whatever the device locale, so the asset name
			// matches.
			String path = String.format(Locale.US, "%s.%d.sql", DB_NAME,
					version);
			InputStream is = context.getAssets().open(path);
			while ((read = is.read(buffer)) != -1) {
				bos.write(buffer, 0, read);

			}
			bos.close();
			is.close();
			String string = bos.toString();
			// execSQL runs a single statement, so the script is split on '@' and each piece runs
			// alone with ';' appended; blank pieces, such as the one after a trailing '@', are
			// skipped.
			for (String statement : string.split("@")) {
				statement = statement.trim();
				if (statement.length() > 0)
					db.execSQL(statement + ";");
			}
		} catch (Exception e) {
			// Rethrown, so the open rolls the script back and leaves the version as it was; the
			// next open runs it again.
			throw new RuntimeException(e);
		}
	
	}

	/**
	 * Clears Current_Question on every row of the chapter, then sets it on row ID, so at most one
	 * row per chapter stays marked: Chapter 3 with ID 42 leaves only row 42 at 1.
	 */
	public void updateCurrentQuestion(DBHelper controller,int ID,int Chapter){

		try {
			ContentValues con = new ContentValues();
			con.put("Current_Question",0);
			SQLiteDatabase db = controller.getWritableDatabase();
			db.update("tbl_master", con, "Chapter = ?", new String[] {""+Chapter});

			con.put("Current_Question",1);
			db.update("tbl_master", con, "ID = ?", new String[] {""+ID});
			controller.close();
		} catch (SQLException e) {

		}
	}

	public void addBookmark(DBHelper controller,int ID){

		try {
			ContentValues con = new ContentValues();
			con.put("Bookmark",1);
			SQLiteDatabase db = controller.getWritableDatabase();
			db.update("tbl_master", con, "ID = ?", new String[] {""+ID});
			controller.close();
		} catch (SQLException e) {

		}
	}

	public void removeBookmark(DBHelper controller,int ID){

		try {
			ContentValues con = new ContentValues();
			con.put("Bookmark",0);
			SQLiteDatabase db = controller.getWritableDatabase();
			db.update("tbl_master", con, "ID = ?", new String[] {""+ID});
			controller.close();
		} catch (SQLException e) {

		}
	}

	/**
	 * Order matters inside the transaction: the score update checks Solved=0 before the next line
	 * sets it, so only the first correct answer on a question adds 2.0 and an attempt.
	 * Questions_Solved is then recounted; any exception rolls all four updates back.
	 */
	public void updateSolved(DBHelper controller,int id,int chapter){
			SQLiteDatabase db = controller.getWritableDatabase();

			db.beginTransaction();
			try {

				db.execSQL("update tbl_score set Score=Score+2.0, Attempts=Attempts+1 where Chapter="+chapter+" and Chapter IN (SELECT Chapter FROM tbl_master WHERE ID="+id+" and Solved=0)");
				db.execSQL("update tbl_master set Solved=1 where ID="+id+" and Solved=0");
				db.execSQL("update tbl_master set Attempted=1 where Attempted=0 and ID="+id);
				db.execSQL("update tbl_score set Questions_Solved= (select sum(Solved) from tbl_master where Chapter="+chapter+" and Solved=1) where Chapter="+chapter);
				db.setTransactionSuccessful();

			} finally {
				db.endTransaction();
				controller.close();
			}


	}

	/**
	 * Marks the question attempted and, only while it is unsolved, takes 0.5 from the chapter
	 * score; two wrong tries give Score -1.0 and Attempts +2.
	 */
	public void updateAttempts(DBHelper controller,int id,int chapter){
		try {
			SQLiteDatabase db = controller.getWritableDatabase();

			db.execSQL("update tbl_master set Attempted=1 where Attempted=0 and ID="+id);
			db.execSQL("update tbl_score set Score=Score-0.5, Attempts=Attempts+1 where Chapter="+chapter+" and Chapter IN (SELECT Chapter FROM tbl_master WHERE ID="+id+" and Solved=0)");

		}finally {
			controller.close();
		}


	}

	/**
	 * Returns "<max>:<score>", with two points per attempted question as max; 10 attempted
	 * questions and 15.5 points give "20:15.5". On a caught SQLException it returns null.
	 */
	public String getScore(DBHelper controller){
		SQLiteDatabase database;
		String score=null;
		try {
			database = controller.getReadableDatabase();
			Cursor scoreSum = database.rawQuery("select sum(Score) from tbl_score where Attempts!=0",null);
			Cursor attemptedSum = database.rawQuery("select sum(Attempted) from tbl_master",null);

			scoreSum.moveToFirst();
			attemptedSum.moveToFirst();



			score =attemptedSum.getInt(0)*2+":"+scoreSum.getFloat(0);


			scoreSum.close();
			attemptedSum.close();
			controller.close();
		}
		catch(SQLException e){


		}
		return score;
	}

	/**
	 * Unlike updateCurrentQuestion, the clearing update has no where clause, so only one
	 * tbl_subjective row in the whole table stays marked.
	 */
	public void updateCurrentVisited(DBHelper controller,int id){

		try {
			SQLiteDatabase db = controller.getWritableDatabase();
			ContentValues con = new ContentValues();
			con.put("Current_Question",0);


			db.update("tbl_subjective", con, null, null);

			con.put("Current_Question",1);


			db.update("tbl_subjective", con, "ID = ?", new String[] {""+id});

			controller.close();
		} catch (SQLException e) {

		}
	}



}
