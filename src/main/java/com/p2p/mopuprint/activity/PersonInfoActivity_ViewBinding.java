/*
 * Wires PersonInfoActivity's views and tap handlers to its layout, and later undoes that wiring.
 * The constructor looks up seven display views by id and stores them in the activity's fields. It
 * then finds six clickable views, keeps each one in a field of its own, and attaches a listener
 * that forwards a tap to a matching activity method. unbind() may run only once after binding: it
 * clears those activity fields and detaches every listener, so the views stop referring to the
 * activity.
 */
package com.p2p.mopuprint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p2p.mopuprint.R;
import com.p2p.mopuprint.selfview.AvatarImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null here means the bindings were already
   * cleared.
   */
  private PersonInfoActivity target;

  /**
   * This field and the five below keep the clickable views found in the constructor, so unbind()
   * can later detach their listeners.
   */
  private View view2131689704;

  private View view2131689706;

  private View view2131689708;

  private View view2131689710;

  private View view2131689824;

  private View view2131689695;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is not of the
    // requested class, and the quoted text names the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nickname_text = Utils.findRequiredViewAsType(source, R.id.nickname_text, "field 'nickname_text'", TextView.class);
    target.code_version = Utils.findRequiredViewAsType(source, R.id.code_version, "field 'code_version'", TextView.class);
    target.phone_text = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phone_text'", TextView.class);
    target.ident_text = Utils.findRequiredViewAsType(source, R.id.ident_text, "field 'ident_text'", TextView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarImageView'", AvatarImageView.class);
    target.header_lln = Utils.findRequiredViewAsType(source, R.id.header_lln, "field 'header_lln'", LinearLayout.class);
    // The local view variable is reused for each clickable view, so it is copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ident_lln, "method 'identClick'");
    view2131689704 = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap calls identClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.identClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_lln, "method 'inviteClick'");
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_lln, "method 'updateClick'");
    view2131689708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'exitClick'");
    view2131689710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back, "method 'leftBackClick'");
    view2131689824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_lln, "method 'nickNameClick'");
    view2131689695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickNameClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // Nulling target before clearing makes a second unbind() fail fast here, instead of writing to
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.nickname_text = null;
    target.code_version = null;
    target.phone_text = null;
    target.ident_text = null;
    target.avatarImageView = null;
    target.header_lln = null;

    // Each anonymous listener holds the activity through the final target parameter, so removing
    // the listeners releases that reference.
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131689708.setOnClickListener(null);
    view2131689708 = null;
    view2131689710.setOnClickListener(null);
    view2131689710 = null;
    view2131689824.setOnClickListener(null);
    view2131689824 = null;
    view2131689695.setOnClickListener(null);
    view2131689695 = null;
  }
}
