/*
 * Connects YWDownloadCourseListActivity's annotated fields to the views of its layout and routes
 * clicks on five of them into the activity's onViewClicked. The constructor looks up each view
 * under the given root and casts it to the field's type. For the clickable views, it also keeps
 * the view in a private field and installs a debouncing listener. unbind reverses this: it nulls
 * the activity's fields, then detaches each stored listener, which is why the five view references
 * are kept here instead of being read back from the activity.
 */
package io.student.youwan.activity.youcourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.student.youwan.R;

public class YWDownloadCourseListActivity_ViewBinding implements Unbinder {
  /**
   * Set until the first unbind; its null state is what makes a second unbind throw.
   */
  private YWDownloadCourseListActivity target;

  /**
   * Kept only so that unbind can remove the click listener after the activity's own field has been
   * nulled.
   */
  private View imBackView;
  private View toolbarRightTestView;
  private View collectCourseListRlTextView;
  private View collectCourseListRlAlltextView;
  private View alreadyDownloadEmptyBtnView;

  public YWDownloadCourseListActivity_ViewBinding(YWDownloadCourseListActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public YWDownloadCourseListActivity_ViewBinding(final YWDownloadCourseListActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are found untyped first and then cast, so one View reference serves both the
    // field and the listener. A missing id or a wrong type throws, and the message uses the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener drops further clicks on bound views until the main thread
    // re-enables them, so a quick double tap reaches onViewClicked once. Every listener forwards
    // the tapped view, and the activity switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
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
    // Views with no click handler are found and type-checked in a single call.
    target.collectCourseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_list_recycler_view, "field 'collectCourseListRecyclerView'", RecyclerView.class);
    target.collectCourseListFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
    target.collectCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_list_refreshLayout, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseListFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_list_fragment, "field 'collectCourseListFragment'", FrameLayout.class);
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
    target.collectCourseListRl = Utils.findRequiredViewAsType(source, R.id.collect_course_list_rl, "field 'collectCourseListRl'", RelativeLayout.class);
    target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.already_download_img, "field 'alreadyDownloadImg'", ImageView.class);
    target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.already_download_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn' and method 'onViewClicked'");
    target.alreadyDownloadEmptyBtn = Utils.castView(view, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn'", TextView.class);
    alreadyDownloadEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    YWDownloadCourseListActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of running the clearing steps
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseListRecyclerView = null;
    target.collectCourseListFoot = null;
    target.collectCourseListRefreshLayout = null;
    target.collectCourseListFragment = null;
    target.collectCourseListRlText = null;
    target.collectCourseListRlAlltext = null;
    target.collectCourseListRl = null;
    target.alreadyDownloadImg = null;
    target.alreadyDownloadEmptyText = null;
    target.alreadyDownloadEmptyBtn = null;
    target.alreadyDownloadRl = null;

    // Listeners are removed after the fields are cleared, using the references stored by the
    // constructor. Each anonymous listener holds the activity, so a view that outlives the binding
    // would otherwise keep the activity reachable.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    collectCourseListRlTextView.setOnClickListener(null);
    collectCourseListRlTextView = null;
    collectCourseListRlAlltextView.setOnClickListener(null);
    collectCourseListRlAlltextView = null;
    alreadyDownloadEmptyBtnView.setOnClickListener(null);
    alreadyDownloadEmptyBtnView = null;
  }
}
