/*
 * Connects a WXPaySuccessActivity to its layout. The constructor finds every required view under
 * the root and assigns the activity's fields. It puts debouncing click listeners on the back and
 * success views, and both call onViewClicked with the tapped view. unbind nulls the fields,
 * detaches both listeners, and can run only once.
 */
package io.student.youwan.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.student.youwan.R;

public class WXPaySuccessActivity_ViewBinding implements Unbinder {
  private WXPaySuccessActivity target;

  private View imBackView;

  private View successView;

  /**
   * Uses the decor view as the root, so it must run after the activity's content view is set.
   */
  public WXPaySuccessActivity_ViewBinding(WXPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXPaySuccessActivity_ViewBinding(final WXPaySuccessActivity target, View source) {
    this.target = target;

    // Views with a click method are first looked up untyped so the same reference can be kept for
    // unbind, then cast to the field's type.
    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    // The success view's listener passes the view, which the activity's switch sends to the same
    // branch as the back view.
    view = Utils.findRequiredView(source, R.id.success, "field 'success' and method 'onViewClicked'");
    target.success = Utils.castView(view, R.id.success, "field 'success'", TextView.class);
    successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WXPaySuccessActivity target = this.target;
    // Nulling target before the rest makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.success = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    successView.setOnClickListener(null);
    successView = null;
  }
}
