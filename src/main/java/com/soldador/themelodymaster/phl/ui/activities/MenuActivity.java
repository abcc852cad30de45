/*
 * Runs the main menu of an ear-training app, sending taps on exercise, help, settings, progress,
 * rating and shop controls to other activities. Exercise, settings and progress taps go through
 * checkAndShowInterstitial, which shows a loaded interstitial ad first if the user is not premium
 * and the last ad was dismissed more than two minutes ago. onCreate sizes the screen to pick the
 * default key size, records the first launch, seeds default progress entries, and starts remote
 * config, the consent flow and an ad preload. onResume refreshes stale sounds and ads, then uses
 * the billing client either to fetch subscription prices or to recheck an active subscription.
 * Much of this state lives in static fields and one static SharedPreferences store, so
 * getUserRandomGroupValues depends on onCreate having run first.
 */
package com.soldador.themelodymaster.phl.ui.activities;

import static com.soldador.themelodymaster.phl.ui.activities.SplashScreenActivity.mFirebaseAnalytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.soldador.themelodymaster.phl.R;
import com.soldador.themelodymaster.phl.ui.managers.ProgressHelper;
import com.soldador.themelodymaster.phl.ui.managers.SoundManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Both the click listener for every menu control and the PurchasesUpdatedListener handed to each
 * billing client built in checkIfActiveSubscription.
 */
public class MenuActivity extends Activity implements View.OnClickListener, PurchasesUpdatedListener {

	/**
	 * Note-name display modes; each value is the index of the matching label in noteNamesValues,
	 * from 0 ("Off") to 3 ("Solfege").
	 */
	public static final int NOTE_NAMES_OFF = 0;
	public static final int NOTE_NAMES_STANDARD_TAB = 1;
	public static final int NOTE_NAMES_SHARPS = 2;
	public static final int NOTE_NAMES_SOLFEGE = 3;
	/**
	 * Equals the length of allRandomGroupValues, which counts sharps and flats as separate names
	 * (C#, Db, and so on), and sizes userDefinedRandomGroupFlags.
	 */
	public static final int TOTAL_NO_OF_BASE_NOTES = 17;

	/**
	 * Keys for the private preferences store opened in onCreate; changing a key string orphans the
	 * value already saved under the old one.
	 */
	public static final String KEY_FIRST_PLAY_TIMESTAMP = "Key_firstPlayTimestamp";
	public static final String KEY_SCALE_LEVEL_IDX = "Key_Scale_Level";
	public static final String KEY_INTERVAL_LEVEL_IDX = "Key_Interval_Level_Idx";
	public static final String KEY_CP_LEVEL_IDX = "Key_Chord_Progression_Level";
	public static final String KEY_LEVEL_IDX = "Key_Chords_Level";
	public static final String KEY_PLAYALONG_VOLUME = "Key_Play_Along_Volume";
	public static final String KEY_GENERAL_KEYSIZE = "Key_General_Key_Size";
	public static final String KEY_PLAYALONG_SPEED = "Key_Play_Along_Speed";
	public static final String KEY_GENERAL_AUTOCLOSE = "Key_Autoclose";
	public static final String KEY_GENERAL_PRESSURE = "Key_General_Pressure";
	public static final String KEY_HIGHLIGHT_FIRST_NOTE = "Key_Highlight_First_Note";
	public static final String KEY_HIGHLIGHT_ALL_NOTES = "Key_Highlight_All_Notes";
	public static final String KEY_NOTES_TOGETHER = "Key_Interval_NotesTogether";
	public static final String KEY_CHORDS_APREGGIO = "Key_Chords_Apreggio";
	public static final String KEY_SHOW_NOTE_COUNTER = "Key_Note_Counter";
	public static final String KEY_NOTE_NAMES_IDX = "Key_Note_Names_Idx";
	public static final String KEY_AUTOSCROLL = "Key_Autoscroll";
	public static final String KEY_INSTRUMENT_IDX = "Key_Instrument_Idx";
	public static final String KEY_CORRECT_SOUNDS = "Key_Correct_Sounds";
	public static final String KEY_INCORRECT_SOUNDS = "Key_Incorrect_Sounds";
	public static final String KEY_AUTOCLOSE_TIMER_MS = "Key_Autoclose_Timer";
	public static final String KEY_LAST_CHECKED_SUB_STATE_TIMESTAMP = "Key_Last_Checked_Sub_State_Timestamp";
	public static final String KEY_LAST_LOADED_SOUNDS_TIMESTAMP = "Key_Last_Loaded_Sounds_Timestamp";
	public static final String KEY_HAPTIC_FEEDBACK = "Key_Haptic_Feedback";
	public static final String KEY_BASS_NOTE = "Key_Root_Bass_Note";
	public static final String KEY_SELECTED_RANGE_MIN_VALUE = "Key_Selected_Range_Min_Value";
	public static final String KEY_SELECTED_RANGE_MAX_VALUE = "Key_Selected_Range_Max_Value";
	/**
	 * Holds the cached premium state between launches; onCreate and onResume read it, and the
	 * subscription check in checkIfActiveSubscription writes it.
	 */
	public static final String KEY_IS_PREMIUM_VERSION = "Key_Is_Premium_Version";
	public static final String KEY_IS_ON_BOARDING = "Key_Is_On_Boarding";
	public static final String KEY_MIDI_ENABLED = "Key_Midi_Enabled";

	/**
	 * Appended to the package name in onCreate to form the preferences file name.
	 */
	public static final String PREF_SUFFIX = "_preferences";
	
	public static final double SEVEN_INCHES = 6.78;
	public static final double TEN_INCHES = 9.5;

