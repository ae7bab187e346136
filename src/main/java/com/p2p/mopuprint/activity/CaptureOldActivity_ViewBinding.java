/*
 * Binds CaptureOldActivity's flash toggle into its open_flash field when constructed, and clears
 * that field in unbind. Construct it after the activity's layout is set, and call unbind at most
 * once.
 */
package com.p2p.mopuprint.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.p2p.mopuprint.R;

public final class CaptureOldActivity_ViewBinding implements Unbinder {
  private CaptureOldActivity target;

  @UiThread
  public CaptureOldActivity_ViewBinding(CaptureOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureOldActivity_ViewBinding(CaptureOldActivity target, View source) {
    this.target = target;

    target.open_flash = Utils.findRequiredViewAsType(source, R.id.open_flash, "field 'open_flash'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    CaptureOldActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.open_flash = null;
  }
}
