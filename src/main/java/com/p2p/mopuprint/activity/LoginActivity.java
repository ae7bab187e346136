/*
 * Runs a phone-number login screen in two network steps. First, the send-code button's listener
 * validates the number and requests an SMS code, and the server's reply starts the button
 * countdown. Then the submit view, enabled by the checkbox, validates the number and the code and
 * posts both. A successful reply stores the user's details in Authenticator, announces the login
 * with a local broadcast and closes the screen. The fields phone_text and code_text are shared
 * state: only the validators fill them and the requests read them, so validation must run just
 * before each request.
 */
package com.p2p.mopuprint.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.p2p.mopuprint.R;
import com.p2p.mopuprint.model.LoginModel;
import com.p2p.mopuprint.selfview.SDSendValidateButton;
import com.p2p.mopuprint.util.Authenticator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.get_code)
    SDSendValidateButton get_code;
    @BindView(R.id.check_phone)
    TextView check_phone;
    @BindView(R.id.checked)
    CheckBox checked;
    /**
     * Only isPhoneCorrect writes this field; getCodeFromNet and checkPhoneDetail send whatever it
     * held after the most recent validation.
     */
    private String phone_text;
    private String code_text;
    private LoginModel loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the views exist, and initView must follow binding
        // because it touches the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        initText();
        initGetCode();
    }
    private void initText() {
        title.setText("登录");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * 检验输入的手机号是否正确
     */
    private boolean isPhoneCorrect() {
        boolean is = false;
        // The pattern needs exactly 11 digits starting with 1 and then 3, 5, 7 or 8. For example,
        // 13812345678 passes, while 12812345678 and the 10-digit 1381234567 fail with the error
        // toast.
        phone_text = phone.getText().toString();
        if (TextUtils.isEmpty(phone_text)) {
            showToast("请输入手机号");
        } else if (Pattern.matches("[1][3578]\\d{9}", phone_text)) {
            is = true;
        } else {
            showToast("您输入的手机号有误！");
        }
        return is;
    }
    /**
     * 判断验证码是否有
     */
    private boolean hasCode() {
        boolean has = false;
        // Only emptiness is checked here; whether the code is right is decided by the server's
        // reply.
        code_text = code.getText().toString();
        if (TextUtils.isEmpty(code_text)) {
            showToast("请获取验证码");
        } else {
            has = true;
        }
        return has;
    }
    /**
     * 确认号码--联网
     */
    private void checkPhoneDetail() {
        //提交手机号
        if (isPhoneCorrect() && hasCode()) {
            //手机号和验证码正确
            String url = "https://app-backend.example/home/Apiapp/sms_commit";
            // Reached only when isPhoneCorrect succeeds and then hasCode succeeds; the &&
            // short-circuits, so a bad number never shows the missing-code toast as well.
            HttpUtils httpUtils = new HttpUtils();
            // The cache expiry is set to zero so a cached earlier response is not reused for a
            // login attempt.
            httpUtils.configCurrentHttpCacheExpiry(0);
            RequestParams params = new RequestParams();
            params.addBodyParameter("mobile", phone_text);
            params.addBodyParameter("code", code_text);
            // Both callbacks hide the progress indicator, so it is cleared on success, server
            // rejection and transport failure alike.
            showProgress();
            httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    hideProgress();
                    String result = responseInfo.result;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Here status is compared as the string "1", and a data object must also
                        // be present. A reply without status throws JSONException, which is only
                        // printed, so the user sees no message.
                        if (jsonObject.getString("status").equals("1") && jsonObject.has("data")) {
                            showToast("登录成功");
                            Gson gson = new Gson();
                            loginModel = gson.fromJson(result, LoginModel.class);
                            Authenticator authenticator = Authenticator.getInstance(LoginActivity.this);
                            authenticator.setAuthenticated(true);//保存已登录
                            // Inside data, the username field is stored under the key phone, and
                            // uid and realname keep their names.
                            authenticator.put("uid", jsonObject.getJSONObject("data").getString("uid"));
                            authenticator.put("phone", jsonObject.getJSONObject("data").getString("username"));
                            authenticator.put("realname", jsonObject.getJSONObject("data").getString("realname"));
                            // The broadcast goes through LocalBroadcastManager, so it is delivered
                            // only inside this app's process, and it is sent before finish closes
                            // the screen.
                            Intent intent = new Intent("alreadyLogin");
                            LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(intent);
                            finish();
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    hideProgress();
                    e.printStackTrace();
                }
            });
        }
    }
    private void initGetCode() {
        // Both colours are white, so the button text looks the same whether it is enabled or
        // counting down.
        get_code.setmEnableColor(Color.WHITE);
        get_code.setmDisableColor(Color.WHITE);
        get_code.setmListener(new SDSendValidateButton.SDSendValidateButtonListener() {
            @Override
            public void onClickSendValidateButton() {
                //验证电话号码是否有效
                if (isPhoneCorrect()) {
                    getCodeFromNet();
                }
            }

            @Override
            public void onTick() {
            }
        });
    }

    /**
     * 获取验证码
     * 联网
     */
    private void getCodeFromNet() {
        // When checkNetWork reports no connection, only a toast is shown and no request or
        // progress indicator starts.
        if (!checkNetWork()) {
            showToast("没有网络，请设置！");
        } else {
            showProgress();
            String url = "https://app-backend.example/home/Apiapp/code_commit";
            OkHttpUtils.get().url(url).addParams("mobile", phone_text)
                    .build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int i) {
                    hideProgress();
                    Log.e("短信验证码错误","" + e.getMessage());
                }

                @Override
                public void onResponse(String result, int i) {
                    hideProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The countdown starts only when status is 1, so a rejected request leaves
                        // the button ready for another try. A non-numeric or missing status throws
                        // JSONException and shows nothing.
                        if (jsonObject.getInt("status") == 1) {// 状态为1，成功
                            get_code.startTickWork();
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    @OnClick(R.id.left_icon_black)
    public void back() {
        finish();
    }
    @OnClick(R.id.checked)
    public void check(){
        // The checkbox gates submission: when it is ticked the submit view becomes clickable with
        // orange styling, and otherwise it is made unclickable and grey.
        if(checked.isChecked()){
            check_phone.setClickable(true);
            check_phone.setBackgroundDrawable(getResources().getDrawable(R.drawable.orage_button));
            check_phone.setTextColor(getResources().getColor(R.color.text_white));
        }else{
            check_phone.setClickable(false);
            check_phone.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gray_light_corner));
            check_phone.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }
    @OnClick(R.id.check_phone)
    public void checkPhone(){
        checkPhoneDetail();
    }
}
