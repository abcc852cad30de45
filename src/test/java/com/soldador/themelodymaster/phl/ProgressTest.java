/*
 * Robolectric tests for the progress screen and for ProgressHelper. Entries are saved through
 * ProgressHelper into the application's storage, ProgressListActivity is built to read them back,
 * and each row's texts, star and trend drawables and tap are checked. The other tests give
 * ProgressHelper key strings of the form number|level and value strings of the form
 * correct|total|trend directly, and check the parsed parts, the percentage, the colour scale and
 * the sorted map it reopens. Each test starts with nothing stored, so storeEntries must run before
 * the activity is built for the list to show anything.
 */
package com.soldador.themelodymaster.phl;

import static com.soldador.themelodymaster.phl.AppTestSupport.nextStartedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soldador.themelodymaster.phl.ui.activities.HigherLowerActivity;
import com.soldador.themelodymaster.phl.ui.activities.ProgressListActivity;
import com.soldador.themelodymaster.phl.ui.managers.ProgressHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

/**
 * The progress list with its rows and taps, and the rules ProgressHelper reads the stored entries
 * by.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

    /**
     * Five entries with key numbers 1 to 4 plus 10, scoring 120/125, 60/80, 40/42, 5/10 and 0/0,
     * with trends 1, 3, 2, 2 and 2.
     */
    private static void storeEntries() {
        Map<String, String> progress = new TreeMap<>();
        progress.put("1|Range ALL", "120|125|1");
        progress.put("2|Time Interval 0 Range C3 to C6", "60|80|3");
        progress.put("3|Beginner", "40|42|2");
        progress.put("4|Beginner", "5|10|2");
        progress.put("10|Unknown", "0|0|2");
        // Writes through the same helper that ProgressListActivity reads with, so the activity
        // must be built after this call to see the entries.
        ProgressHelper.saveProgressObjectViaJSON(progress, RuntimeEnvironment.getApplication());
    }

    private static int drawableOf(View row, int id) {
        // Robolectric's shadow reports the drawable resource the ImageView was loaded from, so
        // rows can be compared with R.drawable ids; a view id that is not an ImageView fails on
        // the cast.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String textOf(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsARowPerEntryInKeyOrderAndTapsOpenOrClose() {
        storeEntries();
        // setup() runs the activity through create, start and resume, by which point the adapter
        // holds the stored entries.
        ProgressListActivity activity = Robolectric.buildActivity(ProgressListActivity.class).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(5, adapter.getCount());

        // Keys sort as strings and '|' sorts after digits, so "10|..." comes first.
        View[] rows = new View[5];
        for (int i = 0; i < 5; i++) {
            // A null convertView makes the adapter inflate a fresh, unattached row each time;
            // performClick on such a row works only because a click listener is set on the row
            // view itself, not through the ListView.
            rows[i] = adapter.getView(i, null, list);
        }
        // The rows run by key number 10, 1, 2, 3, 4, so index 1 is the 1|Range ALL entry.
        assertEquals("HIGHER LOWER", textOf(rows[1], R.id.exerciseHeaderLine));
        assertEquals("Range ALL", textOf(rows[1], R.id.levelTextView));
        assertEquals("120/125", textOf(rows[1], R.id.scoreTextView));
        // 120 of 125 is 0.96, shown as 96%.
        assertEquals("96%", textOf(rows[1], R.id.percentTextView));
        // In row order, 0/0 and 5/10 show no star, 120/125 three, 60/80 two and 40/42 one, so the
        // star does not follow the percentage alone.
        int[] stars = {R.drawable.no_star, R.drawable.three_star, R.drawable.two_star, R.drawable.one_star, R.drawable.no_star};
        // Trend 1 gives the green up arrow, 3 the red down arrow and 2 the orange arrow.
        int[] trends = {R.drawable.orange_arrow, R.drawable.up_green_arrow, R.drawable.red_arrow_down,
                R.drawable.orange_arrow, R.drawable.orange_arrow};
        for (int i = 0; i < 5; i++) {
            assertEquals(stars[i], drawableOf(rows[i], R.id.starImageView));
            assertEquals(trends[i], drawableOf(rows[i], R.id.trendImage));
        }
        assertEquals("PITCH TRAINING", textOf(rows[2], R.id.exerciseHeaderLine));

        rows[1].performClick();
        // Robolectric's getNextStartedActivity takes the intent off its queue, so the later check
        // sees only what the next tap starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HigherLowerActivity.class.getName(), intent.getComponent().getClassName());
        // The row's level text is passed on as the LEVEL_FROM_PROGRESS extra.
        assertEquals("Range ALL", intent.getStringExtra("LEVEL_FROM_PROGRESS"));

        // The 10|Unknown row opens nothing; its tap finishes the list instead.
        rows[0].performClick();
        assertEquals(null, nextStartedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backArrowClosesTheList() {
        ProgressListActivity activity = Robolectric.buildActivity(ProgressListActivity.class).setup().get();
        // No entries were saved in this test, and Robolectric gives each test a fresh application,
        // so the list is empty.
        assertEquals(0, ((ListView) activity.findViewById(android.R.id.list)).getAdapter().getCount());
        activity.findViewById(R.id.back_arrow_view).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helperReadsKeysAndValues() {
        // The number before the '|' picks the exercise name: 11 gives Absolute Pitch and 5 gives
        // Scale Identification.
        assertEquals("Absolute Pitch", ProgressHelper.getExerciseFromKey("11|2 Pitches: C, G"));
        assertEquals("Scale Identification", ProgressHelper.getExerciseFromKey("5|Easy"));
        // The level is the whole text after the '|', commas and colons included.
        assertEquals("2 Intervals: Minor 2nd Asc, Major 2nd Asc",
                ProgressHelper.getLevelFromKey("6|2 Intervals: Minor 2nd Asc, Major 2nd Asc"));

        assertEquals("7/9", ProgressHelper.getScoreFromValue("7|9|1"));
        assertEquals(7, ProgressHelper.getNumberCorrectFromValue("7|9|1"));
        // 7 of 9 is 77.8%, which comes out as 78, so the value is rounded rather than truncated.
        assertEquals(78, ProgressHelper.getPercentageIntFromValue("7|9|1"));
        assertEquals("78%", ProgressHelper.getPercentageFromValue("7|9|1"));
        // 0 of 0 gives 0% instead of failing on the division by zero.
        assertEquals("0%", ProgressHelper.getPercentageFromValue("0|0|2"));
        assertEquals(3, ProgressHelper.getTrendFromValue("7|9|3"));

        // The scale runs from red at 0 through yellow at 50 to green at 100.
        assertEquals("#FF0000", ProgressHelper.getColorFromPercentage(0));
        assertEquals("#FFFF00", ProgressHelper.getColorFromPercentage(50));
        assertEquals("#00FF00", ProgressHelper.getColorFromPercentage(100));
        // At 75 the red channel has fallen halfway from 255, giving 127; comparing parsed colours
        // keeps the check independent of the letter case of the hex string.
        assertEquals(Color.rgb(127, 255, 0), Color.parseColor(ProgressHelper.getColorFromPercentage(75)));
    }

    @Test
    public void helperSavesAndReopensTheMapInKeyOrder() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored, the helper gives an empty map, not null.
        assertTrue(ProgressHelper.openProgressMapFromPrefs(context).isEmpty());
        storeEntries();
        Map<String, String> reopened = ProgressHelper.openProgressMapFromPrefs(context);
        // A TreeMap keeps the keys in string order, which is the row order the list test expects.
        assertTrue(reopened instanceof TreeMap);
        assertEquals("[10|Unknown, 1|Range ALL, 2|Time Interval 0 Range C3 to C6, 3|Beginner, 4|Beginner]",
                reopened.keySet().toString());
        assertEquals("60|80|3", reopened.get("2|Time Interval 0 Range C3 to C6"));
    }
}
