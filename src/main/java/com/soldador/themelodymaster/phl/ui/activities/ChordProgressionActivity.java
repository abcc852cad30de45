package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The chord progression exercise screen.
 */
public class ChordProgressionActivity extends Activity {
}
