/*
 * Binds course resources into item_course_resouce rows showing each name. Taps on ready_study and
 * cancel_coll go to the adapter's child-click listener, which receives the row position.
 */
package io.student.youwan.youadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.student.youwan.R;
import io.student.youwan.youbean.CourseResoureBean;

import java.util.List;

public class CourseResouceAdapter extends BaseQuickAdapter<CourseResoureBean.DateBean.ListBean, BaseViewHolder> {

    public CourseResouceAdapter(int layoutResId, @Nullable List<CourseResoureBean.DateBean.ListBean> data) {
        super(R.layout.item_course_resouce, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseResoureBean.DateBean.ListBean item) {
        helper.setText(R.id.name,item.getS_name());
        helper.addOnClickListener(R.id.ready_study);
        helper.addOnClickListener(R.id.cancel_coll);
    }
}
