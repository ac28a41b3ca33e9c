/*
 * Connects MyQuestionsActivity's annotated fields to its layout views and sends back-view clicks
 * to onViewClicked. The constructors resolve each id under the decor view or a given root, and
 * throw when a required view is missing or of the wrong type. unbind nulls every bound field and
 * removes the back view's listener. A second unbind call throws.
 */
package io.student.youwan.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.student.youwan.R;

public class MyQuestionsActivity_ViewBinding implements Unbinder {
  private MyQuestionsActivity target;

  /**
   * The back view, kept so unbind can remove its click listener.
   */
  private View view7f08003f;

  @UiThread
  public MyQuestionsActivity_ViewBinding(MyQuestionsActivity target) {
    // The decor view covers the whole window, so all layout ids can be found once the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionsActivity_ViewBinding(final MyQuestionsActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so it can be cast for the field and also get the listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f08003f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onViewClicked takes no arguments, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    // Each remaining view is found and cast by id, with no listener attached.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionsActivity target = this.target;
    // Guards against unbinding twice; the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.recyclerView = null;
    target.refresh = null;
    target.img = null;
    target.shoucang = null;

    // Detaching the listener releases its reference to the activity.
    view7f08003f.setOnClickListener(null);
    view7f08003f = null;
  }
}
