/*
 * Gives subclass fragments shared helpers. These run work on the UI thread, show a single custom
 * dialog, show a progress dialog only when online, show toasts and cast the host activity. JumpWeb
 * opens a page in WebActivity, first checking the network and, when type is 0, login. onAttach
 * records the UI thread and onCreate sets mContext, so helpers that rely on them belong after
 * those callbacks. Navigation fields and coordinate lists are declared for subclasses; this class
 * never assigns the navigation objects.
 */
package com.p2p.mopuprint.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.maning.mndialoglibrary.MProgressDialog;
import com.p2p.mopuprint.R;
import com.p2p.mopuprint.activity.BaseActivity;
import com.p2p.mopuprint.activity.BaseMainActivity;
import com.p2p.mopuprint.activity.WebActivity;
import com.p2p.mopuprint.util.Authenticator;
import com.p2p.mopuprint.util.TTSController;
import com.p2p.mopuprint.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {

    /**
     * Declared for subclasses; nothing in this class assigns them, so they stay null unless a
     * subclass sets them.
     */
    protected AMapNaviView mAMapNaviView;
    protected AMapNavi mAMapNavi;
    protected TTSController mTtsManager;

    // 起始，途经点、终点坐标
    protected NaviLatLng mEndLatlng = new NaviLatLng(40.084894, 116.603039);
    protected NaviLatLng mStartLatlng = new NaviLatLng(39.825934, 116.342972);
    protected List<NaviLatLng> mWayPointList;


    /**
     * Set in onCreate from getActivity(); it is null before then.
     */
    public Context     mContext;//上下文对象
    protected View        mView;//布局
    /**
     * Only one custom dialog is tracked; selfDialog replaces it and the dialogShow/dialogDisMiss
     * helpers act on the latest one.
     */
    public Dialog mDialog;//Dialog，用来创建对话框
    /**
     * 主线程
     */
    public Thread        mUiThread;
    /**
     * 主线程Handler
     */
    public Handler        mHandler;

    private ProgressDialog progressDialog;
    /**
     * Only the most recently built progress dialog is kept; calling showProgress twice loses the
     * reference to the first, and hideProgress dismisses only the latest.
     */
    private MProgressDialog mMProgressDialog;

    /**
     * Final lists that start empty; nothing in this class adds to them.
     */
    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();


    @Override
    public void onAttach(Activity activity) {
        // onAttach runs on the main thread, so this records the thread that runOnUiThread compares
        // against.
        mUiThread = Thread.currentThread();
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 在主线程中直接执行，其他线程中投递到主线程
    protected void runOnUiThread(Runnable action) {
        if (Thread.currentThread() == mUiThread) {
            action.run();
        } else {
            // Before onAttach mUiThread is null, so the comparison fails and the action is posted
            // to the main looper; it still runs on the main thread, only later.
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
    //自定义Dialog的布局和样式
    public void selfDialog(int Layout) {
        //通过 mView 将自定义的布局配置进Dialog
        mView = LayoutInflater.from(getActivity()).inflate(Layout, null);
        // The old dialog is dismissed before the reference is replaced, since afterwards
        // dialogDisMiss could no longer reach it.
        if (mDialog != null) {
            dialogDisMiss();//如果Dialog不为null，关闭对话框
        }
        //生成Dialog，并且创建一个主题样式，使Dialog悬浮
        mDialog = new Dialog(getActivity(), R.style.style_user_seldia);
        //配置Dialog内容的布局
        mDialog.setContentView(mView);
    }

    /**
     * Dialog消失
     */
    public void dialogDisMiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Dialog出现
     */
    public void dialogShow(){
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void showProgress() {
        //始终检测是否联网
        if(Utils.isNetWorkAvailable(getActivity())){
            // When the device is offline, no dialog is built and mMProgressDialog keeps its
            // previous value.
            mMProgressDialog = new MProgressDialog.Builder(getActivity())
                    .isCanceledOnTouchOutside(true)//点击外部关闭
                    .setCornerRadius(12)//对话框圆角大小
                    .setStrokeColor(Color.BLACK)//边框颜色
                    .setStrokeWidth(1)//边框大小
                    .setProgressWidth(1)//进度条宽度
                    .setProgressRimColor(Color.WHITE)//中间圆的旋转颜色
                    .setProgressRimWidth(1)//中间圆的旋转大小
                    .setTextColor(Color.WHITE)//提示框内文字的颜色
                    .build();
            mMProgressDialog.show();
        }
    }

    /**
     * 隐藏进度条
     */
    public void hideProgress() {
        if (mMProgressDialog != null) {
            mMProgressDialog.dismiss();
        }
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host activity is not a BaseActivity; the same holds for
        // BaseMainActivity below.
        return (BaseActivity) getActivity();
    }

    public BaseMainActivity getBaseMainActivity() {
        return (BaseMainActivity) getActivity();
    }

    public void showToast(Activity activity,String msg){
        Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 跳转至H5页面
     * @param tUrl url
     * @param type 0 为需要登录
     *             其他 为忽略登录
     */
    public void JumpWeb(BaseMainActivity mactivity, String tUrl, int type) {

        // Offline, the method only shows a toast and returns, and any open custom dialog stays
        // open.
        if (!mactivity.checkNetWork()) {
            showToast(mactivity, "没有网络，请设置网络！");
            return;
        }

        // Closes any open custom dialog before leaving for the web page.
        dialogDisMiss();

        String url = tUrl;
        if (type == 0){
            // For type 0 an unauthenticated user gets requireLogin and no page is opened.
            if (!Authenticator.getInstance(mactivity).isAuthenticated()) {
                mactivity.requireLogin();
                return;
            }
            Authenticator authenticator = Authenticator.getInstance(mactivity);
            String uid = authenticator.getUid();
            String phone = authenticator.get("phone", "");
            String name = authenticator.get("realname", "");
            //防止url二次编码
            String tempUrl = "";
            try {
                // The target URL is encoded so that its own '?' and '&' stay inside the JumpUrl
                // value; for example "a?b=1" becomes "a%3Fb%3D1", a single parameter of the outer
                // query.
                tempUrl = URLEncoder.encode(tUrl, "UTF-8");
                // Only the name is encoded among the user values; uid and phone go into the query
                // as stored.
                name = URLEncoder.encode(name, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The page is reached through this wrapper address, which carries the user's id, name
            // and phone along with the encoded target.
            url = "https://www.docs-host.example/home/Userapp/rsa?uid=" + uid + "&UserId=" + uid + "&RealName=" + name + "&Mobile=" + phone + "&JumpUrl=" + tempUrl;

        }
        // Only the text before the first '?' is logged, so the query with uid, name and phone is
        // left out of the log.
        Log.e("同程和帮助中心接口",url.split("\\?")[0]);
        Intent intent = new Intent(mactivity,WebActivity.class);
        intent.putExtra("url",url);
        // The type travels with the URL as an intent extra.
        intent.putExtra("type",type);
        startActivity(intent);
    }


}
