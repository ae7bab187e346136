/*
 * An invitation screen that shares one web link card through the Umeng share SDK. initShare builds
 * the UMWeb with a title, description and the app logo thumbnail, but only when the user is logged
 * in; otherwise it asks for login. Each of the four platform rows starts a ShareAction with that
 * same card and umShareListener. onActivityResult forwards every result to UMShareAPI.
 */
package com.p2p.mopuprint.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.p2p.mopuprint.R;
import com.p2p.mopuprint.util.Authenticator;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    private UMImage imagelocal;
    private UMWeb web;
    private String uid;

    /**
     * One listener serves every platform. onStart shows the progress indicator, and each of
     * onResult, onError and onCancel hides it.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgress();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            hideProgress();
            Log.d("plat", "platform" + platform);
            Toast.makeText(ShareActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            hideProgress();
            // Errors are only logged, with no toast; the throwable is checked for null before use.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            hideProgress();
            Toast.makeText(ShareActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    @OnClick(R.id.left_back)
    public void leftBackClick() {
        finish();
    }

    @OnClick(R.id.weixin_share_lln)
    public void weixinShare() {
        // The four share methods differ only in the SHARE_MEDIA target. web is read at click time,
        // so they send whatever initShare built.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    @OnClick(R.id.weixin_circle_lln)
    public void weixinCircle() {
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    @OnClick(R.id.qq_lln)
    public void qq() {
        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    @OnClick(R.id.qzone_lln)
    public void qzone() {
        new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        initText();
        initShare();
    }

    private void initText() {
        title.setText("邀请好友");
    }

    private void initShare() {
        //获取用户id
        Authenticator authenticator = Authenticator.getInstance(this);
        // web and imagelocal are assigned only on this branch. When the user is not logged in,
        // requireLogin runs and both fields keep their default values.
        if (authenticator.isAuthenticated()) {
            uid = authenticator.getUid();
            imagelocal = new UMImage(this, R.mipmap.applogo);
            web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.p2p.mopuprint");
            web.setTitle("墨普打印（Moprint）—随时随地，智能打印");
            web.setThumb(imagelocal);
            web.setDescription("打印我就用墨普打印，扫码即可印，上传文件方便，想印就印，还不快来吧！");
        } else {
            requireLogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed to the share SDK after the base class
        // has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
