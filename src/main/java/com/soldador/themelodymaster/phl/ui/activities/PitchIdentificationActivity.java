package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The pitch identification exercise screen.
 */
public class PitchIdentificationActivity extends Activity {
}
