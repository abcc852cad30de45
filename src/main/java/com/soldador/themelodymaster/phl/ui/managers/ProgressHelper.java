/*
 * Stores per-exercise results as one JSON object under a single preferences key and splits its
 * entries back apart for display. openProgressMapFromPrefs and saveProgressObjectViaJSON
 * round-trip the whole map, so a caller reads it, changes entries and writes all of it back. The
 * other static helpers parse one key or value by its '|' separators. They expect the documented
 * layout and throw when a key or value has too few parts or a non-numeric field.
 */
package com.soldador.themelodymaster.phl.ui.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.soldador.themelodymaster.phl.ui.activities.MenuActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads and writes the progress map, kept as JSON in the default preferences file, and reads its
 * entries. Keys are "exerciseId|level"; values are "correct|attempts|trend".
 */
public class ProgressHelper {

    private static final String KEY_PROGRESS_MAP = "Key_Progress_Map";

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(
                context.getApplicationContext().getPackageName() + MenuActivity.PREF_SUFFIX, Context.MODE_PRIVATE);
    }

    /**
     * Always a TreeMap, which the callers cast to, so rows come in key order; empty when nothing
     * is stored.
     */
    public static Map<String, String> openProgressMapFromPrefs(Context context) {
        TreeMap<String, String> progressMap = new TreeMap<>();
        // A missing key gives null and so the empty map. Invalid JSON is logged below and also
        // yields an empty map rather than an exception.
        String json = getPrefs(context).getString(KEY_PROGRESS_MAP, null);
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    progressMap.put(key, jsonObject.getString(key));
                }
            } catch (JSONException e) {
                Log.e("ProgressHelper", "stored progress map is not valid JSON", e);
            }
        }
        return progressMap;
    }

    public static void saveProgressObjectViaJSON(Map<String, String> progressMap, Context context) {
        // apply writes in the background, but the new string is visible to the next read at once.
        getPrefs(context).edit().putString(KEY_PROGRESS_MAP, new JSONObject(progressMap).toString()).apply();
    }

    public static String getExerciseFromKey(String key) {
        // split takes a regex and a bare bar would mean alternation, so the bar is wrapped in a
        // character class. The first part is parsed as the exercise number, and any number without
        // a case gives the empty string.
        switch (Integer.parseInt(key.split("[|]")[0])) {
            case 1: return "Higher Lower";
            case 2: return "Pitch Training";
            case 3: return "Interval Training";
            case 4: return "Chord Distinction";
            case 5: return "Scale Identification";
            case 6: return "Interval Comparison";
            case 7: return "Pitch Identification";
            case 8: return "Melodic Dictation";
            case 9: return "Chord Progression";
            case 11: return "Absolute Pitch";
            default: return "";
        }
    }

    public static String getLevelFromKey(String key) {
        // Returns everything after the first bar, so '11|2 Pitches: C, G' gives '2 Pitches: C, G'.
        return key.substring(key.indexOf('|') + 1);
    }

    public static String getScoreFromValue(String value) {
        String[] parts = value.split("[|]");
        // For example, '7|9|1' gives '7/9'.
        return parts[0] + "/" + parts[1];
    }

    public static int getNumberCorrectFromValue(String value) {
        return Integer.parseInt(value.split("[|]")[0]);
    }

    /**
     * Rounded to the nearest whole percent; 0 when there are no attempts yet.
     */
    public static int getPercentageIntFromValue(String value) {
        String[] parts = value.split("[|]");
        int attempts = Integer.parseInt(parts[1]);
        if (attempts == 0) {
            return 0;
        }
        // Uses float division before rounding: '7|9|1' gives 700/9 = 77.8, which rounds to 78.
        return Math.round(Integer.parseInt(parts[0]) * 100f / attempts);
    }

    public static String getPercentageFromValue(String value) {
        return getPercentageIntFromValue(value) + "%";
    }

    /**
     * Red at 0%, yellow at 50% and green at 100%, as "#RRGGBB" for Color.parseColor.
     */
    public static String getColorFromPercentage(int percentage) {
        // Each channel falls linearly on its half. 25% gives red 255 and green 127, '#FF7F00'; 75%
        // gives red 127 and green 255, '#7FFF00'.
        int red = percentage <= 50 ? 255 : 255 * (100 - percentage) / 50;
        int green = percentage >= 50 ? 255 : 255 * percentage / 50;
        return String.format("#%02X%02X00", red, green);
    }

    /**
     * 1 is up, 3 is down, anything else level.
     */
    public static int getTrendFromValue(String value) {
        return Integer.parseInt(value.split("[|]")[2]);
    }
}
