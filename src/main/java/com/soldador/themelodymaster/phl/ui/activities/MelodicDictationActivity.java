package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The melodic dictation exercise screen.
 */
public class MelodicDictationActivity extends Activity {
}
