/*
 * Hosts a WebView for the address from getUrl, which reads the "url" argument unless a subclass
 * overrides it. The header back view asks the host activity, through CallBack, to return to the
 * first fragment. The back key steps back through page history via FragmentBackHandler.
 * initWebView is static so that WebActivity configures its WebView the same way.
 */
package com.p2p.mopuprint.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.p2p.mopuprint.R;
import com.p2p.mopuprint.inter.CallBack;

/**
 * 网页
 */
public class WebFragment extends BaseFragment implements FragmentBackHandler {

    private WebView web_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        web_view = (WebView) view.findViewById(R.id.web_view);
        // The host activity must implement CallBack; it receives the string "back".
        view.findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CallBack) getActivity()).backFirstFragment("back");
            }
        });
        initWebView(web_view, (TextView) view.findViewById(R.id.title));
        web_view.loadUrl(getUrl());
        return view;
    }

    protected String getUrl() {
        // Needs arguments holding a "url" entry; without arguments this call fails.
        return getArguments().getString("url");
    }

    //页面内打开链接，标题随网页
    public static void initWebView(WebView webView, final TextView title) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                // The title view is updated each time a page reports its title.
                title.setText(t);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the back-handling library the key was consumed; false lets the host
        // handle it.
        if (web_view.canGoBack()) {
            web_view.goBack();
            return true;
        }
        return false;
    }
}
