package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The settings screen.
 */
public class SettingsActivity extends Activity {
}
