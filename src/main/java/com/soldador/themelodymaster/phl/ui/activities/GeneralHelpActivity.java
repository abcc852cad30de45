package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The general help screen.
 */
public class GeneralHelpActivity extends Activity {
}
