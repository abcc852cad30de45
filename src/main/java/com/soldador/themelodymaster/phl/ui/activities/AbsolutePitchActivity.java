package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The absolute pitch exercise screen, for premium users.
 */
public class AbsolutePitchActivity extends Activity {
}
