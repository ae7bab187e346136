/*
 * Shows the signed-in user's uploaded files as a paged, pull-to-refresh list, lets the user open
 * or delete each one, and, when the type argument is "file", uploads a file handed to the host
 * activity through a view intent. onCreateView binds the views, then initView reads the arguments
 * and uid, sets the title bar and wires the list, whose first refresh loads page 1 into the shared
 * list. The page counter and list are shared by the refresh, load-more and delete callbacks, and
 * all of them reload through getDataFromNet. The four upload-guide buttons pass a page and a type
 * number from 6 to 9 to the base class's JumpWeb.
 */
package com.p2p.mopuprint.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.p2p.mopuprint.activity.PdfPreviewActivity;
import com.p2p.mopuprint.activity.WebActivity;
import com.p2p.mopuprint.adapter.FileAdapter;
import com.p2p.mopuprint.model.DocumentModel;
import com.p2p.mopuprint.util.Authenticator;
import com.p2p.mopuprint.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的文件
 */
public class FileFragment extends BaseFragment {
    @BindView(R.id.recycle_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_rel)
    RelativeLayout title_rel;
    /**
     * Filled only when the network is up and the user is authenticated; the list, delete and
     * upload requests all send it as the uid parameter.
     */
    private String uid;
    /**
     * Taken from the arguments bundle; only the value "file" shows the title bar and triggers the
     * incoming-file upload.
     */
    private String type;
    /**
     * 1-based page index: onRefresh resets it to 1 and onLoadMore increments it before
     * getDataFromNet reads it, so page 1 means replace the list and any higher page means append.
     */
    private int page=1;
    private FileAdapter mAdapter;
    private View view;
    /**
     * The same list object is handed to FileAdapter and is changed in place, followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<DocumentModel.DataBean> list=new ArrayList<>();
    /**
     * The four upload-guide buttons differ only in the page and the type number passed to JumpWeb.
     */
    @OnClick(R.id.pc_up_lln)
    public void pcUpClick(){
        JumpWeb(getBaseMainActivity(),"http://www.printshop.example/app/pages/uploadInfoPC.html",6);
    }
    @OnClick(R.id.yunpan_up_lln)
    public void yunUpClick(){
        JumpWeb(getBaseMainActivity(),"http://www.printshop.example/app/pages/uploadInfoYP.html",7);
    }
    @OnClick(R.id.qq_up_lln)
    public void qqUpClick(){
        JumpWeb(getBaseMainActivity(),"http://www.printshop.example/app/pages/uploadInfoQQ.html", 8);
    }
    @OnClick(R.id.weixin_up_lln)
    public void weixinpClick(){
        JumpWeb(getBaseMainActivity(),"http://www.printshop.example/app/pages/uploadInfoWX.html", 9);
    }
    @OnClick(R.id.left_back)
    public void back() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_file, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
    private void initView() {
        // Must run before recyclerViewItemClick, because that method triggers the first refresh,
        // whose request reads the uid set here.
        getDataFromIntent();
        initTitle();
        recyclerViewItemClick();
    }

