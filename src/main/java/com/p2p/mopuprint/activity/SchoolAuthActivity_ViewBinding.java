/*
 * Connects a SchoolAuthActivity to its layout. It finds title, add_img and school_edt by id and
 * stores them in the activity's fields. It also sets click listeners on add_img, left_back and
 * auth_btn that call addClick, leftBackClick and authClick. The clicked views are kept so unbind
 * can remove their listeners; unbind also nulls the activity fields, and a second call throws
 * IllegalStateException.
 */
package com.p2p.mopuprint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p2p.mopuprint.R;

public class SchoolAuthActivity_ViewBinding implements Unbinder {
    private SchoolAuthActivity target;

    private View view2131689726;
    private View view2131689824;
    private View view2131689727;

    @UiThread
    public SchoolAuthActivity_ViewBinding(SchoolAuthActivity target) {
        // Without an explicit root view, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolAuthActivity_ViewBinding(final SchoolAuthActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // add_img is both a bound field and a click target, so it is found once as a plain view,
        // cast for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.add_img, "field 'add_img' and method 'addClick'");
        target.add_img = Utils.castView(view, R.id.add_img, "field 'add_img'", ImageView.class);
        view2131689726 = view;
        // Each handler is wrapped in the library's DebouncingOnClickListener, which drops a repeat
        // click that arrives while one is already being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addClick();
            }
        });
        target.school_edt = Utils.findRequiredViewAsType(source, R.id.school_edt, "field 'school_edt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.left_back, "method 'leftBackClick'");
        view2131689824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_btn, "method 'authClick'");
        view2131689727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.authClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolAuthActivity target = this.target;
        // target doubles as the bound flag. It is cleared first, so a repeat call fails at this
        // check instead of touching views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.add_img = null;
        target.school_edt = null;

        view2131689726.setOnClickListener(null);
        view2131689726 = null;
        view2131689824.setOnClickListener(null);
        view2131689824 = null;
        view2131689727.setOnClickListener(null);
        view2131689727 = null;
    }
}
