/*
 * Shows the options of a wrongly answered exam question in a ListView and marks the result on each
 * option. getView compares each option's letter with the user's stored answer (tlog_answer) and
 * with the correct selection string from the question's first topic. A chosen option gets the
 * close icon and the cuo background. A correct option gets the dui icon and the toulan background.
 * updateBackground separately sets a checked or normal drawable from the ListView's checked state
 * for a row.
 */
package io.student.youwan.youadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.student.youwan.R;
import io.student.youwan.youbean.ExamWrongBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题选项的列表适配器
 */
public class CheckErrorListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Each entry gives one row, with t_selec as the option letter and t_ques as the option text.
     */
    public List<ExamWrongBean.DataBean.ListBean.TextBean> options;
    ListView lv;
    int index;
    List<Integer> numlist;
    private ExamWrongBean.DataBean.ListBean question;

    public CheckErrorListAdapter(Context context, List<ExamWrongBean.DataBean.ListBean.TextBean> options, ListView lv, ExamWrongBean.DataBean.ListBean question) {
        this.mContext = context;
        this.options = options;
        this.lv = lv;
        this.question = question;
        numlist = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the option object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_checklist, null);
        TextView tvBtnIndex = view.findViewById(R.id.ctv_name);
        TextView tvName = view.findViewById(R.id.tv_option);
        LinearLayout lin = view.findViewById(R.id.lin);

        // Requires the question to have at least one topic, and only the first topic's t_selec is
        // used as the correct selection.
        String t_selec = question.getTopic().get(0).getT_selec();
        String answer = question.getTlog_answer();
        tvBtnIndex.setText(options.get(position).getT_selec());
        tvName.setText(options.get(position).getT_ques());
        // Requires a non-null answer. For example, an answer of "B" marks option B as the user's
        // choice.
        if (answer.equals(options.get(position).getT_selec())){
            tvBtnIndex.setBackground(mContext.getResources().getDrawable(R.drawable.close));
            tvBtnIndex.setText("");
            lin.setBackground(mContext.getResources().getDrawable(R.color.cuo));

        }
        // Runs after the answer check, so an option that was both chosen and correct ends up with
        // the correct styling. Because contains is used, a selection such as "AC" marks both A and
        // C.
        if (t_selec.contains(options.get(position).getT_selec())){
            tvBtnIndex.setBackground(mContext.getResources().getDrawable(R.drawable.dui));
            tvBtnIndex.setText("");
            lin.setBackground(mContext.getResources().getDrawable(R.color.toulan));
        }

        return view;
    }

    /**
     * 设置选择后的背景
     *
     * @param i    索引
     * @param view
     */
    public void updateBackground(int i, View view) {
        int resid;

        // The result depends on the ListView's own checked-item state, which it tracks only when a
        // choice mode is set.
        if (lv.isItemChecked(i))// 如果当前位置是选中状态，对View的背景重新赋值
        {
            resid = R.drawable.option_btn_single_checked;
        } else {
            resid = R.drawable.option_btn_single_normal;
        }
        Drawable drawable = mContext.getResources().getDrawable(resid);
        view.setBackground(drawable);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which stay stable only while the options list is unchanged.
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {

        return false;
    }

    @Override
    public boolean isEnabled(int position) {

        // Every row reports itself as enabled.
        return true;
    }

    public void getSelect() {

    }
}
