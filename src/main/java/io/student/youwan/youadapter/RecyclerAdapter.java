/*
 * A two-level list: rows are built and bound here, while the tree of groups and sub-items comes
 * from SecondaryListAdapter through getTree. Both levels show String.valueOf of their tree entry.
 * A sub-item tap opens PracticeActivity with that subject. sid is read only at click time and
 * indexed by group position, so setSid must be called first, with subjects in the same order as
 * the groups.
 */
package io.student.youwan.youadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.activity.youbank.PracticeActivity;
import io.student.youwan.youbean.CourseBean;

import java.util.List;

/**
 * The question bank's subjects, each opening to "历年真题" (n_type 1) and "章节练习" (n_type 2).
 */
public class RecyclerAdapter extends SecondaryListAdapter<RecyclerAdapter.ItemHolder, RecyclerAdapter.ItemHolder> {
    private final Context context;
    private List<CourseBean.InfoBean.SubjectBean> sid;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setSid(List<CourseBean.InfoBean.SubjectBean> sid) {
        this.sid = sid;
    }

    @Override
    public ItemHolder groupItemViewHolder(ViewGroup parent) {
        return new ItemHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public ItemHolder subItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        // Tripling the left padding indents sub-items under their group. The other sides are set
        // to 0.
        view.setPadding(view.getPaddingLeft() * 3, 0, 0, 0);
        return new ItemHolder(view);
    }

    @Override
    public void onGroupItemBindViewHolder(ItemHolder holder, int groupItemIndex) {
        // String.valueOf shows a null group item as "null" rather than throwing.
        holder.text.setText(String.valueOf(getTree(groupItemIndex).getGroupItem()));
    }

    @Override
    public void onSubItemBindViewHolder(ItemHolder holder, int groupItemIndex, int subItemIndex) {
        holder.text.setText(String.valueOf(getTree(groupItemIndex).getSubItems().get(subItemIndex)));
    }

    @Override
    public void onSubItemClick(ItemHolder holder, int groupItemIndex, int subItemIndex) {
        CourseBean.InfoBean.SubjectBean subject = sid.get(groupItemIndex);
        Intent intent = new Intent(context, PracticeActivity.class);
        intent.putExtra("title", String.valueOf(getTree(groupItemIndex).getSubItems().get(subItemIndex)));
        // The path is the sub-item's position plus one, so the first sub-item sends "1" and the
        // second "2".
        intent.putExtra("path", subItemIndex + 1 + "");
        // k_id is sent as text, so 12 becomes "12".
        intent.putExtra("sid", subject.getK_id() + "");
        intent.putExtra("kname", subject.getK_name());
        context.startActivity(intent);
    }

    /**
     * One holder type serves both levels and wraps text1 of android's simple_list_item_1.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ItemHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
