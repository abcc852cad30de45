/*
 * Binds saved exercise progress to list rows and opens the matching exercise screen when a row is
 * tapped. All rows come from one static TreeMap loaded through ProgressHelper. Row position i is
 * the i-th key in sorted order, so getItem, getView and the click handler pick the same entry as
 * long as the map is not reloaded in between. Keys carry an exercise id and a level;
 * ProgressHelper parses each value into score, percentage, correct count and trend, which drive
 * the row's text, colours, star image and trend arrow. Star ratings and taps are also logged
 * through the analytics object on SplashScreenActivity whenever it is non-null.
 */
package com.soldador.themelodymaster.phl.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldador.themelodymaster.phl.R;
import com.soldador.themelodymaster.phl.ui.managers.ProgressHelper;

import java.util.HashMap;
import java.util.TreeMap;

public class ProgressListAdapter extends BaseAdapter implements Filterable {
    private LayoutInflater mInflater;
    private HashMap<String, Integer> alphaIndexer;
    private String[] sections;

    public ListView listview;
    private static SharedPreferences sharedPrefs;
    /**
     * Static so that readProgressMap can refresh it without an adapter instance; every adapter
     * shares it, and it is empty of data until the first read.
     */
    private static TreeMap<String, String> progressMap;
    private static int progressMapIdx;
    /**
     * Row text sizes passed to TextView.setTextSize(float), which reads them as scaled pixels: 18
     * for long strings, 24 otherwise.
     */
    private static float dipSmallTextSize = 18;
    private static float dipBigTextSize = 24;
    private Context context;

    /**
     * Loads the map straight away so that getCount has data before the list first asks for rows.
     */
    public ProgressListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;

