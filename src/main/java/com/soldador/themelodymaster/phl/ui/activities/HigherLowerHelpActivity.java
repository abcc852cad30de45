package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The help screen of the higher or lower exercise.
 */
public class HigherLowerHelpActivity extends Activity {
}
