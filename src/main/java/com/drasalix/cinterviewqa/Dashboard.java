/*
 * Runs the home screen: on the first launch it stores the "first" flag and starts MyIntro over
 * itself, and on later launches it shows the what's-new dialog. It then publishes the application
 * context through a static field for DBHelper, sets a custom action bar and the layout, counts a
 * launch toward the rating prompt and checks the total score. If the score reaches 75, a dialog
 * offers a reward, and accepting it builds an email that carries an AES-encrypted code made from
 * the stored installation id. Each tile handler plays a scale animation and starts its target
 * screen only when that animation ends.
 */
package com.drasalix.cinterviewqa;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.pixplicity.generate.OnFeedbackListener;
import com.pixplicity.generate.Rate;
import com.scottyab.aescrypt.AESCrypt;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import io.github.tonnyl.whatsnew.WhatsNew;
import io.github.tonnyl.whatsnew.item.WhatsNewItem;

public class Dashboard extends AppCompatActivity{
	/**
	 * Same name as DBHelper.PREFS_NAME, so both classes read and write one preferences file.
	 */
	public static final String PREFS_NAME = "cinterviewqa";
	/**
	 * Static so DBHelper can reach preferences without a context of its own; it stays null until a
	 * Dashboard has run onCreate.
	 */
	public static Context contextOfApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// The flag defaults to false, so only the first launch takes this branch; the intro starts
		// on top while this activity finishes its own setup below it.
		if (!sharedPreferences.getBoolean("first", false)){
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("first", true);
			editor.apply();

			Intent in=new Intent(Dashboard.this, MyIntro.class);
			startActivity(in);

		} else{

			showWhatsNew();
		}


