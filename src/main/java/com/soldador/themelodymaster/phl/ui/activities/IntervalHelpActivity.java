package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The help screen of the interval training exercise.
 */
public class IntervalHelpActivity extends Activity {
}
