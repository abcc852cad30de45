package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The help screen of the pitch identification exercise.
 */
public class PitchIdentificationHelpActivity extends Activity {
}
