/*
 * Binds collected questions into item_coll_ques rows showing the collected name and the collection
 * time. Taps on the start and cancel_coll buttons go to the adapter's child-click listener along
 * with the row position.
 */
package io.student.youwan.youadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.student.youwan.R;
import io.student.youwan.base.CollQuesBean;
import io.student.youwan.util.DateUtil;

import java.util.List;

public class CollQuesAdapter  extends BaseQuickAdapter<CollQuesBean.DataBean.ListBean, BaseViewHolder> {
    public CollQuesAdapter(int layoutResId, @Nullable List<CollQuesBean.DataBean.ListBean> data) {
        super(R.layout.item_coll_ques, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CollQuesBean.DataBean.ListBean item) {
        // The timestamp is concatenated with "" because DateUtil.changeYue takes text.
        String stringTime = DateUtil.changeYue(item.getTcoll_at() + "");
        helper.setText(R.id.title, item.getTcoll_tname()).
                setText(R.id.time,stringTime);
        helper.addOnClickListener(R.id.start)
                .addOnClickListener(R.id.cancel_coll);
    }
}
