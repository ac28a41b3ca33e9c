/*
 * Shows the learning track as groups, one row per YouWanTackBean, each with a time heading and a
 * nested vertical list of its entries. The heading drops the year when the year is the current one
 * and also strips a leading zero from the rest. Each row binds its own child
 * YouWanNewCourseTrackTwoAdapter, and the child's joinClass calls are passed up to the event set
 * through setEvent.
 */
package io.student.youwan.youadapter.ywcourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.util.DateUtil;
import io.student.youwan.youbean.newyouwancourse.YWCourseTrackBean;
import io.student.youwan.youbean.topic.YouWanTackBean;
import io.student.youwan.youwanview.RoundedBackgroundSpan;

import java.util.List;

/**
 * 学习轨迹列表，按时间分组展示
 */
public class YouNewCourseTrackAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mListener;
    public Context mContext;
    private Drawable itemDrawable;
    private RoundedBackgroundSpan span;
    private List<YouWanTackBean> list;
    /**
     * Written on every bind and read only within that same bind.
     */
    private boolean currentYea;
    public interface EventT {
        void joinClass(List videoDatas, int pos);
    }

    private YouNewCourseTrackAdapter.EventT event;

    /**
     * The list is kept by reference; getItemCount reads its size directly, so it must not be null.
     */
    public YouNewCourseTrackAdapter(List<YouWanTackBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Replaces the whole list and redraws every row; no per-item change is signalled.
     */
    public void setData(List<YouWanTackBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public YouNewCourseTrackAdapter setEvent(YouNewCourseTrackAdapter.EventT event) {
        this.event = event;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yw_course_track, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HandViewHolder) {
            HandViewHolder viewHolder = (HandViewHolder) holder;
            YouWanTackBean youWanTackBean =list.get(position);
            String time = youWanTackBean.getTime();
            // The time must contain "年", with a whole year before it; otherwise split[1] or the
            // integer parse fails.
            String[] split = time.split("年");
            currentYea = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
            String s = split[1];
            // For the current year only the part after "年" is shown, with one leading "0" removed,
            // so a remainder starting "07" shows from "7"; other years show the full string.
            if (currentYea==true){
               if (s.startsWith("0")){
                   String substring = s.substring(1, s.length());
                   viewHolder.collect_course_background.setText(substring);
               }else{
                   viewHolder.collect_course_background.setText(s);
               }
            }else {
                viewHolder.collect_course_background.setText(time);
            }
            List<YWCourseTrackBean.DataBean.ListBean> listBeans = youWanTackBean.getListBeans();
            // A new child adapter is made on every bind. Its joinClass is forwarded to event, so
            // setEvent must be called before any item is tapped.
            YouWanNewCourseTrackTwoAdapter youWanNewCourseTrackTwoAdapter = new YouWanNewCourseTrackTwoAdapter(listBeans, mContext);
            // A new layout manager and child adapter replace the old ones every time the row is
            // bound or recycled.
            viewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            viewHolder.collect_course_recyclerView.setAdapter(youWanNewCourseTrackTwoAdapter);
            youWanNewCourseTrackTwoAdapter.setEvent(new YouWanNewCourseTrackTwoAdapter.EventT() {
                @Override
                public void joinClass(List videoDatas, int pos) {
                    Log.e("tag", "joinClass: "+pos );
                    event.joinClass(videoDatas, pos);
                }
            });
        }
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        //背景
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View itemView) {
            super(itemView);
            collect_course_background = itemView.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = itemView.findViewById(R.id.collect_course_recyclerView);

        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View parent, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public int getItemCount() {
        // One row per time group; the entries inside each group are counted by the child adapter.
        return list.size();
    }
}
