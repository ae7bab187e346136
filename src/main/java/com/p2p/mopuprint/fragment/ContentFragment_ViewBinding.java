/*
 * Connects ContentFragment's views and click handlers to its inflated layout, and unbind later
 * undoes both. The constructor looks up each view by id in source and assigns the fields and casts
 * at once. It wraps each click in a DebouncingOnClickListener, which drops repeat clicks until the
 * main thread's queue runs again. Missing views or views of the wrong type make the lookups throw,
 * so the layout must contain every id used here. unbind may run only once per binding; it clears
 * the fragment's fields and removes every listener set here.
 */
package com.p2p.mopuprint.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.p2p.mopuprint.R;

public class ContentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private ContentFragment target;

  /**
   * The nine fields of this form each keep a view that got a click listener, so unbind can remove
   * it later.
   */
  private View view2131689778;

  private View view2131689777;

  private View view2131689776;

  private View view2131689774;

  private View view2131689769;

  private View view2131689775;

  private View view2131689767;

  private View view2131689770;

  private View view2131689768;

  @UiThread
  public ContentFragment_ViewBinding(final ContentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text names the field in the
    // exception raised on failure.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // For a view that is both a field and a click target, it is found once, cast into the field,
    // and the raw view is kept for its listener.
    view = Utils.findRequiredView(source, R.id.bottom_toggle, "field 'bottom_toggle' and method 'bottomToggleClick'");
    target.bottom_toggle = Utils.castView(view, R.id.bottom_toggle, "field 'bottom_toggle'", ImageView.class);
    view2131689778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click goes straight to the fragment's matching handler method.
        target.bottomToggleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_long, "field 'message_long' and method 'messageLongClick'");
    target.message_long = Utils.castView(view, R.id.message_long, "field 'message_long'", ImageView.class);
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'messageClick'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", ImageView.class);
    view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageClick();
      }
    });
    // title_small_img and title_rel are only stored; they get no listener here.
    target.title_small_img = Utils.findRequiredViewAsType(source, R.id.title_small_img, "field 'title_small_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.regist_rel, "field 'regist_rel' and method 'registRel'");
    target.regist_rel = Utils.castView(view, R.id.regist_rel, "field 'regist_rel'", RelativeLayout.class);
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registRel();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_img, "field 'menu_img' and method 'menuImgClick'");
    target.menu_img = Utils.castView(view, R.id.menu_img, "field 'menu_img'", ImageView.class);
    view2131689769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuImgClick();
      }
    });
    target.title_rel = Utils.findRequiredViewAsType(source, R.id.title_rel, "field 'title_rel'", RelativeLayout.class);
    // From here on the views only receive a click listener and no fragment field is filled.
    view = Utils.findRequiredView(source, R.id.dismiss_regist, "method 'dismissRegist'");
    view2131689775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissRegist();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'backImgClick'");
    view2131689767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.serch_img, "method 'serchImgClick'");
    view2131689770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serchImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.crown_img, "method 'crownClick'");
    view2131689768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.crownClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it no longer holds views once its view is torn down.
    target.toolbar = null;
    target.mapView = null;
    target.bottom_toggle = null;
    target.message_long = null;
    target.message = null;
    target.title_small_img = null;
    target.regist_rel = null;
    target.menu_img = null;
    target.title_rel = null;

    // Removing each listener drops the view's reference to the anonymous listener, which itself
    // refers to the fragment.
    view2131689778.setOnClickListener(null);
    view2131689778 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689769.setOnClickListener(null);
    view2131689769 = null;
    view2131689775.setOnClickListener(null);
    view2131689775 = null;
    view2131689767.setOnClickListener(null);
    view2131689767 = null;
    view2131689770.setOnClickListener(null);
    view2131689770 = null;
    view2131689768.setOnClickListener(null);
    view2131689768 = null;
  }
}
