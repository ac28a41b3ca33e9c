/*
 * Binds a WXPayFailActivity's toolbar views from a root view into the activity's fields. Taps on
 * the back view go through a debouncing listener to onViewClicked, which takes no arguments.
 * unbind clears those fields and the listener; it works once per binding and throws if called
 * again.
 */
package io.student.youwan.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.student.youwan.R;

public class WXPayFailActivity_ViewBinding implements Unbinder {
  private WXPayFailActivity target;

  private View imBackView;

  /**
   * Roots the lookups at the window decor view, so the layout must be set before construction.
   */
  public WXPayFailActivity_ViewBinding(WXPayFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXPayFailActivity_ViewBinding(final WXPayFailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These views get fields but no listeners, and each lookup throws if the id is absent or the
    // view has a different type.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
  }

  @Override
  public void unbind() {
    WXPayFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;

    // The kept back-view reference is needed here because target.imBack was already set to null
    // above.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
