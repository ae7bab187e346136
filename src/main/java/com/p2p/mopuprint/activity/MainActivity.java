/*
 * Runs the home screen: a drawer whose header shows the user's name, avatar and
 * campus-verification state, and a content area that starts with ContentFragment and swaps in
 * fragments chosen from the drawer menu. Login state reaches the header in three ways: the local
 * broadcasts "alreadyLogin" and "notLogin" relayed through mHandler as codes 1 and 0, string
 * events from the Kettle singleton via receiverEvent, and the user_mess request in getDataFromNet.
 * mFragment tracks the fragment on screen and nowFragment the first one, so switchContent,
 * backFirstFragment and onKeyDown must keep mFragment in step with the back stack.
 */
package com.p2p.mopuprint.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.p2p.mopuprint.R;
import com.p2p.mopuprint.fragment.AgentWebFragment;
import com.p2p.mopuprint.fragment.ContentFragment;
import com.p2p.mopuprint.fragment.HelpCenterFragment;
import com.p2p.mopuprint.fragment.MyFileFragment;
import com.p2p.mopuprint.fragment.MyOrderFragment;
import com.p2p.mopuprint.fragment.MyWalletFragment;
import com.p2p.mopuprint.fragment.WebFragment;
import com.p2p.mopuprint.inter.CallBack;
import com.p2p.mopuprint.inter.Observer;
import com.p2p.mopuprint.model.Kettle;
import com.p2p.mopuprint.model.PersonInfoModel;
import com.p2p.mopuprint.selfview.AvatarImageView;
import com.p2p.mopuprint.util.Authenticator;
import com.p2p.mopuprint.util.UpdateManager;
import com.p2p.mopuprint.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;

/**
 * Serves as the CallBack fragments use to return to the first page, the click listener for the
 * drawer header views, a Kettle Observer for profile changes and a listener for drawer motion.
 */
public class MainActivity extends BaseMainActivity implements CallBack, View.OnClickListener, Observer, DrawerLayout.DrawerListener {

    /**
     * Fragment currently visible in fl_content; switchContent hides it before showing the next
     * one, so it must be updated whenever the visible fragment changes.
     */
    private Fragment mFragment = null;
    /**
     * Last fragment built from the navigation menu; a menu id outside the five handled cases
     * leaves the previous instance in place.
     */
    private Fragment personFragment = null;
    /**
     * The first ContentFragment, kept so backFirstFragment can reset mFragment after clearing the
     * back stack.
     */
    private Fragment nowFragment = null;
    private DrawerLayout drawerLayout; //滑动菜单
    private NavigationView navigationView;

    private RelativeLayout header_rel;
    private TextView is_authen_tx;
    private AvatarImageView header;
    private LinearLayout ident_lln;
    private ImageView question;
    private TextView phone;

    private Kettle kettle;
    /**
     * br handles the "alreadyLogin" broadcast and nr the "notLogin" broadcast; both are
     * unregistered in onDestroy.
     */
    private BroadcastReceiver br, nr;
    /**
     * Time of the last back press on the home page, compared by exitByTime against a 2000 ms
     * window; 0 means no press yet.
     */
    private long exitTime = 0;

    private static boolean isExit = false;
    /**
     * Turns broadcast codes into header updates on the thread that created the activity: 0 resets
     * the header to the logged-out look, 1 shows the stored real name and refetches the profile
     * for avatar and verification state.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    phone.setText("未登录");
                    header.setImageDrawable(getResources().getDrawable(R.mipmap.pic_header));
                    is_authen_tx.setText("校园认证");
                    // Re-enabled so a logged-out user tapping verification is routed to login by
                    // onClick.
                    ident_lln.setClickable(true);
                    break;
                }
                case 1: {
                    String realname = Authenticator.getInstance(MainActivity.this).get("realname", "");
                    phone.setText(realname);
                    getDataFromNet();
                    break;
                }
            }
        }
    };

    /**
     * Click handlers wired up by MainActivity_ViewBinding; each one forwards to a private helper.
     */
    @OnClick(R.id.bus_ticket)
    public void busTicketClick() {
        busTicket();
    }

    @OnClick(R.id.film_ticket)
    public void filmTicketClick() {
        filmTicket();
    }

    @OnClick(R.id.scenic_ticket)
    public void scenicTicketClick() {
        scenicTicket();
    }

    @OnClick(R.id.show_ticket)
    public void showTicketClick() {
        hotelTravel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        getVersionFromNet();
        getDataFromNet();
        // Views must be looked up before setControlsListener, initNavigationView and initText,
        // which all dereference them.
        findViewWithId();
        setControlsListener();
        initNavigationView();
        initText();
        // Registered last, so Kettle events arrive only once the header views exist.
        initObserver();
    }

