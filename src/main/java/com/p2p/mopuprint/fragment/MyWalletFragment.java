/*
 * Shows the user's account balances and refreshes them from the server through a pull-to-refresh
 * layout. Refreshes start from initRefreshLayout and from every onResume; the layout then calls
 * onBGARefreshLayoutBeginRefreshing, which runs getDataFromNet, and each path through that method
 * or its HTTP callback ends the refresh. A successful reply fills the three amount views and
 * stores the total in allamong, which the recharge button passes on to RechargeActivity. The back
 * button reports to the host activity through the CallBack held between onAttach and onDetach.
 */
package com.p2p.mopuprint.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.p2p.mopuprint.R;
import com.p2p.mopuprint.activity.RechargeActivity;
import com.p2p.mopuprint.activity.RechargeDetailActivity;
import com.p2p.mopuprint.inter.CallBack;
import com.p2p.mopuprint.model.AccountModel;
import com.p2p.mopuprint.util.Authenticator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_back)
    ImageButton left_back;
    @BindView(R.id.right_title)
    TextView right_title;
    @BindView(R.id.all_money)
    TextView all_money;
    @BindView(R.id.give_money)
    TextView give_money;
    @BindView(R.id.recharge_money)
    TextView recharge_money;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout bga_refresh;
    private String uid;
    private View view;
    private CallBack callback = null;
    /**
     * Total balance from the last successful load, handed to RechargeActivity; stays 0.0 until a
     * reply with status 1 and data arrives.
     */
    private double allamong;

    @OnClick(R.id.recharge_btn)
    public void rechargeClick() {
        Intent intent = new Intent(getActivity(), RechargeActivity.class);
        // Sent as a double extra under "all_money".
        intent.putExtra("all_money", allamong);
        startActivity(intent);
    }

    @OnClick(R.id.right_title)
    public void rightTitleClick() {
        Intent intent = new Intent(getActivity(), RechargeDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_wallet, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initText();
        setOnClickListener();
        initRefreshLayout();

    }

    private void initRefreshLayout() {
        bga_refresh.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshViewHolder.setLoadingMoreText("加载更多");
        bga_refresh.setRefreshViewHolder(refreshViewHolder);
        // Starting a refresh calls back into onBGARefreshLayoutBeginRefreshing, so the first load
        // is requested from here.
        bga_refresh.beginRefreshing();
    }

    @Override
    public void onResume() {
        // Reloads the balances each time the fragment resumes, for example after returning from
        // RechargeActivity.
        bga_refresh.beginRefreshing();
        super.onResume();
    }

    private void getDataFromNet() {
        // With no network the spinner is stopped right away and no request is sent.
        if (!getBaseMainActivity().checkNetWork()) {
            bga_refresh.endRefreshing();
            showToast(getActivity(), "没有网络，请设置网络！");
        } else {
            Authenticator authenticator = Authenticator.getInstance(getActivity());
            // Only a logged-in user has a uid to query; otherwise the refresh ends and the
            // activity is asked to require login.
            if (authenticator.isAuthenticated()) {
                uid = authenticator.getUid();
                String url = "http://www.printshop.example/home/Userpayapp/moneyaccount";
                // A GET with uid as its only parameter; the reply arrives in the StringCallback
                // below.
                OkHttpUtils.get()
                        .url(url)
                        .addParams("uid", uid)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                bga_refresh.endRefreshing();
                                Log.e("账号明细错误", "" + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Ended first so the spinner stops whether or not the body parses.
                                bga_refresh.endRefreshing();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int status = jsonObject.getInt("status");
                                    // Any status other than 1 leaves the displayed amounts
                                    // unchanged.
                                    if (status == 1) {
                                        if (!jsonObject.has("data")) {
                                            return;
                                        }
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        if (data != null) {
                                            Gson gson = new Gson();
                                            // The body is parsed a second time with Gson into
                                            // AccountModel to read typed fields; the JSONObject
                                            // above only checks status and the presence of data.
                                            AccountModel accountModel = gson.fromJson(response, AccountModel.class);
                                            AccountModel.DataBean dataBean = accountModel.getData();
                                            allamong = dataBean.getAllamong();
                                            // Amounts are shown with Java's default
                                            // number-to-string conversion.
                                            all_money.setText(dataBean.getAllamong() + "");
                                            recharge_money.setText(dataBean.getMoney() + "");
                                            give_money.setText(dataBean.getPrint_money() + "");
                                        }
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON is only logged; the views keep their old
                                    // values.
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                bga_refresh.endRefreshing();
                getBaseMainActivity().requireLogin();
            }
        }


    }

    private void setOnClickListener() {
        left_back.setOnClickListener(this);
    }

    private void initText() {
        title.setText("我的钱包");
        right_title.setText("明细");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                if (callback != null) {
                    callback.backFirstFragment("back");
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBack, or attaching throws IllegalArgumentException.
        if (!(activity instanceof CallBack)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        callback = (CallBack) activity;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getDataFromNet();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Pull-up loading is not used: nothing is fetched and false is returned.
        return false;
    }
}
