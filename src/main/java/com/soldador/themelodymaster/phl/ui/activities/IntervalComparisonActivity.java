package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The interval comparison exercise screen.
 */
public class IntervalComparisonActivity extends Activity {
}
