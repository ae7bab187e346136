/*
 * Binds MyWalletFragment's view fields from its inflated layout and wires two debounced click
 * handlers, then clears all of them on unbind. The constructor looks up each required view by id
 * and assigns the fields on the target. It keeps the two clickable views in its own fields so that
 * unbind can later detach their listeners. unbind may run only once: it nulls target, so a second
 * call throws.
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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.p2p.mopuprint.R;

public class MyWalletFragment_ViewBinding implements Unbinder {
  private MyWalletFragment target;

  /**
   * Kept only so unbind can remove the click listener from the right title view.
   */
  private View view2131689825;

  /**
   * Recharge button, kept for the same reason; the button has no field of its own on the target.
   */
  private View view2131689723;

  @UiThread
  public MyWalletFragment_ViewBinding(final MyWalletFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up once as a plain View because the same view serves as both a field and a click
    // source; the message names both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'right_title' and method 'rightTitleClick'");
    target.right_title = Utils.castView(view, R.id.right_title, "field 'right_title'", TextView.class);
    view2131689825 = view;
    // A DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightTitleClick();
      }
    });
    target.all_money = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'all_money'", TextView.class);
    target.recharge_money = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'recharge_money'", TextView.class);
    target.give_money = Utils.findRequiredViewAsType(source, R.id.give_money, "field 'give_money'", TextView.class);
    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
    target.bga_refresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'bga_refresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.recharge_btn, "method 'rechargeClick'");
    view2131689723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletFragment target = this.target;
    // target doubles as the "still bound" flag, so a repeated unbind fails here before touching
    // any null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_title = null;
    target.all_money = null;
    target.recharge_money = null;
    target.give_money = null;
    target.left_back = null;
    target.bga_refresh = null;

    view2131689825.setOnClickListener(null);
    view2131689825 = null;
    view2131689723.setOnClickListener(null);
    view2131689723 = null;
  }
}
