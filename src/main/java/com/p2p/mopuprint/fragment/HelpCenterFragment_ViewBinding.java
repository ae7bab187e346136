/*
 * Connects HelpCenterFragment to its layout: title and left_back are stored in the fragment, and
 * five menu entries get a debouncing click listener that calls the matching fragment method. The
 * five entry views are kept so unbind can detach their listeners; left_back gets no listener here
 * because the fragment sets its own.
 */
package com.p2p.mopuprint.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p2p.mopuprint.R;

public class HelpCenterFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a second unbind throw.
   */
  private HelpCenterFragment target;

  private View view2131689754;

  private View view2131689755;

  private View view2131689757;

  private View view2131689783;

  private View view2131689756;

  @UiThread
  public HelpCenterFragment_ViewBinding(final HelpCenterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or, for the two fields, the view is not of the
    // stated type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.user_guide_lln, "method 'userGuideClick'");
    view2131689754 = view;
    // Debouncing drops clicks that arrive before the listener re-enables itself, so a double tap
    // starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userGuideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_question_lln, "method 'commonQuestionClick'");
    view2131689755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commonQuestionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_up_lln, "method 'adviceUpClick'");
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adviceUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_lln, "method 'aboutUsClick'");
    view2131689783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_us_lln, "method 'callUsClick'");
    view2131689756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callUsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    // The listener the fragment set on left_back is left in place; only the field reference is
    // dropped.
    target.left_back = null;

    // Listeners are removed so these views no longer refer to the fragment.
    view2131689754.setOnClickListener(null);
    view2131689754 = null;
    view2131689755.setOnClickListener(null);
    view2131689755 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689783.setOnClickListener(null);
    view2131689783 = null;
    view2131689756.setOnClickListener(null);
    view2131689756 = null;
  }
}
