/*
 * Binds HotelTravelActivity's title and routes taps on its back button and six image entries to
 * the activity's click methods through debounced listeners. The constructor does the lookups and
 * wiring in layout-id order. unbind clears the title, detaches every listener and nulls the held
 * views, so this object keeps no references into the activity.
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

public class HotelTravelActivity_ViewBinding implements Unbinder {
  private HotelTravelActivity target;

  private View leftBackView;
  private View cnView;
  private View leaveView;
  private View aroundView;
  private View teamView;
  private View pulleyView;
  private View hotelView;

  @UiThread
  public HotelTravelActivity_ViewBinding(HotelTravelActivity target) {
    // Searches from the decor view, which holds all window content set by setContentView, so this
    // must be constructed after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelTravelActivity_ViewBinding(final HotelTravelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field or method if its id is absent,
    // so the layout must define title, left_back, cn_img, leave_img, around_img, team_img,
    // pulley_img and hotel_img.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'leftBackClick'");
    leftBackView = view;
    // Taps that arrive before the debounce reset runs are dropped, so a quick double tap opens one
    // page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cn_img, "method 'cnClick'");
    cnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_img, "method 'leaveClick'");
    leaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.around_img, "method 'aroundClick'");
    aroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aroundClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.team_img, "method 'teamClick'");
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pulley_img, "method 'pulleyClick'");
    pulleyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pulleyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_img, "method 'hotelClick'");
    hotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelTravelActivity target = this.target;
    // A non-null target marks the binding as live, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Removing the listeners drops their references to target, the activity captured by each
    // anonymous class.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    cnView.setOnClickListener(null);
    cnView = null;
    leaveView.setOnClickListener(null);
    leaveView = null;
    aroundView.setOnClickListener(null);
    aroundView = null;
    teamView.setOnClickListener(null);
    teamView = null;
    pulleyView.setOnClickListener(null);
    pulleyView = null;
    hotelView.setOnClickListener(null);
    hotelView = null;
  }
}
