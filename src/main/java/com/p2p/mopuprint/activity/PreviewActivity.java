/*
 * Shows a photo picked before this screen opened, then uploads it and opens a share screen with
 * the result. onCreate binds the views and calls initView. initView reads a file, a time string
 * and a content Uri from the launching Intent, decodes the Uri into the preview image and sets the
 * title. Tapping the next button posts the file as a multipart upload together with the user id. A
 * response with status 1 and data present deletes the local file and starts CodeShareActivity with
 * the returned picture URL, name and volume.
 */
package com.p2p.mopuprint.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.p2p.mopuprint.R;
import com.p2p.mopuprint.model.UpPhotoModel;
import com.p2p.mopuprint.util.Authenticator;
import com.p2p.mopuprint.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PreviewActivity extends BaseActivity {
    @BindView(R.id.preview_img)
    ImageView preview_img;
    @BindView(R.id.title)
    TextView title;
    /**
     * file is the copy that gets uploaded, while uri is the source decoded for the preview image.
     */
    private File file;
    private String time_str;
    private Uri uri;

    @OnClick(R.id.left_back)
    public void leftBackClick() {
        finish();
    }

    @OnClick(R.id.next_btn)
    public void printClick() {
        printUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Binding must come before initView(), which writes to preview_img and title.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        getDataFromIntent();
        initText();
    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        file = (File) intent.getSerializableExtra("file");
        time_str = intent.getStringExtra("time_str");
        uri = intent.getParcelableExtra("uri");
        ContentResolver cr = this.getContentResolver();
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        preview_img.setImageBitmap(bitmap);
    }

    private void initText() {
        title.setText("照片预览");
    }

    private void printUp() {
        // Both upload callbacks hide this progress indicator again.
        showProgress();
        Authenticator authenticator = Authenticator.getInstance(this);
        String uid = authenticator.getUid();
        // With no file, no request is sent.
        if (file != null) {
            final String filename = file.getName();
            String url = "http://www.uploadhost.example/home/fileapp/file_upload_return";
            // These are sent as form fields beside the multipart part named "file", whose filename
            // matches the filename field.
            Map<String, String> params = new HashMap<>();
            params.put("uid", uid);
            params.put("filename", filename);

            OkHttpUtils.post()
                    .addFile("file", filename, file)
                    .url(url)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideProgress();
                            // An upload failure is only logged, and the user stays on this screen.
                            Log.e("上传文件错误", "" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideProgress();
                            Log.e("上传文件成功", response + "");
                            // A body that cannot be parsed gives null and is ignored.
                            UpPhotoModel upPhotoModel = Utils.fromJson(response, UpPhotoModel.class);
                            if (upPhotoModel == null) return;
                            if (upPhotoModel.getStatus() == 1 && upPhotoModel.getData() != null) {
                                // The local file is deleted only after the server reports status 1
                                // with data, so a rejected upload keeps it for another try.
                                if (file.exists()) {
                                    file.delete();
                                }
                                Intent intent = new Intent(PreviewActivity.this, CodeShareActivity.class);
                                // The returned pic_url is joined to the host root. For example, a
                                // pic_url of "a/b.jpg" becomes the host URL followed by a/b.jpg.
                                intent.putExtra("url", "http://www.uploadhost.example/" + upPhotoModel.getData().getPic_url());
                                intent.putExtra("name", upPhotoModel.getData().getPic_name());
                                intent.putExtra("detail", upPhotoModel.getData().getVolume());
                                startActivity(intent);
                            }
                        }
                    });
        }
    }
}
