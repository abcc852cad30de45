package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The help screen of the chord progression exercise.
 */
public class ChordProgressionHelpActivity extends Activity {
}
