/*
 * Keeps a single SoundPool behind a lazily built instance. Every build writes the current time to
 * the app's preferences, which MenuActivity compares on resume to decide whether to call
 * forceNewInstance. Both static accessors lock the class, so a rebuild and a first build never
 * overlap.
 */
package com.soldador.themelodymaster.phl.ui.managers;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.soldador.themelodymaster.phl.ui.activities.MenuActivity;

/**
 * The one shared holder of the app's SoundPool. Each load stores its time, so MenuActivity can
 * rebuild the pool when it has grown old.
 */
public class SoundManager {

    /**
     * At most eight sounds can play at once.
     */
    private static final int MAX_STREAMS = 8;

    private static SoundManager instance;

    private final SoundPool soundPool;

    private SoundManager(Context context) {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(MAX_STREAMS)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .build();
        Context appContext = context.getApplicationContext();
        // The time is stored on every build, forced rebuilds included, so it always marks the
        // current pool's age.
        appContext.getSharedPreferences(appContext.getPackageName() + MenuActivity.PREF_SUFFIX, Context.MODE_PRIVATE)
                .edit()
                .putLong(MenuActivity.KEY_LAST_LOADED_SOUNDS_TIMESTAMP, System.currentTimeMillis())
                .apply();
    }

    public static synchronized SoundManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundManager(context);
        }
        return instance;
    }

    /**
     * Called from a background thread; synchronized with getInstance so the two never build the
     * pool at once.
     */
    public static synchronized SoundManager forceNewInstance(Context context) {
        if (instance != null) {
            // The old pool is released first, so anyone still holding the previous instance must
            // fetch it again.
            instance.releaseSoundPool();
        }
        instance = new SoundManager(context);
        return instance;
    }

    public void releaseSoundPool() {
        soundPool.release();
    }
}
