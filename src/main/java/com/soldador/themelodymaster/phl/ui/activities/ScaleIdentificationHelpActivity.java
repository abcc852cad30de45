package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The help screen of the scale identification exercise.
 */
public class ScaleIdentificationHelpActivity extends Activity {
}
