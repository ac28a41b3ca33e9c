/*
 * Shows the records of one day of the course track, binding each record's time, record name and
 * course name into three text views. The time is formatted by DateUtil.getStringEnd from the
 * record's cord_at. Rows get no click listener here.
 */
package io.student.youwan.youadapter.ywcourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.util.DateUtil;
import io.student.youwan.youbean.newyouwancourse.YWCourseTrackBean;

import java.util.List;

/**
 * The records of one day of the course track: the time, the lesson and its course.
 */
public class YouWanNewCourseTrackTwoAdapter extends RecyclerView.Adapter<YouWanNewCourseTrackTwoAdapter.Holder> {
    private final List<YWCourseTrackBean.DataBean.ListBean> list;
    private final Context context;
    private EventT event;

    public interface EventT {
        void joinClass(List videoDatas, int pos);
    }

    public YouWanNewCourseTrackTwoAdapter(List<YWCourseTrackBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public YouWanNewCourseTrackTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_yw_course_track_two, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Holders are reused, so all three views are set on every bind.
        YWCourseTrackBean.DataBean.ListBean bean = list.get(position);
        // cord_at is formatted by DateUtil.getStringEnd instead of being shown raw.
        holder.time.setText(DateUtil.getStringEnd(bean.getCord_at()));
        holder.name.setText(bean.getCord_name());
        // The course column shows km_name, the name of the course the record belongs to.
        holder.course.setText(bean.getKm_name());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder rather than on every bind.
         */
        final TextView time, name, course;

        Holder(View v) {
            super(v);
            time = v.findViewById(R.id.track_time);
            name = v.findViewById(R.id.track_name);
            course = v.findViewById(R.id.track_course);
        }
    }
}
