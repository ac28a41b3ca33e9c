/*
 * Binds live lesson replays into YouWanNewLiveStreamAdapter.Holder rows of the shared live lesson
 * layout: courseware name, teacher, duration and replay state. Taps go with the row's current
 * position to an optional item listener.
 */
package io.student.youwan.youadapter.ywcourse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.youbean.LiveVideoBean;

import java.util.List;

/**
 * Replays of one course's live lessons: name, teacher and whether the replay can be watched.
 */
public class YouWanNewLiveLessonAdapter extends RecyclerView.Adapter<YouWanNewLiveStreamAdapter.Holder> {
    private final List<LiveVideoBean.DataBean.ListBean> list;
    private final FragmentActivity activity;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public YouWanNewLiveLessonAdapter(List<LiveVideoBean.DataBean.ListBean> list, FragmentActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public YouWanNewLiveStreamAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new YouWanNewLiveStreamAdapter.Holder(LayoutInflater.from(activity).inflate(R.layout.item_yw_live_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull YouWanNewLiveStreamAdapter.Holder holder, int position) {
        LiveVideoBean.DataBean.ListBean bean = list.get(position);
        holder.name.setText(bean.getLive_courseware());
        holder.teacher.setText(bean.getLive_instructor());
        // The stored duration divided by 60; an integer duration of 150 shows 2.
        holder.time.setText(bean.getLive_duration() / 60 + "分钟");
        // Only live_states 3 gets the watchable label; every other state gets the other label.
        holder.state.setText(bean.getLive_states() == 3 ? "观看回放" : "回放生成中");
        holder.itemView.setOnClickListener(v -> {
            // The listener is optional; with none set, taps are ignored.
            if (listener != null) {
                // Position is read at click time, so it follows any shift since the row was bound.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
