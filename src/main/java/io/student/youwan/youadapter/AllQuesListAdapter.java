/*
 * Binds each question in the list into an item_question row, showing its description, the asker's
 * name, a formatted ask time and, when one is present, a round avatar loaded with Glide.
 */
package io.student.youwan.youadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.student.youwan.R;
import io.student.youwan.util.DateUtil;
import io.student.youwan.util.GlideUtils;
import io.student.youwan.youbean.AllQuestionBean;

import java.util.List;

public class AllQuesListAdapter extends BaseQuickAdapter<AllQuestionBean.DataBean.ListBean, BaseViewHolder> {

    public AllQuesListAdapter(int layoutResId, List<AllQuestionBean.DataBean.ListBean> data) {
        super(R.layout.item_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllQuestionBean.DataBean.ListBean bean) {
        // blem_at is turned into a String by concatenation before being passed to
        // DateUtil.changeYue, so a numeric timestamp works too.
        String time = DateUtil.changeYue(bean.getBlem().getBlem_at() + "");

        helper.setText(R.id.desc, bean.getBlem().getBlem_descs())
                .setText(R.id.nick, String.valueOf(bean.getInfo().getStu_name()))
                .setText(R.id.time, "提问时间:" + time);

        if (bean.getInfo().getStu_file() != null){
            String uphead = "http://" + bean.getInfo().getStu_file();
            GlideUtils.displayRoundImg(mContext, uphead, helper.getView(R.id.im_head));
        }
    }
}
