package com.drasalix.cinterviewqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The app's start: Dashboard launched as Android launches it, on a fresh install.
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void firstStartBuildsDatabaseStartsIntroAndShowsTiles() {
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);

        assertEquals(MyIntro.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        for (int id : new int[]{R.id.test, R.id.score, R.id.analysis, R.id.questions, R.id.download, R.id.about}) {
            assertTrue(dashboard.findViewById(id) instanceof ImageView);
        }
        SQLiteDatabase db = new DBHelper(dashboard).getReadableDatabase();
        assertEquals(42, count(db, "tbl_master"));
        assertEquals(6, count(db, "tbl_score"));
        assertEquals(4, count(db, "tbl_programs"));
        assertEquals(5, count(db, "tbl_subjective"));
    }

    static long count(SQLiteDatabase db, String table) {
        return android.database.DatabaseUtils.queryNumEntries(db, table);
    }
}
