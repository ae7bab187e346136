/*
 * Shows the text of a scanned code passed in the intent extra "qr". If the whole text matches
 * Android's web-URL pattern, it is loaded in an embedded WebView with a progress indicator;
 * otherwise it is shown as plain text. initView reads the extra and looks up both views before
 * choosing which one is visible. The WebView path configures the settings, installs both client
 * callbacks and only then loads. The indicator shown before loading is hidden by the chrome client
 * when progress reaches 100.
 */
package com.p2p.mopuprint.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.p2p.mopuprint.R;

public class CaptureResultActivity extends BaseActivity {

  public ImageButton mBtnBack;
  public TextView mTvTitle;
  private String qr;
  private String mCheckResult;
  private TextView result_code;
  private WebView wv;
  private WebSettings webSettings;

  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    setContentView( R.layout.activity_capture_result );
    initView();
  }

  @Override
  public void initView() {
    getDataFromIntent();
    findViewWithId();
    // The extra must be present, since matcher() on null throws. matches() needs the whole string
    // to fit the pattern, so "example.com/a" takes the web branch but "see example.com" is shown
    // as text.
    if( Patterns.WEB_URL.matcher( qr ).matches() ) {
      wv.setVisibility( View.VISIBLE );
      result_code.setVisibility( View.GONE );
      initWebView();
    } else {
      wv.setVisibility( View.GONE );
      result_code.setVisibility( View.VISIBLE );
      result_code.setText( qr );
    }
  }

  private void getDataFromIntent() {
    qr = getIntent().getStringExtra( "qr" );
  }

  @Override
  public void findViewWithId() {
    result_code = (TextView) findViewById( R.id.result_code );
    wv = (WebView) findViewById( R.id.wv );
  }

  private void initWebView() {
    showNetWorkState();
    initWebSeting();
    wv.setWebViewClient( new BusWebViewClient() );
    wv.setWebChromeClient( new BusWebViewChrome() );
    // Shown before loadUrl so the indicator is already up when the first progress callback
    // arrives.
    showProgress();  //显示进度条
    wv.loadUrl( URLUtil.guessUrl( qr ) ); //加载url
  }

  private void initWebSeting() {
    webSettings = wv.getSettings(); // 获得设置属性
    webSettings.setJavaScriptEnabled( true ); // 设置能够运行JavaScript脚本
    webSettings.setCacheMode( WebSettings.LOAD_DEFAULT ); // 使用默认缓存策略
    webSettings.setLoadWithOverviewMode( true ); // 保持浏览器最佳浏览尺寸
    webSettings.setDefaultTextEncodingName( "utf-8" ); // 设置页面编码格式
    webSettings.setDomStorageEnabled( true ); // 设置开启DOM存储模式
    webSettings.setDatabaseEnabled( true ); // 开启数据存储
    webSettings.setAppCacheEnabled( true ); // 开启缓存
    webSettings.setAllowFileAccess( false ); // 设置不可访问本地文件
    webSettings.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.NARROW_COLUMNS ); // 设置算法
    webSettings.setUseWideViewPort( true ); // 设置可以被显示的屏幕控制
    webSettings.setLoadsImagesAutomatically( true ); // 设置图片可以自动加载
  }

  private class BusWebViewChrome extends WebChromeClient {

    @Override
    public void onProgressChanged( WebView view, int newProgress ) {
      // Only the final value of 100 hides the indicator; intermediate progress values change
      // nothing.
      if( newProgress == 100 ) {
        hideProgress();
      }
      super.onProgressChanged( view, newProgress );
    }
  }

  private class BusWebViewClient extends WebViewClient {

    public BusWebViewClient() {
      super();
    }

    @Override
    public boolean shouldOverrideUrlLoading( WebView view, String url ) {
      // Loading every navigated URL in this same WebView and returning true keeps followed links
      // on this screen instead of handing them to another app.
      view.loadUrl( url );
      return true;
    }

    @Override
    public boolean shouldOverrideKeyEvent( WebView view, KeyEvent event ) {
      return super.shouldOverrideKeyEvent( view, event );
    }

    @Override
    public void onPageStarted( WebView view, String url, Bitmap favicon ) {
      super.onPageStarted( view, url, favicon );
    }

    @Override
    public void onPageFinished( WebView view, String url ) {
    }
  }
}
