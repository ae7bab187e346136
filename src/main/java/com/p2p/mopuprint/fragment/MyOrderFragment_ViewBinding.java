/*
 * Wires MyOrderFragment's eleven annotated view fields to views in an inflated layout and releases
 * them again. The constructor resolves each id in source through Utils.findRequiredViewAsType,
 * which fails when a view is absent or has the wrong type, so a layout that drops one of these ids
 * breaks binding at once. unbind sets each of the same fields to null and is allowed only once.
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

public class MyOrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null once unbind has run, which is how a repeat call is detected.
   */
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    // Each lookup is independent and searches the same source tree, so the order of these
    // assignments does not matter.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.uncommentIndicator = Utils.findRequiredViewAsType(source, R.id.uncomment_indicator, "field 'uncommentIndicator'", TextView.class);
    target.commentedIndicator = Utils.findRequiredViewAsType(source, R.id.commented_indicator, "field 'commentedIndicator'", TextView.class);
    target.money_manage_indicator = Utils.findRequiredViewAsType(source, R.id.money_manage_indicator, "field 'money_manage_indicator'", TextView.class);
    target.most_low_indicator = Utils.findRequiredViewAsType(source, R.id.most_low_indicator, "field 'most_low_indicator'", TextView.class);
    target.uncommentLabel = Utils.findRequiredViewAsType(source, R.id.uncomment_label, "field 'uncommentLabel'", TextView.class);
    target.commentedLabel = Utils.findRequiredViewAsType(source, R.id.commented_label, "field 'commentedLabel'", TextView.class);
    target.money_manage_label = Utils.findRequiredViewAsType(source, R.id.money_manage_label, "field 'money_manage_label'", TextView.class);
    target.most_low_label = Utils.findRequiredViewAsType(source, R.id.most_low_label, "field 'most_low_label'", TextView.class);
    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    // A second unbind throws IllegalStateException instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.uncommentIndicator = null;
    target.commentedIndicator = null;
    target.money_manage_indicator = null;
    target.most_low_indicator = null;
    target.uncommentLabel = null;
    target.commentedLabel = null;
    target.money_manage_label = null;
    target.most_low_label = null;
    target.left_back = null;
    target.title = null;
  }
}
