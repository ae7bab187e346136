/*
 * Connects BusAirActivity's title field and its five click handlers to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the root. Each clicked view is kept in a field so unbind can remove its listener later. unbind
 * clears the target first and throws if it is called a second time.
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

public class BusAirActivity_ViewBinding implements Unbinder {
  private BusAirActivity target;

  private View view2131689824;

  private View view2131689656;

  private View view2131689657;

  private View view2131689658;

  private View view2131689659;

  @UiThread
  public BusAirActivity_ViewBinding(BusAirActivity target) {
    // The decor view is the window's top view, so every view of the layout set on the activity can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusAirActivity_ViewBinding(final BusAirActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, naming the field or method in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'leftBackClick'");
    view2131689824 = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.train_ticket_img, "method 'trainClick'");
    view2131689656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.air_in_ticket_img, "method 'airInClick'");
    view2131689657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.airInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.air_out_ticket_img, "method 'airOutClick'");
    view2131689658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.airOutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_ticket_img, "method 'carClick'");
    view2131689659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusAirActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets the activity drop its reference to the view.
    target.title = null;

    // Removing each listener breaks the reference from the view back to target.
    view2131689824.setOnClickListener(null);
    view2131689824 = null;
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689657.setOnClickListener(null);
    view2131689657 = null;
    view2131689658.setOnClickListener(null);
    view2131689658 = null;
    view2131689659.setOnClickListener(null);
    view2131689659 = null;
  }
}
