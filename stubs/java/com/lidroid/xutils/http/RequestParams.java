// Stand-in for the xUtils library: the form fields of a request.
package com.lidroid.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    public final Map<String, String> params = new LinkedHashMap<String, String>();

    public void addBodyParameter(String name, String value) {
        params.put(name, value);
    }
}
