/*
 * Shows a PDF document passed in by intent, reusing a cached copy in the shared pictures folder
 * when it is still current and downloading it otherwise. initView reads the url and a
 * DocumentModel.DataBean from the intent. getDataFromNet then compares the insdate stored in the
 * "ident" preferences under the document's pic_name with the bean's insdate. A match with an
 * existing file loads that file directly; otherwise downLoadLocal fetches the document and records
 * the insdate on success. Page changes from the PDF view update the page labels and pageNumber,
 * which also serves as the default page on load.
 */
package com.p2p.mopuprint.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.p2p.mopuprint.R;
import com.p2p.mopuprint.model.DocumentModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class PdfPreviewActivity extends BaseActivity implements OnPageChangeListener {

    @BindView(R.id.pdfview)
    PDFView pdfview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.total_count)
    TextView total_count;
    /**
     * Starts at 1 and is rewritten by onPageChanged; it seeds both defaultPage and the page label.
     */
    private int pageNumber = 1;
    private int pageTotal = 1;
    private String url;
    private DocumentModel.DataBean dataBean;
    private String path_str;
    private String pic_name;

    @OnClick(R.id.left_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.right_tv)
    public void sendOpenClick() {
        // The same url and dataBean this screen received are forwarded unchanged.
        Intent intent = new Intent(this, CodeShareActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("dataBean",dataBean);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The intent must be read first because getDataFromNet uses pic_name, dataBean and url,
        // and getDataFromIntent expects the dataBean extra to be present.
        getDataFromIntent();
        getDataFromNet();
        initText();
    }

    private void getDataFromNet() {
        path_str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/moprint";
        File file = new File(path_str);
        if (!file.exists()) {
            file.mkdir();
        }
        String pdf_path = path_str + "/" + pic_name;
        File pdf_path_file = new File(pdf_path);
        SharedPreferences ident = getSharedPreferences("ident", MODE_PRIVATE);
        // The value stored under pic_name is the insdate of the last successful download with that
        // name; an empty string means nothing has been recorded.
        String insdate = ident.getString(pic_name, "");
        // The cache is used only when a recorded insdate equals the bean's insdate and the file is
        // still on disk.
        if (!TextUtils.isEmpty(insdate) && insdate.equals(dataBean.getInsdate()) && pdf_path_file.exists()) {
            pdfview.fromFile(pdf_path_file)
                    .defaultPage(pageNumber)
                    .onPageChange(PdfPreviewActivity.this)
                    .load();
        } else if (!TextUtils.isEmpty(insdate) && !insdate.equals(dataBean.getInsdate()) && pdf_path_file.exists()) {
            // A file whose recorded insdate differs is stale, so it is deleted before being
            // downloaded again under the same name.
            pdf_path_file.delete();
            downAndRename();

        } else {
            // This branch covers no recorded insdate, or a missing file.
            downAndRename();
        }
    }

    public void downAndRename() {
        showProgress();
        if (!TextUtils.isEmpty(pic_name)) {
            downLoadLocal(url, pic_name);
        } else {
            // Without a pic_name the file is named from the current time in milliseconds plus
            // ".pdf". The cache lookup builds its path from pic_name, so it never finds such a
            // file.
            long currentTimeMillis = System.currentTimeMillis();
            downLoadLocal(url, currentTimeMillis + ".pdf");

        }
    }

    private void downLoadLocal(String url, final String name) {
        // FileCallBack saves the response body into path_str under the given name.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(path_str, name) {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                showToast("文件下载失败！");
                Log.e("错误", "" + e.getMessage());
            }

            @Override
            public void onResponse(File response, int id) {
                hideProgress();
                String insdate = dataBean.getInsdate();
                String product_name = dataBean.getPic_name();
                // The insdate is recorded only when both it and the bean's pic_name are non-empty,
                // so a document without a name is never treated as cached.
                if (!TextUtils.isEmpty(insdate) && !TextUtils.isEmpty(product_name)) {
                    //新建或打开
                    SharedPreferences ident = getSharedPreferences("ident", MODE_PRIVATE);
                    SharedPreferences.Editor edit = ident.edit();
                    edit.putString(product_name, insdate);
                    // commit writes synchronously, so the record exists before the file is
                    // displayed.
                    edit.commit();
                }
                Log.e("成功", "" + response);
                // The file is reopened from the same directory and name that were given to
                // FileCallBack.
                String fileName = path_str + "/" + name;
                File file = new File(fileName);
                pdfview.fromFile(file)
                        .defaultPage(pageNumber)
                        .onPageChange(PdfPreviewActivity.this)
                        .load();
            }
        });
    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        dataBean = (DocumentModel.DataBean) intent.getSerializableExtra("dataBean");
        pic_name = dataBean.getPic_name();
    }

    private void initText() {
        title.setText("文档");
        number.setText("" + pageNumber);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // pageCount from the view drives the total label; the current page is kept so a reload
        // opens at the same page.
        number.setText("" + page);
        total_count.setText("" + pageCount);
        pageNumber = page;
        pageTotal = pageCount;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
