/*
 * Connects MyFileFragment's annotated view fields to views in an inflated layout and later
 * disconnects them. The constructor looks up each id in source, with Utils.findRequiredViewAsType
 * failing when a view is missing or of the wrong type; unbind nulls every one of the same fields
 * and may run only once per binding.
 */
package com.p2p.mopuprint.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.p2p.mopuprint.R;

public class MyFileFragment_ViewBinding implements Unbinder {
  private MyFileFragment target;

  @UiThread
  public MyFileFragment_ViewBinding(MyFileFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.uncommentIndicator = Utils.findRequiredViewAsType(source, R.id.uncomment_indicator, "field 'uncommentIndicator'", TextView.class);
    target.commentedIndicator = Utils.findRequiredViewAsType(source, R.id.commented_indicator, "field 'commentedIndicator'", TextView.class);
    target.uncommentLabel = Utils.findRequiredViewAsType(source, R.id.uncomment_label, "field 'uncommentLabel'", TextView.class);
    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
    target.commentedLabel = Utils.findRequiredViewAsType(source, R.id.commented_label, "field 'commentedLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFileFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared just
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    target.title = null;
    target.viewPager = null;
    target.uncommentIndicator = null;
    target.commentedIndicator = null;
    target.uncommentLabel = null;
    target.left_back = null;
    target.commentedLabel = null;
  }
}
