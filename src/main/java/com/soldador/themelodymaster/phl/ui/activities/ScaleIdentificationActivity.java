package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;

/**
 * The scale identification exercise screen.
 */
public class ScaleIdentificationActivity extends Activity {
}
