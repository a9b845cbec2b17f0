/*
 * Static accessors for three string settings in the default SharedPreferences: vibrate, which
 * defaults to "ON"; music URI, which defaults to empty; and call delay, which defaults to "none".
 * Each setter uses commit, so the write has finished when the call returns.
 */
package com.ralvovo.call.history;

import android.content.Context;
import android.preference.PreferenceManager;

public class AppPrefs {

    public static String getVibrate(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).
                getString("myvibrates1", "ON");
    }
    public static void setVibrate(Context context, String val){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("myvibrates1", val).commit();
    }
    public static String getMusic(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).
                getString("mymusic1", "");
    }
    public static void setMusic(Context context, String val){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("mymusic1", val).commit();
    }
    public static String getDuration(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).
                getString("myduration1", "none");
    }
    public static void setDuration(Context context, String val){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("myduration1", val).commit();
    }

}
