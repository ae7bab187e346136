/*
 * Connects a ShareActivity to its layout. It finds title and stores it in the activity's field. It
 * sets click listeners on left_back and the four platform rows, calling leftBackClick,
 * weixinShare, weixinCircle, qq and qzone. Each clicked view is kept in its own field so unbind
 * can remove the listener; unbind also nulls title and throws IllegalStateException once the
 * bindings are cleared.
 */
package com.p2p.mopuprint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p2p.mopuprint.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    private View view2131689824;
    private View view2131689665;
    private View view2131689728;
    private View view2131689666;
    private View view2131689729;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        // Without an explicit root view, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Views bound only for clicks are found with findRequiredView and never cast. A missing id
        // fails here, and the quoted method name is included in the error.
        view = Utils.findRequiredView(source, R.id.left_back, "method 'leftBackClick'");
        view2131689824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.weixin_share_lln, "method 'weixinShare'");
        view2131689665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weixinShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.weixin_circle_lln, "method 'weixinCircle'");
        view2131689728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weixinCircle();
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_lln, "method 'qq'");
        view2131689666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qq();
            }
        });
        view = Utils.findRequiredView(source, R.id.qzone_lln, "method 'qzone'");
        view2131689729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qzone();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        target.title = null;

        // Listeners are removed from the kept views so the views no longer hold handlers that
        // point back into the activity.
        view2131689824.setOnClickListener(null);
        view2131689824 = null;
        view2131689665.setOnClickListener(null);
        view2131689665 = null;
        view2131689728.setOnClickListener(null);
        view2131689728 = null;
        view2131689666.setOnClickListener(null);
        view2131689666 = null;
        view2131689729.setOnClickListener(null);
        view2131689729 = null;
    }
}
