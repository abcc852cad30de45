package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The higher or lower exercise screen.
 */
public class HigherLowerActivity extends Activity {
}
