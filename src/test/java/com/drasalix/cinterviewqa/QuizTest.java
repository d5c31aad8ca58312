/*
 * Tests the quiz screens and the data behind them: scoring in tbl_score, the current-question and
 * bookmark flags in tbl_master, file saving, the Score, Analysis and Dashboard reactions to score
 * thresholds, the database upgrade and state restoration. Each test starts from a fresh
 * Robolectric application with an empty database and empty shared preferences, then drives the
 * screens through the App helpers. Results are checked against SQL queries, DBHelper.getScore,
 * toasts, dialogs and started intents. getScore returns "maximum:score", where the maximum is two
 * points for each question attempted in any way.
 */
package com.drasalix.cinterviewqa;

import static com.drasalix.cinterviewqa.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.scottyab.aescrypt.AESCrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

// The quiz, bookmarks, saving, score, analysis, the offer, upgrade, recreation.
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    // the option button that shows text, or with right false the first one that does not
    private static TextView option(View screen, String text, boolean right) {
        // Searches the four option buttons in order.
        for (int id : new int[]{R.id.option_1, R.id.option_2, R.id.option_3, R.id.option_4}) {
            TextView option = screen.findViewById(id);
            // With right true the test wants the button reading text; with right false it wants
            // the first button reading anything else, which is a wrong answer.
            if (option.getText().toString().equals(text) == right) return option;
        }
        // Fails the test when no button fits, for example when no option shows text at all.
        throw new AssertionError(text);
    }

    /**
     * Chapter 2 opens at its first question, id 8. Three wrong answers cost 0.5 each, giving -1.5.
     * A right answer then adds 2, giving 0.5. Further taps on a solved question change neither the
     * score nor the solved count.
     */
    @Test
    public void chapterQuizShowsTheQuestionAndScoresAnswers() {
        ChapterDisplay quiz = chapter(2);
        View screen = quiz.getWindow().getDecorView();
        // The source is shown with line numbers, so the first line carries the "  1  " prefix.
        assertTrue(source(quiz).contains("  1  /*Question No.: 8*/"));
        assertTrue(source(quiz).contains("static int count = 0;"));
        HashSet<String> shown = new HashSet<>();
        // Comparing sets checks which four options are shown, not the order they appear in.
        for (int id : new int[]{R.id.option_1, R.id.option_2, R.id.option_3, R.id.option_4}) shown.add(((TextView) quiz.findViewById(id)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("1 2 3", "1 1 1", "0 1 2", "3 3 3")), shown);

        String[] messages = {"Sorry, This is not correct. Please read it again!", "Ohh.. No. Its again... WRONG!",
                "WRONG again... Though you are progressing... perhaps it is not good enough."};
        // Each wrong tap brings up the next message in order: first, second, then third.
        for (String message : messages) {
            option(screen, "1 2 3", false).performClick();
            assertNotNull(dialogWith(message));
        }
        // -1.5 is three wrong attempts at 0.5 each, with nothing solved yet.
        assertEquals("-1.5", query("select Score from tbl_score where Chapter=2"));
        option(screen, "1 2 3", true).performClick();
        assertNotNull(dialogWith("Bravo....You did it. Go ahead!"));
        option(screen, "1 2 3", true).performClick();
        option(screen, "1 2 3", false).performClick();
        // -1.5 + 2 = 0.5. Neither the second right tap nor the later wrong tap changed the score.
        assertEquals("0.5", query("select Score from tbl_score where Chapter=2"));
        assertEquals("1", query("select Questions_Solved from tbl_score where Chapter=2"));
        // One attempted question gives a maximum of 2, and the score is 0.5.
        assertEquals("2:0.5", new DBHelper(quiz).getScore(new DBHelper(quiz)));
    }

    /**
     * Chapter 3 covers ids 15 to 21. Previous on 15 and the seventh next both show toasts. The
     * question left open is stored and reopened later. A chapter never opened starts at its first
     * question. Exactly one row of a chapter is marked current.
     */
    @Test
    public void chapterNavigationStopsAtTheEndsAndResumes() {
        ChapterDisplay quiz = chapter(3);
        quiz.findViewById(R.id.previous).performClick();
        assertEquals("This is the first question!", ShadowToast.getTextOfLatestToast());
        // Six taps go from 15 to 21, and the seventh is refused with the last-question toast.
        for (int i = 0; i < 7; i++) quiz.findViewById(R.id.next).performClick();
        assertEquals("This is the last question!", ShadowToast.getTextOfLatestToast());
        assertTrue(source(quiz).contains("/*Question No.: 21*/"));
        quiz.findViewById(R.id.previous).performClick();
        quiz.finish();

        // After the previous tap from 21, question 20 is the stored current one, while chapter 4
        // has not been opened and starts at id 22.
        assertTrue(source(chapter(3)).contains("/*Question No.: 20*/"));
        assertTrue(source(chapter(4)).contains("/*Question No.: 22*/"));
        // Summing the flags shows that moving clears the old mark, leaving one current row in
        // chapter 3.
        assertEquals("1", query("select sum(Current_Question) from tbl_master where Chapter=3"));

        // with no question marked current the chapter opens at its first one
        new DBHelper(quiz).getWritableDatabase().execSQL("update tbl_master set Current_Question=0 where Chapter=6");
        // Chapter 6 covers ids 36 to 42, so with every flag cleared it falls back to id 36.
        ChapterDisplay unmarked = chapter(6);
        assertTrue(source(unmarked).contains("/*Question No.: 36*/"));
        assertEquals(R.drawable.unbookmarked, shadowOf(menu(unmarked).findItem(R.id.ac_bookmark).getIcon()).getCreatedFromResId());
    }

    /**
     * The home button opens the Explanation dialog. Its Register button starts a VIEW intent for
     * the course page and closes the dialog.
     */
    @Test
    public void homeButtonExplainsAndRegisterOpensTheCourse() {
        ChapterDisplay quiz = chapter(1);
        quiz.findViewById(R.id.home).performClick();
        Dialog dialog = dialogWith("Explanation");
        tapIn("Explanation", "Register");
        Intent course = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, course.getAction());
        assertTrue(course.getDataString().contains("udemy.com/test-your-c-programming-skills"));
        assertFalse(dialog.isShowing());
    }

    /**
     * Question 9 is bookmarked from the quiz, found in the bookmarks list, opened from there and
     * answered, then unbookmarked. Resuming the list drops the row and closes the cursor the list
     * was showing.
     */
    @Test
    public void bookmarkIsListedOpenedAnsweredAndRemoved() {
        ChapterDisplay quiz = chapter(2);
        // One next from the first question of chapter 2 moves to id 9.
        quiz.findViewById(R.id.next).performClick();
        pick(quiz, R.id.ac_bookmark);
        assertEquals(R.drawable.bookmarked, shadowOf(menu(quiz).findItem(R.id.ac_bookmark).getIcon()).getCreatedFromResId());
        assertEquals("1", query("select Bookmark from tbl_master where ID=9"));
        quiz.finish();

        Chapters chapters = tile(launch(), R.id.test, Chapters.class);
        pick(chapters, R.id.ac_bookmark_menu);
        // The list is built from the intent the menu started, so it reads the bookmarks from the
        // database as they are now.
        ActivityController<BookmarksDashboard> list = Robolectric.buildActivity(BookmarksDashboard.class, shadowOf(chapters).getNextStartedActivity()).setup();
        ListView rows = list.get().findViewById(R.id.bookmarks_ListView);
        // Builds a row straight from the adapter, since the ListView is not laid out here.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Chapter: 2", ((TextView) row.findViewById(R.id.chapter)).getText().toString());
        assertEquals("=> Question: 9", ((TextView) row.findViewById(R.id.question)).getText().toString());

        rows.performItemClick(row, 0, 0);
        BookmarkDisplay bookmark = open(list.get(), BookmarkDisplay.class);
        assertTrue(source(bookmark).contains("/*Chapter:2 Question No.:9*/"));
        // Option "1 1 1" is the right answer to question 9. With no earlier wrong tries, chapter 2
        // gets the full 2 points.
        option(bookmark.getWindow().getDecorView(), "1 1 1", true).performClick();
        assertEquals("2", query("select Score from tbl_score where Chapter=2"));
        pick(bookmark, R.id.ac_bookmark);
        assertEquals(R.drawable.unbookmarked, shadowOf(menu(bookmark).findItem(R.id.ac_bookmark).getIcon()).getCreatedFromResId());

        // The cursor is kept so the test can check afterwards that resume closed it rather than
        // dropping it.
        Cursor shown = ((CursorAdapter) rows.getAdapter()).getCursor();
        list.pause().resume();
        // With the only bookmark removed, the reloaded list is empty.
        assertEquals(0, ((ListView) list.get().findViewById(R.id.bookmarks_ListView)).getAdapter().getCount());
        assertTrue(shown.isClosed());
    }

    /**
     * Chapter 5 opens at question 29. Saving first asks for the storage permission with request
     * code 112 and writes nothing yet. A denial only shows a toast. A grant writes
     * Chapter_5_Question_29.c, and sharing sends the same text as the file.
     */
    @Test
    public void questionIsSavedAfterThePermissionAndShared() throws Exception {
        mountStorage();
        ChapterDisplay quiz = chapter(5);
        pick(quiz, R.id.ac_download);
        assertEquals(112, shadowOf(quiz).getLastRequestedPermission().requestCode);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Chapter_5_Question_29.c");
        assertFalse(file.exists());

        quiz.onRequestPermissionsResult(112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed to write to your storage."));
        assertFalse(file.exists());

        // The callback alone is not enough: the shadow application must also hold the permission
        // before the grant result arrives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        quiz.onRequestPermissionsResult(112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(saved.contains("#define SQUARE(x) x * x"));
        assertEquals("File saved at Download directory!", ShadowToast.getTextOfLatestToast());

        pick(quiz, R.id.ac_share);
        assertEquals(saved, chosen(quiz).getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * A fresh Score screen shows a maximum of 0 and a score of 0.0, with the claim and reset panes
     * hidden. solve(37) with miss(38) gives 37 × 2 - 0.5 = 73.5 out of 38 × 2 = 76, which shows
     * reset and the confetti but not the claim. Re-solving 38 adds 2 and missing 39 takes 0.5,
     * giving 75.0 and showing the claim. Reset then rebuilds the data.
     */
    @Test
    public void scoreShowsTheSectionsByThresholdAndResetRebuilds() {
        Score score = tile(launch(), R.id.score, Score.class);
        assertEquals("Your score out of 0 is: ", ((TextView) score.findViewById(R.id.tvmessage)).getText().toString());
        assertEquals("0.0", ((TextView) score.findViewById(R.id.tvscore)).getText().toString());
        assertEquals(View.GONE, score.findViewById(R.id.claim).getVisibility());
        assertEquals(View.GONE, score.findViewById(R.id.reset).getVisibility());

        solve(37);
        miss(38);
        // A new Score screen is built each time, because it reads the score only when it is
        // created.
        score = Robolectric.setupActivity(Score.class);
        assertEquals("Your score out of 76 is: ", ((TextView) score.findViewById(R.id.tvmessage)).getText().toString());
        assertEquals("73.5", ((TextView) score.findViewById(R.id.tvscore)).getText().toString());
        assertEquals(View.GONE, score.findViewById(R.id.claim).getVisibility());
        assertEquals(View.VISIBLE, score.findViewById(R.id.reset).getVisibility());
        assertEquals(View.VISIBLE, score.findViewById(R.id.viewKonfetti).getVisibility());

        solve(38);
        miss(39);
        score = Robolectric.setupActivity(Score.class);
        assertEquals("75.0", ((TextView) score.findViewById(R.id.tvscore)).getText().toString());
        assertEquals(View.VISIBLE, score.findViewById(R.id.claim).getVisibility());

        // The reset dialog wants confirmation. OK zeroes the score, counts the reset in
        // preferences, reseeds the 42 questions and sets Database_Created again.
        score.findViewById(R.id.btnreset).performClick();
        tapIn("Reset progress?", "OK");
        assertEquals(View.GONE, score.findViewById(R.id.reset).getVisibility());
        assertEquals("0.0", ((TextView) score.findViewById(R.id.tvscore)).getText().toString());
        assertEquals(1, score.getSharedPreferences(Dashboard.PREFS_NAME, Context.MODE_PRIVATE).getInt("Reset", 0));
        assertEquals("0:0.0", new DBHelper(score).getScore(new DBHelper(score)));
        assertEquals("42", query("select count(*) from tbl_master"));
        assertTrue(score.getSharedPreferences(Dashboard.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("Database_Created", false));
    }

    /**
     * With 74 points after solve(37), the Congratulations dialog stays hidden. With 37 × 2 + 2 -
     * 0.5 - 0.5 = 75.0, the next launch shows it. Claim mails the code through a chooser and
     * records Offer_Claimed.
     */
    @Test
    public void congratulationsClaimSendsTheEncryptedCode() throws Exception {
        launch();
        solve(37);
        Dashboard dashboard = launch();
        assertNull(dialogWith("Congratulations!"));

        solve(38);
        miss(39);
        miss(40);
        dashboard = launch();
        tapIn("Congratulations!", "Claim");
        Intent email = chosen(dashboard);
        assertEquals("mailto", email.getData().getScheme());
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        assertFalse(text.contains("User has score more than 75"));
        // The mail body has blocks separated by blank lines, and the encrypted code is the third
        // block.
        String code = text.split("\n\n")[2];
        // The offer text appears only after decryption, never as plain text in the body.
        assertEquals("0 User has score more than 75", AESCrypt.decrypt("YOUR_AES_PASSWORD", code));
        assertTrue(dashboard.getSharedPreferences(Dashboard.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("Offer_Claimed", false));
    }

    /**
     * solve(9) gives chapter 1 7 × 2 = 14 and chapter 2 2 × 2 = 4. miss(40) gives chapter 6 -0.5.
     * The chart therefore has six bars, one for each chapter in order, and its label gives 17.5
     * out of 10 attempted × 2 = 20.
     */
    @Test
    public void analysisChartsTheChapterScores() {
        Dashboard dashboard = launch();
        solve(9);
        miss(40);
        Analysis analysis = tile(dashboard, R.id.analysis, Analysis.class);
        BarChart chart = analysis.findViewById(R.id.chart);
        BarDataSet bars = chart.getData().getDataSetByIndex(0);
        float[] expected = {14f, 4f, 0f, 0f, 0f, -0.5f};
        assertEquals(6, bars.getEntryCount());
        for (int i = 0; i < 6; i++) assertEquals(expected[i], bars.getEntryForIndex(i).getY(), 0f);
        assertEquals("Your cumulative score out of 20 is 17.5", bars.getLabel());
        assertEquals("Basics of C", chart.getXAxis().getValueFormatter().getAxisLabel(0f, chart.getXAxis()));
        assertEquals("Miscellaneous Concepts", chart.getXAxis().getValueFormatter().getAxisLabel(5f, chart.getXAxis()));
        // Positions with no chapter get an empty axis label rather than an error.
        assertEquals("", chart.getXAxis().getValueFormatter().getAxisLabel(6f, chart.getXAxis()));
    }

    /**
     * Builds a version 1 database from the mcq.1.sql asset, adds progress, and makes the upgrade
     * fail once with a clashing tbl_subjective table. After the failure it checks that the version
     * stays 1 and the flag stays unset. With the clash removed, the next launch upgrades to
     * version 2, adds the subjective questions and keeps the chapter 1 score.
     */
    @Test
    public void versionOneDatabaseIsUpgradedKeepingProgress() {
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("mcq"), null);
        try {
            // The asset separates statements with '@', and blank pieces between separators are
            // skipped.
            for (String statement : new String(Files.readAllBytes(new File("src/main/assets/mcq.1.sql").toPath()), StandardCharsets.UTF_8).split("@")) {
                if (!statement.trim().isEmpty()) old.execSQL(statement);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Progress set before the upgrade, so the test can check it is kept.
        old.execSQL("update tbl_score set Score=6.5, Attempts=4 where Chapter=1");
        old.setVersion(1);
        // a statement of mcq.2.sql fails: the upgrade is rolled back, not marked done, and runs again
        old.execSQL("create table tbl_subjective (ID INTEGER)");
        old.close();
        // The failing statement escapes from Dashboard's start as an exception.
        assertThrows(RuntimeException.class, App::launch);
        assertFalse(app.getSharedPreferences(Dashboard.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("Database_Upgraded", false));
        old = SQLiteDatabase.openDatabase(app.getDatabasePath("mcq").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        assertEquals(1, old.getVersion());
        old.execSQL("drop table tbl_subjective");
        old.close();

        launch();
        assertEquals("2", query("pragma user_version"));
        assertEquals("5", query("select count(*) from tbl_subjective"));
        assertEquals("6.5", query("select Score from tbl_score where Chapter=1"));
        assertTrue(app.getSharedPreferences(Dashboard.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("Database_Upgraded", false));
        // The upgrade path does not set Database_Created, which sets this case apart from a fresh
        // install.
        assertFalse(app.getSharedPreferences(Dashboard.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("Database_Created", false));
    }

    /**
     * Recreating the quiz keeps question 29 and the bookmark menu item. BookmarkDisplay, rebuilt
     * from its intent together with saved state, shows the same source and still scores its
     * answer. DownloadDisplay, rebuilt with an empty intent, restores its program from the saved
     * state alone.
     */
    @Test
    public void quizBookmarkAndProgramScreensRestoreWhatTheyShow() {
        ActivityController<ChapterDisplay> quiz = Robolectric.buildActivity(ChapterDisplay.class, chapter(5).getIntent()).setup();
        String question = source(quiz.get());
        quiz.recreate();
        idle();
        assertTrue(source(quiz.get()).contains("/*Question No.: 29*/"));
        assertEquals(question, source(quiz.get()));
        assertNotNull(menu(quiz.get()).findItem(R.id.ac_bookmark));

        Intent bookmark = new Intent(RuntimeEnvironment.getApplication(), BookmarkDisplay.class)
                .putExtra("ID", 9).putExtra("Chapter", 2).putExtra("Question", "int main(void) { return 0; }")
                .putExtra("Option_1", "a").putExtra("Option_2", "b").putExtra("Option_3", "c").putExtra("Option_4", "d").putExtra("Answer", "c");
        ActivityController<BookmarkDisplay> shown = Robolectric.buildActivity(BookmarkDisplay.class, bookmark).setup();
        Bundle state = new Bundle();
        shown.saveInstanceState(state);
        BookmarkDisplay again = Robolectric.buildActivity(BookmarkDisplay.class, bookmark).setup(state).get();
        assertEquals(source(shown.get()), source(again));
        option(again.getWindow().getDecorView(), "c", true).performClick();
        assertEquals("2", query("select Score from tbl_score where Chapter=2"));

        Intent program = new Intent(RuntimeEnvironment.getApplication(), DownloadDisplay.class)
                .putExtra("ID", "3").putExtra("File_Name", "factorial.c").putExtra("Title", "Factorial").putExtra("Program", "int f;");
        ActivityController<DownloadDisplay> first = Robolectric.buildActivity(DownloadDisplay.class, program).setup();
        state = new Bundle();
        first.saveInstanceState(state);
        // The empty intent carries no extras, so the title and program can only come from the
        // saved bundle.
        DownloadDisplay restored = Robolectric.buildActivity(DownloadDisplay.class, new Intent()).setup(state).get();
        // The heading joins the ID and the Title as "3. Factorial".
        assertTrue(source(restored).contains("/*3. Factorial*/"));
        assertEquals(source(first.get()), source(restored));
    }
}
