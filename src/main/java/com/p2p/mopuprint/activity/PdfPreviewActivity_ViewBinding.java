/*
 * Binds PdfPreviewActivity's PDF viewer, title, page number and total count views. It wires the
 * back view to back and the right-side text view to sendOpenClick. The constructor must run after
 * the layout is set. unbind, allowed once, clears the four fields and detaches both listeners so
 * the views stop referring to the activity.
 */
package com.p2p.mopuprint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.pdfview.PDFView;
import com.p2p.mopuprint.R;

public class PdfPreviewActivity_ViewBinding implements Unbinder {
  private PdfPreviewActivity target;

  private View leftBackView;
  private View sendOpenView;

  @UiThread
  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfPreviewActivity_ViewBinding(final PdfPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the id is missing or the view has a
    // different type.
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.total_count = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'total_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'back'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // right_tv is bound only as a click target; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'sendOpenClick'");
    sendOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOpenClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfPreviewActivity target = this.target;
    // A second unbind throws instead of reaching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfview = null;
    target.title = null;
    target.number = null;
    target.total_count = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
    sendOpenView.setOnClickListener(null);
    sendOpenView = null;
  }
}
