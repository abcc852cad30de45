package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The help screen of the absolute pitch exercise.
 */
public class AbsolutePitchHelpActivity extends Activity {
}
