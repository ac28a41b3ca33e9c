/*
 * Lists the subjects of one downloaded course, each row showing the subject title and its video
 * count with the suffix 个视频. A tap on a row calls the EventT given through setEvent with that
 * subject's download records, the row position, the title and the subject id.
 * YouNewAlreadyDownloadAdapter builds one of these for each course row and sets that event. There
 * is no footer, so the item count equals the list size.
 */
package io.student.youwan.youadapter.ywcourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;

import io.student.youwan.R;
import io.student.youwan.youbean.newyouwancourse.YWDownLoadInfo;
import io.student.youwan.youwanview.RoundedBackgroundSpan;

import java.util.List;

public class YouNewAlreadyDownloadTwoAdapter extends RecyclerView.Adapter {

    public Context mContext;

    private OnItemClickListener mListener;

    private RoundedBackgroundSpan span;
    private Drawable divider;
    private List<YWDownLoadInfo.CourseBeanList.SubjectListData> list;
    private EventT event;

    public YouNewAlreadyDownloadTwoAdapter(List<YWDownLoadInfo.CourseBeanList.SubjectListData> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public void setData(List<YWDownLoadInfo.CourseBeanList.SubjectListData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public YouNewAlreadyDownloadTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }


    public interface EventT {
        void joinClass(List<DownloadInfo> downloadInfoList, int num, String title, String id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is only one view type, so every position gets the same subject row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yw_already_download_two, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever returns HandViewHolder.
        HandViewHolder handHolder = (HandViewHolder) holder;

       // These values are final so the click listener below captures the ones for this bind; a
       // recycled row gets a new listener holding its new values.
       final String subjecttitle = list.get(position).getSubjecttitle();

        final int num = list.get(position).getNum();

        final String id = list.get(position).getSubjectId();

        final List<DownloadInfo> downloadInfoList = list.get(position).getDownloadInfos();

        handHolder.collect_course_titie.setText(subjecttitle);

        // The count is joined to the suffix, so a num of 5 shows as 5个视频.
        handHolder.collect_course_number.setText(num + "个视频");

        handHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The second argument is the row position, not num; the outer adapter replaces it
                // with its own course position before passing it on.
                event.joinClass(downloadInfoList,position,subjecttitle,id);

            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty subject list shows no rows at all, since there is no footer.
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(View item, int position);
    }


    final class HandViewHolder extends RecyclerView.ViewHolder {


        TextView collect_course_titie, collect_course_number;

        public HandViewHolder(View view) {
            super(view);
            collect_course_titie = view.findViewById(R.id.collect_course_titie);
            collect_course_number = view.findViewById(R.id.collect_course_number);
        }
    }

}