	public static String[] hapticSettingValues = new String [] {"Off", "Very Light", "Light", "Medium", "Strong"};
	/**
	 * The first 17 entries match allRandomGroupValues in order; indices 17 and 18 add the "Random"
	 * and "My Random Group" choices.
	 */
	public static String[] rootNoteValues = new String [] {"C","C#","Db","D","D#","Eb","E","F","F#","Gb","G","G#","Ab","A","A#","Bb","B", "Random", "My Random Group"};
	/**
	 * The two-note starting array is replaced on every call to getUserRandomGroupValues with the
	 * notes whose stored flags are set.
	 */
	private static String[] userRandomGroupValues = new String [] {"C", "F"};
	public static String[] allRandomGroupValues = new String [] {"C","C#","Db","D","D#","Eb","E","F","F#","Gb","G","G#","Ab","A","A#","Bb","B"};
	/**
	 * Index i flags the note allRandomGroupValues[i]; getUserRandomGroupValues overwrites all 17
	 * entries from preferences before reading them.
	 */
	public static boolean[] userDefinedRandomGroupFlags = new boolean [TOTAL_NO_OF_BASE_NOTES]; // set the default values to all false
	public static String[] noteNamesValues = new String [] {"Off", "Standard Tab (c4/C4/d4)" ,"Sharps (C4/C#4/D4)", "Solfege (Do/Di/Re)"};

	/**
	 * Mutable default that onCreate replaces with "2.0", "1.5" or "1.1" according to the device's
	 * smallest screen width.
	 */
	public static String defaultKeysize = "1.1";
	public static String defaultVolume = "100";
	public static String defaultSpeed = "100";
	public static String defaultHapticFeedback = "Light";
	public static String offHapticFeedback = "Off";
	public static String defaultRootNote = "C";
	public static String defaultNoteName = "STANDARD";
	public static boolean defaultAutoclose = true;
	public static boolean defaultHighlightFirstNote = false;
	public static boolean defaultHighlightAllNotes = false;
	public static boolean defaultPressure = false;
	public static boolean defaultPlayNotesTogether = false;
	public static boolean defaultArpeggio = false;
	public static boolean defaultAutoscroll = true;
	public static boolean defaultNoteCounter = true;
	public static int defaultCPLevelIdx = 0;
	public static int defaultScaleLevelIdx = 0;
	public static int defaultLevelIdx = 2;
	public static int defaultIntervalLevelIdx = 0;
	/**
	 * Resolves to 2, so note names show with sharps (C4/C#4/D4) unless the user picks another
	 * mode.
	 */
	public static int defaultNoteNamesIdx = NOTE_NAMES_SHARPS;
	public static String[] instrumentValues = new String [] {"Piano","Trumpet", "Strings", "Acoustic Guitar"};
	public static int defaultInstrumentIdx = 0;
	public static boolean defaultCorrectSounds = true;
	public static boolean defaultIncorrectSounds = false;
	public static boolean defaultIsMidiEnabled = false;
	public static boolean isStereo = true;
	public static int defaultAutocloseTimerMS = 5000;
	public static boolean defaultIsOnBoarding = true;

	/**
	 * Static so that the static getUserRandomGroupValues can read it; it stays null until onCreate
	 * assigns it.
	 */
	private static SharedPreferences sharedPrefs = null;

	/**
	 * Display density from onCreate; it stays 1 until an instance has been created.
	 */
	public static float DENSITY = 1;

	/**
	 * Screen-class flags set in onCreate; the two tablet flags are only ever set to true, never
	 * cleared.
	 */
	public static boolean xlarge = false;
	public static boolean large = false;
	public static boolean isSevenInchTablet = false;
	public static boolean isTenInchTablet = false;

	public SoundManager soundManager;

	// Log Tag
	public static final String LOG_TAG = "examplestudio";

	public static final String ADMOB_APP_ID = "ADMOB_APP_ID_PLACEHOLDER";
	public static final String ADMOB_INTERSTITIAL_AD_UNIT_ID = "ADMOB_INTERSTITIAL_AD_UNIT_ID_PLACEHOLDER";
	public static final String ADMOB_BANNER_UNIT_ID = "ADMOB_BANNER_UNIT_ID_PLACEHOLDER";

	/**
	 * Static premium cache, reloaded from preferences in onCreate and onResume and updated by the
	 * billing callbacks; it suppresses ads and unlocks the absolute pitch exercise.
	 */
	public static boolean isPremiumVersion = false;
	public static int defaultBannerFadeIdx = 1;
	public static final int BANNER_FADE_NO_FADE = 0;

	SharedPreferences.Editor editor = null;

	/**
	 * Holds at most one loaded ad. It is null until a load succeeds and is set back to null once
	 * the ad shows or fails to load or show, so a ready ad is used only once.
	 */
	private static InterstitialAd admobInterstitialAd;
	/**
	 * Time in milliseconds when the last interstitial was dismissed; it is reread from preferences
	 * before each check, with 0 meaning never.
	 */
	private static long timestampOfLastInterstitial;
	private BillingClient billingClient;

	private ImageView premiumCrownImageView;
	private Button premiumButton;

	public long firstPlayTimestamp;

	private FirebaseRemoteConfig mFirebaseRemoteConfig;

	private ConsentInformation consentInformation;
	private ConsentForm consentForm;

