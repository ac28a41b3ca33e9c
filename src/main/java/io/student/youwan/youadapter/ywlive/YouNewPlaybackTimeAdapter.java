/*
 * Draws a list of groups, where each row shows the group's time text above its own nested list of
 * entries. onBindViewHolder asks the rows hook for the nested adapter, so a subclass changes what
 * the nested list shows by overriding rows, as YouWanNewOpenBackAdapter does.
 */
package io.student.youwan.youadapter.ywlive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.youbean.youwanlive.YWLiveStreamListBean;

import java.util.List;

/**
 * The replays, one row per group (a day, or a course) holding that group's replays.
 */
public class YouNewPlaybackTimeAdapter extends RecyclerView.Adapter {
    protected final Context mContext;
    private List<YWLiveStreamListBean> list;

    public YouNewPlaybackTimeAdapter(List<YWLiveStreamListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Replaces the whole list and redraws every row; no per-item change is reported.
     */
    public void setData(List<YWLiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    static final class GroupHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final RecyclerView rows;

        GroupHolder(View view) {
            super(view);
            time = view.findViewById(R.id.collect_course_background);
            rows = view.findViewById(R.id.collect_course_recyclerView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yw_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupHolder group = (GroupHolder) holder;
        group.time.setText(list.get(position).getTime());
        // Makes a new layout manager and a new nested adapter on every bind, so a recycled row
        // never keeps the previous group's entries.
        group.rows.setLayoutManager(new LinearLayoutManager(mContext));
        group.rows.setAdapter(rows(list.get(position)));
    }

    protected RecyclerView.Adapter rows(YWLiveStreamListBean group) {
        // The default nested list gets the group's entries plus the group's own position value.
        return new YouNewPlaybackTimeTwoAdapter(group.getList(), mContext, group.getPosition());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
