/*
 * Shows downloaded courses as a vertical list in which each row holds a course title above a
 * nested list of its subjects, followed by one footer row that always shows an end-of-list
 * message. Each bind creates a YouNewAlreadyDownloadTwoAdapter for the row's subject list and
 * wraps its click callback, so a tap on a subject reaches the EventT set through setEvent with the
 * course row's position in place of the value the child passes. The footer takes the last
 * position, so the item count is one more than the list size, and setData swaps the whole list and
 * redraws every row.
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

import com.bokecc.vod.data.DownloadInfo;

import io.student.youwan.R;
import io.student.youwan.youbean.newyouwancourse.YWDownLoadInfo;
import io.student.youwan.youwanview.RoundedBackgroundSpan;

import java.util.List;

public class YouNewAlreadyDownloadAdapter extends RecyclerView.Adapter {

    public Context mContext;

    private OnItemClickListener mListener;
    private static final int FOOT_VIEW = 1;

    private RoundedBackgroundSpan span;
    private Drawable divider;
    private List<YWDownLoadInfo.CourseBeanList> list;
    private EventT event;

    /**
     * The list is kept by reference, not copied, and getItemCount reads its size, so it must be
     * non-null before the RecyclerView first asks for rows.
     */
    public YouNewAlreadyDownloadAdapter(List<YWDownLoadInfo.CourseBeanList> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public void setData(List<YWDownLoadInfo.CourseBeanList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this so the call can be chained after the constructor; the event is read only when a
     * subject is tapped, so it can be set at any time before that.
     */
    public YouNewAlreadyDownloadAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }


    /**
     * Receives a tap on a downloaded subject: its download records, the course row's position, the
     * subject title and the subject id.
     */
    public interface EventT {
        void joinClass(List<DownloadInfo> downloadInfos, int position, String title, String id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // FOOT_VIEW comes only from getItemViewType for the last position; every other position
        // gets the default type and a course row.
        if (viewType == FOOT_VIEW) {
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yw_already_download, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The footer row needs no binding, since FootHolder sets its own text when it is created.
        if (holder instanceof HandViewHolder) {
            HandViewHolder handHolder = (HandViewHolder) holder;


            String courseTitle = list.get(position).getCourseTitle();
            handHolder.collect_course_text.setText(courseTitle);


            List<YWDownLoadInfo.CourseBeanList.SubjectListData> subjectListData = list.get(position).getSubjectListData();

            // A course with a null subject list shows no nested list.
            if (subjectListData!=null){

                // A new child adapter is built on every bind, so a recycled row drops the subjects
                // of the course it showed before.
                YouNewAlreadyDownloadTwoAdapter youNewAlreadyDownloadTwoAdapter = new YouNewAlreadyDownloadTwoAdapter(subjectListData,mContext);

                handHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                handHolder.collect_course_recyclerView.setAdapter(youNewAlreadyDownloadTwoAdapter);

                // The wrapper keeps the final outer position and passes it on instead of the
                // child's second argument, so the receiver learns which course was opened, along
                // with the subject's records, title and id.
                youNewAlreadyDownloadTwoAdapter.setEvent(new YouNewAlreadyDownloadTwoAdapter.EventT() {
                    @Override
                    public void joinClass(List<DownloadInfo> downloadInfoList, int num, String title, String id) {

                        event.joinClass(downloadInfoList,position,title,id);

                    }
                });

            }else{
                // Clearing the adapter keeps a recycled row from still showing another course's
                // subjects.
                handHolder.collect_course_recyclerView.setAdapter(null);
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: with 3 courses the count is 4 and positions 0 to 2 are
        // courses. An empty list still yields the footer alone.
        return list.size() + 1;
    }

    public interface OnItemClickListener {
        void OnItemClick(View item, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Matches only the last position, which equals list.size(); with 3 courses, position 3
        // gives 3 + 1 == 4 and so the footer.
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
     * Footer that hides the progress bar and the loading text and shows the end-of-list text
     * instead; it is set once in the constructor and never rebound.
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
            load_complete.setText("没有更多了~");
        }
    }

}
