/*
 * Connects BankQuestionFragment's annotated fields to views in its layout and routes the three
 * shortcut rows to onViewClicked. The constructor looks up each view in source, assigns it to the
 * fragment, and keeps the three clickable views so unbind can detach their listeners. unbind nulls
 * every field and clears the listeners. A second unbind throws, so each instance may be unbound
 * only once.
 */
package io.student.youwan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.student.youwan.R;

public class BankQuestionFragment_ViewBinding implements Unbinder {
  private BankQuestionFragment target;

  /**
   * Kept only so unbind can remove the listeners it installed.
   */
  private View rlCollectionClickView;

  private View rlRecodeClickView;

  private View rlWrongClickView;

  @UiThread
  public BankQuestionFragment_ViewBinding(BankQuestionFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes this throw, with the quoted field name in
    // the message.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    // Both the field and the click method depend on this view, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", LinearLayout.class);
    rlCollectionClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed, which prevents a double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recode, "field 'rlRecode' and method 'onViewClicked'");
    target.rlRecode = Utils.castView(view, R.id.rl_recode, "field 'rlRecode'", LinearLayout.class);
    rlRecodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrong, "field 'rlWrong' and method 'onViewClicked'");
    target.rlWrong = Utils.castView(view, R.id.rl_wrong, "field 'rlWrong'", LinearLayout.class);
    rlWrongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
    target.ti = Utils.findRequiredViewAsType(source, R.id.ti, "field 'ti'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankQuestionFragment target = this.target;
    // A null target means unbind already ran; it throws instead of failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment's null check on recyclerView detect an unbound view.
    target.imBack = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.rlCollection = null;
    target.rlRecode = null;
    target.rlWrong = null;
    target.lin1 = null;
    target.recyclerView = null;
    target.view = null;
    target.img = null;
    target.shoucang = null;
    target.ti = null;

    // Removes the listeners so the views no longer call back into the fragment.
    rlCollectionClickView.setOnClickListener(null);
    rlCollectionClickView = null;
    rlRecodeClickView.setOnClickListener(null);
    rlRecodeClickView = null;
    rlWrongClickView.setOnClickListener(null);
    rlWrongClickView = null;
  }
}
