/*
 * Connects FileFragment to its inflated layout: the constructor looks up each required view,
 * stores three of them in the fragment's fields and gives five others a debouncing click listener
 * that calls the matching fragment method. Those five views are kept in fields so unbind can
 * detach their listeners and drop every reference, after which the binding cannot be used again.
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

public class FileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FileFragment target;

  private View view2131689779;

  private View view2131689780;

  private View view2131689781;

  private View view2131689782;

  private View view2131689824;

  @UiThread
  public FileFragment_ViewBinding(final FileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // type, naming the field or method in the message.
    target.title_rel = Utils.findRequiredViewAsType(source, R.id.title_rel, "field 'title_rel'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pc_up_lln, "method 'pcUpClick'");
    view2131689779 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pcUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yunpan_up_lln, "method 'yunUpClick'");
    view2131689780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yunUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_up_lln, "method 'qqUpClick'");
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_up_lln, "method 'weixinpClick'");
    view2131689782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back, "method 'back'");
    view2131689824 = view;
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
    FileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so a repeated call fails at the check above instead of
    // reaching nulled fields.
    this.target = null;

    target.title_rel = null;
    target.title = null;
    target.mRecyclerView = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listener classes.
    view2131689779.setOnClickListener(null);
    view2131689779 = null;
    view2131689780.setOnClickListener(null);
    view2131689780 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131689782.setOnClickListener(null);
    view2131689782 = null;
    view2131689824.setOnClickListener(null);
    view2131689824 = null;
  }
}
