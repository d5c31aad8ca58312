/*
 * Robolectric helpers shared by the test classes, statically imported there. launch builds
 * Dashboard and idles. tile throws away any pending intro intent, taps a tile and hands the
 * started intent to open. open checks the intent's target class and builds that screen from the
 * same intent, so extras such as Chapter arrive. The database helpers build a DBHelper on
 * Dashboard.getContextOfApplication, and every test calls them after Dashboard has been created.
 * solve and miss work out the chapter as (id - 1) / 7 + 1, which assumes seven questions per
 * chapter.
 */
package com.drasalix.cinterviewqa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

// Drives the app as a user does: Dashboard first, then what each tap starts.
class App {

    static Dashboard launch() {
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        idle();
        return dashboard;
    }

    // taps a Dashboard tile and opens the screen its animation starts
    static <T extends Activity> T tile(Dashboard dashboard, int tile, Class<T> screen) {
        // On a first launch the intro is still queued, and it must be taken off the queue so that
        // open reads the intent the tile started.
        shadowOf(dashboard).getNextStartedActivity(); // the intro, on a first launch
        ((View) dashboard.findViewById(tile).getParent()).performClick();
        // Idling lets the tile's animation run its delayed start before the started intent is
        // read.
        idle();
        return open(dashboard, screen);
    }

    // opens the screen that the last action of from started
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A tile that starts the wrong screen fails here, and a tap that starts nothing fails with
        // a NullPointerException.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static ChapterDisplay chapter(int number) {
        Chapters chapters = tile(launch(), R.id.test, Chapters.class);
        // number runs from 1 to 6, so 0 or 7 goes outside the array and throws.
        chapters.findViewById(new int[]{R.id.chapter_1, R.id.chapter_2, R.id.chapter_3, R.id.chapter_4, R.id.chapter_5, R.id.chapter_6}[number - 1]).performClick();
        return open(chapters, ChapterDisplay.class);
    }

    static void idle() {
        // idleFor runs everything posted to the main looper with a delay of up to two seconds,
        // such as animation ends and dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static Menu menu(Activity activity) {
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    static void pick(Activity activity, int item) {
        menu(activity).performIdentifierAction(item, 0);
        idle();
    }

    static String source(Activity activity) {
        // Reads the HTML last loaded into the highlight WebView, which is the shown code with its
        // line numbers.
        return shadowOf((WebView) activity.findViewById(R.id.highlight_view)).getLastLoadDataWithBaseURL().data;
    }

    static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share and mail actions start a chooser, so this checks the wrapper and returns the
        // intent wrapped inside it.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static void mountStorage() {
        // Marks external storage as mounted so that saves to the Downloads directory are
        // attempted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static String query(String sql) {
        DBHelper helper = new DBHelper(Dashboard.getContextOfApplication());
        // Returns the first column of the first row, so a query with no rows makes getString
        // throw.
        try (Cursor c = helper.getReadableDatabase().rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getString(0);
        } finally {
            // The helper is closed even when the query throws, so later tests do not find it still
            // open.
            helper.close();
        }
    }

    // the shown dialog holding a text, as the user reads it
    static Dialog dialogWith(String text) {
        // getShownDialogs also returns dialogs that were dismissed, so isShowing filters them out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
    }

    static TextView find(View view, String text) {
        // A depth-first search that needs the whole text to match, not just part of it.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // taps the button or text that reads text in a shown dialog
    static void tapIn(String dialogText, String text) {
        // A missing dialog or button causes a NullPointerException, which fails the calling test.
        find(dialogWith(dialogText).getWindow().getDecorView(), text).performClick();
        idle();
    }

    // answers the first n questions right, 2 points each
    static void solve(int n) {
        DBHelper helper = new DBHelper(Dashboard.getContextOfApplication());
        // Each id is solved inside its own chapter. For example, ids 1 to 7 go to chapter 1 and id
        // 8 goes to chapter 2, so solve(9) gives chapter 1 fourteen points and chapter 2 four.
        for (int id = 1; id <= n; id++) helper.updateSolved(helper, id, (id - 1) / 7 + 1);
    }

    // answers question id wrong, taking 0.5 while it is unsolved
    static void miss(int id) {
        DBHelper helper = new DBHelper(Dashboard.getContextOfApplication());
        // Records one wrong attempt, so miss(40) takes 0.5 from chapter 6, since 39 / 7 + 1 = 6.
        helper.updateAttempts(helper, id, (id - 1) / 7 + 1);
    }
}
