package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The help screen of the pitch training exercise.
 */
public class PitchHelpActivity extends Activity {
}
