/*
 * Loads the "url" extra into a WebView set up by WebFragment.initWebView, so the header title
 * follows the page title. The back view and the system back key both step back through page
 * history and close the screen only when there is no earlier page. type holds the "type" extra, 0
 * by default, for subclasses.
 */
package com.p2p.mopuprint.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.p2p.mopuprint.R;
import com.p2p.mopuprint.fragment.WebFragment;

public class WebActivity extends BaseActivity {

    protected int type;
    private WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        type = getIntent().getIntExtra("type", 0);
        web_view = (WebView) findViewById(R.id.web_view);
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the header button and the back key follow the
                // same history rule.
                onBackPressed();
            }
        });
        WebFragment.initWebView(web_view, (TextView) findViewById(R.id.title));
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    //先返回网页的上一页，没有上一页时关闭
    @Override
    public void onBackPressed() {
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            finish();
        }
    }
}
