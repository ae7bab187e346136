/*
 * Connects AdviceActivity's layout to its fields and click handlers. The constructor looks up the
 * edit box and title into the activity's fields. It also wires the back and commit views to
 * leftBackClick and commitClick, and keeps both views so unbind can detach them. unbind may run
 * only once; it clears the activity's fields and the listeners so the views stop referring to the
 * activity.
 */
package com.p2p.mopuprint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p2p.mopuprint.R;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  private View leftBackView;
  private View commitView;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    target.advice_edit = Utils.findRequiredViewAsType(source, R.id.advice_edit, "field 'advice_edit'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'leftBackClick'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_commit_btn, "method 'commitClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceActivity target = this.target;
    // A second unbind finds target null and fails here rather than calling setOnClickListener on
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advice_edit = null;
    target.title = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
