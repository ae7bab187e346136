/*
 * Binds PreviewActivity's preview image and title, sends back view clicks to leftBackClick and
 * next_btn clicks to printClick, and keeps both clicked views so unbind can remove their
 * listeners. unbind runs once; a later call throws.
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

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  private View leftBackView;
  private View printView;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // The decor view serves as the search root, so this needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups fail with the quoted field name.
    target.preview_img = Utils.findRequiredViewAsType(source, R.id.preview_img, "field 'preview_img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'leftBackClick'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'printClick'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview_img = null;
    target.title = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
    // Clearing the listener drops the anonymous listener's reference to target.
    printView.setOnClickListener(null);
    printView = null;
  }
}
