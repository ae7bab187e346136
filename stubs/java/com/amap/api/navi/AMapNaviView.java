// Stand-in for the AMap navigation SDK's view (only a field type in the app).
package com.amap.api.navi;

public class AMapNaviView {
}
