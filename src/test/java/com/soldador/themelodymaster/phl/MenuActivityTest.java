/*
 * Each test launches the menu through the launcher with AppTestSupport, after seeding preferences
 * where the case needs it. It then clicks views or drives the lifecycle, and checks what was
 * started, stored, logged or shown. Keys come from MenuActivity's constants, and each
 * nextStartedClass or getNextStartedActivity call consumes the intent it returns.
 */
package com.soldador.themelodymaster.phl;

import static com.soldador.themelodymaster.phl.AppTestSupport.launchMenu;
import static com.soldador.themelodymaster.phl.AppTestSupport.nextStartedClass;
import static com.soldador.themelodymaster.phl.AppTestSupport.prefs;
import static com.soldador.themelodymaster.phl.AppTestSupport.settle;
import static com.soldador.themelodymaster.phl.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.soldador.themelodymaster.phl.ui.activities.*;
import com.soldador.themelodymaster.phl.ui.managers.ProgressHelper;
import com.soldador.themelodymaster.phl.ui.managers.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The menu's start-up, the screens it opens (through the interstitial gate or directly), its exit
 * dialog, its sounds and the user's random group.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * One day in milliseconds, used to date the first play back.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void startUpStoresFirstPlaySeedsProgressAndRunsConsent() {
        MenuActivity menu = launchMenu().get();
        // The first play stores its time, and with that fresh time the rate view stays hidden.
        assertTrue(prefs().contains(MenuActivity.KEY_FIRST_PLAY_TIMESTAMP));
        assertEquals(View.GONE, menu.findViewById(R.id.rate_view).getVisibility());
        Map<String, String> progress = ProgressHelper.openProgressMapFromPrefs(menu);
        // Start-up seeds 13 progress rows. '0|0|2' means 0 correct of 0 attempts with trend 2,
        // which getTrendFromValue treats as level.
        assertEquals(13, progress.size());
        assertEquals("0|0|2", progress.get("11|2 Pitches: C, G"));
        // Consent through the user messaging platform must already be obtained once start-up ends.
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
                UserMessagingPlatform.getConsentInformation(menu).getConsentStatus());
    }

    @Test
    public void returningUserSeesRateViewAndKeepsStoredProgress() {
        // Four days since the first play is enough to show the rate view.
        prefs().edit().putLong(MenuActivity.KEY_FIRST_PLAY_TIMESTAMP, System.currentTimeMillis() - 4 * DAY).commit();
        Map<String, String> stored = new java.util.TreeMap<>();
        stored.put("3|Easy", "7|9|1");
        ProgressHelper.saveProgressObjectViaJSON(stored, RuntimeEnvironment.getApplication());

        MenuActivity menu = launchMenu().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rate_view).getVisibility());
        Map<String, String> progress = ProgressHelper.openProgressMapFromPrefs(menu);
        assertEquals("7|9|1", progress.get("3|Easy"));
        // The size stays 13, so '3|Easy' is one of the seeded keys, and seeding kept the stored
        // value instead of overwriting it.
        assertEquals(13, progress.size());
    }

    @Test
    public void gatedScreensShowAdThenOpenAtOnceWithinTwoMinutes() {
        MenuActivity menu = launchMenu().get();
        // Clearing the log makes this click's analytics event the first entry read below.
        ShadowLog.clear();
        int[] buttons = {R.id.higher_lower_button, R.id.pitch_button, R.id.interval_button, R.id.chord_button,
                R.id.interval_comparison_button, R.id.pitch_identification_button, R.id.melodic_dictation_button,
                R.id.chord_progression_button, R.id.scale_button, R.id.settings_view, R.id.progress_view};
        // screens[i] is the activity that buttons[i] must open; settings and progress go through
        // the same gate as the exercises.
        Class<?>[] screens = {HigherLowerActivity.class, PitchActivity.class, IntervalActivity.class,
                ChordActivity.class, IntervalComparisonActivity.class, PitchIdentificationActivity.class,
                MelodicDictationActivity.class, ChordProgressionActivity.class, ScaleIdentificationActivity.class,
                SettingsActivity.class, ProgressListActivity.class};

        // The first click shows the loaded ad; the screen opens only when it is dismissed.
        menu.findViewById(buttons[0]).performClick();
        // Nothing starts while the ad is showing.
        assertEquals(null, nextStartedClass(menu));
        // Idling lets the ad finish and be dismissed, which stores the shown time and starts the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getLong(MenuActivity.KEY_INTERSTITIAL_LAST_SHOWN_TIMESTAMP, 0) > 0);
        assertEquals(screens[0].getName(), nextStartedClass(menu));
        // The screen-open event carries the exercise name written with an underscore.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("Higher_Lower"));

        // A new ad is loaded by now, but the last one was under two minutes ago.
        for (int i = 1; i < buttons.length; i++) {
            // Each click's intent is consumed by its own check, so one click's result never shows
            // up in the next check.
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStartedClass(menu));
        }
    }

    @Test
    public void helpRateAndShopOpenDirectly() {
        MenuActivity menu = launchMenu().get();
        int[] buttons = {R.id.higher_lower_help_button, R.id.pitch_help_button, R.id.interval_help_button,
                R.id.chord_help_button, R.id.interval_comparison_help_button, R.id.pitch_identification_help_button,
                R.id.melodic_dictation_help_button, R.id.chord_progression_help_button, R.id.scale_help_button,
                R.id.absolute_pitch_help_button, R.id.general_help_view, R.id.premium_crown_view,
                R.id.premium_button, R.id.absolute_pitch_button};
        // The crown, the premium button and the absolute pitch button all lead to the shop for a
        // user who is not premium.
        Class<?>[] screens = {HigherLowerHelpActivity.class, PitchHelpActivity.class, IntervalHelpActivity.class,
                ChordHelpActivity.class, IntervalComparisonHelpActivity.class, PitchIdentificationHelpActivity.class,
                MelodicDictationHelpActivity.class, ChordProgressionHelpActivity.class,
                ScaleIdentificationHelpActivity.class, AbsolutePitchHelpActivity.class, GeneralHelpActivity.class,
                ShopActivity.class, ShopActivity.class, ShopActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStartedClass(menu));
        }
        // No ad was shown on any of these clicks, so the shown time is still unset.
        assertEquals(0, prefs().getLong(MenuActivity.KEY_INTERSTITIAL_LAST_SHOWN_TIMESTAMP, 0));

        menu.findViewById(R.id.rate_view).performClick();
        Intent rate = shadowOf(menu).getNextStartedActivity();
        // Rating starts a view intent whose data includes a details?id= query.
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().contains("details?id="));
    }

    @Test
    public void absolutePitchOpensForPremiumUser() {
        // A fresh check time keeps the daily check from revoking premium during the test.
        prefs().edit().putBoolean(MenuActivity.KEY_IS_PREMIUM_VERSION, true)
                .putLong(MenuActivity.KEY_LAST_CHECKED_SUB_STATE_TIMESTAMP, System.currentTimeMillis()).commit();
        MenuActivity menu = launchMenu().get();
        // Premium users get no premium button.
        assertEquals(View.GONE, menu.findViewById(R.id.premium_button).getVisibility());
        menu.findViewById(R.id.absolute_pitch_button).performClick();
        // Premium users see no ad.
        assertEquals(AbsolutePitchActivity.class.getName(), nextStartedClass(menu));
    }

    @Test
    public void backShowsExitDialogWhoseCancelAndOtherAppsWork() {
        MenuActivity menu = launchMenu().get();
        // Back shows the exit dialog rather than finishing the menu.
        menu.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button only dismisses the dialog and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(menu).getNextStartedActivity());

        menu.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The neutral button starts an intent whose link contains store/search.
        assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().contains("store/search"));

        // With no app to take the store link, a toast says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once unresolved intents fail, the neutral button shows this toast instead of starting
        // anything.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unable to perform task"));
    }

    @Test
    public void soundsAreRebuiltOnResumeOnlyWhenOverAnHourOld() throws InterruptedException {
        ActivityController<MenuActivity> controller = launchMenu();
        // Sounds load off the main thread, so the first timestamp appears only after a wait.
        waitFor(() -> prefs().contains(MenuActivity.KEY_LAST_LOADED_SOUNDS_TIMESTAMP));
        SoundManager first = SoundManager.getInstance(controller.get());

        long twoHoursAgo = System.currentTimeMillis() - 2 * 60 * 60 * 1000L;
        // Backdating the load time two hours makes the pool count as old at the next resume.
        prefs().edit().putLong(MenuActivity.KEY_LAST_LOADED_SOUNDS_TIMESTAMP, twoHoursAgo).commit();
        controller.pause().resume();
        waitFor(() -> prefs().getLong(MenuActivity.KEY_LAST_LOADED_SOUNDS_TIMESTAMP, 0) > twoHoursAgo);
        SoundManager second = SoundManager.getInstance(controller.get());
        // The resume forced a new instance, so getInstance returns a different object.
        assertNotSame(first, second);

        controller.pause().resume();
        // This resume comes right after a rebuild, well within the hour, so the instance stays the
        // same.
        settle();
        assertSame(second, SoundManager.getInstance(controller.get()));
    }

    @Test
    public void userRandomGroupFollowsStoredFlagsInNoteOrder() {
        launchMenu();
        prefs().edit().putBoolean("userDefinedRandomGroupFlags_13", true)
                .putBoolean("userDefinedRandomGroupFlags_0", true)
                .putBoolean("userDefinedRandomGroupFlags_7", true).commit();
        // Flags 13, 0 and 7, written in that order, come back in ascending index order 0, 7, 13 as
        // C, F, A.
        assertArrayEquals(new String[] {"C", "F", "A"}, MenuActivity.getUserRandomGroupValues());
    }
}
