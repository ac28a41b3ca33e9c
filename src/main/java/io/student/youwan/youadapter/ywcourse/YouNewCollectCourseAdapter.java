/*
 * Shows collected courses as a vertical list, each row holding the course name over a nested list
 * of its classes, then one footer row that always shows an end-of-list message. Every bind builds
 * a YouWanNewCollectCourseTwoAdapter for the row's class list and wraps its click callback. On a
 * tap, the course name is saved to shared preferences under the key course, and only then are the
 * class bean, the child's position and the id sent to the EventT set through setEvent. The footer
 * holds the last position, so the count is the list size plus one.
 */
package io.student.youwan.youadapter.ywcourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;

import io.student.youwan.R;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youbean.nyoubean.YouWanNewCollProBean;
import io.student.youwan.youwanview.RoundedBackgroundSpan;

import java.util.List;

public class YouNewCollectCourseAdapter extends RecyclerView.Adapter {

    public Context mContext;

    private OnItemClickListener mListener;
    private static final int FOOT_VIEW = 1;

    private RoundedBackgroundSpan span;
    private Drawable divider;
    private List<YouWanNewCollProBean.DataBean> list;
    private EventT event;

    /**
     * The list is held by reference; setData replaces it and redraws all rows.
     */
    public YouNewCollectCourseAdapter(List<YouWanNewCollProBean.DataBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public void setData(List<YouWanNewCollProBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public YouNewCollectCourseAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }


    public interface EventT {
        /**
         * Receives the tapped class bean, its position within the nested list and an id, all as
         * supplied by the child adapter.
         */
        void joinClass(YouWanNewCollProBean.DataBean.CollClassListBean collClassListBean, int position, String id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // FOOT_VIEW is returned only for the last position; all others get the default type and a
        // course row.
        if (viewType == FOOT_VIEW) {
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yw_collect_course, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Footer rows are skipped here, since FootHolder fills in its own text.
        if (holder instanceof HandViewHolder) {
            HandViewHolder handHolder = (HandViewHolder) holder;

            YouWanNewCollProBean.DataBean dataBean = list.get(position);


            handHolder.collect_course_text.setText(dataBean.getName());

            List<YouWanNewCollProBean.DataBean.CollClassListBean> coll_class_list = list.get(position).getColl_class_list();

            // A fresh child adapter is made on each bind, so a recycled row always shows this
            // course's classes.
            YouWanNewCollectCourseTwoAdapter youWanNewCollectCourseTwoAdapter = new YouWanNewCollectCourseTwoAdapter(coll_class_list,mContext);
            handHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

            handHolder.collect_course_recyclerView.setAdapter(youWanNewCollectCourseTwoAdapter);

            youWanNewCollectCourseTwoAdapter.setEvent(new YouWanNewCollectCourseTwoAdapter.EventT() {
                @Override
                public void joinClass(YouWanNewCollProBean.DataBean.CollClassListBean collClassListBean, int childPosition, String id) {

                    // The name is looked up at tap time from whatever list is current, using the
                    // captured row position, so after setData it comes from the new list.
                    String name = list.get(position).getName();

                    // The name is written before the event fires, so it is already stored when
                    // event.joinClass runs.
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("course", name);


                    // childPosition is passed on unchanged, unlike the download adapter, which
                    // substitutes the course row's position.
                    event.joinClass(collClassListBean,childPosition,id);

                }
            });

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // One more than the list for the footer: 2 courses give 3 rows, and an empty list still
        // gives the footer row.
        return list.size() + 1;
    }

    public interface OnItemClickListener {
        void OnItemClick(View item, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // True only at position list.size(); with 2 courses, that is position 2.
        if (position + 1 == getItemCount()) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {


        TextView collect_course_text;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View view) {
            super(view);
            collect_course_text = view.findViewById(R.id.collect_course_text);
            collect_course_recyclerView = view.findViewById(R.id.collect_course_recyclerView);
        }
    }

    /**
     * Footer view that hides the progress bar and the loading text and shows the end-of-list text;
     * being static, it holds no reference to the adapter.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;
        private RelativeLayout foot_lin;

        public FootHolder(View v) {
            super(v);

            mTvFoot = v.findViewById(R.id.mtv_foot);
            load_text = v.findViewById(R.id.load_text);
            load_complete = v.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = v.findViewById(R.id.foot_lin);
            //到了底部,显示没有更多的提示
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了～");
        }
    }

}
