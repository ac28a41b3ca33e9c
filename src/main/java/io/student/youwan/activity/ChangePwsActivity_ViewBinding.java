/*
 * Butter Knife binding for ChangePwsActivity. The constructor looks up each annotated view by id
 * under the given root, stores it in the activity's fields and wires the three clickable views to
 * onViewClicked. unbind reverses all of this, and it may run only once per binding.
 */
package io.student.youwan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.student.youwan.R;

public class ChangePwsActivity_ViewBinding implements Unbinder {
  private ChangePwsActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners.
   */
  private View imBackClickView;

  private View toolbarRightTestClickView;

  private View btnSubmitClickView;

  public ChangePwsActivity_ViewBinding(ChangePwsActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwsActivity_ViewBinding(final ChangePwsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted text names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable it posts to the view has
    // run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in a single call.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oldText = Utils.findRequiredViewAsType(source, R.id.old_text, "field 'oldText'", TextView.class);
    target.newText = Utils.findRequiredViewAsType(source, R.id.new_text, "field 'newText'", TextView.class);
    target.repetText = Utils.findRequiredViewAsType(source, R.id.repet_text, "field 'repetText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edOld = Utils.findRequiredViewAsType(source, R.id.ed_old, "field 'edOld'", EditText.class);
    target.edNew = Utils.findRequiredViewAsType(source, R.id.ed_new, "field 'edNew'", EditText.class);
    target.edRepet = Utils.findRequiredViewAsType(source, R.id.ed_repet, "field 'edRepet'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePwsActivity target = this.target;
    // A second unbind fails this check because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.oldText = null;
    target.newText = null;
    target.repetText = null;
    target.btnSubmit = null;
    target.edOld = null;
    target.edNew = null;
    target.edRepet = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    toolbarRightTestClickView.setOnClickListener(null);
    toolbarRightTestClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
