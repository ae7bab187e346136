/*
 * Intended to run on a worker thread. run blocks until Glide delivers the full-size bitmap and
 * writes it as a quality-100 JPEG into the moprint folder under the public Pictures directory. It
 * then posts the outcome to the main thread. The file name is fixed at construction from the
 * current millisecond time, so running one instance twice writes to the same file.
 */
package com.p2p.mopuprint.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.p2p.mopuprint.inter.ImageDownLoadCallBack;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 用Glide下载图片，保存到图片目录下的moprint文件夹（在子线程中运行）
 */
public class DownLoadImageService implements Runnable {
    public String fileName;
    private Context context;
    private String url;
    private ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.context = context;
        this.url = url;
        this.callBack = callBack;
        fileName = System.currentTimeMillis() + ".jpg";
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        File file = null;
        try {
            // get() blocks until the image has loaded, so run must not be called on the main
            // thread.
            bitmap = Glide.with(context).load(url).asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/moprint");
            dir.mkdirs();
            file = new File(dir, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a failed write after a good decode, clears the bitmap so that
            // the callback reports failure.
            bitmap = null;
        }
        final Bitmap result = bitmap;
        final File saved = file;
        //回到主线程回调
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    // Success calls both overloads, the saved file first and then the bitmap.
                    callBack.onDownLoadSuccess(saved);
                    callBack.onDownLoadSuccess(result);
                } else {
                    callBack.onDownLoadFailed();
                }
            }
        });
    }
}
