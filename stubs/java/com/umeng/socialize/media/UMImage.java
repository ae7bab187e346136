// Stand-in for the Umeng share SDK: a share thumbnail (the system share sheet shows none).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
