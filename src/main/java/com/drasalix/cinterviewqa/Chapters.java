/*
 * Starting screen for the quiz: six chapter buttons open ChapterDisplay, each passing its number
 * as the "Chapter" int extra, which ChapterDisplay reads with getInt. The main options menu opens
 * the store listing, email feedback, the licenses screen, the bookmarks dashboard and a what's-new
 * dialog, and shares an invitation to the app. Nothing is shared between handlers: each one builds
 * and starts its own intent.
 */
package com.drasalix.cinterviewqa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.beardedhen.androidbootstrap.BootstrapButton;

import io.github.tonnyl.whatsnew.WhatsNew;
import io.github.tonnyl.whatsnew.item.WhatsNewItem;
import io.github.tonnyl.whatsnew.util.PresentationOption;

public class Chapters extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapters);

        // The six chapter listeners differ only in the number they put in the extra, so chapter_4
        // opens ChapterDisplay with Chapter 4.
        BootstrapButton chapter_1 = findViewById(R.id.chapter_1);
        chapter_1.setOnClickListener(view -> {
            Intent myIntent = new Intent(Chapters.this, ChapterDisplay.class);
            myIntent.putExtra("Chapter", 1);
            startActivity(myIntent);
        });
        BootstrapButton chapter_2 = findViewById(R.id.chapter_2);
        chapter_2.setOnClickListener(view -> {
            Intent myIntent = new Intent(Chapters.this, ChapterDisplay.class);
            myIntent.putExtra("Chapter", 2);
            startActivity(myIntent);
        });
        BootstrapButton chapter_3 = findViewById(R.id.chapter_3);
        chapter_3.setOnClickListener(view -> {
            Intent myIntent = new Intent(Chapters.this, ChapterDisplay.class);
            myIntent.putExtra("Chapter", 3);
            startActivity(myIntent);
        });

        BootstrapButton chapter_4 = findViewById(R.id.chapter_4);
        chapter_4.setOnClickListener(view -> {
            Intent myIntent = new Intent(Chapters.this, ChapterDisplay.class);
            myIntent.putExtra("Chapter", 4);
            startActivity(myIntent);
        });

        BootstrapButton chapter_5 = findViewById(R.id.chapter_5);
        chapter_5.setOnClickListener(view -> {
            Intent myIntent = new Intent(Chapters.this, ChapterDisplay.class);
            myIntent.putExtra("Chapter", 5);
            startActivity(myIntent);
        });
        BootstrapButton chapter_6 = findViewById(R.id.chapter_6);
        chapter_6.setOnClickListener(view -> {
            Intent myIntent = new Intent(Chapters.this, ChapterDisplay.class);
            myIntent.putExtra("Chapter", 6);
            startActivity(myIntent);
        });

        // The chapter buttons get the same myButtons brand as the quiz screen's buttons.
        chapter_1.setBootstrapBrand(new myButtons(this));
        chapter_2.setBootstrapBrand(new myButtons(this));
        chapter_3.setBootstrapBrand(new myButtons(this));
        chapter_4.setBootstrapBrand(new myButtons(this));
        chapter_5.setBootstrapBrand(new myButtons(this));
        chapter_6.setBootstrapBrand(new myButtons(this));
}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Returns false after finishing, the same way ChapterDisplay handles its home
                // item.
                return false;
            case R.id.ac_rate_app:
                // The market: scheme opens the store app on the package name. If no app handles
                // it, ActivityNotFoundException sends the user to the web listing for the same
                // package.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it in a task of its own.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName()));
                    startActivity(intent);
                }
                return true;
            case R.id.ac_licenses:
                startActivity(new Intent(Chapters.this, Licenses.class));
                return true;
            case R.id.ac_contact:
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps, and the
                // subject is filled in ahead of time.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@mail.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for CInterviewQA");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(intent, "Send email"));
                return true;
            case R.id.ac_share:
            // The ac_share and ac_share_menu items both build the same invitation text.
            case R.id.ac_share_menu:
                Intent share_intent = new Intent(android.content.Intent.ACTION_SEND);
                String appLink = "";
                final String appPackageName = getApplicationContext().getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The link is a web store URL built from the running package name, so it
                    // points to whichever package is installed.
                    appLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
                } catch (android.content.ActivityNotFoundException anfe) {
                    appLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
                }
                share_intent.setType("text/plain");
                String extra_text = "Hey! Want to test your knowledge of C Programming, give it a try using our app\n" + appLink;
                share_intent.putExtra(android.content.Intent.EXTRA_SUBJECT, " C Interview Q & A");
                share_intent.putExtra(android.content.Intent.EXTRA_TEXT, extra_text);
                startActivity(Intent.createChooser(share_intent, "Share Using"));

                return true;

            case R.id.ac_bookmark:
            // The ac_bookmark and ac_bookmark_menu items both open the bookmarks dashboard.
            case R.id.ac_bookmark_menu:

                Intent myIntent = new Intent(Chapters.this, BookmarksDashboard.class);
                startActivity(myIntent);
                return true;

            case R.id.ac_whatsnew: {
                // The release notes are shown newest first in the order they are passed.
                WhatsNew wn = WhatsNew.newInstance(
                        new WhatsNewItem("Version 1.0.90, 11 September, 2020", "1. Fixed bugs\n2. Library updates\n3. Updated for Android 10", 0),
                        new WhatsNewItem("Version 1.0.89, 04 October, 2019", "1. Fixed bugs\n2. Performance improvements\n3. Shuffle options on traverse", 0),
                        new WhatsNewItem("Version 1.0.83, 06 March, 2019", "1. Fixed bugs\n2. Added C Question & Answers module for commonly asked C questions", 0),
                        new WhatsNewItem("Version 1.0.73, 15 December, 2018", "1. Modified the menus with the more options\n2. Modified icons\n3. Fixed the bugs", 0),
                        new WhatsNewItem("Version 1.0.66, 12 November, 2018", "1. Initial release\n2. Bookmark programs\n3. Important C programs\n4. Download and share programs\n5. Analysis of the score", 0));
                // With the DEBUG presentation option, presentAutomatically shows the dialog every
                // time this item is chosen, not only after an update.
                wn.setPresentationOption(PresentationOption.DEBUG);
                wn.setTitleColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                wn.setButtonBackground(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                wn.setButtonTextColor(ContextCompat.getColor(this, R.color.White));
                wn.setItemTitleColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                wn.setItemContentColor(ContextCompat.getColor(this, R.color.bootstrap_gray_light));
                wn.presentAutomatically(Chapters.this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

       /*
        Inflates the mainmenu options menu (the 3 dotted one in the top).
         */

        MenuInflater menuInflater = getMenuInflater();
        // Each item id in this menu is handled by the switch in onOptionsItemSelected. Any id it
        // does not handle goes to the superclass.
        menuInflater.inflate(R.menu.mainmenu, menu);
        return true;
    }
}