        ProgressListAdapter.readProgressMap(context);

    }

    public static void readProgressMap(Context context)
    {
        // The cast requires the helper to return a TreeMap; its sorted key order is what ties list
        // positions to entries.
        progressMap = (TreeMap<String, String>) ProgressHelper.openProgressMapFromPrefs(context);
        Log.v("saveProgress", "progressMap Read from onResume in ListActivity");
    }

    /**
     * Every row reports id 0; rows are located by position instead.
     */
    public long getItemId(int i) {

        return 0;
    }

    public int getCount() {
        return progressMap.size();
    }

    /**
     * Returns the stored value string, not the key, for the i-th key in sorted order. i must be
     * from 0 to getCount()-1, or the array index throws. Each call copies the whole key set into a
     * new array.
     */
    public Object getItem(int i) {
        String key = (String) progressMap.keySet().toArray()[i];
        String value =  progressMap.get(key);

        Log.v("ProgressListAdapter", "getItem at position:" + i + " key:" + key + " value:" + value);

        return value;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Caches a row's child views in the row's tag so that recycled rows skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        RelativeLayout relativeLayout;
        TextView exerciseHeaderLine;
        ImageView starImage;
        TextView levelTextView;
        TextView scoreTextView;
        TextView percentTextView;
        ImageView trendImage;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {

        Log.v("ProgressListAdapter", "getView position:" + position + " idx:" + progressMapIdx);

        ViewHolder holder = null;
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder attached; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.progress_adapter_item, parent, false);

            holder.relativeLayout = convertView.findViewById(R.id.lineItem);

            holder.exerciseHeaderLine = convertView.findViewById(R.id.exerciseHeaderLine);
            holder.starImage = convertView.findViewById(R.id.starImageView);
            holder.levelTextView = convertView.findViewById(R.id.levelTextView);
            holder.scoreTextView = convertView.findViewById(R.id.scoreTextView);
            holder.percentTextView = convertView.findViewById(R.id.percentTextView);
            holder.trendImage = convertView.findViewById(R.id.trendImage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Every field below is set on each call, including both branches of each size choice,
        // because a recycled row still shows whatever the last entry bound to it left there.
        holder.relativeLayout.setBackgroundResource(R.drawable.gradient);

        // Keys sort as strings, so a key starting "11|" comes before one starting "2|" and takes
        // the lower position.
        String key = (String) progressMap.keySet().toArray()[position];
        String value = progressMap.get(key);

        String exerciseText = ProgressHelper.getExerciseFromKey(key);

        holder.exerciseHeaderLine.setText(exerciseText.toUpperCase());
        holder.exerciseHeaderLine.setTextColor(Color.parseColor("#FFFFFF"));

        Log.v("ProgressListAdapter", "exerciseText:" + exerciseText + " pos:" + position);

        String levelText = ProgressHelper.getLevelFromKey(key);

        holder.levelTextView.setText(levelText);
        holder.levelTextView.setTextColor(Color.parseColor("#FDD017"));
        // Level strings of 30 or more characters get the small size: 30 characters gives 18, 29
        // gives 24.
        if( levelText.length() >= 30 )
        {
            holder.levelTextView.setTextSize(dipSmallTextSize);

        }
        else
            holder.levelTextView.setTextSize(dipBigTextSize);


        String scoreText = ProgressHelper.getScoreFromValue(value);

        holder.scoreTextView.setText(scoreText);
        holder.scoreTextView.setTextColor(Color.parseColor("#FDD017"));
        // Same rule with a cutoff of 5 characters: a score of "1234" shows at 24, "12345" at 18.
        if( scoreText.length() >= 5 )
            holder.scoreTextView.setTextSize(dipSmallTextSize);
        else
            holder.scoreTextView.setTextSize(dipBigTextSize);

        String percentageText = ProgressHelper.getPercentageFromValue(value);

        holder.percentTextView.setText( percentageText );

        int percentVal = ProgressHelper.getPercentageIntFromValue(value);
        // The colour comes back as a hex string; Color.parseColor throws IllegalArgumentException
        // if it cannot parse it.
        String colorHex = ProgressHelper.getColorFromPercentage(percentVal);

        holder.percentTextView.setTextColor(Color.parseColor(colorHex));

        // The first matching star branch wins. 120 correct at 85% fails the 90% test and gets two
        // stars; exactly 100 correct at 95% also gets two, since three stars need more than 100; 9
        // correct gets no star whatever the percentage.
        int totalVal = ProgressHelper.getNumberCorrectFromValue(value);

        // Star rating from number of correct answers and success percentage
        if( totalVal > 100 && percentVal >= 90)
        {
            holder.starImage.setImageResource(R.drawable.three_star);
            // Each branch logs its star count only when the analytics object exists; this runs on
            // every bind, so scrolling a row back into view logs it again.
            if (SplashScreenActivity.mFirebaseAnalytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString("stars", "Three");
                SplashScreenActivity.mFirebaseAnalytics.logEvent("ProgressListAdapter", bundle);
            }
            } else if( totalVal > 50 && percentVal >= 70)
            {
            holder.starImage.setImageResource(R.drawable.two_star);
            if (SplashScreenActivity.mFirebaseAnalytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString("stars", "Two");
                SplashScreenActivity.mFirebaseAnalytics.logEvent("ProgressListAdapter", bundle);
            }
            }
            else if( totalVal >= 10 )
            {
            holder.starImage.setImageResource(R.drawable.one_star);
            if (SplashScreenActivity.mFirebaseAnalytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString("stars", "One");
                SplashScreenActivity.mFirebaseAnalytics.logEvent("ProgressListAdapter", bundle);
            }
        }
        else {

            holder.starImage.setImageResource(R.drawable.no_star);
            if (SplashScreenActivity.mFirebaseAnalytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString("stars", "None");
                SplashScreenActivity.mFirebaseAnalytics.logEvent("ProgressListAdapter", bundle);
            }
        }

        int trend = ProgressHelper.getTrendFromValue(value);

        // Trend values: 1 = up, 3 = down, anything else = level
        if( trend == 3 )
            holder.trendImage.setImageResource(R.drawable.red_arrow_down);
        else if( trend == 1 )
            holder.trendImage.setImageResource(R.drawable.up_green_arrow);
        else
            holder.trendImage.setImageResource(R.drawable.orange_arrow);

        // A new listener is set on every bind because it captures this position, and it replaces
        // the one a recycled row still carried for its old position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is looked up again at click time, from whatever the static map holds at
                // that moment.
                String key = (String) progressMap.keySet().toArray()[position];

                String value =  progressMap.get(key);
                Log.v("ProgressListAdapter", "Item Clicked: at position:" + position + " key:" + key + " value:" + value);

                // Key format is "<exercise id>|<level>"
                String[] array = key.split("[|]");
                // The split pattern is a character class that matches a literal pipe, since a bare
                // "|" in a regex means alternation. A non-numeric id throws NumberFormatException,
                // and a key without a pipe makes array[1] throw.
                int exercise = Integer.parseInt(array[0]);
                String level = array[1];
                // Ids 1 to 9 and 11 each log the tap and open their exercise screen with the level
                // in the LEVEL_FROM_PROGRESS extra. Any other id, such as 10, casts context to
                // ProgressListActivity and closes it, which works only when the adapter was built
                // with that activity.
                if (exercise == 1 ) {
                    if (SplashScreenActivity.mFirebaseAnalytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("onClick", "Higher_Lower");
                        SplashScreenActivity.mFirebaseAnalytics.logEvent("ProgressListAdapter", bundle);
                    }
                    Intent intent = new Intent(context, HigherLowerActivity.class);
                    intent.putExtra("LEVEL_FROM_PROGRESS",level);
                    context.startActivity(intent);
                }
                else if (exercise == 2)
                {
                    if (SplashScreenActivity.mFirebaseAnalytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("onClick", "Pitch_Training");
                        SplashScreenActivity.mFirebaseAnalytics.logEvent("ProgressListAdapter", bundle);
                    }
                    Intent intent = new Intent(context, PitchActivity.class);
                    intent.putExtra("LEVEL_FROM_PROGRESS",level);
                    context.startActivity(intent);
                }
                else if (exercise == 3)
                {
                    if (SplashScreenActivity.mFirebaseAnalytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("onClick", "Interval_Training");
                        SplashScreenActivity.mFirebaseAnalytics.logEvent("ProgressListAdapter", bundle);
                    }
                    Intent intent = new Intent(context, IntervalActivity.class);
                    intent.putExtra("LEVEL_FROM_PROGRESS",level);
                    context.startActivity(intent);
                }
                else if (exercise == 4 )
                {
                    if (SplashScreenActivity.mFirebaseAnalytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("onClick", "Chord_Distinction");
                        SplashScreenActivity.mFirebaseAnalytics.logEvent("ProgressListAdapter", bundle);
                    }
                    Intent intent = new Intent(context, ChordActivity.class);
                    intent.putExtra("LEVEL_FROM_PROGRESS",level);
                    context.startActivity(intent);
                }
                else if (exercise == 5 )
                {
                    if (SplashScreenActivity.mFirebaseAnalytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("onClick", "Scale_Identification");
                        SplashScreenActivity.mFirebaseAnalytics.logEvent("ProgressListAdapter", bundle);
                    }
                    Intent intent = new Intent(context, ScaleIdentificationActivity.class);
                    intent.putExtra("LEVEL_FROM_PROGRESS",level);
                    context.startActivity(intent);
                }
                else if (exercise == 6 )
                {
                    if (SplashScreenActivity.mFirebaseAnalytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("onClick", "Interval_Comparison");
                        SplashScreenActivity.mFirebaseAnalytics.logEvent("ProgressListAdapter", bundle);
                    }
                    Intent intent = new Intent(context, IntervalComparisonActivity.class);
                    intent.putExtra("LEVEL_FROM_PROGRESS",level);
                    context.startActivity(intent);
                }
                else if (exercise == 7 )
                {
                    if (SplashScreenActivity.mFirebaseAnalytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("onClick", "Pitch_Identification");
                        SplashScreenActivity.mFirebaseAnalytics.logEvent("ProgressListAdapter", bundle);
                    }
                    Intent intent = new Intent(context, PitchIdentificationActivity.class);
                    intent.putExtra("LEVEL_FROM_PROGRESS",level);
                    context.startActivity(intent);
                }
                else if (exercise == 8 )
                {
                    if (SplashScreenActivity.mFirebaseAnalytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("onClick", "Melodic_Dictation");
                        SplashScreenActivity.mFirebaseAnalytics.logEvent("ProgressListAdapter", bundle);
                    }
                    Intent intent = new Intent(context, MelodicDictationActivity.class);
                    intent.putExtra("LEVEL_FROM_PROGRESS",level);
                    context.startActivity(intent);
                }
                else if (exercise == 9 )
                {
                    if (SplashScreenActivity.mFirebaseAnalytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("onClick", "Chord_Progression");
                        SplashScreenActivity.mFirebaseAnalytics.logEvent("ProgressListAdapter", bundle);
                    }
                    Intent intent = new Intent(context, ChordProgressionActivity.class);
                    intent.putExtra("LEVEL_FROM_PROGRESS",level);
                    context.startActivity(intent);
                }
                else if (exercise == 11 )
                {
                    if (SplashScreenActivity.mFirebaseAnalytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("onClick", "Absolute_Pitch");
                        SplashScreenActivity.mFirebaseAnalytics.logEvent("ProgressListAdapter", bundle);
                    }
                    Intent intent = new Intent(context, AbsolutePitchActivity.class);
                    intent.putExtra("LEVEL_FROM_PROGRESS",level);
                    context.startActivity(intent);
                }
                else
                {
                    ((ProgressListActivity)context).goBack();
                }

            }
        });

        return convertView;
    }

}