		// Must run before checkScore, whose database open may trigger DBHelper.onCreate, which
		// reads this context.
		contextOfApp = this.getApplicationContext();
		// DISPLAY_SHOW_CUSTOM on its own replaces the standard title with the custom actionbar
		// layout set on the next line.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		setContentView(R.layout.activity_dashboard);
		// Both checks run on every creation of this activity, not only on app start.
		checkRating();
		checkScore();

	}


	/**
	 * Builds the release notes as list items, styles the dialog with the app's colors and then
	 * hands it to the library's presentAutomatically.
	 */
	private void showWhatsNew(){

		WhatsNew whatsNew = WhatsNew.newInstance(
				new WhatsNewItem("Version 1.0.90, 11 September, 2020", "1. Fixed bugs\n2. Library updates\n3. Updated for Android 10", 0),
				new WhatsNewItem("Version 1.0.89, 04 October, 2019", "1. Fixed bugs\n2. Performance improvements\n3. Shuffle options on traverse", 0),
				new WhatsNewItem("Version 1.0.83, 06 March, 2019", "1. Fixed bugs\n2. Added C Question & Answers module for commonly asked C questions", 0),
				new WhatsNewItem("Version 1.0.73, 15 December, 2018", "1. Modified the menus with the more options\n2. Modified icons\n3. Fixed the bugs", 0),
				new WhatsNewItem("Version 1.0.66, 12 November, 2018", "1. Initial release\n2. Bookmark programs\n3. Important C programs\n4. Download and share programs\n5. Analysis of the score", 0)
		);

		whatsNew.setTitleColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
		whatsNew.setButtonBackground(ContextCompat.getColor(this, R.color.colorPrimaryDark));
		whatsNew.setButtonTextColor(ContextCompat.getColor(this, R.color.White));
		whatsNew.setItemTitleColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
		whatsNew.setItemContentColor(ContextCompat.getColor(this, R.color.bootstrap_gray_light));

		whatsNew.presentAutomatically(this);

	}

	/**
	 * getScore closes this helper itself. With "20:80.0" the split takes "80.0", which reaches the
	 * threshold.
	 */
	private void checkScore(){

		DBHelper controller=new DBHelper(this);

		// Index 1 of getScore's "<max>:<score>" string is the summed score.
		float total_score = Float.parseFloat(controller.getScore(controller).split(":")[1]);


		// The bound is inclusive: 75.0 shows the dialog and 74.5 does not. It shows again on each
		// creation while the total stays at or above it.
		if(total_score>=75){

			new LovelyStandardDialog(Dashboard.this, LovelyStandardDialog.ButtonLayout.VERTICAL)
					.setTopColorRes(R.color.gold)
					.setButtonsColorRes(R.color.colorPrimaryDark)
					.setIcon(R.drawable.winner)
					.setTitle("Congratulations!")
					.setMessage("Dear User,\nCongratulations for scoring more than 75. This indicates your focus and dedication towards learning C.\n\nTo appreciate it and motivate you for further learning, we are providing you 100% FREE access to our Udemy course.\n\nForward the email to us with auto generated encrypted coupon code (unique for you) and claim your gift.")
					.setPositiveButton(R.string.claim, v -> claimCourse())
					.setNegativeButton(android.R.string.no,null)
					.show();

		}
	}


	/**
	 * Read by DBHelper; returns null until onCreate has stored the context.
	 */
	public static Context getContextOfApplication()
	{
		return contextOfApp;
	}

	/**
	 * A fresh animation is loaded per tap. The listener is attached before the first frame runs,
	 * so onAnimationEnd still fires and the next screen opens only once the scale effect finishes.
	 */
	public void testClick(View v) {
		ImageView icon = findViewById(R.id.test);
		Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim);
		icon.startAnimation(scaleAnimation); //to start animation
		scaleAnimation.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				Intent intent = new Intent(Dashboard.this, Chapters.class);
				startActivity(intent);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}

		});
	}

	/**
	 * Same tap pattern as testClick, leading to Score.
	 */
	public void scoreClick(View v) {
		ImageView icon = findViewById(R.id.score);
		Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim);
		icon.startAnimation(scaleAnimation); //to start animation
		scaleAnimation.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				Intent intent = new Intent(Dashboard.this, Score.class);
				startActivity(intent);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}

		});
	}

	/**
	 * Same tap pattern, leading to Analysis.
	 */
	public void analysisClick(View v) {
		ImageView icon = findViewById(R.id.analysis);
		Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim);
		icon.startAnimation(scaleAnimation); //to start animation
		scaleAnimation.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				Intent intent = new Intent(Dashboard.this, Analysis.class);
				startActivity(intent);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}

		});
	}



	/**
	 * Animates the questions tile and opens Subjective once the animation ends.
	 */
	public void resetClick(View v) {
		ImageView icon = findViewById(R.id.questions);
		Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim);
		icon.startAnimation(scaleAnimation); //to start animation
		scaleAnimation.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {

				Intent intent = new Intent(Dashboard.this, Subjective.class);
				startActivity(intent);


			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}

		});
	}



	/**
	 * Same tap pattern, leading to DownloadDashboard.
	 */
	public void downloadClick(View v) {
		ImageView icon = findViewById(R.id.download);
		Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim);
		icon.startAnimation(scaleAnimation); //to start animation
		scaleAnimation.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				Intent intent = new Intent(Dashboard.this, DownloadDashboard.class);
				startActivity(intent);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}

		});

	}

	/**
	 * Same tap pattern, leading to FurtherReading.
	 */
	public void aboutClick(View v) {
		ImageView icon = findViewById(R.id.about);
		Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim);
		icon.startAnimation(scaleAnimation); //to start animation
		scaleAnimation.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				Intent intent = new Intent(Dashboard.this, FurtherReading.class);
				startActivity(intent);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}

		});

	}


	/**
	 * Each creation counts once and then asks the library to show the request; the trigger, repeat
	 * and install-time values set here decide whether it appears.
	 */
	private void checkRating(){

		Rate rate = new Rate.Builder(this)
				.setTriggerCount(5) //Trigger threshold
				.setRepeatCount(10) //Repeat threshold
				.setMinimumInstallTime(5) //Minimum install time
				.setFeedbackAction(new OnFeedbackListener() {
					@Override
					public void onFeedbackTapped() {
						// ACTION_SENDTO with a mailto URI limits the chooser to email apps, and
						// the subject and body come prefilled.
						Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","support@app-mail.example", null));
						emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for CInterviewQA");
						emailIntent.putExtra(Intent.EXTRA_TEXT, "Things to be improved in your app:\n");
						startActivity(Intent.createChooser(emailIntent, "Send email"));
					}

					// Rating and dismissal need no extra action in the app.
					@Override
					public void onRateTapped() {

					}

					@Override
					public void onRequestDismissed(boolean b) {

					}
				})
				.setPositiveButton("Sure!")
				.setCancelButton("Maybe later")
				.setNegativeButton("Nope!")
				.setSwipeToDismissVisible(false)
				.build();

//Count the request to show rating
		rate.count();

//Show the "Rate me" Dialog
		rate.showRequest();

	}

	/**
	 * The code text is the stored Installation_ID, or "0" if none was stored, followed by a fixed
	 * sentence. If encryption throws, encrypted_code stays null and the concatenation writes the
	 * text null between the markers.
	 */
	private void claimCourse(){

		String encrypted_code=null;
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","support@app-mail.example", null));

		String INSTALLATION_ID = "Installation_ID";

		SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		String installationId = sharedPreferences.getString(INSTALLATION_ID, "0");
		String code_to_be_encrypted = installationId+" User has score more than 75";
		try {
			encrypted_code = AESCrypt.encrypt("YOUR_AES_PASSWORD", code_to_be_encrypted);
		} catch (Exception ignored){

		}

		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Claim for free Udemy course");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "Below is the coupon code (Please don't tamper it)\n\n" +
				"--------------------BEGIN CODE--------------------\n\n"
				+encrypted_code+
				"\n\n---------------------END CODE---------------------");
		startActivity(Intent.createChooser(emailIntent, "Claim Udemy course"));

		// The flag is stored as soon as the chooser starts, whether or not the user sends the
		// email.
		SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
		editor.putBoolean("Offer_Claimed",true);
		editor.apply();

		Crashlytics.setBool("Offer_Claimed",true);

	}


}
