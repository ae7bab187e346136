/*
 * Connects CrownActivity to its layout by binding title and attaching a debounced click listener
 * to each of five entries, each forwarding to its matching handler; unbind undoes both. Construct
 * it from the activity after setContentView, because the one-argument constructor searches the
 * window's decor view.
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

public class CrownActivity_ViewBinding implements Unbinder {
  private CrownActivity target;

  private View leftBackView;
  private View busTicketView;
  private View filmTicketView;
  private View scenicTicketView;
  private View showTicketView;

  @UiThread
  public CrownActivity_ViewBinding(CrownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrownActivity_ViewBinding(final CrownActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is absent, so all six ids (title, left_back,
    // bus_ticket, film_ticket, scenic_ticket, show_ticket) must be in the layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'leftBackClick'");
    leftBackView = view;
    // A second tap before the listener resets does nothing, so a screen is not started twice by a
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bus_ticket, "method 'busTicketClick'");
    busTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.busTicketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.film_ticket, "method 'filmTicketClick'");
    filmTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filmTicketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.scenic_ticket, "method 'scenicTicketClick'");
    scenicTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scenicTicketClick();
      }
    });
    // The show_ticket view forwards to showTicketClick, which the activity routes to the
    // hotel/travel screen.
    view = Utils.findRequiredView(source, R.id.show_ticket, "method 'showTicketClick'");
    showTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTicketClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CrownActivity target = this.target;
    // target doubles as the bound flag, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    busTicketView.setOnClickListener(null);
    busTicketView = null;
    filmTicketView.setOnClickListener(null);
    filmTicketView = null;
    scenicTicketView.setOnClickListener(null);
    scenicTicketView = null;
    showTicketView.setOnClickListener(null);
    showTicketView = null;
  }
}
