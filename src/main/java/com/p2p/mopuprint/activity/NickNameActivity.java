/*
 * Lets a logged-in user change their display name. The save click checks the network and login,
 * trims the entered text, rejects empty input and sends uid and the new name as GET parameters to
 * update_name while a progress indicator shows. On status 1 with a data field it publishes the new
 * name through the Kettle singleton, which MainActivity shows in its drawer header, and closes;
 * otherwise the server's msg or a failure toast appears and the screen stays open.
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
import com.p2p.mopuprint.model.Kettle;
import com.p2p.mopuprint.util.Authenticator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 修改昵称页面
 */
public class NickNameActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.nickname_edit)
    EditText nickname_edit;

    /**
     * Read from Authenticator on each save, not at creation.
     */
    private String uid;

    @OnClick(R.id.left_back)
    public void leftBackClick() {
        finish();
    }

    @OnClick(R.id.nickname_save)
    public void saveNickNameClick() {
        saveNickName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nick_name);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        initText();
    }

    private void initText() {
        title.setText("修改昵称");
    }

    private void saveNickName() {
        if (!checkNetWork()) {
            showToast("没有网络，请设置！");
        } else {
            boolean isAuthenticated = Authenticator.getInstance(this).isAuthenticated();
            if (!isAuthenticated) {
                requireLogin();
            } else {
                uid = Authenticator.getInstance(this).getUid();
                // Trimmed so input made only of spaces counts as empty; final because the callback
                // below publishes it.
                final String nicknameString = nickname_edit.getText().toString().trim();

                if (TextUtils.isEmpty(nicknameString)) {
                    showToast("昵称不能为空！");
                } else {
                    // Both callbacks hide the progress first, so it is cleared on success, server
                    // error and parse failure alike.
                    showProgress();
                    String ur = "http://www.campus-print.example/home/Userapp/update_name";
                    OkHttpUtils.get().url(ur).addParams("uid", uid).addParams("realname", nicknameString)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideProgress();
                            Log.e("昵称错误", "" + e.getMessage());
                            showToast("修改昵称失败！");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideProgress();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("status");
                                // Success needs both status 1 and a data key; status 1 without
                                // data falls through to the msg branch.
                                if (status == 1 && jsonObject.has("data")) {
                                    showToast("修改昵称成功！");
                                    Kettle kettle = Kettle.getInstance();
                                    // Published before finish so the observer updates the name
                                    // while this screen closes.
                                    kettle.publishEvent(nicknameString);
                                    finish();
                                } else {
                                    // getString throws when msg is absent, which lands in the
                                    // catch and shows the generic failure toast.
                                    showToast(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("修改昵称失败！");
                            }
                        }
                    });
                }
            }
        }
    }
}
