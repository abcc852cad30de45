package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The help screen of the melodic dictation exercise.
 */
public class MelodicDictationHelpActivity extends Activity {
}
