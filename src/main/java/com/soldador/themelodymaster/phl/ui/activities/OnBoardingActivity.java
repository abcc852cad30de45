/*
 * Shows a full-screen, immersive five-page introduction, then records that onboarding is done and
 * opens the menu. onCreate hides the system bars and builds the page list from drawables and
 * string resources. It hands the list to OnBoarder together with a callback. That callback writes
 * a false KEY_IS_ON_BOARDING flag into a private preference file named from MenuActivity's
 * constants, then starts MenuActivity.
 */
package com.soldador.themelodymaster.phl.ui.activities;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.soldador.themelodymaster.phl.R;
import com.soldador.themelodymaster.phl.ui.onboarding.OnBoarder;
import com.soldador.themelodymaster.phl.ui.onboarding.OnBoardingPage;
import com.soldador.themelodymaster.phl.ui.onboarding.OnFinishLastPage;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // FLAG_FULLSCREEN hides the status bar at window level; the immersive call that follows
        // also hides the navigation bar, which this flag alone leaves on screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setImmersiveStickyMode();

        List<OnBoardingPage> onBoardingPageList = new ArrayList<>();

        // Each page takes an image, two opaque ARGB colours (black 0xff000000 and white
        // 0xffffffff, the same on all five pages), then a localised title and description; the
        // order of these adds is the order handed to OnBoarder.
        onBoardingPageList.add(new OnBoardingPage(R.drawable.petf_onboarding1, 0xff000000, 0xffffffff,
                getResources().getString(R.string.onboard_title1),
                getResources().getString(R.string.onboard_description1)
        ));

        onBoardingPageList.add(new OnBoardingPage(R.drawable.pet_onboarding2, 0xff000000, 0xffffffff,
                getResources().getString(R.string.onboard_title2),
                getResources().getString(R.string.onboard_description2)
        ));

        onBoardingPageList.add(new OnBoardingPage(R.drawable.pet_onboarding3, 0xff000000, 0xffffffff,
                getResources().getString(R.string.onboard_title3),
                getResources().getString(R.string.onboard_description3)
        ));

        onBoardingPageList.add(new OnBoardingPage(R.drawable.pet_onboarding4, 0xff000000, 0xffffffff,
                getResources().getString(R.string.onboard_title4),
                getResources().getString(R.string.onboard_description4)
        ));

        onBoardingPageList.add(new OnBoardingPage(R.drawable.petf_onboarding5, 0xff000000, 0xffffffff,
                getResources().getString(R.string.onboard_title5),
                getResources().getString(R.string.onboard_description5)
        ));

        // onNext runs only when OnBoarder calls it, so the preference write and the menu start
        // below happen in that callback, not during onCreate.
        OnBoarder.startOnBoarding(this, onBoardingPageList, new OnFinishLastPage() {
            @Override
            public void onNext() {
                Log.v("OnBoarding", "startOnBoarding onNext called");
                // The file name is the package name plus MenuActivity.PREF_SUFFIX and must match
                // the name used wherever the flag is read, or the false value lands in a different
                // file.
                SharedPreferences.Editor sharedata = OnBoardingActivity.this.getApplicationContext().getSharedPreferences(OnBoardingActivity.this.getApplicationContext().getPackageName() + MenuActivity.PREF_SUFFIX,
                        ContextWrapper.MODE_PRIVATE).edit();
                sharedata.putBoolean(MenuActivity.KEY_IS_ON_BOARDING, false);
                // commit writes synchronously, so the stored flag is already false before the menu
                // activity is started on the next lines.
                sharedata.commit();

                Intent intent = new Intent(OnBoardingActivity.this, MenuActivity.class);

                OnBoardingActivity.this.startActivity(intent);
            }
        });

    }

    /**
     * SYSTEM_UI_FLAG_IMMERSIVE_STICKY makes bars that the user swipes into view hide again by
     * themselves, instead of clearing the hide flags on the first touch.
     */
    public void setImmersiveStickyMode() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
