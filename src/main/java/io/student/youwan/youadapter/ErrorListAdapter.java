/*
 * Binds exam records into rows showing the exam name, the rate followed by a percent sign, the
 * update date formatted by DateUtil.changeYue, and the total score. Taps on the parsing and redo
 * buttons go to the adapter's child-click listener.
 */
package io.student.youwan.youadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.student.youwan.R;
import io.student.youwan.util.DateUtil;
import io.student.youwan.youbean.ExamListBean;

import java.util.List;

public class ErrorListAdapter extends BaseQuickAdapter<ExamListBean.DataBean.ListBean, BaseViewHolder> {
    public ErrorListAdapter(int layoutResId, @Nullable List<ExamListBean.DataBean.ListBean> data) {
        super(R.layout.item_error_exam_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListBean.DataBean.ListBean item) {
        String stringTime = DateUtil.changeYue(item.getExam_update_at() + "");
        // Concatenating "" turns the values into strings, so the CharSequence setText is used
        // rather than the overload that treats an int as a string resource id.
        helper.setText(R.id.title, item.getExam_name()).
                setText(R.id.accuracy,item.getExam_rate() +"%").
                setText(R.id.time,stringTime).
                setText(R.id.score,item.getExam_total()+"");

        // Both buttons report the row position to the same child-click listener, which tells them
        // apart by view id.
        helper.addOnClickListener(R.id.parsing);
        helper.addOnClickListener(R.id.redo);

    }
}
