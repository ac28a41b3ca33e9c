/*
 * Fills a ListView with the answer options of one question, each row showing the option's t_selec
 * as a label and its t_ques as text. getView first marks a row with the close drawable and cuo
 * background when the question's first log entry answer equals that option's t_selec. It then
 * applies the dui drawable and toulan background when the question's t_selec contains it, so the
 * second marking wins when both hold. updateBackground restyles a row on its own, from the
 * ListView's checked state.
 */
package io.student.youwan.youadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.student.youwan.R;
import io.student.youwan.youbean.ChaperBean;

import java.util.ArrayList;
import java.util.List;

public class CheckListAdapter extends BaseAdapter {
    public List<ChaperBean.DateBean.ListBean.TextBean> options;
    ListView lv;
    int index;
    List<Integer> numlist;
    private Context mContext;
    private ChaperBean.DateBean.ListBean question;

    /**
     * The options list and the question are kept by reference, and getCount and getView read them
     * on every call, so changes appear once the adapter is notified.
     */
    public CheckListAdapter(Context context, List<ChaperBean.DateBean.ListBean.TextBean> options, ListView lv,ChaperBean.DateBean.ListBean question) {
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
        // Returns the position itself rather than the option bean, so callers must index options
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Ids equal positions (see getItemId), so they stay stable only while options is not
        // reordered.
        return true;
    }

    public void getSelect() {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on each call and convertView is not used, so no styling from an
        // earlier row carries over.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_checklist, null);
        TextView ctv_name = view.findViewById(R.id.ctv_name);
        TextView tv_option = view.findViewById(R.id.tv_option);
        LinearLayout lin = view.findViewById(R.id.lin);

        String t_selec = question.getT_selec();
        ctv_name.setText(options.get(position).getT_selec());
        tv_option.setText(options.get(position).getT_ques());

        List<ChaperBean.DateBean.ListBean.LogBean> log = question.getLog();
        if (log!=null && log.size()>0){

            // Only the first log entry is compared, with an exact equals against this option's
            // label.
            if (log.get(0).getTlog_answer().equals(options.get(position).getT_selec())){
                ctv_name.setBackground(mContext.getResources().getDrawable(R.drawable.close));
                ctv_name.setText("");
                lin.setBackground(mContext.getResources().getDrawable(R.color.cuo));
            }
        }
        // contains is a substring test: with t_selec "AC", both the "A" and the "C" options get
        // the dui marking. Because it runs after the log check, it overrides that marking on the
        // same row.
        if (t_selec.contains(options.get(position).getT_selec())){
            ctv_name.setBackground(mContext.getResources().getDrawable(R.drawable.dui));
            ctv_name.setText("");
            lin.setBackground(mContext.getResources().getDrawable(R.color.toulan));
        }

        return view;
    }

    public void updateBackground(int position, View convertView) {
        // Uses option_btn_single_checked when the ListView reports the position as checked,
        // otherwise option_btn_single_normal, and applies it to the row view the caller passes in.
        int resId = (lv.isItemChecked(position) ? R.drawable.option_btn_single_checked:R.drawable.option_btn_single_normal);
        convertView.setBackground(mContext.getResources().getDrawable(resId));
    }

    @Override
    public boolean areAllItemsEnabled() {
        // With this false, ListView asks isEnabled for each row, and every row answers true, so
        // all rows can be clicked.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
