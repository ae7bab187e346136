/*
 * Int reads and writes on the app's default SharedPreferences, which is a different file from
 * Authenticator's. setPrefInt commits synchronously, and getPrefInt returns defValue when the key
 * is absent.
 */
package com.p2p.mopuprint.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 默认SharedPreferences读写
 */
public class PreferenceUtils {

    public static int getPrefInt(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
    }
}
