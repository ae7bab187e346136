/*
 * Download result listener: DownLoadImageService calls both success overloads, file first and then
 * bitmap, or it calls the failure method.
 */
package com.p2p.mopuprint.inter;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 图片下载结果回调
 */
public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);

    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadFailed();
}
