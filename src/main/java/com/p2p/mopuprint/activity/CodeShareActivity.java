/*
 * Shows a QR code for a document URL and lets the user share that URL as a web link to WeChat or
 * QQ. initView runs once from onCreate: it reads the intent extras, sets the title and optional
 * detail text, builds the shared UMWeb and renders the code. The share buttons then reuse that
 * UMWeb. Share outcomes come back through umShareListener as toasts, and onActivityResult forwards
 * activity results to the share SDK so those callbacks can fire.
 */
package com.p2p.mopuprint.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.p2p.mopuprint.R;
import com.p2p.mopuprint.model.DocumentModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 文件二维码，供打印机扫描
 */
public class CodeShareActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.code_img)
    ImageView code_img;
    /**
     * Built in initView from the "url" extra and the display name; share sends whatever this
     * holds.
     */
    private UMWeb web;

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(CodeShareActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(CodeShareActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(CodeShareActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @OnClick(R.id.left_back)
    public void leftBackClick() {
        finish();
    }

    @OnClick(R.id.weixin_share_lln)
    public void weiShareClick() {
        share(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.qq_lln)
    public void qqClick() {
        share(SHARE_MEDIA.QQ);
    }

    /**
     * Relies on initView having set web, which onCreate does before any click can arrive.
     */
    private void share(SHARE_MEDIA platform) {
        new ShareAction(this).setPlatform(platform)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_share);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        DocumentModel.DataBean dataBean = (DocumentModel.DataBean) intent.getSerializableExtra("dataBean");
        // A serialized DataBean takes priority, and the plain "name" extra is used only without
        // one. For example, a bean whose pic name is X titles the page X even if "name" is also
        // present.
        String name = dataBean != null ? dataBean.getPic_name() : intent.getStringExtra("name");
        title.setText(name);
        // The detail line is optional: without a "detail" extra the view keeps its layout text.
        Object detail = intent.getExtras().get("detail");
        if (detail != null) {
            ((TextView) findViewById(R.id.code_detail)).setText(detail.toString());
        }
        web = new UMWeb(url);
        web.setTitle(name);
        code_img.setImageBitmap(createCode(url));
    }

    //生成二维码图片
    private Bitmap createCode(String url) {
        try {
            // Asking for 400x400 gives a matrix of that size, with the code scaled up inside its
            // quiet zone.
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major layout: module (x=5, y=2) lands at index 2*400+5 = 805 and is set
                    // dark or light from the matrix bit.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Returning null leaves the image view empty while the toast explains why.
            showToast("二维码生成失败");
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the result from the platform app it launched to report success,
        // failure or cancel to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
