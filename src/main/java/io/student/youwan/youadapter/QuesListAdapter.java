/*
 * Binds each question's description and the day it was asked, using item_my_question.
 */
package io.student.youwan.youadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.student.youwan.R;
import io.student.youwan.util.DateUtil;
import io.student.youwan.youbean.QuestionBean;

import java.util.List;

/**
 * Rows of the student's own questions: the question and when it was asked.
 */
public class QuesListAdapter extends BaseQuickAdapter<QuestionBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * layoutResId is ignored, and every row uses item_my_question.
     */
    public QuesListAdapter(int layoutResId, List<QuestionBean.DataBean.ListBean> data) {
        super(R.layout.item_my_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean.DataBean.ListBean bean) {
        // blem_at, in seconds, becomes text so changeYue can parse it back and show it as
        // year-month-day after "提问时间:".
        helper.setText(R.id.desc, bean.getBlem_descs())
                .setText(R.id.time, "提问时间:" + DateUtil.changeYue(bean.getBlem_at() + ""));
    }
}
