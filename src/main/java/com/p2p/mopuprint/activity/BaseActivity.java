/*
 * Base screen that turns on left-edge swipe-to-go-back, with a short vibration when the edge is
 * touched and when the swipe passes its threshold. It stores that edge mode in preferences and
 * reapplies it on every resume. It also bundles helpers for subclasses: a login check backed by a
 * preferences flag, a network check used before requests, one reusable custom Dialog kept in
 * mDialog and mView, and a progress dialog shown only when online. JumpWeb builds a web address
 * and opens it in AgentWebAcitivity.
 */
package com.p2p.mopuprint.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.maning.mndialoglibrary.MProgressDialog;
import com.p2p.mopuprint.R;
import com.p2p.mopuprint.util.Authenticator;
import com.p2p.mopuprint.util.PreferenceUtils;
import com.p2p.mopuprint.util.TTSController;
import com.p2p.mopuprint.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 做拓展用的
 * 基类Activity
 */
public class BaseActivity extends SwipeBackActivity{

    /**
     * Public view and dialog fields that subclasses may assign; instance is set to this in
     * onCreate and serves as the context for toasts and dialogs.
     */
    public TextView mTvAction;
    public TextView mTvTitle;
    public ProgressDialog progressDialog;
    public Context instance;
    public ImageButton mBtnBack;
    public Dialog mDialog;
    public View mView;

