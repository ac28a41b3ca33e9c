/*
 * Connects AdviceFeedBackActivity's annotated fields to the views in its layout and sends clicks
 * on the back and submit views to onViewClicked. The one-argument constructor uses the window's
 * decor view as the root. The two-argument constructor looks up each id and throws if a view is
 * missing or has the wrong type. unbind undoes all of this by nulling the target's fields and
 * removing both click listeners. It may run only once, and a second call throws.
 */
package io.student.youwan.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.student.youwan.R;

public class AdviceFeedBackActivity_ViewBinding implements Unbinder {
  private AdviceFeedBackActivity target;

  /**
   * Kept so unbind can detach the back view's listener after the target's fields are cleared.
   */
  private View view7f08003f;

  private View view7f0801df;

  @UiThread
  public AdviceFeedBackActivity_ViewBinding(AdviceFeedBackActivity target) {
    // The decor view spans the whole window, so this works only after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceFeedBackActivity_ViewBinding(final AdviceFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so the exception thrown for a missing id
    // says which binding failed.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f08003f = view;
    // The debouncing listener filters rapid repeat taps, so one tap leads to one onViewClicked
    // call and not, say, two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.feedbackView = Utils.findRequiredView(source, R.id.feedback_view, "field 'feedbackView'");
    target.suggestText = Utils.findRequiredViewAsType(source, R.id.suggest_text, "field 'suggestText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0801df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceFeedBackActivity target = this.target;
    // Guards against a double unbind; the target is cleared first, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.feedbackView = null;
    target.suggestText = null;
    target.btnSubmit = null;
    target.title = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view7f08003f.setOnClickListener(null);
    view7f08003f = null;
    view7f0801df.setOnClickListener(null);
    view7f0801df = null;
  }
}
