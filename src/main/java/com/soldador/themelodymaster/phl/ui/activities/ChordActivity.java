package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The chord distinction exercise screen.
 */
public class ChordActivity extends Activity {
}