    private SwipeBackLayout mSwipeBackLayout;
    private MProgressDialog mMProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance must be set before showToast or selfDialog run, since both pass it as the
        // context.
        instance = this;
        backToPrevious();
    }

    private void backToPrevious() {
        mSwipeBackLayout = getSwipeBackLayout();
        // Only the left screen edge starts a swipe-back, and the same flag is written to
        // preferences right away.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        saveTrackingMode(SwipeBackLayout.EDGE_LEFT);
        mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }
            @Override
            public void onEdgeTouch(int edgeFlag) {
                // Each of these two events vibrates for VIBRATE_DURATION, which is 20 ms.
                vibrate(VIBRATE_DURATION);
            }
            @Override
            public void onScrollOverThreshold() {
                vibrate(VIBRATE_DURATION);
            }
        });
    }

    private void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // The pattern {0, ms} means no initial delay, then vibrate for ms milliseconds.
        long[] pattern = new long[]{0, milliseconds};
        // 第二个参数是重复位置，-1是只播放一次
        vibrator.vibrate(pattern, -1);
    }

    private void restoreTrackingMode() {
        // Reads the saved edge flag and falls back to EDGE_LEFT when none is stored; onCreate
        // saves EDGE_LEFT, so that is the value normally reapplied here.
        int flag = PreferenceUtils.getPrefInt(getApplicationContext(), mKeyTrackingMode,
                SwipeBackLayout.EDGE_LEFT);
        mSwipeBackLayout.setEdgeTrackingEnabled(flag);
    }

    private void saveTrackingMode(int flag) {
        PreferenceUtils.setPrefInt(getApplicationContext(), mKeyTrackingMode, flag);
    }

    /**
     * Navigation state for subclasses; sList and eList are final, so they are filled in place
     * rather than replaced.
     */
    protected NaviLatLng mEndLatlng = null;
    protected NaviLatLng mStartLatlng = null;
    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    protected List<NaviLatLng> mWayPointList;
    protected AMapNavi mAMapNavi;
    protected AMapNaviView mAMapNaviView;
    /**
     * Length of the swipe feedback vibration, in milliseconds.
     */
    private static final int VIBRATE_DURATION = 20;
    /**
     * Preference key under which the swipe edge flag is stored.
     */
    private String mKeyTrackingMode = "key_tracking_mode";
    protected TTSController mTtsManager;

    public void requireLogin() {
        // Opens LoginActivity only when the stored logged flag is false; otherwise it does
        // nothing.
        if (!isAuthenticated()) {
            Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
            BaseActivity.this.startActivity(intent);
        }
    }

    public boolean isAuthenticated(){
        // Login state is the "logged" boolean in this private preferences file, which is false
        // when unset.
        SharedPreferences sp = getSharedPreferences("com.mopuprite.android",Context.MODE_PRIVATE);
        boolean logged = sp.getBoolean("logged",false);
        return logged;
    }

    protected String getCityId(){
        SharedPreferences sp = getSharedPreferences("com.mopuprite.android",Context.MODE_PRIVATE);
        // Returns an empty string when no city id was stored.
        String cid = sp.getString("cid","");
        return cid;
    }

    /**
     * 获取设备ID
     */
    protected String getIdentifier() {
        final String id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void findViewWithId() {
    }

    /**
     * 单个按钮的事件
     */
    public void setControlsListener() {

    }

    /**
     * 设置集体adapter适配器
     */
    public void setControlsAdapter() {

    }

    /**
     * 初始化布局
     */
    public void initView() {
    }


    /**
     * 显示Toast的，调用时候传入String字符串就可以了
     */
    public void showToast(String str) {
        // Uses instance as the context, so it relies on onCreate having run.
        Toast.makeText(instance,str, Toast.LENGTH_SHORT).show();
    }

    public boolean checkNetWork(){
        boolean have = Utils.isNetWorkAvailable(this);
        return have;
    }

    /**
     * 如果网络不给力，弹出提示toast，请检查网络；如果网络有则不弹出。
     */
    public void showNetWorkState(){
        if (!checkNetWork()){
            showToast("当前网络没有设置，请检查网络设置！");
        }
    }

    /**
     * 定义各种Dialog弹窗，已有Dialog时先隐藏
     */
    public void selfDialog(int layoutId) {
        // Inflated without a parent and kept in mView, so findDialogById can search it later.
        mView = LayoutInflater.from(this).inflate(
                layoutId, null);
        // Any previous dialog is dismissed before the field is overwritten, so only the newest
        // dialog stays referenced.
        if (mDialog != null) {
            dialogDisMiss();
        }
        // The dialog is created but not shown; dialogShow displays it.
        mDialog = new Dialog(instance,
                R.style.style_user_seldia);
        mDialog.setContentView(mView);
    }

    //用于显示dialog
    public void dialogShow() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    //用于隐藏Dialog
    public void dialogDisMiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 用于每个自定义Dialog中的点击事件
     */
    public View findDialogById(int ID) {
        // Searches only the view last inflated by selfDialog, which must have run first because
        // mView is otherwise null.
        return mView.findViewById(ID);
    }

    public void showProgress(){
        // The spinner appears only when the network is available; calls made offline show nothing.
        if (Utils.isNetWorkAvailable(this)){
            // Each call builds a fresh dialog and replaces the stored reference, so hideProgress
            // dismisses only the latest one.
            mMProgressDialog = new MProgressDialog.Builder(this)
                    .isCanceledOnTouchOutside(true)//设置点击外部是否取消
                    .setCornerRadius(12)//设置背景圆角半径(px)
                    .setStrokeColor(Color.BLACK)//设置描边颜色
                    .setStrokeWidth(1)//设置描边宽度(px)
                    .setProgressWidth(1)//设置进度条宽度(px)
                    .setProgressRimColor(Color.WHITE)//设置进度条颜色
                    .setProgressRimWidth(1)//设置进度条描边宽度(px)
                    .setTextColor(Color.WHITE)
                    .build();
            mMProgressDialog.show();
        }
    }

    public void hideProgress(){
        if (mMProgressDialog != null){
            mMProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored edge flag whenever the screen comes back to the front.
        restoreTrackingMode();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void JumpWeb(String tUrl,int type){
        // When offline, only a toast is shown and no page is opened.
        if (!checkNetWork()) {
            showToast("没有网络，请设置网络！");
        } else {
            // Closes any open custom dialog before leaving the screen.
            dialogDisMiss();
            String url;
            // Type 0 wraps the target in the backend's redirect address along with user details;
            // any other type opens tUrl unchanged.
            if (type ==0) {
                Authenticator authenticator = Authenticator.getInstance(this);
                if (!authenticator.isAuthenticated()) {
                    requireLogin();
                    // Without login, LoginActivity opens instead of the web page.
                    return;
                }
                String uid = authenticator.getUid();
                String phone_num = authenticator.get("phone", "");
                String realname = authenticator.get("realname", "");
                String encodeJumpUrl = "";
                try {
                    // The target address and the real name are URL-encoded so that their own ? and
                    // & characters do not split the outer query; if encoding fails, encodeJumpUrl
                    // stays empty.
                    encodeJumpUrl = URLEncoder.encode(tUrl, "UTF-8");
                    realname = URLEncoder.encode(realname, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // For example, tUrl "a?b=1" ends up as JumpUrl=a%3Fb%3D1, appended after uid,
                // UserId (the same value), RealName and Mobile.
                url = "https://www.backend.example/home/Userapp/rsa?uid=" + uid + "&UserId=" + uid + "&RealName=" + realname
                        + "&Mobile=" + phone_num + "&JumpUrl=" + encodeJumpUrl;
            }else {
                url = tUrl;
            }
            // Logs only the part before the first ?, so the query holding user details is not
            // written to the log.
            Log.e("同程和帮助中心接口",url.split("\\?")[0]);
            // The final address and the type are passed on as extras to the web screen.
            Intent intent = new Intent(this,AgentWebAcitivity.class);
            intent.putExtra("url",url);
            intent.putExtra("type",type);
            this.startActivity(intent);
        }
    }
}
