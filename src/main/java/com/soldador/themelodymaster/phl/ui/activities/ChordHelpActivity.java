package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The help screen of the chord distinction exercise.
 */
public class ChordHelpActivity extends Activity {
}
