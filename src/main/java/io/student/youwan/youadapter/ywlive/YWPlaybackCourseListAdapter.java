package io.student.youwan.youadapter.ywlive;

/**
 * The list of YWPlaybackCourseListActivity, which holds it as a field and never fills it.
 */
public class YWPlaybackCourseListAdapter {
}
