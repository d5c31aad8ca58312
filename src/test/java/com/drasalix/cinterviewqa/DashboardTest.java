/*
 * Launches Dashboard the way Android does on a fresh install, without the App helpers, so the
 * intro intent is still first in the queue. It then checks that all six tiles are image views and
 * counts the rows seeded into the four tables.
 */
package com.drasalix.cinterviewqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

        // Checks the first started activity before anything else reads or discards the queue.
        assertEquals(MyIntro.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        for (int id : new int[]{R.id.test, R.id.score, R.id.analysis, R.id.questions, R.id.download, R.id.about}) {
            assertTrue(dashboard.findViewById(id) instanceof ImageView);
        }
        // The seed has 42 quiz questions, one score row for each of the six chapters, four
        // programs and five subjective questions.
        assertEquals("42", App.query("select count(*) from tbl_master"));
        assertEquals("6", App.query("select count(*) from tbl_score"));
        assertEquals("4", App.query("select count(*) from tbl_programs"));
        assertEquals("5", App.query("select count(*) from tbl_subjective"));
    }
}
