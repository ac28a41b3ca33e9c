/*
 * Shows live sessions grouped by day: each row has a date header and a nested vertical
 * RecyclerView of that day's sessions, ordered by live_lat and bound by
 * YouWanNewLiveOpenTwoAdapter. A joinClass from any inner adapter is passed on to the EventT set
 * here. setData swaps the list and redraws every row.
 */
package io.student.youwan.youadapter.ywlive;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.util.DateUtil;
import io.student.youwan.util.SortListUtil;
import io.student.youwan.youbean.youwanlive.YWLiveStreamBean;
import io.student.youwan.youbean.youwanlive.YWLiveStreamListBean;
import io.student.youwan.youwanview.RoundedBackgroundSpan;

import java.util.List;

public class YouWanNewLiveOpenAdapter extends RecyclerView.Adapter {
    public Context mContext;
    private List<YWLiveStreamListBean> list;
    /**
     * Passed on to every inner adapter created while binding.
     */
    private final Activity activity;
    private String str;
    private RoundedBackgroundSpan span;
    private Drawable d;

    public YouWanNewLiveOpenAdapter(List<YWLiveStreamListBean> list, Context mContext, Activity activity) {
        this.list = list;
        this.mContext = mContext;
        this.activity=activity;

    }
    /**
     * Replaces the list reference and redraws all rows, since notifyDataSetChanged gives no finer
     * change information.
     */
    public void setData(List<YWLiveStreamListBean> list){
        this.list =list;
        notifyDataSetChanged();
    }
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        //点击监听器
        void OnItemClick(View view, int position);
    }
    private EventT event;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public YouWanNewLiveOpenAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    public interface EventT {
        void joinClass(List list, int position);
    }
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View view){
            super(view);
            collect_course_background = view.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = view.findViewById(R.id.collect_course_recyclerView);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yw_list,parent,false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder holder1 = (HandViewHolder) holder;
        String time = list.get(position).getTime();
        // time is expected to hold a year, then 年, then the rest. split[0] must parse as an
        // integer and split[1] must exist, or this bind throws.
        String[] split = time.split("年");
        boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
        boolean todays = DateUtil.isTodays(time);
        String substring;
        // Today gives 今日直播, and another day of the current year gives the part after 年 with one
        // leading 0 removed, e.g. "05…" becomes "5…". Other years show the whole string.
        if (currentYea){
            if (todays){
                holder1.collect_course_background.setText("今日直播");
            }else{
                if (split[1].startsWith("0")){
                    substring = split[1].substring(1);
                    holder1.collect_course_background.setText(substring);
                }else{
                    holder1.collect_course_background.setText(split[1]);
                }

            }

        }else{
            holder1.collect_course_background.setText(time);
        }
        List<YWLiveStreamBean.DataBean.ListBean> lives = list.get(position).getList();
        if (lives!=null){

            // SortListUtil orders the day's sessions by the field named live_lat before they are
            // handed to the inner list.
            List sort = SortListUtil.sort(lives, "live_lat");
            // A new inner adapter and layout manager are made on every bind of this row.
            YouWanNewLiveOpenTwoAdapter adapter = new YouWanNewLiveOpenTwoAdapter(sort,mContext,activity);
            holder1.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            holder1.collect_course_recyclerView.setAdapter(adapter);
            // Inner joinClass calls are forwarded to event, so setEvent must be called before any
            // session is clicked.
            adapter.setEvent(new YouWanNewLiveOpenTwoAdapter.EventT() {
                @Override
                public void joinClass(List list, int position) {
                    Log.e("tag", "joinClass: " +position);
                    event.joinClass(list,position);
                }
            });
        }else{
            // A day with a null list clears the adapter, so a recycled row does not keep showing
            // the previous day's sessions.
            holder1.collect_course_recyclerView.setAdapter(null);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    @Override
    public int getItemCount() {
        // list must be non-null; the count equals its size.
        return list.size();
    }



}
