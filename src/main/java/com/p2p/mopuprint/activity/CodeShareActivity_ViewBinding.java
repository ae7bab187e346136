/*
 * Wires CodeShareActivity's views for ButterKnife. The constructor fills the title and code_img
 * fields and attaches debounced click listeners that call leftBackClick, weiShareClick and
 * qqClick; unbind reverses both steps. The three clickable views are kept in fields only so unbind
 * can detach their listeners.
 */
package com.p2p.mopuprint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p2p.mopuprint.R;

public class CodeShareActivity_ViewBinding implements Unbinder {
  private CodeShareActivity target;

  private View leftBackView;
  private View weixinShareView;
  private View qqView;

  @UiThread
  public CodeShareActivity_ViewBinding(CodeShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeShareActivity_ViewBinding(final CodeShareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view has the wrong type, so
    // the layout must contain all five ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.code_img = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'code_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'leftBackClick'");
    leftBackView = view;
    // The debouncing listener drops a further click that arrives before the previous one's reset
    // runs, so a double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_share_lln, "method 'weiShareClick'");
    weixinShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weiShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_lln, "method 'qqClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeShareActivity target = this.target;
    // Throws on a second call because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.code_img = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    weixinShareView.setOnClickListener(null);
    weixinShareView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
