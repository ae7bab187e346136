/*
 * Shows the signed-in user's money list, page by page, in a pull-to-refresh XRecyclerView. Setting
 * up the list ends with refresh(), which fires onRefresh; that resets page to 1 and calls
 * getDataFromNet. Reaching the end of the list fires onLoadMore, which advances page first.
 * getDataFromNet sends uid and page with OkHttpUtils, parses the reply with Gson into
 * WaterDetailModel, and then either replaces or extends the list the adapter draws from. Each
 * failure path hands page to Utils.loadFailed and keeps the value it returns.
 */
package com.p2p.mopuprint.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.p2p.mopuprint.R;
import com.p2p.mopuprint.adapter.RechargeDetailAdapter;
import com.p2p.mopuprint.model.WaterDetailModel;
import com.p2p.mopuprint.util.Authenticator;
import com.p2p.mopuprint.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    XRecyclerView mRecyclerView;

    /**
     * Page number sent to the server. A value of 1 means a fresh load that replaces the list; any
     * higher value appends to it. It is changed before the request is made, so the response is
     * read against the page it asked for: 1 is a refresh, and 2 then 3 are two load-more calls.
     */
    private int page = 1;
    /**
     * Backing list given to RechargeDetailAdapter at setup. Rows change by editing this list in
     * place and then calling notifyDataSetChanged.
     */
    private List<WaterDetailModel.DataBean> list = new ArrayList<>();
    private String uid;
    private RechargeDetailAdapter mAdapter;

    @OnClick(R.id.left_back)
    public void leftBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        initText();
        recyclerViewItemClick();
    }

    /**
     * Builds the vertical list, wires the refresh/load-more listener and the adapter, and calls
     * refresh() last. That order means the first page is requested only after mAdapter exists, and
     * onResponse needs mAdapter.
     */
    private void recyclerViewItemClick() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        // 设置下拉刷新动画
        mRecyclerView.setRefreshProgressStyle(22);
        // 设置加载更多动画
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // 跟新刷新和加载更多
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts from page 1, so the response branch clears the list
                // instead of appending.
                page = 1;
                getDataFromNet();
            }

            @Override
            public void onLoadMore() {
                // The increment happens before the request; if the request fails, Utils.loadFailed
                // receives this advanced value.
                page++;
                getDataFromNet();
            }
        });
        mAdapter = new RechargeDetailAdapter(list, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.refresh();
    }

    /**
     * Checks network first, then login, and sends a request only when both pass. Both refusals
     * pass the list view and page to Utils.loadFailed, just as the request error path does.
     */
    private void getDataFromNet() {
        if (!checkNetWork()) {
            showToast("没有网络，请设置网络！");
            page = Utils.loadFailed(mRecyclerView, page);
        } else {
            Authenticator authenticator = Authenticator.getInstance(this);
            if (authenticator.isAuthenticated()) {
                // uid is read again on every call rather than cached once.
                uid = authenticator.getUid();
                String url = "http://api.print.example/home/Userpayapp/moneylist";
                OkHttpUtils
                        .get()
                        .url(url)
                        .addParams("uid", uid)
                        .addParams("page", String.valueOf(page))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                //获取数据失败
                                hideProgress();
                                // Same recovery as the offline branch; the error message is only
                                // logged.
                                page = Utils.loadFailed(mRecyclerView, page);
                                Log.e("流水错误", "" + e.getMessage());

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    //如果数据成功
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Success needs status 1 plus a data array. Any other reply,
                                    // including status 1 with no data key, falls to the else
                                    // branch and is treated as the end of the data. A reply
                                    // without status throws JSONException, which ends in the catch
                                    // below.
                                    int status_int = jsonObject.getInt("status");
                                    if (status_int == 1 && jsonObject.has("data")
                                            && jsonObject.getJSONArray("data") != null) {
                                        //状态是1，取得数据
                                        Gson gson = new Gson();
                                        // Gson parses the whole response again, and only its data
                                        // list is used.
                                        WaterDetailModel waterDetailModel = gson.fromJson(response, WaterDetailModel.class);
                                        //刷新
                                        if (page == 1) {
                                            list.clear();
                                            list.addAll(waterDetailModel.getData());
                                            mAdapter.notifyDataSetChanged();
                                            mRecyclerView.refreshComplete();
                                        } else {
                                            // 加载更多
                                            list.addAll(waterDetailModel.getData());
                                            mRecyclerView.loadMoreComplete();
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        //如果取不到数据，提示数据拉取完毕
                                        showToast(jsonObject.getString("msg"));
                                        // Only a first-page request runs inside a refresh, so
                                        // refreshComplete is called only then. setNoMore(true) is
                                        // set on every reply that is not a success, including an
                                        // empty first page.
                                        if (page == 1) {
                                            mRecyclerView.refreshComplete();
                                        }
                                        mRecyclerView.setNoMore(true);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                page = Utils.loadFailed(mRecyclerView, page);
                requireLogin();
            }
        }
    }

    private void initText() {
        title.setText("明细");
    }
}
