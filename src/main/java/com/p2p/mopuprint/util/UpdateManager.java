/*
 * checkApkVersion sends the installed version name to the server and parses the reply as a
 * DownApkModel. When a newer version exists, it asks the user, then shows a progress dialog and
 * downloads the package into the moprint folder under Pictures. Only a file whose package name and
 * signing certificates match the installed app is handed to the system installer; any other file
 * is deleted. Type 2 also reports when the app is already current. The dialog has to exist before
 * the download starts, because the progress callback uses downDialog and the cancel button uses
 * down_call.
 */
package com.p2p.mopuprint.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.p2p.mopuprint.model.DownApkModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

/**
 * 软件更新：type 1 启动时检查（有新版本才提示），type 2 个人信息中手动检查
 */
public class UpdateManager {
    private Context mContext;
    private String path_str;
    /**
     * Kept so the progress dialog's cancel button can stop the running download.
     */
    private RequestCall down_call;
    private ProgressDialog downDialog;

    public UpdateManager(Context context) {
        mContext = context;
    }

    public void checkApkVersion(final int type, boolean flag) {
        // Empty if the package lookup failed; it is still sent as the version parameter.
        final String localVersionName = getLocalVersionName(mContext);
        String url = "http://www.appserver.example/home/Apiapp/version?dev_type=android";
        OkHttpUtils.get().url(url).addParams("version", localVersionName).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors are only logged, and no dialog appears, not even for a manual
                // check.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                DownApkModel downApkModel = Utils.fromJson(response, DownApkModel.class);
                // An empty or unparseable reply ends the check silently, and so does any status
                // other than 1.
                if (downApkModel == null) return;
                if (downApkModel.getStatus() == 1) {
                    final DownApkModel.DataBean data = downApkModel.getData();
                    // hasfile 1 means a newer version exists, and the prompt appears for every
                    // type.
                    if (data.getHasfile() == 1) {
                        String code_str = "当前版本：" + localVersionName + "，发现新版本：" + data.getServerVersion() + "，是否更新？";
                        // AlertDialog needs a window, so the context given to the constructor has
                        // to be an Activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("软件更新");
                        builder.setMessage(code_str);
                        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Shown before the download starts, so that downDialog exists by
                                // the time progress arrives.
                                showDownloadDialog();
                                if (!TextUtils.isEmpty(data.getFilename())) {
                                    downApkFromNet(data.getFilename());
                                }

                            }
                        }).setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.setCancelable(true);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else if (type == 2) {
                        String code_s = "当前版本：" + localVersionName + "，已是最新版本，无需更新！";
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("软件更新");
                        builder.setMessage(code_s);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.setCancelable(true);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            }
        });
    }

    private void downApkFromNet(String url) {
        // Saved as moprint.apk in the same moprint folder that image downloads use.
        path_str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/moprint";
        File file = new File(path_str);
        if (!file.exists()) {
            file.mkdir();
        }

        down_call = OkHttpUtils.get().url(url).build();
        down_call.execute(new FileCallBack(path_str, "moprint.apk") {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is a fraction from 0 to 1; for example, 0.427 gives 42. At 100 the
                // dialog is dismissed before the final setProgress.
                int i = (int) (progress * 100);
                if (i == 100) {
                    downDialog.dismiss();
                }
                downDialog.setProgress(i);
                super.inProgress(progress, total, id);
            }

            @Override
            public void onResponse(File response, int id) {
                // Only a file accepted by isSignedLikeThisApp reaches the installer; a rejected
                // file is deleted and the user sees nothing.
                if (!isSignedLikeThisApp(response)) {
                    if (response != null && response.exists()) {
                        response.delete();
                    }
                    return;
                }
                Intent intent = new Intent();
                // NEW_TASK lets startActivity succeed even when mContext is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                mContext.startActivity(intent);

            }
        });
    }

    /**
     * Accepts only an existing archive that parses, declares this app's package name, and carries
     * the same certificate array as the installed app, in the same order. A parse failure, an
     * empty signature list or a failed lookup returns false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        if (apk == null || !apk.exists()) {
            return false;
        }
        PackageManager pm = mContext.getPackageManager();
        // With GET_SIGNATURES, the certificates are read from the downloaded archive itself.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares each Signature with Signature.equals, which compares the
            // encoded certificate bytes.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void showDownloadDialog() {
        // A new dialog is created each time and replaces the field. Because it is not cancelable,
        // the cancel button is the only way to close it before the download completes.
        downDialog = new ProgressDialog(mContext);
        downDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downDialog.setTitle("下载进度");
        downDialog.setProgress(0);
        downDialog.setMax(100);
        downDialog.setButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancels the HTTP call, and the dialog closes as dialog buttons do by default.
                down_call.cancel();
            }
        });
        downDialog.setCancelable(false);
        downDialog.show();
    }

    /**
     * Returns an empty string when the lookup fails, and it can return null when the manifest
     * declares no version name.
     */
    public static String getLocalVersionName(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return localVersion;
    }
}
