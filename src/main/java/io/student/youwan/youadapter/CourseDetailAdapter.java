/*
 * Binds course entries into item_course_detail rows and passes taps on the go_study and xia
 * buttons to the adapter's child-click listener, which receives the row position.
 */
package io.student.youwan.youadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.student.youwan.R;
import io.student.youwan.youbean.CourseDetailBean;

import java.util.List;

public class CourseDetailAdapter extends BaseQuickAdapter<CourseDetailBean.DateBean.ListBean, BaseViewHolder> {
    public CourseDetailAdapter(int layoutResId, @Nullable List<CourseDetailBean.DateBean.ListBean> data) {
        super(R.layout.item_course_detail, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean.DateBean.ListBean item) {
        // The label is the year and the name joined by a single space.
        helper.setText(R.id.name,item.getS_year() +" "+ item.getS_name());
        helper.addOnClickListener(R.id.go_study);
        helper.addOnClickListener(R.id.xia);

    }
}
