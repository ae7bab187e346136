/*
 * Shows a feedback screen whose commit button sends the trimmed text, together with the logged-in
 * user's uid, as a GET request to the backend. commit checks the network, then login, then empty
 * input, and only then shows the progress dialog. Both callbacks hide that dialog. The screen
 * closes only when the reply's status field is 1; otherwise the server's msg or a generic failure
 * toast is shown.
 */
package com.p2p.mopuprint.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.p2p.mopuprint.R;
import com.p2p.mopuprint.util.Authenticator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */


public class AdviceActivity extends BaseActivity {
    @BindView(R.id.advice_edit)
    EditText advice_edit;
    @BindView(R.id.title)
    TextView title;

    @OnClick(R.id.left_back)
    public void leftBackClick(){
        finish();
    }

    @OnClick(R.id.advice_commit_btn)
    public void commitClick(){
        commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        // Binding must follow setContentView so the annotated fields and click handlers find their
        // views, and initView uses title, so it has to come after binding.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        initText();
    }

    private void initText(){
        title.setText("意见反馈");
    }

    private void commit(){
        // No request is sent while offline, without login (which opens the login screen instead)
        // or with blank text.
        if (!checkNetWork()) {
            showToast("没有网络，请设置！");
            return;
        }
        Authenticator authenticator = Authenticator.getInstance(this);
        if (!authenticator.isAuthenticated()) {
            requireLogin();
            return;
        }
        String uid = authenticator.getUid();
        // Because of trim, input made only of spaces counts as empty.
        String text = advice_edit.getText().toString().trim();
        if (TextUtils.isEmpty(text)){
            showToast("意见不能为空！");
            return;
        }
        showProgress();
        String ur = "http://www.backend.example/home/Userapp/usercommit";
        OkHttpUtils.get().url(ur).addParams("uid", uid).addParams("show", text).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call,Exception e, int id) {
                        hideProgress();
                        Log.e("昵称错误","" + e.getMessage());
                        showToast("反馈失败！");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        hideProgress();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // getInt throws JSONException when status is missing or not numeric,
                            // which lands in the failure toast below.
                            int status = jsonObject.getInt("status");
                            if (status == 1){
                                showToast("反馈成功！");
                                finish();
                            }else {
                                // getString also throws when msg is absent, giving the same
                                // generic failure toast.
                                String msg=jsonObject.getString("msg");
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("反馈失败！");
                        }
                    }
                });
    }
}
