/*
 * Binds PhotoFragment's title bar, title text and XRecyclerView, and routes back view clicks to
 * back. unbind, allowed once, clears the three fields and the listener.
 */
package com.p2p.mopuprint.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.p2p.mopuprint.R;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  private View leftBackView;

  /**
   * All lookups search below source, so it must be the fragment's inflated view, since a fragment
   * has no window to take a decor view from.
   */
  @UiThread
  public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
    this.target = target;

    View view;
    target.title_rel = Utils.findRequiredViewAsType(source, R.id.title_rel, "field 'title_rel'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'back'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFragment target = this.target;
    // A second unbind throws instead of calling into the already nulled leftBackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_rel = null;
    target.title = null;
    target.mRecyclerView = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
