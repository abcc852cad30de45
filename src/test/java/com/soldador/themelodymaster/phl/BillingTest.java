/*
 * Each test sets the BillingClient's static products, purchases and response code, and stores a
 * premium flag and last-check time directly in preferences. It then launches the menu and polls
 * preferences, the static premium flag, the shop's views or the latest toast until the menu's
 * background billing work shows its result.
 */
package com.soldador.themelodymaster.phl;

import static com.soldador.themelodymaster.phl.AppTestSupport.launchMenu;
import static com.soldador.themelodymaster.phl.AppTestSupport.prefs;
import static com.soldador.themelodymaster.phl.AppTestSupport.settle;
import static com.soldador.themelodymaster.phl.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.soldador.themelodymaster.phl.ui.activities.MenuActivity;
import com.soldador.themelodymaster.phl.ui.activities.ShopActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The menu's subscription check: prices for the shop, the daily premium check, revoking and
 * acknowledging.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * These are the product ids the menu looks up; prices registered under them appear in the
     * shop.
     */
    private static final String MONTHLY = "piano_ear_training_monthly_premium_version";
    private static final String ANNUAL = "piano_ear_training_annual_premium_version";

    @After
    public void clearBilling() {
        // The billing state is static, so it is cleared after each test to keep products and
        // purchases from carrying over into the next.
        BillingClient.clear();
    }

    private static void storePremium(long lastCheck) {
        // commit writes synchronously, so both values are in place before the menu starts.
        prefs().edit().putBoolean(MenuActivity.KEY_IS_PREMIUM_VERSION, true)
                .putLong(MenuActivity.KEY_LAST_CHECKED_SUB_STATE_TIMESTAMP, lastCheck).commit();
    }

    @Test
    public void userWhoIsNotPremiumGetsPricesIntoTheShop() throws InterruptedException {
        BillingClient.addProduct(MONTHLY, "€2.99");
        BillingClient.addProduct(ANNUAL, "€19.99");
        launchMenu();
        // A fresh shop is built on each poll because onCreate reads the static prices only once.
        waitFor(() -> ((TextView) Robolectric.buildActivity(ShopActivity.class).setup().get()
                .findViewById(R.id.annual_price_view)).getText().toString().equals("Annual: €19.99"));
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        assertEquals("Monthly: €2.99", ((TextView) shop.findViewById(R.id.monthly_price_view)).getText().toString());
        // A user who is not premium never gets a check time stored.
        assertFalse(prefs().contains(MenuActivity.KEY_LAST_CHECKED_SUB_STATE_TIMESTAMP));
    }

    @Test
    public void premiumWithNoPurchaseIsRevokedAtTheDailyCheckOnly() throws InterruptedException {
        long anHourAgo = System.currentTimeMillis() - 60 * 60 * 1000L;
        storePremium(anHourAgo);
        launchMenu();
        // A check an hour old is not yet due, so premium survives even with no purchase on record.
        settle();
        assertTrue(prefs().getBoolean(MenuActivity.KEY_IS_PREMIUM_VERSION, false));

        // A last check of 0 makes the check due. With no purchase, the menu clears both the stored
        // and the static flag and stores a new check time.
        storePremium(0);
        launchMenu();
        waitFor(() -> !prefs().getBoolean(MenuActivity.KEY_IS_PREMIUM_VERSION, true));
        assertTrue(prefs().getLong(MenuActivity.KEY_LAST_CHECKED_SUB_STATE_TIMESTAMP, 0) > anHourAgo);
        assertFalse(MenuActivity.isPremiumVersion);
    }

    @Test
    public void failedPurchaseQueryKeepsPremium() throws InterruptedException {
        BillingClient.setPurchasesResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE);
        storePremium(0);
        launchMenu();
        // The check time is written even when the purchase query fails; settle then gives any late
        // revoke the chance to appear.
        waitFor(() -> prefs().getLong(MenuActivity.KEY_LAST_CHECKED_SUB_STATE_TIMESTAMP, 0) > 0);
        settle();
        assertTrue(prefs().getBoolean(MenuActivity.KEY_IS_PREMIUM_VERSION, false));
    }

    @Test
    public void unacknowledgedSubscriptionIsAcknowledgedAndPremiumStays() throws InterruptedException {
        Purchase purchase = BillingClient.addPurchase(ANNUAL, "token-1");
        storePremium(0);
        launchMenu();
        // Acknowledgement comes first and the congratulation toast follows, while premium and the
        // check time stay stored.
        waitFor(purchase::isAcknowledged);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Congratulations"));
        assertTrue(prefs().getBoolean(MenuActivity.KEY_IS_PREMIUM_VERSION, false));
        assertTrue(prefs().getLong(MenuActivity.KEY_LAST_CHECKED_SUB_STATE_TIMESTAMP, 0) > 0);
    }
}
