/*
 * Lets a signed-in user submit a school name and a cropped student-card photo for review. Tapping
 * the image opens a bottom dialog offering gallery, camera or cancel. The gallery returns with
 * request code 0; the camera returns with code 2 after writing into the file field. Both results
 * go to doPhoto, which starts the system crop with code 3. setPicToView saves the cropped bitmap
 * into file_crop and shows it. authDetail checks network, login, the name and file_crop, then
 * posts them as multipart form data; a successful reply publishes an event through Kettle and
 * closes the screen.
 */
package com.p2p.mopuprint.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.p2p.mopuprint.R;
import com.p2p.mopuprint.model.Kettle;
import com.p2p.mopuprint.util.Authenticator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolAuthActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_img)
    ImageView add_img;
    @BindView(R.id.school_edt)
    EditText school_edt;
    /**
     * Camera output file. It must survive the camera round trip because case 2 of onActivityResult
     * reads it, which is why it is saved to and restored from the instance state under the key
     * "file".
     */
    private File file;
    /**
     * Cropped image written by setPicToView. authDetail refuses to upload until this points at an
     * existing file. Unlike file, it is not kept in the instance state.
     */
    private File file_crop;

    @OnClick(R.id.left_back)
    public void leftBackClick() {
        finish();
    }

    @OnClick(R.id.add_img)
    public void addClick() {
        addImageDetail();
    }

    @OnClick(R.id.auth_btn)
    public void authClick() {
        authDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_auth);
        ButterKnife.bind(this);
        // Restores the camera target before initView, so a result delivered to a recreated
        // activity can still find it.
        if (savedInstanceState != null && savedInstanceState.getString("file") != null) {
            file = new File(savedInstanceState.getString("file"));
        }
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file != null) {
            outState.putString("file", file.getPath());
        }
    }

    @Override
    public void initView() {
        initText();
    }

    private void initText() {
        title.setText("校园认证");
    }

    /**
     * 添加图片
     */
    private void addImageDetail() {
        //设置布局资源
        selfDialog(R.layout.dialog_photo_choose);
        //设置事件监听，本类实现接口即可
        mView.findViewById(R.id.btn_pcdialog_map).setOnClickListener(this);
        // This button and the two around it all send clicks to onClick below, which tells them
        // apart by view id.
        mView.findViewById(R.id.btn_pcdialog_camer).setOnClickListener(this);
        mView.findViewById(R.id.btn_pcdialog_cacle).setOnClickListener(this);

        // mDialog is read right after selfDialog, which relies on that call having prepared the
        // dialog for the given layout.
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.style_dialog_action);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 根据x，y坐标设置窗口需要显示的位置
        wl.x = 0; // x小于0左移，大于0右移
        // A y offset equal to the display height moves the dialog toward the bottom of the screen.
        // With MATCH_PARENT width and WRAP_CONTENT height, it spans the full width and is only as
        // tall as its buttons.
        wl.y = getWindowManager().getDefaultDisplay().getHeight(); // y小于0上移，大于0下移
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the dialog window before it is shown.
        mDialog.onWindowAttributesChanged(wl);
        mDialog.setCanceledOnTouchOutside(true);
        dialogShow();

    }

    @Override
    public void onClick(View v) {
        // The request codes used here must match onActivityResult: 0 for the gallery and 2 for the
        // camera. The cancel button only dismisses the dialog; otherwise the dialog stays open
        // until an OK result arrives.
        switch (v.getId()) {
            case R.id.btn_pcdialog_map:
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                intentFromGallery.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intentFromGallery, 0);
                break;
            case R.id.btn_pcdialog_camer:
                TakeCarmer();
                break;
            case R.id.btn_pcdialog_cacle:
                dialogDisMiss();
                break;
        }
    }

    /**
     * Creates an empty file in Pictures/moprint, named with the current time in milliseconds
     * followed by school.png. It then asks the camera, through EXTRA_OUTPUT, to write into that
     * file, using request code 2. The file field is overwritten each time, so case 2 always refers
     * to the latest capture.
     */
    public void TakeCarmer() {
        //判断SD卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsoluteFile() + "/moprint";
            File moprint_file = new File(path);
            if (!moprint_file.exists()) {
                moprint_file.mkdir();
            }
            //这段是立志某个文件夹下的某个文件的路径
            String after_path = path + "/" + System.currentTimeMillis() + "school.png";
            file = new File(after_path);
            // The timestamp makes a name clash unlikely, but any existing file with the same name
            // is deleted before the empty one is created.
            if (file.exists()) {
                file.delete();
            }
            //其实这句就是创建了一个空文件
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            intentFromCapture.putExtra(
                    MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intentFromCapture, 2);

        } else {
            showToast("SD卡不存在");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not OK, such as backing out of the camera or the crop, is ignored and
        // leaves the chooser dialog as it was.
        if (resultCode == RESULT_OK) {
            dialogDisMiss();//取消选择头像的选择框
            switch (requestCode) {
                case 0:
                    // Gallery results carry the picked image's URI in the intent data.
                    doPhoto(data.getData());
                    break;
                case 2:
                    // The photo was written to the file set in TakeCarmer, so its URI is rebuilt
                    // from that field instead of being read from data.
                    Uri uri = Uri.fromFile(file);
                    doPhoto(uri);
                    break;
                case 3:
                    // The crop result carries the bitmap in its extras because doPhoto asked for
                    // return-data.
                    if (data != null) {
                        setPicToView(data);
                    }
                    break;
            }
        }
    }

    /**
     * 调用系统裁剪
     */

    private void doPhoto(Uri uri) {
        //调用系统裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Asks for a 1:1 crop with a 240x240 output. Setting return-data to true makes the crop
        // activity return the bitmap in the result extras, which setPicToView reads as "data"
        // under request code 3.
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Writes the returned bitmap to a new file in the same moprint folder, named with a timestamp
     * and ending school_after.png. It shows the bitmap in add_img and compresses it as JPEG at
     * quality 100 into that file. Nothing happens if the result has no extras.
     */
    private void setPicToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsoluteFile() + "/moprint";
            File moprint_file = new File(path);
            if (!moprint_file.exists()) {
                moprint_file.mkdir();
            }
            //这段是立志某个文件夹下的某个文件的路径
            String after_path = path + "/" + System.currentTimeMillis() + "school_after.png";
            Bitmap photo = extras.getParcelable("data");
            file_crop = new File(after_path);
            if (file_crop.exists()) {
                file_crop.delete();
            }
            //其实这句就是创建了一个空文件
            try {
                file_crop.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file_crop);
                add_img.setImageBitmap(photo);
                photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is flushed and closed whether or not the write succeeded; a failure
                // here is only printed.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 提交校园认证
     */
    private void authDetail() {
        // Checks run in a fixed order, and each stops at the first failure with a toast or the
        // login prompt: network, login, a non-empty trimmed school name, then an existing cropped
        // file. The progress indicator appears only after all checks pass, and both callbacks
        // below hide it.
        if (!checkNetWork()) {
            showToast("没有网络，请设置！");
        } else {
            //检查是否登录
            Authenticator authenticator = Authenticator.getInstance(this);
            if (!authenticator.isAuthenticated()) {
                requireLogin();
            } else {
                //已登录
                //获取用户填写的资料
                String uid = authenticator.getUid();
                String school_name = school_edt.getText().toString().trim();
                if (TextUtils.isEmpty(school_name)) {
                    showToast("请输入学校名！");
                } else {
                    if (file_crop == null || !file_crop.exists()) {
                        showToast("请添加学生证！");
                    } else {
                        showProgress();
                        //可以认证了，以post请求发送资料
                        String url = "http://api.print.example/home/Userapp/identification";
                        Map<String, String> params = new HashMap<String, String>();
                        // Form fields sent alongside the file part: uid, and the school name under
                        // the key title.
                        params.put("uid", uid);
                        params.put("title", school_name);
                        OkHttpUtils.post()
                                .addFile("file", file_crop.getName(), file_crop)
                                .url(url)
                                .params(params)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A network error only hides the progress indicator and
                                        // logs; the screen stays open so the user can submit
                                        // again.
                                        hideProgress();
                                        Log.e("上传文件错误", "" + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        hideProgress();
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // Any status other than 1 shows the server's msg and
                                            // keeps the screen open. A reply that is not valid
                                            // JSON, or has no status, prints the stack trace and
                                            // returns without a toast.
                                            if (jsonObject.getInt("status") != 1) {
                                                showToast(jsonObject.getString("msg"));
                                                return;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            return;
                                        }
                                        showToast("上传成功！等待审核");
                                        Log.e("上传文件成功", response + "");
                                        // Publishes the "isSchoolAuthen" event through Kettle's
                                        // shared instance, then closes the screen.
                                        Kettle.getInstance().publishEvent("isSchoolAuthen");
                                        finish();
                                    }
                                });
                    }
                }
            }
        }
    }
}
