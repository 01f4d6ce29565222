package com.solrivik.learnhindialphabets.utlity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings. Sound on the content pages is on until the user turns it off.
 */
public class SharedPreference {

    private static final String PREFS_NAME = "learn_hindi_alphabets";
    private static final String CONTENT_SOUND = "content_sound";
    private SharedPreferences preferences;

    public SharedPreference(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getContentSound() {
        return preferences.getBoolean(CONTENT_SOUND, true);
    }

    public void setContentSound(boolean sound) {
        preferences.edit().putBoolean(CONTENT_SOUND, sound).apply();
    }
}
