/*
 * Static helpers shared by the screens: a connectivity check, a Gson parse that turns malformed
 * JSON into null, and the page bookkeeping for a failed list request.
 */
package com.p2p.mopuprint.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class Utils {

    /**
     * 网络是否可用
     */
    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False when the service is missing, no network is active, or the active network is not
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * 解析服务器返回的JSON，空或格式错误时返回null
     */
    public static <T> T fromJson(String json, Class<T> c) {
        try {
            // Gson itself returns null for null or empty input, so callers must null-check the
            // result on both paths.
            return new Gson().fromJson(json, c);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 请求失败时结束刷新或加载更多，返回要再请求的页码（加载更多的页码退回）
     */
    public static int loadFailed(XRecyclerView list, int page) {
        // Trace: a failed refresh of page 1 stays at 1, while a failed load of page 3 returns 2,
        // so the caller's next increment asks for page 3 again.
        if (page == 1) {
            list.refreshComplete();
            return page;
        }
        list.loadMoreComplete();
        return page - 1;
    }
}
