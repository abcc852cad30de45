/*
 * Helpers shared by the Robolectric tests. They open the same preferences file the app uses, drive
 * the launcher into the menu with the onboarding flag cleared, and pump the main looper while the
 * app's threads finish. Outcomes are read by polling preferences or activity state.
 */
package com.soldador.themelodymaster.phl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.soldador.themelodymaster.phl.ui.activities.MenuActivity;
import com.soldador.themelodymaster.phl.ui.activities.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: the app's preferences file, starting the menu through the launcher,
 * and waiting for work the app does on background threads.
 */
final class AppTestSupport {

    private AppTestSupport() {
    }

    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName() + MenuActivity.PREF_SUFFIX, Context.MODE_PRIVATE);
    }

    /** Starts the launcher as a returning user would, and the menu it opens. */
    static ActivityController<MenuActivity> launchMenu() {
        // commit writes synchronously, so the launcher sees the flag and opens the menu rather
        // than onboarding.
        prefs().edit().putBoolean(MenuActivity.KEY_IS_ON_BOARDING, false).commit();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Reading the started intent removes it, so later reads see only activities started
        // afterwards.
        Intent menuIntent = shadowOf(splash).getNextStartedActivity();
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup();
        // Runs the tasks the menu posted during start-up before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /** Runs the main looper until the condition holds, as background threads post to it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            // Sleeping lets background threads progress between looper passes; the condition is
            // checked about every 20 ms for up to 10 s.
            Thread.sleep(20);
        }
    }

    /** Lets background threads that should do nothing have their chance to run. */
    static void settle() throws InterruptedException {
        // 300 ms is only a grace period, so a check after it that nothing changed holds only if
        // that work is quicker.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String nextStartedClass(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // null means no activity was started since the last read.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
