/*
 * Binds YWLiveLessonActivity's toolbar, tab strip, tab view and pager fields to views under a
 * root, which defaults to the window's decor view, and nulls them in unbind. No listeners are
 * installed here, because the activity attaches its own back handler.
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

public class YWLiveLessonActivity_ViewBinding implements Unbinder {
  private YWLiveLessonActivity target;

  public YWLiveLessonActivity_ViewBinding(YWLiveLessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YWLiveLessonActivity_ViewBinding(YWLiveLessonActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, and the message names
    // the field.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.courseLivelessonTabLayout = Utils.findRequiredViewAsType(source, R.id.course_livelesson_tab_layout, "field 'courseLivelessonTabLayout'", TabLayout.class);
    target.courseLivelessonRlTab = Utils.findRequiredViewAsType(source, R.id.course_livelesson_rl_tab, "field 'courseLivelessonRlTab'", RelativeLayout.class);
    // The field is declared as a plain View, so it is looked up without a type check; the lookup
    // still throws if the id is missing.
    target.courseLivelessonTabView = Utils.findRequiredView(source, R.id.course_livelesson_tab_view, "field 'courseLivelessonTabView'");
    target.courseLivelessonQuestionPager = Utils.findRequiredViewAsType(source, R.id.course_livelesson_question_pager, "field 'courseLivelessonQuestionPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    YWLiveLessonActivity target = this.target;
    // A second unbind throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.courseLivelessonTabLayout = null;
    target.courseLivelessonRlTab = null;
    target.courseLivelessonTabView = null;
    target.courseLivelessonQuestionPager = null;
  }
}