    private void recyclerViewItemClick(){
         /*
                 初始化RecyclerView
          */
         LinearLayoutManager   layoutManager = new LinearLayoutManager(getBaseMainActivity());
         layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
         mRecyclerView.setLayoutManager(layoutManager);
         mRecyclerView.setRefreshProgressStyle(22);
         mRecyclerView.setLoadingMoreProgressStyle(22);
         mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
             @Override
             public void onRefresh() {
                 page=1;
                 getDataFromNet();
             }
             @Override
             public void onLoadMore() {
                 // Incremented before the request; if it fails, page takes whatever
                 // Utils.loadFailed returns.
                 page++;
                 getDataFromNet();
             }
         });
         mAdapter=new FileAdapter(list,getBaseMainActivity());
         mRecyclerView.setAdapter(mAdapter);
         // 自动刷新一次
         mRecyclerView.refresh();
         // item长按事件 handler
        mAdapter.setOnItemlongClickListener(new FileAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final DocumentModel.DataBean dataBean) {
                // Asks for confirmation: only the positive button sends the delete for that item's
                // id, while cancelling or tapping outside the dialog changes nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("确定删除该文件吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                         dialog.dismiss();
                         deleteFile( dataBean.getId());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.setCancelable(true);


                // 显示对话框
                builder.show();
            }
        });
        mAdapter.setOnItemClickListener(new FileAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(DocumentModel.DataBean dataBean) {
                // Items whose stored path ends in ".pdf" open in PdfPreviewActivity and all others
                // in WebActivity with type 16; both get the path appended to the site root plus
                // the item itself. For example "up/a.pdf" goes to the PDF viewer, but "up/a.PDF"
                // goes to the web view because the check is case-sensitive. getPic_url must not be
                // null here.
                if(dataBean.getPic_url().endsWith(".pdf")){
                    Intent intent=new Intent(getActivity(), PdfPreviewActivity.class);
                    intent.putExtra("url","http://www.printshop.example/"+dataBean.getPic_url());
                    intent.putExtra("dataBean",dataBean);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url","http://www.printshop.example/"+dataBean.getPic_url());
                    intent.putExtra("dataBean",dataBean);
                    intent.putExtra("type",16);
                    startActivity(intent);
                }
            }
        });
     }
    // 删除文件
    private void deleteFile(String id){
        // The progress dialog is dismissed first thing in both callbacks, so it closes on a
        // network failure and on a bad response alike.
        dialogShow();
        String   url="http://www.printshop.example/home/Userapp/pic_dele";
        OkHttpUtils.get().url(url)
                .addParams("uid",uid)
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialogDisMiss();
                        showToast(getActivity(),"删除失败，请检查网络！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialogDisMiss();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // Status "1" marks success, and only then is the list refreshed from
                            // page 1 so the deleted item disappears; the server's msg is shown
                            // either way. If the body is not JSON with these keys, the exception
                            // is only printed and no toast appears.
                            if(jsonObject.getString("status").equals("1")){
                                 mRecyclerView.refresh();
                            }
                            showToast(getActivity(),jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    // 请求网络
    private void getDataFromNet() {
        String   url="http://www.printshop.example/home/Userapp/pic_list";
        OkHttpUtils.get().url(url)
                .addParams("class","0")
                .addParams("uid",uid)
                .addParams("page",String.valueOf(page))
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
                        // A null model, null data and an empty page are all handled as no results.
                        if(documentModel!=null&&documentModel.getData()!=null&&documentModel.getData().size()!=0){
                             // Page 1 replaces the list: after a delete, refresh sets page 1 and
                             // the old items are cleared before the new ones go in.
                             if(page==1){
                                 list.clear();
                                 list.addAll(documentModel.getData());
                                 mAdapter.notifyDataSetChanged();

                                 mRecyclerView.refreshComplete();
                             }
                             else {
                                 list.addAll(documentModel.getData());
                                 mRecyclerView.loadMoreComplete();
                                 mAdapter.notifyDataSetChanged();
                             }
                        }else {
                             // An empty first page leaves an empty list; an empty later page keeps
                             // what is shown and only ends the load-more spinner, while page stays
                             // at the number just tried.
                             if(page==1){
                                 list.clear();
                                 mAdapter.notifyDataSetChanged();
                                 mRecyclerView.refreshComplete();
                             }else {
                                 mRecyclerView.loadMoreComplete();
                             }
                        }
                    }
                });
    }


    private void getDataFromIntent() {
      // The fragment must be given an arguments bundle, or getArguments() returns null and this
      // throws before any view is set up.
      type=getArguments().getString("type");
        getUserUid();
     }
    // 获取用户uid
    private void getUserUid(){
        // Offline, uid stays unset and no upload happens, though the list request still fires on
        // the first refresh.
        if(!getBaseMainActivity().checkNetWork()){
            showToast(getBaseMainActivity(),"没有网络，请设置！");
        }else {
            Authenticator   authenticator=Authenticator.getInstance(getBaseMainActivity());
            if(authenticator.isAuthenticated()){
                 uid=authenticator.getUid();
                // The incoming-file upload runs only after uid is known, since the form sends uid.
                if(!TextUtils.isEmpty(type)&&type.equals("file")){
                    getDataFromJump();
                 }
             }
        }
    }
    // title 设置
    private void initTitle() {
        // The title bar is shown only for type "file" and hidden in every other case, including a
        // missing type.
        if(!TextUtils.isEmpty(type)&&type.equals("file")){
               title_rel.setVisibility(View.VISIBLE);
               title.setText("我的文件");
        }else {
               title_rel.setVisibility(View.GONE);
        }
     }

    // 判断文件是否位于应用私有目录
    private boolean isInAppDataDir(File file) {
        try {
            // Both paths are made canonical so "..", "." or symlinks cannot make a path inside the
            // private directory look outside it. The separator check stops a sibling such as
            // "/data/x2/f" from matching a data dir of "/data/x".
            String dataDir=new File(getActivity().getApplicationInfo().dataDir).getCanonicalPath();
            String filePath=file.getCanonicalPath();
            return filePath.equals(dataDir)||filePath.startsWith(dataDir+File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as private, so the caller skips the upload.
            return true;
        }
    }

    // 从Intent 获取文件并上传
    private void getDataFromJump() {
        // Only VIEW intents carry a file to upload; any other action does nothing.
        String action=getActivity().getIntent().getAction();
        if(Intent.ACTION_VIEW.equals(action)){
            String tvPath=getActivity().getIntent().getDataString();
            String decode_str = Uri.decode(tvPath);//解码
            if (tvPath != null) {
                // The decoded string is parsed again and only its path is kept, so escapes such as
                // "%20" in the file name become plain characters in the File path.
                Uri uri=Uri.parse(decode_str);
                String path=uri.getPath();
                final File  file=new File(path);
                // Files inside the app's own data directory are never uploaded.
                if(isInAppDataDir(file)){
                    return;
                }
                // The last path segment is sent both as the filename parameter and as the
                // multipart file name.
                String  fileName=file.getName();
                String   url = "http://www.printshop.example/home/fileapp/file_upload_return" ;
                Map<String,String> params=new HashMap<>();
                params.put("uid",uid);
                params.put("filename",fileName);

                Map<String,String> headers=new HashMap<>();
                headers.put("APP-Key","YOUR_APP_KEY");
                headers.put("APP-Secret","YOUR_APP_SECRET");

                PostFormBuilder postFormBuilder=OkHttpUtils.post();
                 // The file is posted as multipart field "file" with uid and filename as form
                 // fields; both outcomes are only logged, and nothing in the UI changes.
                 postFormBuilder.addFile("file",fileName,file)
                        .url(url)
                        .params(params)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("上传文件错误","" + e.getMessage());

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("上传文件成功",""+response);
                            }
                        });
            }
        }
    }
}
