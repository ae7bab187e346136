/*
 * Binds LoginActivity's title, phone and code inputs, verification code button, phone check text
 * and checkbox, and wires three click handlers: checkPhone, check and back. The two views that are
 * both fields and click targets are found once and cast, so the field and the listener refer to
 * the same view. unbind, allowed only once, clears all six fields and the three listeners.
 */
package com.p2p.mopuprint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p2p.mopuprint.R;
import com.p2p.mopuprint.selfview.SDSendValidateButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View checkPhoneView;
  private View checkedView;
  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.get_code = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'get_code'", SDSendValidateButton.class);
    // findRequiredView fails if the layout lacks this id, naming both the field and the method in
    // its message. castView then checks that the view is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.check_phone, "field 'check_phone' and method 'checkPhone'");
    target.check_phone = Utils.castView(view, R.id.check_phone, "field 'check_phone'", TextView.class);
    checkPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.checked, "field 'checked' and method 'check'");
    // Same pattern for the checkbox: the click listener triggers check, and the field keeps the
    // CheckBox so its state can be read.
    target.checked = Utils.castView(view, R.id.checked, "field 'checked'", CheckBox.class);
    checkedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    // left_icon_black is only a click target, so no field receives it.
    view = Utils.findRequiredView(source, R.id.left_icon_black, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phone = null;
    target.code = null;
    target.get_code = null;
    target.check_phone = null;
    target.checked = null;

    // Listeners are removed from the views held here, since the activity fields were just cleared
    // and can't be used for that.
    checkPhoneView.setOnClickListener(null);
    checkPhoneView = null;
    checkedView.setOnClickListener(null);
    checkedView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
