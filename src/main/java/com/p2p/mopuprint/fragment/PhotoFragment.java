/*
 * Shows the user's photos in a paged four-column grid. A long press deletes a photo on the server;
 * a tap downloads it, crops it with the system crop activity and opens the result in
 * PreviewActivity. getDataFromNet does the loading, driven by the grid's refresh and load-more
 * callbacks, which set page before each call: page 1 replaces the shared list and later pages
 * append to it. The crop path passes state between calls through file, file_after, time_str and
 * uri_after. cutPicture sets them before starting the crop and onActivityResult reads them, so the
 * two must run in that order.
 */
package com.p2p.mopuprint.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.p2p.mopuprint.R;
import com.p2p.mopuprint.activity.PreviewActivity;
import com.p2p.mopuprint.adapter.PhotoAdapter;
import com.p2p.mopuprint.inter.ImageDownLoadCallBack;
import com.p2p.mopuprint.model.DocumentModel;
import com.p2p.mopuprint.util.Authenticator;
import com.p2p.mopuprint.util.DownLoadImageService;
import com.p2p.mopuprint.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoFragment extends BaseFragment {
    private View view;
    @BindView(R.id.title_rel)
    RelativeLayout title_rel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    XRecyclerView mRecyclerView;
    /**
     * Read from the fragment arguments; only the value "photo" shows the title bar.
     */
    private String type;
    private PhotoAdapter mAdapter;
    /**
     * Set only inside getDataFromNet once the user is authenticated, and reused by deleteFile, so
     * a delete relies on an earlier list load.
     */
    private String uid;
    /**
     * Page number sent to the server; onRefresh resets it to 1 and onLoadMore increments it before
     * fetching.
     */
    private int page = 1;
    /**
     * Shared with PhotoAdapter, which is only notified of changes, so every change must go to this
     * same instance.
     */
    private List<DocumentModel.DataBean> list = new ArrayList<>();
    /**
     * Downloaded source image given to the crop; it is deleted once the crop succeeds.
     */
    private File file;
    private String time_str;
    private File file_after;
    private Uri uri_after;
    @OnClick(R.id.left_back)
    public void back(){
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_photo,container,false);
        ButterKnife.bind(this,view);
        // Arguments are read before initTitle because the title's visibility depends on type.
        initView();
        return view;
    }

    private void initView() {
        getDataFromIntent();
        initTitle();
        recyclerViewItemClick();
    }

    private void recyclerViewItemClick() {
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseMainActivity(), 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // The listener is attached before refresh() is called below, so the first refresh already
        // reaches onRefresh.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDataFromNet();
            }

            @Override
            public void onLoadMore() {
                page++;
                getDataFromNet();
            }
        });
        mAdapter = new PhotoAdapter(list, getBaseMainActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Starts a refresh, which calls onRefresh and loads page 1 as soon as the view is built.
        mRecyclerView.refresh();
        mAdapter.setOnItemlongClickListener(new PhotoAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final DocumentModel.DataBean dataBean) {
                // Asks for confirmation before deleting; the negative button and cancelling both
                // just close the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("确定删除该照片吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The dialog is dismissed first, then deleteFile runs with the tapped
                        // item's id.
                        deleteFile(dataBean.getId());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setCancelable(true);
                builder.show();
            }
        });

        mAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(DocumentModel.DataBean dataBean) {
                    // The progress stays visible until one of the download callbacks hides it.
                    showProgress();
                    // The full image URL is the fixed host followed by the item's relative
                    // pic_url.
                    downLoadLocalByGlide("http://www.app-host.example/" + dataBean.getPic_url());
            }
        });
    }


    /**
     * Crops fileName, which must already be inside the public Pictures/moprint folder where the
     * download service saved it.
     */
    private void cutPicture(String fileName) {

        String absolute_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile()+"/moprint";
        File absolute_file = new File(absolute_path);
        // mkdir creates only the last folder level, so the Pictures directory itself must already
        // exist.
        if (!absolute_file.exists()){
            absolute_file.mkdir();
        }
        file = new File(absolute_path + "/" + fileName);
        Uri uri = Uri.fromFile(file);
        //截图之后的图片名称
        time_str = System.currentTimeMillis() + ".jpg";
        // The current time in milliseconds gives each crop a new output file instead of
        // overwriting an earlier one.
        file_after = new File(absolute_path + "/" + time_str);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 3);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 1200);
        uri_after = Uri.fromFile(file_after);
        intent.putExtra("output", Uri.fromFile(file_after));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); //face detection
        // With return-data false, the crop result is written to the output Uri and not returned as
        // a bitmap in the result Intent.
        intent.putExtra("return-data", false);
        // Request code 1 is the only case onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop is handled; on cancel the downloaded file stays on disk.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Removes the downloaded original; the preview gets the cropped copy in
                    // file_after.
                    if (file.exists()) file.delete();
                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    // The File goes in as a Serializable extra and the Uri as a Parcelable one.
                    intent.putExtra("file", file_after);
                    intent.putExtra("time_str",time_str);
                    intent.putExtra("uri",uri_after);
                    startActivity(intent);
                    break;
            }
        }
    }
    /**
     * Kept in a field so the success callback can read its fileName after the download thread
     * finishes.
     */
    private DownLoadImageService service;

    /**
     * Runs the download on a new thread. Each callback hides the progress shown by the tap
     * handler.
     */
    private void downLoadLocalByGlide(String url) {
        service = new DownLoadImageService(getActivity(), url,
                new ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(File file) {
                        hideProgress();
                    }

                    // Only the bitmap success path goes on to crop; the file success path just
                    // hides the progress.
                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {
                        hideProgress();
                        //裁剪图片
                        cutPicture(service.fileName);
                    }

                    @Override
                    public void onDownLoadFailed() {
                        hideProgress();
                    }
                });
        new Thread(service).start();
    }

    /**
     * Downloads url into the moprint folder on external storage under the name time, and only logs
     * the outcome.
     */
    private void downLoadLocal(String url, final String time) {
        String localpath = Environment.getExternalStorageDirectory()+"/moprint";
        OkHttpUtils//
                .get()//
                .url(url)//
                .build()//
                .execute(new FileCallBack(localpath, time) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("错误","" + e.getMessage());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        Log.e("成功", "" + response);
                    }
                });
    }

    /**
     * Asks the server to delete photo id for uid, with a blocking dialog shown until a reply or an
     * error arrives.
     */
    private void deleteFile(String id) {
        getBaseMainActivity().dialogShow();
        String url = "http://www.app-host.example/home/Userapp/pic_dele";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("uid", uid)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        getBaseMainActivity().dialogDisMiss();
                        showToast(getActivity(),"删除失败，请检查网络！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseMainActivity().dialogDisMiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Status "1" means deleted, so the grid reloads from page 1. The
                            // server's msg is shown for any reply that parses.
                            if (jsonObject.getString("status").equals("1")){
                                mRecyclerView.refresh();
                            }
                            showToast(getActivity(),jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getDataFromIntent() {
        // getArguments() returns null when no arguments were set, so the fragment must be created
        // with a Bundle holding "type".
        type = getArguments().getString("type");
    }

    private void initTitle() {
        // isEmpty handles a null type before equals is called.
        if (!TextUtils.isEmpty(type) && type.equals("photo")) {
            title_rel.setVisibility(View.VISIBLE);
            title.setText("我的照片");
        } else {
            title_rel.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches one page of class "1" photos for the current user. Each failure path (no network,
     * not logged in, request error) goes through Utils.loadFailed, and its return value becomes
     * the new page.
     */
    private void getDataFromNet() {
        if (!getBaseMainActivity().checkNetWork()){
            showToast(getBaseMainActivity(),"没有网络，请设置！");
            page = Utils.loadFailed(mRecyclerView, page);
        }else {
            Authenticator authenticator = Authenticator.getInstance(getBaseMainActivity());
            // A user who is not authenticated sends no request and takes the same failure path as
            // a network error.
            if (authenticator.isAuthenticated()) {
                uid = authenticator.getUid();
                String url = "http://www.app-host.example/home/Userapp/pic_list";
                OkHttpUtils
                        .get()
                        .url(url)
                        .addParams("class","1")
                        .addParams("uid", uid)
                        .addParams("page", String.valueOf(page))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                page = Utils.loadFailed(mRecyclerView, page);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                DocumentModel documentModel = Utils.fromJson(response, DocumentModel.class);
                                // A null model, null data and an empty page all count as no data.
                                if (documentModel != null && documentModel.getData() != null && documentModel.getData().size() != 0) {
                                    // For example, a refresh returning 10 items fills the list
                                    // with those 10. The next load more sets page to 2 and appends
                                    // that page's items after them.
                                    if (page == 1) {
                                        list.clear();
                                        list.addAll(documentModel.getData());
                                        mAdapter.notifyDataSetChanged();
                                        mRecyclerView.refreshComplete();
                                    } else {
                                        list.addAll(documentModel.getData());
                                        mRecyclerView.loadMoreComplete();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty first page clears the grid. An empty later page
                                    // only stops the load-more indicator and leaves page at its
                                    // advanced value.
                                    if (page == 1) {
                                        list.clear();
                                        mAdapter.notifyDataSetChanged();
                                        mRecyclerView.refreshComplete();
                                    } else {
                                        mRecyclerView.loadMoreComplete();
                                    }
                                }

                            }
                        });
            } else {
                page = Utils.loadFailed(mRecyclerView, page);
            }

        }

    }
}
