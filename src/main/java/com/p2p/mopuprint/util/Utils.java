package com.p2p.mopuprint.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class Utils {

    /**
     * 网络是否可用
     */
    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 解析服务器返回的JSON，空或格式错误时返回null
     */
    public static <T> T fromJson(String json, Class<T> c) {
        try {
            return new Gson().fromJson(json, c);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