    private void getVersionFromNet() {
        //检查网络
        if (!checkNetWork()) {
            showToast("没有网络，请设置！");
        } else {
            //取出之前的设置
            Authenticator.getInstance(this).getBoolean("isUpdate");
            UpdateManager updateManager = new UpdateManager(MainActivity.this);
            //检查软件更新
            updateManager.checkApkVersion(1, true);
        }
    }

    private void initObserver() {
        kettle = Kettle.getInstance();
        // The singleton keeps this activity as an observer until onDestroy calls unregistObserver.
        kettle.registObserver(this);
    }

    @Override
    public void setControlsListener() {
        // The avatar itself ignores taps; the enclosing header_rel handles them instead.
        header.setClickable(false);
        header_rel.setOnClickListener(this);
        ident_lln.setOnClickListener(this);
        question.setOnClickListener(this);
        drawerLayout.addDrawerListener(this);
    }

    @Override
    public void findViewWithId() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        navigationView = (NavigationView) findViewById(R.id.navigationView);
        View layout_header = navigationView.inflateHeaderView(R.layout.layout_header);
        header_rel = (RelativeLayout) layout_header.findViewById(R.id.header_rel);
        is_authen_tx = (TextView) layout_header.findViewById(R.id.is_authen_tx);
        header = (AvatarImageView) layout_header.findViewById(R.id.header);
        ident_lln = (LinearLayout) layout_header.findViewById(R.id.ident_lln);
        question = (ImageView) layout_header.findViewById(R.id.question);
        phone = (TextView) layout_header.findViewById(R.id.phone);
    }

    private void initNavigationView() {
        FragmentManager fm = getSupportFragmentManager();
        // The first page is put in with replace rather than through switchContent, so it is not on
        // the back stack and a back press there reaches exitByTime.
        mFragment = new ContentFragment();
        nowFragment = mFragment;
        fm.beginTransaction().replace(R.id.fl_content, mFragment).commit();
        //显示菜单图标原本的颜色
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // For each of the five listed ids a fresh instance is built, so
                        // switchContent sees a fragment that differs from mFragment and has not
                        // been added yet.
                        switch (menuItem.getItemId()) {
                            case R.id.my_file: {
                                personFragment = new MyFileFragment();
                                break;
                            }
                            case R.id.my_wallet: {
                                personFragment = new MyWalletFragment();
                                break;
                            }
                            case R.id.my_order: {
                                personFragment = new MyOrderFragment();
                                break;
                            }
                            case R.id.help: {
                                personFragment = new AgentWebFragment();
                                break;
                            }
                            case R.id.help_center: {
                                personFragment = new HelpCenterFragment();
                                break;
                            }
                        }
                        // mFragment is passed as the fragment to hide; switchContent then makes
                        // the new one current.
                        switchContent(mFragment, personFragment);
                        drawerLayout.closeDrawer(Gravity.LEFT);
                        // Returning false leaves the tapped item unchecked in the NavigationView.
                        return false;
                    }
                }
        );
    }

    /**
     * Hides firstFragment and shows or adds secondFragment in one back-stack transaction, then
     * records secondFragment as mFragment; does nothing when secondFragment is already current.
     * Example: from ContentFragment, choosing the wallet item hides ContentFragment and adds a new
     * MyWalletFragment, leaving one back-stack entry. secondFragment must be non-null because
     * isAdded is called on it.
     */
    public void switchContent(Fragment firstFragment, Fragment secondFragment) {
        if (mFragment != secondFragment) {
            mFragment = secondFragment;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction tr = fm.beginTransaction();
            // Every switch adds an entry, so the back key can undo it and backFirstFragment can
            // pop them all.
            tr.addToBackStack(null);
            //先判断是否被add过
            if (secondFragment.isAdded()) {
                tr.hide(firstFragment).show(secondFragment).commit(); //隐藏当前的fragment，显示下一个
            } else {
                tr.hide(firstFragment).add(R.id.fl_content, secondFragment).commit(); //隐藏当前的fragment，add下一个到Activity中
            }
        }
    }

    //返回第一个Fragment时打开滑动菜单
    @Override
    public void backFirstFragment(String s) {
        // Any value other than "back", null and empty included, only opens the drawer.
        if (!TextUtils.isEmpty(s) && s.equals("back")) {
            drawerLayout.openDrawer(Gravity.LEFT);
            FragmentManager fm = getSupportFragmentManager();
            //退出打开过的fragment，显示返回的fragment
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Must match what popBackStack restored, otherwise the next switchContent would hide
            // the wrong fragment.
            mFragment = nowFragment;
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Verification opens only for logged-in users; getDataFromNet keeps this entry
            // clickable only while the user is unverified.
            case R.id.ident_lln: {
                //判断是否登录
                boolean isAuthenticated_ident = Authenticator.getInstance(MainActivity.this).isAuthenticated();
                if (isAuthenticated_ident) {
                    Intent intent = new Intent(MainActivity.this, SchoolAuthActivity.class);
                    startActivity(intent);
                } else {
                    //跳转到登录页面
                    requireLogin();
                }
                break;
            }
            case R.id.header_rel: {
                //判断是否登录
                boolean isAuthenticated = Authenticator.getInstance(MainActivity.this).isAuthenticated();
                if (isAuthenticated) {
                    Intent intent = new Intent(MainActivity.this, PersonInfoActivity.class);
                    startActivity(intent);
                } else {
                    //跳转到登录页面
                    requireLogin();
                }
                break;
            }
            // Help opens whether or not the user is logged in.
            case R.id.question: {
                Intent intent = new Intent(MainActivity.this, HelpActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 返回键：首页按两次退出，其他页面返回并打开滑动菜单
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment now occupying fl_content decides between exit handling and back
            // navigation.
            Fragment ft = getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (ft instanceof ContentFragment) {
                exitByTime();
                // Returning false without calling super keeps a single press from finishing the
                // home page; exitByTime alone decides.
                return false;
            } else if (ft instanceof MyFileFragment || ft instanceof MyWalletFragment || ft instanceof MyOrderFragment ||
                    ft instanceof WebFragment || ft instanceof HelpCenterFragment || ft instanceof AgentWebFragment) {
                // Fragments get the first chance at the press through BackHandlerHelper; if none
                // handles it, the activity's default back handling pops the back stack.
                if (!BackHandlerHelper.handleBackPress(this))
                    super.onBackPressed();
                // The pop is asynchronous, so pending transactions are flushed before the
                // now-visible fragment is read into mFragment.
                getSupportFragmentManager().executePendingTransactions();
                mFragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
                drawerLayout.openDrawer(Gravity.LEFT);
                return true;
            }
        }
        // Other keys, and back on any other fragment type, get default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two presses within 2000 ms exit. Example: a first press at 10000 shows the toast and stores
     * 10000; a press at 11500 comes 1500 ms later and ends the process, while one at 12500 only
     * shows the toast again. Because exitTime starts at 0, the first press always shows the toast.
     */
    public void exitByTime() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit ends the whole process, not just this activity.
            System.exit(0);
        }
    }

    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    private void initText() {
        // Local broadcasts stay inside the app process; each receiver only posts a message, so
        // header changes happen in mHandler.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("alreadyLogin");
        //实例化BroadcastReceiver子类&重写onReceive方法
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //代码逻辑 执行操作
                Message msg = Message.obtain();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        };
        //注册LocalBroadcastManager
        localBroadcastManager.registerReceiver(br, intentFilter);

        IntentFilter exitFilter = new IntentFilter();
        exitFilter.addAction("notLogin");
        //实例化BroadcastReceiver子类&重写onReceive方法
        nr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //代码逻辑 执行操作
                Message msg = Message.obtain();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        };
        //注册LocalBroadcastManager
        localBroadcastManager.registerReceiver(nr, exitFilter);

        //侧滑栏显示登录用户的姓名
        Authenticator instance = Authenticator.getInstance(this);
        // Fills the name from stored credentials at once, before any broadcast or network response
        // arrives.
        if (instance.isAuthenticated()) {
            String realname = instance.get("realname", "");
            phone.setText(realname);
        } else {
            phone.setText("未登录");
        }
    }

    //旅游-汽车票
    private void busTicket() {
        Intent intent = new Intent(MainActivity.this, BusAirActivity.class);
        startActivity(intent);
    }

    //旅游-酒店
    private void hotelTravel() {
        Intent intent = new Intent(MainActivity.this, HotelTravelActivity.class);
        startActivity(intent);
    }

    //旅游-电影票
    private void filmTicket() {
        String url = "https://m.ly.com/movie/TouchMovieView?refid=REF_ID_PLACEHOLDER";
        // Type 0 makes JumpWeb require login and wrap this address with user details.
        JumpWeb(url, 0);
    }

    //旅游-景区门票
    private void scenicTicket() {
        String url = "https://m.ly.com/scenery/?refid=REF_ID_PLACEHOLDER";
        JumpWeb(url, 0);
    }

    //旅游-演出赛事
    private void showTicket() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("演出赛事"); //设置标题
        builder.setMessage("即将上线，敬请期待！"); //设置内容
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        final Dialog mDialog = builder.create();
        mDialog.setCancelable(true); //可点击返回键取消
        mDialog.show();
    }

    /**
     * With type 0, requires login and builds a backend address carrying uid (as both uid and
     * UserId), the URL-encoded real name, the phone number and the URL-encoded target as JumpUrl;
     * any other type opens tUrl unchanged. WebActivity receives the final url and the type. When
     * offline only a toast is shown.
     */
    private void JumpWeb(String tUrl, int type) {
        if (!checkNetWork()) {
            showToast("没有网络，请设置网络！");
        } else {
            dialogDisMiss();
            String url;
            //type等于0时需要登录，并通过接口带上用户信息跳转到tUrl；否则直接打开tUrl
            if (type == 0) {
                boolean isAuthenticated = Authenticator.getInstance(this).isAuthenticated();
                if (!isAuthenticated) {
                    requireLogin();
                    return;
                }

                Authenticator instance = Authenticator.getInstance(this);
                String uid = instance.getUid();
                String phone_num = instance.get("phone", "");
                String realname = instance.get("realname", "");
                String encode = "";
                try {
                    // Encoding the target keeps its own ? and & from being read as parameters of
                    // the outer address.
                    encode = URLEncoder.encode(tUrl, "UTF-8");
                    realname = URLEncoder.encode(realname, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                url = "https://www.campus-print.example/home/Userapp/rsa" + "?uid=" + uid + "&UserId=" + uid + "&RealName="
                        + realname + "&Mobile=" + phone_num + "&JumpUrl=" + encode;
            } else {
                url = tUrl;
            }
            // Logs only the part before the first ?, so the user parameters stay out of the log.
            Log.e("同程和帮助中心接口", url.split("\\?")[0]);
            Intent intent = new Intent(MainActivity.this, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    @Override
    public void receiverEvent(Object o) {
        String oStr = (String) o;
        if (oStr.equals("isSchoolAuthen") || oStr.equals("header")) {
            getDataFromNet();
        } else {
            phone.setText(oStr);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the Kettle registration and both receivers so they stop calling into this
        // activity after it is destroyed.
        kettle.unregistObserver();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(br);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(nr);
        super.onDestroy();
    }

    //获取用户信息
    private void getDataFromNet() {
        if (!checkNetWork()) {
            showToast("没有网络，请设置！");
        } else {
            Authenticator instance = Authenticator.getInstance(this);
            boolean authenticated = instance.isAuthenticated();
            if (authenticated) {
                String uid = instance.getUid();
                String url = "http://www.campus-print.example/home/Userapp/user_mess";
                OkHttpUtils.get().url(url).addParams("uid", uid)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response can arrive after the activity is gone; touching views or
                        // starting Glide is then skipped.
                        if (isDestroyed()) return;
                        PersonInfoModel personInfoModel = Utils.fromJson(response, PersonInfoModel.class);
                        // Null when the body does not parse into PersonInfoModel.
                        if (personInfoModel == null) return;
                        if (personInfoModel.getStatus() == 1) {
                            final PersonInfoModel.DataBean data = personInfoModel.getData();
                            //设置头像
                            Glide.with(MainActivity.this).load("http://www.campus-print.example/" + data.getThumb())
                                    .asBitmap().into(target);
                            //设置姓名
                            if (!TextUtils.isEmpty(data.getRealname())) {
                                phone.setText(data.getRealname());
                            }
                            //设置认证
                            if (data.getIs_identification().equals("0")) {
                                is_authen_tx.setText("校园认证");
                                ident_lln.setClickable(true);
                            } else if (data.getIs_identification().equals("1")) {
                                is_authen_tx.setText("认证成功");
                                ident_lln.setClickable(false);
                            } else {
                                is_authen_tx.setText("认证中");
                                ident_lln.setClickable(false);
                            }
                        } else {
                            showToast(personInfoModel.getMsg());
                        }
                    }
                });
            }
        }
    }

    /**
     * Shared by every profile load; each decoded bitmap goes straight onto the header avatar.
     */
    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
            header.setImageBitmap(bitmap);
        }
    };

    /**
     * The drawer callbacks only log; they change no state.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        Log.e("onDrawerSlide", "滑动了");
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        Log.e("onDrawerSlide", "完全打开");
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        Log.e("onDrawerSlide", "完全关闭");
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        Log.i("drawer", "drawer的状态：" + newState);
    }
}
