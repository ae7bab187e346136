/*
 * Connects the four ticket views in MainActivity's layout to its click methods and later detaches
 * them. The two-argument constructor finds each view by id under the given root, failing if one is
 * absent, stores it and sets a debouncing listener that calls the matching MainActivity method;
 * the one-argument form uses the window's decor view as that root. unbind may run only once: it
 * drops the target and clears every stored view's listener, and a second call throws.
 */
package com.p2p.mopuprint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p2p.mopuprint.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View busTicketView;
  private View filmTicketView;
  private View scenicTicketView;
  private View showTicketView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the bound method and appears in the error raised when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.bus_ticket, "method 'busTicketClick'");
    busTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.busTicketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.film_ticket, "method 'filmTicketClick'");
    filmTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.filmTicketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.scenic_ticket, "method 'scenicTicketClick'");
    scenicTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.scenicTicketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_ticket, "method 'showTicketClick'");
    showTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTicketClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
