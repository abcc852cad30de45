/*
 * Inflates onboarding_page once and reuses the same views for every page, swapping their image,
 * colours and texts. A click listener keeps the current index and advances it up to the last page,
 * where each press calls onFinishLastPage instead.
 */
package com.soldador.themelodymaster.phl.ui.onboarding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldador.themelodymaster.phl.R;

import java.util.List;

/**
 * Shows onboarding pages one after another in the given activity. The button moves to the next
 * page, and on the last page hands over to OnFinishLastPage.
 */
public class OnBoarder {

    /**
     * pages must not be empty, because its first entry is shown at once.
     */
    public static void startOnBoarding(Activity activity, List<OnBoardingPage> pages, OnFinishLastPage onFinishLastPage) {
        activity.setContentView(R.layout.onboarding_page);
        // A one-element array so the click listener can move the index along.
        final int[] index = {0};
        showPage(activity, pages.get(0));
        activity.findViewById(R.id.onboarding_next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A press on the last page does not move the index, so every further press calls
                // onNext again.
                if (index[0] == pages.size() - 1) {
                    onFinishLastPage.onNext();
                } else {
                    index[0]++;
                    showPage(activity, pages.get(index[0]));
                }
            }
        });
    }

    private static void showPage(Activity activity, OnBoardingPage page) {
        // Colours are applied as colour values, not resource ids, while imageRes goes to
        // setImageResource as a drawable resource id.
        activity.findViewById(R.id.onboarding_page).setBackgroundColor(page.backgroundColor);
        ((ImageView) activity.findViewById(R.id.onboarding_image)).setImageResource(page.imageRes);
        TextView title = activity.findViewById(R.id.onboarding_title);
        title.setText(page.title);
        title.setTextColor(page.textColor);
        TextView description = activity.findViewById(R.id.onboarding_description);
        description.setText(page.description);
        description.setTextColor(page.textColor);
    }
}
