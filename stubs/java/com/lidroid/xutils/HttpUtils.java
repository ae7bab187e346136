// Stand-in for the xUtils library's HttpUtils: sends through the okhttputils stand-in (okhttp3), answers on the main thread.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class HttpUtils {

    // Nothing is cached here, so every expiry behaves like 0.
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        OkHttpRequestBuilder<?> builder = method == HttpRequest.HttpMethod.POST ? OkHttpUtils.post() : OkHttpUtils.get();
        builder.url(url).params(params.params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFailure(new HttpException(e), e.getMessage());
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(String response, int id) {
                callBack.onSuccess(new ResponseInfo<T>((T) response));
            }
        });
    }
}
