/*
 * Keeps the login flag and user strings in one private SharedPreferences file, through one cached
 * instance bound to the application context. getInstance rebuilds the instance whenever it is
 * given a different application context. Every write commits synchronously, so a read that follows
 * sees the new value. Missing keys read as false or as the given default, so getUid returns an
 * empty string when no uid is stored.
 */
package com.p2p.mopuprint.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录状态和用户信息，与BaseActivity.isAuthenticated()读同一个文件
 */
public class Authenticator {
    private static Authenticator instance;
    private final Context context;
    private final SharedPreferences sp;

    private Authenticator(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("com.mopuprite.android", Context.MODE_PRIVATE);
    }

    public static synchronized Authenticator getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new Authenticator(app);
        }
        return instance;
    }

    public boolean isAuthenticated() {
        return getBoolean("logged");
    }

    public void setAuthenticated(boolean logged) {
        sp.edit().putBoolean("logged", logged).commit();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public String getUid() {
        return get("uid", "");
    }
}