	/**
	 * Set after a successful billing setup in price-only mode, so later onResume calls on this
	 * instance skip refetching subscription prices.
	 */
	private boolean hasPopulatedProductDetails = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before setContentView, which is why the title and
		// fullscreen flags come first.
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menu);

		// Every control routes to this activity's onClick, which tells them apart by view id.
		findViewById(R.id.general_help_view).setOnClickListener(this);
		findViewById(R.id.progress_view).setOnClickListener(this);
		findViewById(R.id.settings_view).setOnClickListener(this);
		findViewById(R.id.rate_view).setOnClickListener(this);

		findViewById(R.id.higher_lower_button).setOnClickListener(this);
		findViewById(R.id.pitch_button).setOnClickListener(this);
		findViewById(R.id.interval_button).setOnClickListener(this);
		findViewById(R.id.chord_button).setOnClickListener(this);
		findViewById(R.id.interval_comparison_button).setOnClickListener(this);
		findViewById(R.id.pitch_identification_button).setOnClickListener(this);
		findViewById(R.id.melodic_dictation_button).setOnClickListener(this);
		findViewById(R.id.chord_progression_button).setOnClickListener(this);
		findViewById(R.id.scale_button).setOnClickListener(this);
		findViewById(R.id.absolute_pitch_button).setOnClickListener(this);
		
		findViewById(R.id.higher_lower_help_button).setOnClickListener(this);
		findViewById(R.id.pitch_help_button).setOnClickListener(this);
		findViewById(R.id.interval_help_button).setOnClickListener(this);
		findViewById(R.id.chord_help_button).setOnClickListener(this);
		findViewById(R.id.interval_comparison_help_button).setOnClickListener(this);
		findViewById(R.id.pitch_identification_help_button).setOnClickListener(this);
		findViewById(R.id.melodic_dictation_help_button).setOnClickListener(this);
		findViewById(R.id.chord_progression_help_button).setOnClickListener(this);
		findViewById(R.id.scale_help_button).setOnClickListener(this);
		findViewById(R.id.absolute_pitch_help_button).setOnClickListener(this);
		
		premiumCrownImageView = findViewById(R.id.premium_crown_view);
		premiumCrownImageView.setOnClickListener(this);

		premiumButton = findViewById(R.id.premium_button);
		premiumButton.setOnClickListener(this);

		// Kept in a field so the Exit button in onBackPressed can release its sound pool.
		soundManager = SoundManager.getInstance(this);

		// set the media to use a non null stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	
		// Masking screenLayout isolates its size bits, so each flag is true only for that exact
		// size class.
		xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);		
		large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);		

        DisplayMetrics dm = getResources().getDisplayMetrics();
        DENSITY = dm.density;
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		float dx = dm.xdpi;
		float dy = dm.ydpi;
		
		// Calc diagonal size in inches
		float wi = w / dx;
		float hi = h / dy;
		double screenInches = Math.sqrt(wi * wi + hi * hi);

		// Tablet class comes from smallestScreenWidthDp. Example: 800 dp is at least 720, so
		// ten-inch with key size "2.0"; 600 to 719 gives seven-inch and "1.5"; anything smaller
		// keeps the phone size "1.1".
		int smallestWidthDP = getResources().getConfiguration().smallestScreenWidthDp;
		if(smallestWidthDP>=720) {
			Log.v(LOG_TAG, "10 inch device smallestWidth:"+smallestWidthDP);
			isTenInchTablet = true;
			defaultKeysize = "2.0";
		} else if(smallestWidthDP>=600) {
			Log.v(LOG_TAG, "7 inch device smallestWidth:"+smallestWidthDP);
			isSevenInchTablet = true;
			defaultKeysize = "1.5";
		} else {
			Log.v(LOG_TAG, "phone device smallestWidth:"+smallestWidthDP);
			defaultKeysize = "1.1";
		}

		Log.v(LOG_TAG, "size large:"+large+" xlarge:"+xlarge+" isSevenInchTablet:"+isSevenInchTablet+" isTenInchTablet:"+isTenInchTablet+" diagonalInches:"+screenInches);		
		
		
		// Uses the application context, so the store is the same one the static helpers in this
		// class read.
		String prefsName = this.getApplicationContext().getPackageName()+PREF_SUFFIX;
		sharedPrefs = this.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		
		// The rate button stays hidden for the first three days after first launch. On the very
		// first launch the current time is stored and the button is hidden too.
		if (sharedPrefs.contains(KEY_FIRST_PLAY_TIMESTAMP)) {
			Log.v(LOG_TAG, "SharedPreference does contain KEY_FIRST_PLAY_TIMESTAMP");
			// The fallback time never applies here, because contains() has already confirmed the
			// key exists.
			firstPlayTimestamp = sharedPrefs.getLong(KEY_FIRST_PLAY_TIMESTAMP, System.currentTimeMillis());
			long msSinceLaunch = System.currentTimeMillis()-firstPlayTimestamp;
			Log.v(LOG_TAG, "msSinceLaunch:"+msSinceLaunch+" 3 days:"+THREE_DAYS);
			// Example: a first launch two days ago gives 172,800,000 ms, which is below
			// 259,200,000, so the rate button stays hidden.
			if(msSinceLaunch<THREE_DAYS) {
				ImageView rateView = findViewById(R.id.rate_view);
				rateView.setVisibility(View.GONE);
			}
		} else {
			ImageView rateView = findViewById(R.id.rate_view);
			rateView.setVisibility(View.GONE);
			Log.v(LOG_TAG, "SharedPreference does NOT contain KEY_FIRST_PLAY_TIMESTAMP");
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putLong(KEY_FIRST_PLAY_TIMESTAMP, System.currentTimeMillis());
			editor.apply();
		}
		
		// for now, initialize
		initProgressChartEntries();		
		// Remote config is started after the progress entries are seeded; neither waits for the
		// other's result.
		initRemoteConfiguration();	
		
		// An exception thrown synchronously while starting the consent flow is reported to
		// analytics as a "setGDPR" event with its message and is not rethrown, so the menu still
		// finishes loading.
		try {
			setGDPR();
		} catch (Exception e) {
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("Exception", e.getMessage());
				mFirebaseAnalytics.logEvent("setGDPR", bundle);
			}
		}

		// Read before the preload decision below, so a stored premium state prevents any ad
		// request.
		isPremiumVersion = sharedPrefs.getBoolean(KEY_IS_PREMIUM_VERSION, false);

		// The preload is skipped if the splash screen has already shown an interstitial or the
		// user is premium. onResume may still request one after two minutes have passed.
		if(!SplashScreenActivity.hasSplashInterstitialShown && !isPremiumVersion) {
			requestNewAdmobInterstitial();
		}

	}
	
 	@Override
	protected void onResume() {
		super.onResume();

		// A stored value of 0 (never shown) makes the elapsed time huge, so the first resume
		// always requests an ad. This runs even right after onCreate's own preload, and the later
		// load replaces the earlier one.
		timestampOfLastInterstitial = sharedPrefs.getLong(KEY_INTERSTITIAL_LAST_SHOWN_TIMESTAMP, 0);

		if(System.currentTimeMillis()-timestampOfLastInterstitial > TWO_MINUTES) {
			requestNewAdmobInterstitial();
		}

		// The sound check runs off the main thread. A missing timestamp counts as 0, so
		// SoundManager is rebuilt whenever the stored load time is more than an hour old or
		// absent.
		Thread thread = new Thread() {
			public void run() {
				long timestampOfLastLoadedSounds = sharedPrefs.getLong(KEY_LAST_LOADED_SOUNDS_TIMESTAMP, 0);
				if(System.currentTimeMillis()-timestampOfLastLoadedSounds > ONE_HOUR) {
					SoundManager.forceNewInstance(MenuActivity.this);
				}
			}
		};
		thread.start();

		isPremiumVersion = sharedPrefs.getBoolean(KEY_IS_PREMIUM_VERSION, false);

		// Shop entry points are hidden for premium users and shown otherwise, using the value just
		// reloaded from preferences.
		if(isPremiumVersion) {
			premiumCrownImageView.setVisibility(View.GONE);
			premiumButton.setVisibility(View.GONE);
		} else {
			premiumCrownImageView.setVisibility(View.VISIBLE);
			premiumButton.setVisibility(View.VISIBLE);
		}

		// Premium users get a full subscription recheck at most once per day, throttled by the
		// timestamp that onQueryPurchasesResponse writes. Other users only get prices fetched for
		// the shop.
		if(isPremiumVersion) {
			Thread t = new Thread() {
				public void run() {
					long timestampOfLastCheckedSubState = sharedPrefs.getLong(KEY_LAST_CHECKED_SUB_STATE_TIMESTAMP, 0);
					if(System.currentTimeMillis()-timestampOfLastCheckedSubState > ONE_DAY) {
						checkIfActiveSubscription(false);
					}
				}
			};
			t.start();
		} else {

			// Stays false until a price-only billing setup succeeds, so a failed connection is
			// retried on the next resume.
			if(!hasPopulatedProductDetails) {
				Thread t = new Thread() {
					public void run() {
						checkIfActiveSubscription(true);
					}
				};
				t.start();
			}

		}

	}
	 
 	/**
 	 * Immersive mode is reapplied each time the window regains focus, for example after the exit
 	 * dialog or an ad closes, because the system bars can reappear while focus is elsewhere.
 	 */
 	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			setImmersiveStickyMode();
		} 
	}

	/**
	 * Hides both the navigation and status bars. The sticky flag lets a swipe reveal them briefly
	 * without clearing the flags.
	 */
	public void setImmersiveStickyMode() {
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
						| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
	
	/**
	 * The dismissal time is stored under this key by the ad callback and read by onResume and
	 * checkAndShowInterstitial.
	 */
	public static final String KEY_INTERSTITIAL_LAST_SHOWN_TIMESTAMP = "Interstitial_Last_Shown_Timestamp";
	/**
	 * All four intervals fit in int arithmetic; the largest, THREE_DAYS, is 259,200,000 ms.
	 */
	private static final long TWO_MINUTES = 2*60*1000;
	private static final long ONE_HOUR = 60*60*1000;
	private static final long ONE_DAY = 24*60*60*1000;
	private static final long THREE_DAYS = 3*24*60*60*1000;
	
	/**
	 * Holds the destination chosen by onClick. It is used either directly here or later by the
	 * ad-dismissal callback, so it must be assigned before checkAndShowInterstitial runs.
	 */
	private Intent nextActivityIntent = new Intent();

	/**
	 * Either shows the ad and leaves navigation to the dismissal callback, or starts
	 * nextActivityIntent at once. Example: a dismissal 90 s ago gives 90,000 ms, which is not
	 * above 120,000, so the user goes straight on with no ad.
	 */
	private void checkAndShowInterstitial() {
		
		timestampOfLastInterstitial = sharedPrefs.getLong(KEY_INTERSTITIAL_LAST_SHOWN_TIMESTAMP, 0);
		long msSinceLast = System.currentTimeMillis()-timestampOfLastInterstitial;
		Log.v(LOG_TAG, "checkAndShowInterstitial it's been since last interstitial "+msSinceLast+"ms timestampOfLastInterstitialClosed:"+timestampOfLastInterstitial);
		
		if(admobInterstitialAd!=null && msSinceLast > TWO_MINUTES && !isPremiumVersion) {
			admobInterstitialAd.show(MenuActivity.this);			
		} else {
			startActivity(nextActivityIntent);			
		}
	}
	
	/**
	 * Reads the 17 flags stored as "userDefinedRandomGroupFlags_0" to "_16" into the static array,
	 * then collects the matching note names in index order. Example: flags 0 and 7 set give {"C",
	 * "F"}; no flags set give an empty array. sharedPrefs must already be assigned by onCreate.
	 */
	public static String[] getUserRandomGroupValues() {

		ArrayList<String> uRGL = new ArrayList<>();

		for(int i=0; i<TOTAL_NO_OF_BASE_NOTES; i++) {
			boolean flag = sharedPrefs.getBoolean("userDefinedRandomGroupFlags_"+i, false);
			userDefinedRandomGroupFlags[i] = flag; // set values for flags.
		}

		for(int i=0; i <userDefinedRandomGroupFlags.length; i++) {
			if(userDefinedRandomGroupFlags[i]) {
				uRGL.add(allRandomGroupValues[i]);
			}
		}

		// adjust the size of userRandomGroupValues and assign values
		userRandomGroupValues = new String[uRGL.size()];
		// toArray fills the array just sized to match the list, so the returned array holds
		// exactly the selected notes.
		userRandomGroupValues = uRGL.toArray(userRandomGroupValues);
		
		return userRandomGroupValues;
		
	}
 	

	/**
	 * Every branch first logs a "Menu" analytics event labelled with the control, but only if
	 * analytics is available. Exercises, settings and progress go through
	 * checkAndShowInterstitial; help screens, rating and shop open directly with no ad.
	 */
	@Override
	public void onClick(View v) {
				
		if(v.getId() == R.id.higher_lower_button) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Higher_Lower");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}
			
			nextActivityIntent = new Intent(this, HigherLowerActivity.class);
			checkAndShowInterstitial();
		} else if(v.getId() == R.id.pitch_button) {

			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Pitch_Training");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}

			nextActivityIntent = new Intent(this, PitchActivity.class);
			checkAndShowInterstitial();
		} else if(v.getId() == R.id.interval_button) {

			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Interval_Training");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}

			nextActivityIntent = new Intent(this, IntervalActivity.class);
			checkAndShowInterstitial();
		} else if(v.getId() == R.id.chord_button) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Chord_Distinction");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}

			nextActivityIntent = new Intent(this, ChordActivity.class);
			checkAndShowInterstitial();
		} else if(v.getId() == R.id.interval_comparison_button) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Interval_Comparison");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}
			
			nextActivityIntent = new Intent(this, IntervalComparisonActivity.class);
			checkAndShowInterstitial();
		} else if(v.getId() == R.id.pitch_identification_button) {
		
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Pitch_Identification");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			
			
			nextActivityIntent = new Intent(this, PitchIdentificationActivity.class);
			checkAndShowInterstitial();
		} else if(v.getId() == R.id.melodic_dictation_button) {

			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Melodic_Dictation");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}
			
			nextActivityIntent = new Intent(this, MelodicDictationActivity.class);
			checkAndShowInterstitial();
		} else if(v.getId() == R.id.chord_progression_button) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Chord_Progression");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			
			
			nextActivityIntent = new Intent(this, ChordProgressionActivity.class);
			checkAndShowInterstitial();
		} else if(v.getId() == R.id.scale_button) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Scale_Identification");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			
			
			nextActivityIntent = new Intent(this, ScaleIdentificationActivity.class);
			checkAndShowInterstitial();
		} else if(v.getId() == R.id.absolute_pitch_button) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Absolute_Pitch");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			

			// The absolute pitch exercise is premium-only: other users are sent to the shop with
			// an origin logged, and no ad is offered.
			if(!isPremiumVersion) {
				if(mFirebaseAnalytics != null) {
					Bundle bundle = new Bundle();
					bundle.putString("origin","AbsolutePitchActivity");
					mFirebaseAnalytics.logEvent("Shop", bundle);
				}
				startActivity(new Intent(this, ShopActivity.class));
			} else {
				nextActivityIntent = new Intent(this, AbsolutePitchActivity.class);
				checkAndShowInterstitial();
			}

		} else if(v.getId() == R.id.higher_lower_help_button) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Higher_Lower_Help");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			
			
			startActivity(new Intent(this, HigherLowerHelpActivity.class));
		} else if(v.getId() == R.id.pitch_help_button) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Pitch_Help");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			

			startActivity(new Intent(this, PitchHelpActivity.class));
		} else if(v.getId() == R.id.interval_help_button) {
	
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Interval_Help");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			
			
			startActivity(new Intent(this, IntervalHelpActivity.class));
		} else if(v.getId() == R.id.chord_help_button) {

			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Chord_Help");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			
						
			startActivity(new Intent(this, ChordHelpActivity.class));
		} else if(v.getId() == R.id.interval_comparison_help_button) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Interval_Comparison_Help");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			
						
			startActivity(new Intent(this, IntervalComparisonHelpActivity.class));
		} else if(v.getId() == R.id.pitch_identification_help_button) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Pitch_Identification_Help");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			
						
			startActivity(new Intent(this, PitchIdentificationHelpActivity.class));
		} else if(v.getId() == R.id.melodic_dictation_help_button) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Melodic_Dictation_Help");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			
						
			startActivity(new Intent(this, MelodicDictationHelpActivity.class));
		} else if(v.getId() == R.id.chord_progression_help_button) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Chord_Progression_Help");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			
						
			startActivity(new Intent(this, ChordProgressionHelpActivity.class));
		} else if(v.getId() == R.id.scale_help_button) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Scale_Help");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			
						
			startActivity(new Intent(this, ScaleIdentificationHelpActivity.class));
		} else if(v.getId() == R.id.absolute_pitch_help_button) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Absolute_Pitch_Help");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}

			startActivity(new Intent(this, AbsolutePitchHelpActivity.class));
		} else if(v.getId() == R.id.general_help_view) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "General_Help");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			
						
			startActivity(new Intent(this, GeneralHelpActivity.class));
		} else if(v.getId() == R.id.settings_view) {

			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Settings_Help");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}

			nextActivityIntent = new Intent(this, SettingsActivity.class);
			checkAndShowInterstitial();
		} else if(v.getId() == R.id.progress_view) {
			
			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Progress");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			
			
			nextActivityIntent = new Intent(this, ProgressListActivity.class);
			checkAndShowInterstitial();
		} else if(v.getId() == R.id.rate_view) {

			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Rate");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}			

			// Opens the app's store listing with an ACTION_VIEW intent.
			Intent goToMarket = new Intent(Intent.ACTION_VIEW)
			.setData(Uri.parse("http://market.android.com/details?id=com.example.themelodymaster.phl"));
			startActivity(goToMarket);
		} else if(v.getId() == R.id.premium_crown_view) {

			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Shop");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}

			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("origin","PremiumCrownView");
				mFirebaseAnalytics.logEvent("Shop", bundle);
			}
			startActivity(new Intent(this, ShopActivity.class));
		} else if(v.getId() == R.id.premium_button) {

			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("onClick", "Shop");
				mFirebaseAnalytics.logEvent("Menu", bundle);
			}

			if(mFirebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("origin","PremiumButton");
				mFirebaseAnalytics.logEvent("Shop", bundle);
			}

			startActivity(new Intent(this, ShopActivity.class));
		}

	}

	/**
	 * Loads the saved progress map and adds a "0|0|2" entry for each listed key that is missing,
	 * then saves the map back. Existing entries are left as they are, so running this on every
	 * onCreate does not reset progress. Keys take the form "<number>|<label>". The cast needs the
	 * helper to return a TreeMap.
	 */
	private void initProgressChartEntries() {
		TreeMap<String,String> progressMap = (TreeMap<String,String>) ProgressHelper.openProgressMapFromPrefs(this);		
		Log.v(LOG_TAG, "progressMap Read from onResume in ListActivity");		

		if(!progressMap.containsKey("1|Range ALL")) {			
			progressMap.put("1|Range ALL", "0|0|2");						
		}
		
		if(!progressMap.containsKey("2|Time Interval 0 Range C3 to C6")) {			
			progressMap.put("2|Time Interval 0 Range C3 to C6", "0|0|2");						
		}
		
		if(!progressMap.containsKey("3|Beginner")) {			
			progressMap.put("3|Beginner", "0|0|2");						
		}

		if(!progressMap.containsKey("3|Easy")) {			
			progressMap.put("3|Easy", "0|0|2");						
		}

		if(!progressMap.containsKey("3|Intermediate")) {			
			progressMap.put("3|Intermediate", "0|0|2");						
		}
		
		if(!progressMap.containsKey("3|Advanced")) {			
			progressMap.put("3|Advanced", "0|0|2");						
		}
		
		if(!progressMap.containsKey("4|Beginner")) {			
			progressMap.put("4|Beginner", "0|0|2");						
		}
		
		if(!progressMap.containsKey("5|Easy")) {			
			progressMap.put("5|Easy", "0|0|2");						
		}

		if(!progressMap.containsKey("6|2 Intervals: Minor 2nd Asc, Major 2nd Asc")) {			
			progressMap.put("6|2 Intervals: Minor 2nd Asc, Major 2nd Asc", "0|0|2");						
		}
		
		if(!progressMap.containsKey("7|Beginner")) {			
			progressMap.put("7|Beginner", "0|0|2");						
		}
		
		if(!progressMap.containsKey("8|Jaws Theme (Minor 2nd)")) {			
			progressMap.put("8|Jaws Theme (Minor 2nd)", "0|0|2");						
		}
		
		if(!progressMap.containsKey("9|Major Easy")) {			
			progressMap.put("9|Major Easy", "0|0|2");						
		}
		
		if(!progressMap.containsKey("11|2 Pitches: C, G")) {			
			progressMap.put("11|2 Pitches: C, G", "0|0|2");						
		}
		
		// Saved even when nothing was added, which rewrites the stored map unchanged.
		ProgressHelper.saveProgressObjectViaJSON(progressMap, this);
	}

	@Override
	protected void onDestroy() {
		Log.v(LOG_TAG, "onDestroy selected");
		super.onDestroy();
		
	}
	
	/**
	 * Back never closes the menu directly; it opens a dialog offering Cancel, other apps, or Exit.
	 */
	@Override
	public void onBackPressed() {
			 
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
		builder.setMessage("Are you sure you wish to exit?").setTitle("Notice");
		AlertDialog alertDialog = builder.create();

		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",  
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();  
					}  
				});

		alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Other Apps",  
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();  					
						// Opens the publisher's store search. If no app can handle the intent, a
						// toast is shown instead of crashing.
						Intent allApps = new Intent(Intent.ACTION_VIEW).setData(Uri	.parse("http://play.google.com/store/search?q=pub:Example Studio"));
						try {
							startActivity(allApps);
						}
						catch (ActivityNotFoundException enfe){
							Toast.makeText(MenuActivity.this, "Unable to perform task. No third party application found.", Toast.LENGTH_LONG).show();
						}
					}  
				});

		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Exit",  
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Release the Sound Pool upon exit				
						Log.v(LOG_TAG, "onBackPressed pressed. Closing app and releasing soundPool");						
						// Sounds are released first, because System.exit(0) below ends the whole
						// process, not just this activity.
						if(soundManager!=null) {
							soundManager.releaseSoundPool();
						}
						
						System.exit(0);
					}  
				});

		alertDialog.show();
		
	}

	@Override
	public void onStart() {
	  super.onStart();
	}
	
	@Override
	protected void onStop() {
		Log.v(LOG_TAG, "onStop selected");
		super.onStop();
	}	    
 	
	/**
	 * Registers eight fixed test device ids with MobileAds on every call, then starts an
	 * asynchronous load with an empty extras bundle. The result reaches the static field only
	 * through the callbacks below.
	 */
	private void requestNewAdmobInterstitial() {

		List<String> testDeviceIds = new ArrayList<>();
		testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
		testDeviceIds.add("7B80C4BD54FECC7D557AF7E7D59C7DFB");
		testDeviceIds.add("035D69FD5B33A47624D1B3D9345DBAF8");
		testDeviceIds.add("C40EF9D10F04435A35585E6FCAEC824C");
		testDeviceIds.add("5D55ED6AB629A1714D375F8122B0D7F4");
		testDeviceIds.add("61475F6B97DA9C728DA495F6018B27DD");
		testDeviceIds.add("F69150B91058113558CCFC0093B60CF8");
		testDeviceIds.add("79A016C360A1FAA5100A03DF4637AAB0");

		RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(requestConfiguration);

		Bundle extras = new Bundle();

		InterstitialAd.load(this, ADMOB_INTERSTITIAL_AD_UNIT_ID, new AdRequest
				.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build(), new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						// The admobInterstitialAd reference will be null until
						// an ad is loaded.
						admobInterstitialAd = interstitialAd;
						Log.i(LOG_TAG, "onAdLoaded");

						// The callbacks are attached to each ad as it loads, so whichever activity
						// later shows it uses this instance's nextActivityIntent.
						admobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
									// Called when fullscreen content is dismissed.
									Log.d(LOG_TAG, "The ad was dismissed.");

									// On dismissal, the time is stored first so the two-minute gap
									// counts from now. A new ad is then requested and the pending
									// destination opened; if that start throws, the user goes to
									// HigherLowerActivity instead.
									SharedPreferences.Editor editor = sharedPrefs.edit();
									editor.putLong(KEY_INTERSTITIAL_LAST_SHOWN_TIMESTAMP, System.currentTimeMillis());
									editor.apply();

									requestNewAdmobInterstitial();
									try {
										startActivity(nextActivityIntent);
									} catch (Exception exc) {
										nextActivityIntent = new Intent(MenuActivity.this, HigherLowerActivity.class);
										startActivity(nextActivityIntent);
									}
								}

								@Override
								public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
									// Called when fullscreen content failed to show.
									Log.d(LOG_TAG, "The ad failed to show.");
									// Clears the reference so the next tap skips the ad and
									// navigates directly.
									admobInterstitialAd = null;
								}

								@Override
								public void onAdShowedFullScreenContent() {
									// Make sure to set your reference to null so you don't
									// show it a second time.
									admobInterstitialAd = null;
									Log.d(LOG_TAG, "The ad was shown.");
								}
						});
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						Log.i(LOG_TAG, loadAdError.getMessage());
						admobInterstitialAd = null;
					}
		});

	}

	/**
	 * Purchase updates that the billing client reports to this listener are not acted on here.
	 */
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
	}

	/**
	 * With a 3600-second minimum fetch interval, values cached within the last hour are reused
	 * instead of fetched. Defaults come from the remote_config_defaults XML, and the success
	 * result of fetchAndActivate is discarded.
	 */
	private void initRemoteConfiguration() {
		
		mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		
		FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
				.setMinimumFetchIntervalInSeconds(3600)
				.build();
		
		mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
		
		mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
		
		mFirebaseRemoteConfig.fetchAndActivate()
		.addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
			@Override
            public void onComplete(Task<Boolean> task) {
				task.isSuccessful();
            }
		});
	}

	/**
	 * Asks for a consent status update, then asks again from inside the success callback; only
	 * that second callback checks whether a form exists and loads it. Errors from either request
	 * are dropped.
	 */
	private void setGDPR() {
		ConsentRequestParameters params = new ConsentRequestParameters
				.Builder()
				.setTagForUnderAgeOfConsent(false)
				.build();

		consentInformation = UserMessagingPlatform.getConsentInformation(this);
		consentInformation.requestConsentInfoUpdate(
				this,
				params,
				() -> {
					consentInformation.requestConsentInfoUpdate(
							MenuActivity.this,
							params,
							() -> {
								if (consentInformation.isConsentFormAvailable()) {
									loadForm();
								}
							},
							formError -> {
								// Errors are ignored.
							});
				},
				formError -> {
					// Errors are ignored.
				});
	}

	/**
	 * Stores the loaded form and shows it only while consent is REQUIRED. When the form is
	 * dismissed it is reloaded, and it shows again only if consent is still REQUIRED.
	 */
	public void loadForm() {
		UserMessagingPlatform.loadConsentForm(
				this,
				form -> {
					MenuActivity.this.consentForm = form;
					if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
						form.show(
								MenuActivity.this,
								formError -> {
									// Handle dismissal by reloading form.
									loadForm();
								});
					}
				},
				formError -> {
					// Errors are ignored.
				});
	}

	/**
	 * Builds and connects a new billing client on each call. After a successful setup it queries
	 * details for both subscription products and passes each one's price to ShopActivity. When
	 * onlyFillProductDetails is false, it also queries owned subscriptions to update the premium
	 * state and acknowledge unacknowledged purchases. onResume calls it from a background thread.
	 */
	public void checkIfActiveSubscription(boolean onlyFillProductDetails) {
		if(mFirebaseAnalytics != null) {
			Bundle bundle = new Bundle();
			bundle.putString("checkIfActiveSubscription", "check");
			mFirebaseAnalytics.logEvent("Category_Menu", bundle);
		}

		billingClient = BillingClient.newBuilder(this)
				.enablePendingPurchases()
				.setListener(this)
				.build();

		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(@NonNull BillingResult setupBillingResult) {
				if (setupBillingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					Log.v(LOG_TAG, "BillingClient is ready");
					// The BillingClient is ready. You can query purchases here.

					ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
							QueryProductDetailsParams.Product.newBuilder()
									.setProductId("piano_ear_training_monthly_premium_version")
									.setProductType(BillingClient.ProductType.SUBS)
									.build(),
							QueryProductDetailsParams.Product.newBuilder()
									.setProductId("piano_ear_training_annual_premium_version")
									.setProductType(BillingClient.ProductType.SUBS)
									.build());

					QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
							.setProductList(productList)
							.build();

					billingClient.queryProductDetailsAsync(
							queryProductDetailsParams,
							new ProductDetailsResponseListener() {
								public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
									Log.v(LOG_TAG, "onProductDetailsResponse called");
									if(mFirebaseAnalytics != null) {
										Bundle bundle = new Bundle();
										bundle.putString("onProductDetailsResponse", billingResult.getDebugMessage());
										mFirebaseAnalytics.logEvent("Shop", bundle);
									}

									if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
										if (productDetailsList != null) {
											for(ProductDetails productDetails : productDetailsList) {
												String productId = productDetails.getProductId();
												// The price is the formatted price of the first
												// pricing phase of the first offer, or an empty
												// string when the product has no offer details.
												String price = "";
												List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = productDetails.getSubscriptionOfferDetails();
												if (subscriptionOfferDetailsList != null) {
													ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetailsList.get(0).getPricingPhases();
													if (pricingPhases != null) {
														ProductDetails.PricingPhase pricingPhase = pricingPhases.getPricingPhaseList().get(0);
														if (pricingPhase != null) {
															price = pricingPhase.getFormattedPrice();
														}
													}
												}

												// Only the two known product ids are handed to
												// ShopActivity; any other returned product is
												// ignored.
												if("piano_ear_training_monthly_premium_version".equals(productId)) {
													ShopActivity.setProductDetailsMonthly(productDetails, price);
												} else if("piano_ear_training_annual_premium_version".equals(productId)) {
													ShopActivity.setProductDetailsAnnual(productDetails, price);
												}

										}
									}
								}
							}
					});

					// The purchases query below runs only when onlyFillProductDetails is false.
					if(!onlyFillProductDetails) {

						billingClient.queryPurchasesAsync(
								QueryPurchasesParams.newBuilder()
										.setProductType(BillingClient.ProductType.SUBS)
										.build(),
								new PurchasesResponseListener() {
									@Override
									public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
										// The check time is saved on every response, successful or
										// not, and this is what limits onResume to one recheck per
										// day.
										SharedPreferences.Editor editor = sharedPrefs.edit();
										editor.putLong(KEY_LAST_CHECKED_SUB_STATE_TIMESTAMP, System.currentTimeMillis());
										editor.apply();

										for (Purchase purchase : purchasesList) {
											Log.v(LOG_TAG, "purchase:" + purchase);
											if (purchase != null) {
												List<String> productList = purchase.getProducts();
												for (String product : productList) {
													// Any purchase that contains either subscription
													// product marks the user premium, whether or not
													// that purchase has been acknowledged yet.
													if ("piano_ear_training_monthly_premium_version".equals(product) || "piano_ear_training_annual_premium_version".equals(product)) {
														Log.v(LOG_TAG, "Customer has active premium version");
														isPremiumVersion = true;
														editor.putBoolean(KEY_IS_PREMIUM_VERSION, true);
														editor.apply();

														if (mFirebaseAnalytics != null) {
															Bundle bundle = new Bundle();
															bundle.putString("checkIfActiveSubscription", "still_active");
															mFirebaseAnalytics.logEvent("Category_Menu", bundle);
														}

														// An unacknowledged purchase gets an acknowledge
														// request here. On an OK response the premium flag
														// is written again and the user is told the
														// subscription is confirmed; any other response code
														// is only logged to analytics.
														if (!purchase.isAcknowledged()) {

															if (mFirebaseAnalytics != null) {
																Bundle bundle = new Bundle();
																bundle.putString("acknowledgePurchase", "MenuNeedToAcknowledge");
																mFirebaseAnalytics.logEvent("Shop", bundle);
															}

															Toast.makeText(MenuActivity.this, "You need to confirm your subscription. Unconfirmed plans will be automatically cancelled.", Toast.LENGTH_LONG).show();

															AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
																	.setPurchaseToken(purchase.getPurchaseToken())
																	.build();

															billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
																@Override
																public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
																	int responseCode = billingResult.getResponseCode();

																	Log.d(LOG_TAG, "acknowledgePurchase: " + responseCode + " " + billingResult.getDebugMessage());

																	if (responseCode == BillingClient.BillingResponseCode.OK) {

																		if (mFirebaseAnalytics != null) {
																			Bundle bundle = new Bundle();
																			bundle.putString("acknowledgePurchase", "MenuOK");
																			mFirebaseAnalytics.logEvent("Shop", bundle);
																		}

																		isPremiumVersion = true;
																		SharedPreferences.Editor editor = sharedPrefs.edit();
																		editor.putBoolean(KEY_IS_PREMIUM_VERSION, true);
																		editor.apply();

																		Toast.makeText(MenuActivity.this, "Congratulations. You have confirmed the Premium Version subscription", Toast.LENGTH_LONG).show();

																	} else if (mFirebaseAnalytics != null) {
																		Bundle bundle = new Bundle();
																		bundle.putString("acknowledgePurchase", "MenuERROR:" + responseCode);
																		mFirebaseAnalytics.logEvent("Shop", bundle);
																	}
																}
															});
														}
													}
												}
											}
										}

										// Premium is revoked only when a successful answer brings
										// no subscription back at all; a failed query says nothing
										// of the subscription. A list that holds only other
										// products leaves the stored flag unchanged.
										if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
												&& (purchasesList == null || purchasesList.size() == 0)) {
											if (mFirebaseAnalytics != null) {
												Bundle bundle = new Bundle();
												bundle.putString("checkIfActiveSubscription", "not_active");
												mFirebaseAnalytics.logEvent("Category_Menu", bundle);
											}
											isPremiumVersion = false;
											editor.putBoolean(KEY_IS_PREMIUM_VERSION, false);
											editor.apply();
										}
									}
								}
						);

						// Updates the shop controls from the flag as it stands now; the purchases
						// query above reports back asynchronously.
						if (isPremiumVersion) {
							premiumCrownImageView.setVisibility(View.GONE);
							premiumButton.setVisibility(View.GONE);
						} else {
							premiumCrownImageView.setVisibility(View.VISIBLE);
							premiumButton.setVisibility(View.VISIBLE);
						}

					} else {
						// Set only in the price-only path, after setup succeeds but before the
						// details response arrives.
						hasPopulatedProductDetails = true;
					}
				}
            }
            @Override
            public void onBillingServiceDisconnected() {
				// A lost connection is only logged; no reconnect is attempted here, and the next
				// qualifying onResume builds a new client.
				Log.v(LOG_TAG, "onBillingServiceDisconnected called");
            }
        });

	}

}
