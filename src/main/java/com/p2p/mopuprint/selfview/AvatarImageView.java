/*
 * Tapping the view opens a bottom dialog whose gallery, camera and cancel buttons route back into
 * onClick. A picked or captured image goes to the system crop activity, which is asked for a
 * square 240 by 240 bitmap returned in its result extras; that bitmap is then handed to
 * AfterCropListener. Every request is started on the hosting Activity, so that Activity must
 * forward its onActivityResult to this view. The camera's target file survives screen recreation
 * through the view's saved state.
 */
package com.p2p.mopuprint.selfview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.p2p.mopuprint.R;

import java.io.File;

/**
 * 头像：点击选择相册或拍照，系统裁剪后通过AfterCropListener返回图片
 */
public class AvatarImageView extends ImageView implements View.OnClickListener {
    /**
     * Request codes sent through the host Activity; onActivityResult switches on them, so a host
     * request that uses the same code would be handled here too.
     */
    private static final int REQUEST_GALLERY = 0;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_CROP = 3;
    private AfterCropListener mListener;
    private Dialog mDialog;
    /**
     * Camera output file: takeCamera sets it, and the camera result reads it.
     * onRestoreInstanceState refills it if the screen was rebuilt while the camera was open.
     */
    private File file;

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener; onClick tells a tap on the avatar apart from the
        // dialog buttons by comparing identity.
        setOnClickListener(this);
    }

    public interface AfterCropListener {
        void afterCrop(Bitmap photo);
    }

    public void setAfterCropListener(AfterCropListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A tap on the avatar only opens the chooser; the dialog buttons fall through to the
        // switch on ids.
        if (v == this) {
            showChooseDialog();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_pcdialog_map:
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The result comes back with code 0 and the picked image's URI as its data.
                getActivity().startActivityForResult(intentFromGallery, REQUEST_GALLERY);
                break;
            case R.id.btn_pcdialog_camer:
                takeCamera();
                break;
            case R.id.btn_pcdialog_cacle:
                // mDialog is non-null here because these buttons exist only inside the dialog that
                // showChooseDialog built.
                mDialog.dismiss();
                break;
        }
    }

    private Activity getActivity() {
        // Requires the view to be inflated with an Activity context; any other context makes this
        // cast throw.
        return (Activity) getContext();
    }

    private void showChooseDialog() {
        // A fresh view and dialog are built on every tap, and the new dialog replaces mDialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_photo_choose, null);
        view.findViewById(R.id.btn_pcdialog_map).setOnClickListener(this);
        view.findViewById(R.id.btn_pcdialog_camer).setOnClickListener(this);
        view.findViewById(R.id.btn_pcdialog_cacle).setOnClickListener(this);
        mDialog = new Dialog(getContext(), R.style.style_user_seldia);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.style_dialog_action);
        // Anchored to the bottom edge, spanning the full width and sized to its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    private void takeCamera() {
        // Capture needs mounted external storage to write the photo; otherwise only a toast
        // appears and the chooser stays open.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getContext(), "SD卡不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/moprint");
        dir.mkdirs();
        // The millisecond timestamp prefix gives each capture its own file name.
        file = new File(dir, System.currentTimeMillis() + "header.png");
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to this file, so its result intent
        // carries no image data and the camera branch of onActivityResult reads the file instead.
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        getActivity().startActivityForResult(intentFromCapture, REQUEST_CAMERA);
    }

    // 拍照时页面可能被系统重建，保存照片文件的路径
    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent state is wrapped in a Bundle under the key super. onRestoreInstanceState
        // unpacks the same keys, so the two methods must change together. Android saves view state
        // only for views with an id, so the layout must give this view one.
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        if (file != null) {
            state.putString("file", file.getPath());
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds because onSaveInstanceState always returns a Bundle.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        if (bundle.getString("file") != null) {
            file = new File(bundle.getString("file"));
        }
    }

    /**
     * 调用系统裁剪
     */
    private void doPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect and 240 by 240 output. With return-data, the crop activity puts the bitmap
        // itself into the result extras under data, which the REQUEST_CROP branch reads.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        getActivity().startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 由宿主Activity的onActivityResult调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the chooser is left as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (mDialog != null) {
            // Dismissed on each successful result, so the chooser closes after the first step.
            mDialog.dismiss();
        }
        switch (requestCode) {
            case REQUEST_GALLERY:
                // A gallery result carries the chosen image's URI as its data.
                doPhoto(data.getData());
                break;
            case REQUEST_CAMERA:
                // A camera result carries no data; the photo is at file, which may have been
                // restored from saved state.
                doPhoto(Uri.fromFile(file));
                break;
            case REQUEST_CROP:
                // A missing intent, missing extras, a missing bitmap or an absent listener all end
                // the flow silently.
                Bundle extras = data == null ? null : data.getExtras();
                Bitmap photo = extras == null ? null : (Bitmap) extras.getParcelable("data");
                if (photo != null && mListener != null) {
                    mListener.afterCrop(photo);
                }
                break;
        }
    }
}
