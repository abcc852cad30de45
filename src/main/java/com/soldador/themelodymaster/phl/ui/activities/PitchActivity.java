package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The pitch training exercise screen.
 */
public class PitchActivity extends Activity {
}
