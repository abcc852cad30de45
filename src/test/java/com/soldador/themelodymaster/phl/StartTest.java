/*
 * Robolectric tests of the first screens. SplashScreenActivity reads the onboarding flag from
 * shared preferences and starts either OnBoardingActivity or MenuActivity. OnBoardingActivity
 * steps through five pages with its next button, then stores the flag as false and opens the menu.
 * Both tests rely on the preferences starting empty in each test, and the stored false is exactly
 * what sends the first test's second launch to the menu.
 */
package com.soldador.themelodymaster.phl;

import static com.soldador.themelodymaster.phl.AppTestSupport.nextStartedClass;
import static com.soldador.themelodymaster.phl.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.soldador.themelodymaster.phl.ui.activities.MenuActivity;
import com.soldador.themelodymaster.phl.ui.activities.OnBoardingActivity;
import com.soldador.themelodymaster.phl.ui.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's two routes and the onboarding walk that ends the first one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSendsNewUserToOnboardingAndOthersToMenu() {
        // Fresh preferences hold no onboarding flag, and the launcher treats that as a new user.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(OnBoardingActivity.class.getName(), nextStartedClass(splash));
        // The splash screen finishes itself once it has routed.
        assertTrue(splash.isFinishing());
        // The launcher's setup fills the static analytics field.
        assertNotNull(SplashScreenActivity.mFirebaseAnalytics);

        // commit writes synchronously, so the splash built next reads false.
        prefs().edit().putBoolean(MenuActivity.KEY_IS_ON_BOARDING, false).commit();
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(MenuActivity.class.getName(), nextStartedClass(splash));
    }

    @Test
    public void onboardingWalksFivePagesThenStoresFlagAndOpensMenu() {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.onboarding_title);
        TextView description = activity.findViewById(R.id.onboarding_description);
        int[] titles = {R.string.onboard_title1, R.string.onboard_title2, R.string.onboard_title3,
                R.string.onboard_title4, R.string.onboard_title5};
        for (int page = 0; page < titles.length; page++) {
            assertEquals(activity.getString(titles[page]), title.getText().toString());
            // Nothing starts while pages remain; only the fifth click leaves the activity.
            assertNull(nextStartedClass(activity));
            activity.findViewById(R.id.onboarding_next_button).performClick();
        }
        // The fifth click does not move past the last page, whose description stays shown.
        assertEquals(activity.getString(R.string.onboard_description5), description.getText().toString());
        // With a default of true, this passes only if onboarding stored false.
        assertFalse(prefs().getBoolean(MenuActivity.KEY_IS_ON_BOARDING, true));
        assertEquals(MenuActivity.class.getName(), nextStartedClass(activity));
    }
}
