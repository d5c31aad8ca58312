/*
 * Tests the screens around the quiz: first-launch order, the Dashboard tiles, the Chapters menu,
 * subjective Questions, program Downloads, About, Licences and the up arrow on every screen.
 * Launches are counted through the "first" preference and later launches, which decide when the
 * intro, What's New and the rate prompt appear. Files are checked in the public Downloads
 * directory through download and read. What's New is found as a fragment tagged "WhatsNew".
 */
package com.drasalix.cinterviewqa;

import static com.drasalix.cinterviewqa.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// The start, the tiles, the Chapters menu, Questions, Downloads, About and Licences.
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Saved files live in the public Downloads directory, with the name shown on screen.
     */
    private static File download(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    private static String read(String name) throws Exception {
        return new String(Files.readAllBytes(download(name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * What's New is shown as a fragment, so it is found by its tag rather than as a dialog.
     */
    private static boolean whatsNewShown(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("WhatsNew") != null;
    }

    /**
     * Launch 1 starts the three-slide intro, and both Skip and Done on the last slide finish it.
     * Launch 2 shows What's New and starts no intro. Launches 3 and 4 show neither. Launch 5 shows
     * the rate prompt. Nope on the prompt sends a feedback mail through a chooser, and the prompt
     * does not come back on launch 6.
     */
    @Test
    public void firstLaunchIntroThenWhatsNewOnceThenRatePrompt() {
        Dashboard first = launch();
        assertTrue(first.getSharedPreferences(Dashboard.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("first", false));
        assertFalse(whatsNewShown(first));
        Intent introStart = shadowOf(first).getNextStartedActivity();
        MyIntro intro = Robolectric.buildActivity(MyIntro.class, introStart).setup().get();
        assertEquals(3, intro.getSlides().size());
        intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        assertTrue(intro.isFinishing());
        // The intro is built again from the same intent so that Done can be tested on a fresh
        // instance.
        intro = Robolectric.buildActivity(MyIntro.class, introStart).setup().get();
        // The Done button is used on the last slide, index 2 of three.
        intro.getPager().setCurrentItem(2);
        idle();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(intro.isFinishing());

        Dashboard second = launch();
        assertNull(shadowOf(second).getNextStartedActivity());
        assertTrue(whatsNewShown(second));
        assertFalse(whatsNewShown(launch()));
        launch();
        assertNull(dialogWith("Rate this app"));

        Dashboard fifth = launch();
        tapIn("Rate this app", "Nope!");
        Intent email = chosen(fifth);
        assertEquals(Uri.fromParts("mailto", "support@app-mail.example", null), email.getData());
        assertEquals("Feedback for CInterviewQA", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Things to be improved in your app:\n", email.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(dialogWith("Rate this app"));
        launch();
        assertNull(dialogWith("Rate this app"));
    }

    /**
     * Each tile is checked by tile itself, which asserts the class of the screen started.
     */
    @Test
    public void eachTileOpensItsScreen() {
        Dashboard dashboard = launch();
        tile(dashboard, R.id.test, Chapters.class);
        tile(dashboard, R.id.score, Score.class);
        tile(dashboard, R.id.analysis, Analysis.class);
        tile(dashboard, R.id.questions, Subjective.class);
        tile(dashboard, R.id.download, DownloadDashboard.class);
        tile(dashboard, R.id.about, FurtherReading.class);
    }

    /**
     * Chapter buttons start ChapterDisplay with Chapter set from 1 to 6. Rate app tries the market
     * URI first. When activities are checked, nothing handles that URI, and the registered browser
     * gets the store web link. The other menu entries open Licences, mail, share, bookmarks and
     * What's New.
     */
    @Test
    public void chaptersMenuAndButtons() {
        Chapters chapters = tile(launch(), R.id.test, Chapters.class);
        int[] buttons = {R.id.chapter_1, R.id.chapter_2, R.id.chapter_3, R.id.chapter_4, R.id.chapter_5, R.id.chapter_6};
        for (int i = 0; i < 6; i++) {
            chapters.findViewById(buttons[i]).performClick();
            Intent quiz = shadowOf(chapters).getNextStartedActivity();
            assertEquals(ChapterDisplay.class.getName(), quiz.getComponent().getClassName());
            assertEquals(i + 1, quiz.getIntExtra("Chapter", 0));
        }

        pick(chapters, R.id.ac_rate_app);
        assertEquals("market://details?id=com.drasalix.cinterviewqa", shadowOf(chapters).getNextStartedActivity().getDataString());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.drasalix.cinterviewqa"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(chapters.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checking on, starting an intent no activity resolves throws, and this
        // makes the screen fall back to the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pick(chapters, R.id.ac_rate_app);
        assertEquals(web.getDataString(), shadowOf(chapters).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        pick(chapters, R.id.ac_licenses);
        // The licences text is found by its string resource and must name the Apache licence.
        assertTrue(((TextView) find(open(chapters, Licenses.class).getWindow().getDecorView(), chapters.getString(R.string.licenses_text))).getText().toString().contains("Apache License 2.0"));
        pick(chapters, R.id.ac_contact);
        assertEquals("mailto", chosen(chapters).getData().getScheme());
        // Both share entries send the same store link as plain text.
        for (int share : new int[]{R.id.ac_share, R.id.ac_share_menu}) {
            pick(chapters, share);
            Intent link = chosen(chapters);
            assertEquals("text/plain", link.getType());
            assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.drasalix.cinterviewqa"));
        }
        for (int bookmarks : new int[]{R.id.ac_bookmark, R.id.ac_bookmark_menu}) {
            pick(chapters, bookmarks);
            open(chapters, BookmarksDashboard.class);
        }
        for (int i = 0; i < 2; i++) {
            pick(chapters, R.id.ac_whatsnew);
            assertTrue(whatsNewShown(chapters));
            // The fragment is removed each time so the second pick shows that What's New can be
            // opened again.
            chapters.getSupportFragmentManager().beginTransaction().remove(chapters.getSupportFragmentManager().findFragmentByTag("WhatsNew")).commitNow();
        }
    }

    /**
     * Questions opens at question 1, and next makes ID 2 current in the database. Show answer
     * loads the answer into the WebView. Share and save both give the question and the answer
     * joined by a newline. Saving waits for the permission the first time. Navigating hides the
     * answer pane, and the question left open is the one shown next time.
     */
    @Test
    public void questionsResumeShowTheAnswerShareAndSave() throws Exception {
        mountStorage();
        Dashboard dashboard = launch();
        Subjective questions = tile(dashboard, R.id.questions, Subjective.class);
        TextView question = questions.findViewById(R.id.question);
        assertTrue(question.getText().toString().startsWith("Question 1:\nWhat is the difference between malloc() and calloc()?"));
        questions.findViewById(R.id.previous).performClick();
        assertEquals("This is the first question!", ShadowToast.getTextOfLatestToast());
        questions.findViewById(R.id.next).performClick();
        assertEquals("2", query("select ID from tbl_subjective where Current_Question=1"));

        questions.findViewById(R.id.showanswer).performClick();
        assertEquals(View.VISIBLE, questions.findViewById(R.id.showanswerpane).getVisibility());
        idle();
        String answer = query("select Answer from tbl_subjective where ID=2");
        assertTrue(shadowOf((WebView) questions.findViewById(R.id.answer)).getLastLoadDataWithBaseURL().data.contains(answer));
        pick(questions, R.id.ac_share);
        String shared = chosen(questions).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(question.getText() + "\n" + answer, shared);

        pick(questions, R.id.ac_download);
        assertEquals(112, shadowOf(questions).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(questions, R.id.ac_download);
        // The second pick, after the grant, writes 2.txt with exactly the shared text.
        assertEquals(shared, read("2.txt"));
        // saved at once after next, before the answer page loads
        questions.findViewById(R.id.next).performClick();
        pick(questions, R.id.ac_download);
        // The saved answer comes from the database, not from the page, which has not loaded at
        // this point.
        assertEquals(question.getText() + "\n" + query("select Answer from tbl_subjective where ID=3"), read("3.txt"));

        // From question 3 two taps reach 5, the last, and the other two show the last-question
        // toast.
        for (int i = 0; i < 4; i++) questions.findViewById(R.id.next).performClick();
        assertEquals("This is the last question!", ShadowToast.getTextOfLatestToast());
        // Moving to another question hides the answer pane again.
        assertEquals(View.INVISIBLE, questions.findViewById(R.id.showanswerpane).getVisibility());
        questions.findViewById(R.id.previous).performClick();
        questions.finish();
        question = tile(dashboard, R.id.questions, Subjective.class).findViewById(R.id.question);
        // The previous tap from 5 left question 4 current, so reopening starts there.
        assertTrue(question.getText().toString().startsWith("Question 4:"));
    }

    /**
     * The list shows the four programs, with the ID and the title in each row. Tapping ic_delete
     * saves the program as "ID. file" without asking for permission while the write works. A
     * directory taking the file's name makes the write fail, and the screen then asks for storage
     * permission. Tapping the number or the title opens the program, which can be shared or saved
     * again.
     */
    @Test
    public void downloadsListSavesAndOpensPrograms() throws Exception {
        mountStorage();
        DownloadDashboard downloads = tile(launch(), R.id.download, DownloadDashboard.class);
        RecyclerView list = downloads.findViewById(R.id.download_ListView);
        assertEquals(4, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", ((TextView) first.findViewById(R.id.first_letter)).getText().toString());
        assertEquals("Hello, World", ((TextView) first.findViewById(R.id.program_title)).getText().toString());
        first.findViewById(R.id.ic_delete).performClick();
        String program = query("select Program from tbl_programs where ID=1");
        assertEquals(program, read("1. hello.c"));
        assertNull(shadowOf(downloads).getLastRequestedPermission());

        // The directory takes the target file's name, so saving "2. swap.c" cannot succeed.
        assertTrue(download("2. swap.c").mkdirs());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ic_delete).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(downloads).getLastRequestedPermission().requestedPermissions[0]);

        first.findViewById(R.id.first_letter).performClick();
        open(downloads, DownloadDisplay.class);
        first.findViewById(R.id.program_title).performClick();
        DownloadDisplay display = open(downloads, DownloadDisplay.class);
        assertTrue(source(display).contains("  1  /*1. Hello, World*/"));
        pick(display, R.id.ac_share);
        assertEquals(program, chosen(display).getStringExtra(Intent.EXTRA_TEXT));
        download("1. hello.c").delete();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Saving from the display writes again the file deleted just before.
        pick(display, R.id.ac_download);
        assertEquals(program, read("1. hello.c"));
    }

    /**
     * About shows the further-reading text. Each listed screen, started with Chapter 1 so the
     * chapter screens have a chapter, shows the up arrow. Every screen except Analysis finishes
     * when the up arrow is clicked.
     */
    @Test
    public void aboutOpensAndEveryScreenClosesOnTheUpArrow() {
        FurtherReading about = tile(launch(), R.id.about, FurtherReading.class);
        assertNotNull(find(about.getWindow().getDecorView(), about.getString(R.string.further_reading)));
        Class<?>[] screens = {Chapters.class, ChapterDisplay.class, BookmarksDashboard.class, BookmarkDisplay.class, Score.class,
                Analysis.class, Subjective.class, DownloadDashboard.class, DownloadDisplay.class, FurtherReading.class, Licenses.class};
        for (Class<?> screen : screens) {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Chapter", 1);
            // The raw cast is needed because the screens array is typed as Class<?>.
            AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity((Class<? extends Activity>) screen, start).setup().get();
            idle();
            assertTrue(screen.getName(), (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            if (screen == Analysis.class) {
                // Analysis leaves the up arrow to AppCompat, which goes up to the manifest's parent
                assertEquals(Dashboard.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
                continue;
            }
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }
}
