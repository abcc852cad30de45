package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The interval training exercise screen.
 */
public class IntervalActivity extends Activity {
}
