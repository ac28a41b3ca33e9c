/*
 * Connects ProjectFragment's annotated fields and its click handler to the views of an inflated
 * layout, and undoes this on unbind. The constructor looks up each required view by id, casts it
 * to the field's type and stores it on the fragment. The four clickable views also get a
 * debouncing listener that forwards to onViewClicked. unbind sets every field and listener to
 * null, which is why the fragment's callbacks check img and time for null.
 */
package io.student.youwan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.student.youwan.R;

public class ProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private ProjectFragment target;

  /**
   * The clickable views are also kept here as plain View, so unbind can still remove their
   * listeners after the fragment's fields are nulled.
   */
  private View imBackView;

  private View liListenerView;

  private View liRecodeView;

  private View liOffLineView;

  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error for a missing id, and this description text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely; this comes on top
    // of the isFastClick check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_listener, "field 'liListener' and method 'onViewClicked'");
    target.liListener = Utils.castView(view, R.id.li_listener, "field 'liListener'", LinearLayout.class);
    liListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_recode, "field 'liRecode' and method 'onViewClicked'");
    target.liRecode = Utils.castView(view, R.id.li_recode, "field 'liRecode'", LinearLayout.class);
    liRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_off_line, "field 'liOffLine' and method 'onViewClicked'");
    target.liOffLine = Utils.castView(view, R.id.li_off_line, "field 'liOffLine'", LinearLayout.class);
    liOffLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectFragment target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.time = null;
    target.day = null;
    target.liListener = null;
    target.liRecode = null;
    target.liOffLine = null;
    target.recyclerView = null;
    target.img = null;
    target.shoucang = null;

    // Listeners are removed so these views no longer forward clicks to the fragment after it drops
    // its references.
    imBackView.setOnClickListener(null);
    imBackView = null;
    liListenerView.setOnClickListener(null);
    liListenerView = null;
    liRecodeView.setOnClickListener(null);
    liRecodeView = null;
    liOffLineView.setOnClickListener(null);
    liOffLineView = null;
  }
}
