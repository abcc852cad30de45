package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The help screen of the interval comparison exercise.
 */
public class IntervalComparisonHelpActivity extends Activity {
}
