/*
 * Binds the download-course screen's toolbar views, tab strip and pager to the fields of a
 * YWDownloadCourseActivity, and clears them again on unbind. The one-argument constructor searches
 * the activity's window decor view, and the two-argument one searches any root it is given. Each
 * lookup must find a view of the stated type, or binding fails. No click listeners are attached,
 * so unbind only has to null the fields.
 */
package io.student.youwan.activity.youcourse;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import io.student.youwan.R;

public class YWDownloadCourseActivity_ViewBinding implements Unbinder {
  private YWDownloadCourseActivity target;

  public YWDownloadCourseActivity_ViewBinding(YWDownloadCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YWDownloadCourseActivity_ViewBinding(YWDownloadCourseActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is absent or the view has another type, and
    // its message names the field using the quoted description.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.downloadCourseTabLayout = Utils.findRequiredViewAsType(source, R.id.download_course_tab_layout, "field 'downloadCourseTabLayout'", TabLayout.class);
    target.downloadCourseRlTab = Utils.findRequiredViewAsType(source, R.id.download_course_rl_tab, "field 'downloadCourseRlTab'", RelativeLayout.class);
    target.downloadCourseQuestionPager = Utils.findRequiredViewAsType(source, R.id.download_course_question_pager, "field 'downloadCourseQuestionPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    YWDownloadCourseActivity target = this.target;
    // A second unbind throws, because target is already null after the first call; clearing
    // this.target before the fields is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.downloadCourseTabLayout = null;
    target.downloadCourseRlTab = null;
    target.downloadCourseQuestionPager = null;
  }
}
