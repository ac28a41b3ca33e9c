/*
 * Connects MyQuestionActivity's annotated fields to its layout views and sends back-view clicks to
 * onViewClicked. Each id is looked up under the given root, and construction fails if a required
 * view is missing or of the wrong class. Only the back view is clickable, so only its reference is
 * kept. unbind clears the fields and that listener and may run only once.
 */
package io.student.youwan.activity.my;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import io.student.youwan.R;
import io.student.youwan.youwanview.NoScrollViewPager;

public class MyQuestionActivity_ViewBinding implements Unbinder {
  private MyQuestionActivity target;

  /**
   * The one clickable view, kept so unbind can remove its listener.
   */
  private View view7f08003f;

  @UiThread
  public MyQuestionActivity_ViewBinding(MyQuestionActivity target) {
    // Uses the whole window as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionActivity_ViewBinding(final MyQuestionActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method for the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f08003f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only bound, with no listeners, so unbind just nulls them.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.questionPager = Utils.findRequiredViewAsType(source, R.id.question_pager, "field 'questionPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tabLayout = null;
    target.rlTab = null;
    target.questionPager = null;

    // Removing the listener ends its reference to the activity.
    view7f08003f.setOnClickListener(null);
    view7f08003f = null;
  }
}
