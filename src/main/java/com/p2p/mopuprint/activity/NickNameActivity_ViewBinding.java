/*
 * Binds NickNameActivity's views when constructed and releases them in unbind. The constructor
 * looks up the edit and title views under the source view and attaches debounced click listeners
 * that call the activity's leftBackClick and saveNickNameClick. Each clicked view is kept in a
 * field so unbind can detach its listener later. unbind may run only once; a second call throws.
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

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  private View view2131689824;

  private View view2131689686;

  @UiThread
  public NickNameActivity_ViewBinding(NickNameActivity target) {
    // With no explicit source, views are looked up under the window's decor view, so the
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameActivity_ViewBinding(final NickNameActivity target, View source) {
    this.target = target;

    View view;
    target.nickname_edit = Utils.findRequiredViewAsType(source, R.id.nickname_edit, "field 'nickname_edit'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'leftBackClick'");
    view2131689824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_save, "method 'saveNickNameClick'");
    view2131689686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveNickNameClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameActivity target = this.target;
    // Clearing target first means a repeated unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname_edit = null;
    target.title = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous callbacks.
    view2131689824.setOnClickListener(null);
    view2131689824 = null;
    view2131689686.setOnClickListener(null);
    view2131689686 = null;
  }
}
