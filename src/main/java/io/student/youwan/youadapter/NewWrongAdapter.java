/*
 * An expandable list where each group is a bank entry titled by getTitle. Its children are the
 * sq_list chapters inside its data. The groups list is read on every call, not copied, so a caller
 * that changes it must notify the adapter.
 */
package io.student.youwan.youadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import io.student.youwan.library.expand.XExpandableListView;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.topic.YouWanWrongBankBean;

import java.util.List;

/**
 * The wrong-question sets: one group per kind (past papers, mock tests, chapters); the chapter
 * group lists its chapters with their number of wrong answers.
 */
public class NewWrongAdapter extends BaseExpandableListAdapter implements Contract.BaseView {
    private final List<YouWanWrongBankBean> groups;
    private final Context context;

    public NewWrongAdapter(List<YouWanWrongBankBean> groups, Context context, XExpandableListView listView) {
        this.groups = groups;
        this.context = context;
    }

    /**
     * Returns null when a group has no data, so every caller must cope with null.
     */
    private List<YouWanWrongBankBean.DataBean.SqListBean> chapters(int groupPosition) {
        YouWanWrongBankBean.DataBean data = groups.get(groupPosition).getData();
        return data == null ? null : data.getSq_list();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<YouWanWrongBankBean.DataBean.SqListBean> chapters = chapters(groupPosition);
        // A group with no data or no sq_list has zero children, so the list never asks getChild or
        // getChildView for it.
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Safe only for groups getChildrenCount reported children for, since chapters may be null.
        return chapters(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions. hasStableIds returns false, so the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh view is inflated on each call, and convertView is not reused.
        TextView view = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        view.setText(groups.get(groupPosition).getTitle());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        YouWanWrongBankBean.DataBean.SqListBean chapter = chapters(groupPosition).get(childPosition);
        // For example, a chapter named "第一章" with count 3 shows "第一章  错题3道".
        view.setText(chapter.getN_name() + "  错题" + chapter.getCount() + "道");
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for child clicks to reach the list's OnChildClickListener.
        return true;
    }

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String msg) {
    }
}
