/*
 * Connects the views of YWCollectCourseListActivity's layout to its fields by id. Six of them
 * (back, right toolbar text, the two list texts, the list row and retry) also get a debounced
 * click listener that calls the activity's single onViewClicked handler. Everything set up in the
 * constructor is undone by unbind, which may run only once. The raw View references of the
 * clickable views are kept so that unbind can detach their listeners after the activity's fields
 * are cleared.
 */
package io.student.youwan.activity.youcourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.student.youwan.R;

public class YWCollectCourseListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target is how unbind detects that it has
   * already run.
   */
  private YWCollectCourseListActivity target;
  /**
   * One kept reference per clickable view. Each exists only so unbind can remove the listener that
   * points back into the activity.
   */
  private View imBackView;
  private View toolbarRightTestView;
  private View collectCourseListRlTextView;
  private View collectCourseListRlAlltextView;
  private View collectCourseListRlView;
  private View retryView;

  /**
   * Uses the window's decor view as the search root, so any id inside the activity's content view
   * can be found.
   */
  public YWCollectCourseListActivity_ViewBinding(YWCollectCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is missing from the layout, the lookup fails at once, and
   * the description string names the field (and the method, for clickable views) in the error
   * message.
   */
  public YWCollectCourseListActivity_ViewBinding(final YWCollectCourseListActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as a plain View first, so the same reference can be cast into the
    // typed field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener ignores further taps until the current one has been handled. The
    // clicked view is passed on because all six sources share one handler on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need only a typed lookup, and nothing is kept for them beyond
    // the activity field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText' and method 'onViewClicked'");
    target.collectCourseListRlText = Utils.castView(view, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText'", TextView.class);
    collectCourseListRlTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext' and method 'onViewClicked'");
    target.collectCourseListRlAlltext = Utils.castView(view, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext'", TextView.class);
    collectCourseListRlAlltextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_course_list_rl, "field 'collectCourseListRl' and method 'onViewClicked'");
    target.collectCourseListRl = Utils.castView(view, R.id.collect_course_list_rl, "field 'collectCourseListRl'", RelativeLayout.class);
    collectCourseListRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout, its footer, the recycler view and the frame are bound without listeners;
    // the activity attaches any behaviour to them itself.
    target.collectCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_list_refreshLayout, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseListFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
    target.collectCourseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_list_recycler_view, "field 'collectCourseListRecyclerView'", RecyclerView.class);
    target.collectCourseListFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_list_fragment, "field 'collectCourseListFragment'", FrameLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
  }

  @Override
  public void unbind() {
    YWCollectCourseListActivity target = this.target;
    // A second unbind call throws here instead of touching listeners on views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding views after unbinding; it must
    // cover every field the constructor set.
    target.imBack = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseListRlText = null;
    target.collectCourseListRlAlltext = null;
    target.collectCourseListRl = null;
    target.collectCourseListRefreshLayout = null;
    target.collectCourseListFoot = null;
    target.collectCourseListRecyclerView = null;
    target.collectCourseListFragment = null;
    target.imgNet = null;
    target.retry = null;
    target.textOne = null;
    target.textTwo = null;
    target.netLin = null;
    target.index = null;
    target.toolbarTitles = null;

    // The anonymous listeners capture target, so each is removed from its view before the kept
    // reference is dropped; otherwise a later tap could still reach the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    collectCourseListRlTextView.setOnClickListener(null);
    collectCourseListRlTextView = null;
    collectCourseListRlAlltextView.setOnClickListener(null);
    collectCourseListRlAlltextView = null;
    collectCourseListRlView.setOnClickListener(null);
    collectCourseListRlView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
