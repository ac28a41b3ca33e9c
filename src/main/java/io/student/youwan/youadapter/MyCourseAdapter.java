/*
 * Shows each subject's k_name in item_my_course.
 */
package io.student.youwan.youadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.student.youwan.R;
import io.student.youwan.youbean.CourseBean;

import java.util.List;

/**
 * The student's courses; each row's "study" button reaches the child click listener.
 */
public class MyCourseAdapter extends BaseQuickAdapter<CourseBean.InfoBean.SubjectBean, BaseViewHolder> {

    /**
     * layoutResId is ignored, and every row uses item_my_course.
     */
    public MyCourseAdapter(int layoutResId, @Nullable List<CourseBean.InfoBean.SubjectBean> data) {
        super(R.layout.item_my_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean.InfoBean.SubjectBean item) {
        helper.setText(R.id.name, item.getK_name());
        // Registering the view routes its taps to the adapter's child-click listener rather than
        // the row's item click.
        helper.addOnClickListener(R.id.study);
    }
}
