/*
 * Butter Knife binding for OnlineAnswerActivity. It finds each bound view by id under the given
 * root and writes it into the activity's fields. It also attaches debounced click listeners to the
 * back control and both tab labels, all of which call onViewClicked. unbind nulls the fields,
 * detaches those three listeners and refuses a second call.
 */
package io.student.youwan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.student.youwan.R;
import io.student.youwan.youwanview.NoScrollViewPager;

public class OnlineAnswerActivity_ViewBinding implements Unbinder {
  private OnlineAnswerActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View imBackClickView;

  private View tvDownloadingClickView;

  private View tvDownloadedClickView;

  public OnlineAnswerActivity_ViewBinding(OnlineAnswerActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineAnswerActivity_ViewBinding(final OnlineAnswerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    // Debounced: after one click, further clicks are ignored until a re-enable posted to the view
    // has run.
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
    target.questionPager = Utils.findRequiredViewAsType(source, R.id.question_pager, "field 'questionPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_downloading, "field 'tvDownloading' and method 'onViewClicked'");
    target.tvDownloading = Utils.castView(view, R.id.tv_downloading, "field 'tvDownloading'", TextView.class);
    tvDownloadingClickView = view;
    // initView sets its own listener on this same view. A view holds one OnClickListener, so
    // whichever is set last receives the tab clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underline views are plain View fields, so they are looked up without a cast.
    target.lineDownloading = Utils.findRequiredView(source, R.id.line_downloading, "field 'lineDownloading'");
    view = Utils.findRequiredView(source, R.id.tv_downloaded, "field 'tvDownloaded' and method 'onViewClicked'");
    target.tvDownloaded = Utils.castView(view, R.id.tv_downloaded, "field 'tvDownloaded'", TextView.class);
    tvDownloadedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineDownloaded = Utils.findRequiredView(source, R.id.line_downloaded, "field 'lineDownloaded'");
    target.vie = Utils.findRequiredView(source, R.id.vie, "field 'vie'");
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.red = Utils.findRequiredViewAsType(source, R.id.red, "field 'red'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlineAnswerActivity target = this.target;
    // Guards against a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.questionPager = null;
    target.tvDownloading = null;
    target.lineDownloading = null;
    target.tvDownloaded = null;
    target.lineDownloaded = null;
    target.vie = null;
    target.lin = null;
    target.red = null;

    // Detaching the listeners stops late clicks from calling onViewClicked on an activity whose
    // fields are already null.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    tvDownloadingClickView.setOnClickListener(null);
    tvDownloadingClickView = null;
    tvDownloadedClickView.setOnClickListener(null);
    tvDownloadedClickView = null;
  }
}
