/*
 * Shows and edits the signed-in user's profile. getDataFromData checks the network and the
 * Authenticator login, fetches the profile by uid, fills in the nickname, phone and identification
 * status, and loads the avatar through Glide into a SimpleTarget. A cropped avatar from
 * AvatarImageView is written to a JPEG in the shared pictures folder and uploaded with the uid,
 * and the temporary file is then deleted. A successful upload publishes a "header" event through
 * Kettle. Logging out clears the Authenticator fields, sends a local "notLogin" broadcast and
 * closes the screen. The other click handlers open the nickname, invite, school authentication and
 * update screens.
 */
package com.p2p.mopuprint.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.p2p.mopuprint.R;
import com.p2p.mopuprint.model.Kettle;
import com.p2p.mopuprint.model.PersonInfoModel;
import com.p2p.mopuprint.selfview.AvatarImageView;
import com.p2p.mopuprint.util.Authenticator;
import com.p2p.mopuprint.util.UpdateManager;
import com.p2p.mopuprint.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.avatarIv)
    AvatarImageView avatarImageView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.nickname_text)
    TextView nickname_text;
    @BindView(R.id.phone_text)
    TextView phone_text;
    @BindView(R.id.ident_text)
    TextView ident_text;
    @BindView(R.id.header_lln)
    LinearLayout header_lln;
    @BindView(R.id.code_version)
    TextView code_version;
    private String uid;
    /**
     * Holds the last profile returned with status 1. It is null until the first such response, and
     * identDetail depends on it.
     */
    private PersonInfoModel.DataBean data;

    /**
     * 身份认证点击
     */
    @OnClick(R.id.ident_lln)
    public void identClick() {
        // identDetail opens authentication only for an unverified profile that has already been
        // loaded.
        identDetail();

    }

    /**
     * 邀请好友点击
     */
    @OnClick(R.id.invite_lln)
    public void inviteClick() {
        Intent intent = new Intent(this, ShareActivity.class);
        startActivity(intent);
    }

    /**
     * 软件更新点击
     */
    @OnClick(R.id.update_lln)
    public void updateClick() {
        UpdateManager updateManager = new UpdateManager(this);
        updateManager.checkApkVersion(2,true);
    }

    /**
     * 退出登陆点击
     */
    @OnClick(R.id.exit)
    public void exitClick() {
        exitdetail();
    }

    /**
     * 返回事件
     */
    @OnClick(R.id.left_back)
    public void leftBackClick() {
        finish();
    }

    /**
     * 昵称点击
     */
    @OnClick(R.id.nickname_lln)
    public void nickNameClick() {
        Intent intent = new Intent(this, NickNameActivity.class);
        startActivity(intent);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // onResume also calls getDataFromData, so the first start fetches the profile twice.
        getDataFromData();
        initText();
        setControlsListener();
    }

    private void getDataFromData() {
        // Without a network only a toast is shown and no request is sent; the same applies to a
        // logged-out user, who is passed to requireLogin.
        if (!checkNetWork()) {
            showToast("没有网络，请设置！");
        } else {
            Authenticator instance = Authenticator.getInstance(this);
            if (!instance.isAuthenticated()) {
                requireLogin();
            } else {
                String uid = instance.getUid();
                String url = "http://www.appserver.example/home/Userapp/user_mess";
                OkHttpUtils.get().url(url).addParams("uid", uid).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取个人信息失败，请检查网络！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response can arrive after the screen has closed, so views are not
                        // touched then.
                        if (isDestroyed()) return;
                        PersonInfoModel personInfoModel = Utils.fromJson(response, PersonInfoModel.class);
                        // A null model is ignored without any message.
                        if (personInfoModel == null) return;
                        // Status 1 means success; any other status shows the server's msg instead.
                        if (personInfoModel.getStatus() == 1) {
                            data = personInfoModel.getData();
                            nickname_text.setText(data.getRealname());
                            phone_text.setText(data.getUsername());
                            // The thumb value is joined to the server root and decoded as a bitmap
                            // into the shared target field, rather than loaded straight into the
                            // view.
                            Glide.with(PersonInfoActivity.this).load("http://www.appserver.example/" + data.getThumb()).asBitmap().into(target);
                            // "0", "1" and "2" map to unverified, verified and under review. Only
                            // the under-review case changes the text colour, and any other value
                            // leaves the label unchanged.
                            if (data.getIs_identification().equals("0")) {
                                ident_text.setText("未认证");

                            } else if (data.getIs_identification().equals("1")) {
                                ident_text.setText("认证成功");
                            } else if (data.getIs_identification().equals("2")) {
                                ident_text.setText("审核中");
                                ident_text.setTextColor(getResources().getColor(R.color.text_red));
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
     * Receives the decoded avatar bitmap from Glide and sets it on the avatar view; the same
     * instance serves every fetch.
     */
    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
            avatarImageView.setImageBitmap(bitmap);
        }
    };

    @Override
    public void setControlsListener() {
        // The cropped photo is shown at once and then saved and uploaded. saveBitmapFile returns
        // null on a write failure, which upHeader reports.
        avatarImageView.setAfterCropListener(new AvatarImageView.AfterCropListener() {
            @Override
            public void afterCrop(Bitmap photo) {
                avatarImageView.setImageBitmap(photo);
                File file = saveBitmapFile(photo);
                upHeader(file);
            }
        });
    }

    private void upHeader(final File file) {
        if (!checkNetWork()) {
            showToast("没有网络，请设置！");
        } else {
            Authenticator instance = Authenticator.getInstance(this);
            if (!instance.isAuthenticated()) {
                requireLogin();
            } else {
                // The uid is stored in the field as well as sent in the upload form.
                uid = instance.getUid();
                if (file != null) {
                    String name = file.getName();
                    String url = "http://www.appserver.example/home/Userapp/update_logo";
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", uid);
                    // The image is sent as a multipart part named "file" with the file's own name,
                    // and the uid is sent as a form parameter.
                    PostFormBuilder addFile = OkHttpUtils.post().addFile("file", name, file);
                    addFile.url(url).params(params).build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e("上传文件错误", "" + e.getMessage());
                                    showToast("头像上传失败，请检查网络！");
                                    // The temporary JPEG is deleted on both failure and success,
                                    // so uploads leave no files behind.
                                    file.delete();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e("上传文件成功", "" + response);
                                    //上传头像成功后发布通知
                                    Kettle.getInstance().publishEvent("header");
                                    if (file.exists()) {
                                        file.delete();
                                    }

                                }
                            });
                } else {
                    showToast("头像保存失败");
                }
            }
        }
    }

    public File saveBitmapFile(Bitmap bitmap) {
        // Uses the same moprint folder as the PDF cache. mkdir creates only the last level of the
        // path.
        String absolute_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/moprint";
        File absolute_file = new File(absolute_path);
        if (!absolute_file.exists()) {
            absolute_file.mkdir();
        }
        // Prefixing the time in milliseconds gives each saved avatar its own file name.
        File file = new File(absolute_path + "/" + System.currentTimeMillis() + "header.JPEG");//将要保存图片的路径
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            // Writes at full JPEG quality; try-with-resources closes the stream even when writing
            // fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // On an IO error the partial file is removed and null is returned to the caller.
            file.delete();
            file = null;
        }
        return file;
    }

    private void initText() {
        title.setText("个人信息");
        // The version label is set only when a non-empty version name is found.
        if (!TextUtils.isEmpty(UpdateManager.getLocalVersionName(this))) {
            code_version.setText(UpdateManager.getLocalVersionName(this));
        }
    }

    /**
     * 退出登陆
     */
    private void exitdetail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要退出账户？");
        builder.setPositiveButton(
                R.string.dialog_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Authenticator authenticator = Authenticator.getInstance(PersonInfoActivity.this);
                        // Logout clears the authenticated flag and sets uid, phone and realname to
                        // empty strings before other screens are told.
                        authenticator.setAuthenticated(false);
                        authenticator.put("uid", "");
                        authenticator.put("phone", "");
                        authenticator.put("realname", "");
                        dialog.dismiss();
                        //发送退出广播
                        Intent intent = new Intent("notLogin");
                        // LocalBroadcastManager delivers "notLogin" only to receivers registered
                        // in this app process.
                        LocalBroadcastManager.getInstance(PersonInfoActivity.this).sendBroadcast(intent);
                        finish();

                    }
                })
                .setNegativeButton(
                        R.string.dialog_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        Dialog mDialog = builder.create();
        mDialog.setCancelable(true);
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the avatar view, guarded against the view not
        // being bound.
        if (avatarImageView != null)
            avatarImageView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        // The profile is fetched again each time the screen becomes visible, for example after
        // returning from NickNameActivity.
        getDataFromData();
        super.onResume();
    }

    private void identDetail() {
        // Putting "0" first in the comparison keeps a null status from throwing.
        if (data != null && "0".equals(data.getIs_identification())) {
            Intent intent = new Intent(this, SchoolAuthActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Reads the versionCode of this app's own package and returns 0 if the package lookup fails.
     */
    public static int getLocalVersion(Context ctx) {
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
}
