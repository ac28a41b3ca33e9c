/*
 * Lists one course's live notices with courseware name, teacher, start time and state, and sends
 * taps with the row's current position to an optional item listener. Its public static Holder,
 * built from item_yw_live_lesson, is also used by two other adapters here with the same layout.
 * Because of that, the view ids looked up in Holder must exist in that layout for all three
 * adapters.
 */
package io.student.youwan.youadapter.ywcourse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.util.DateUtil;
import io.student.youwan.youbean.newyouwancourse.CourseLiveBean;

import java.util.List;

/**
 * Live notices of one course: name, teacher and start time; a tap goes to the item listener.
 */
public class YouWanNewLiveStreamAdapter extends RecyclerView.Adapter<YouWanNewLiveStreamAdapter.Holder> {
    private final List<CourseLiveBean.DataBean.ListBean> list;
    /**
     * Used as the context for inflating rows.
     */
    private final FragmentActivity activity;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public YouWanNewLiveStreamAdapter(List<CourseLiveBean.DataBean.ListBean> list, FragmentActivity activity, FragmentActivity context) {
        this.list = list;
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_yw_live_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CourseLiveBean.DataBean.ListBean bean = list.get(position);
        holder.name.setText(bean.getLive_courseware());
        holder.teacher.setText(bean.getLive_instructor());
        // live_lat is formatted by DateUtil.getStringTime for display.
        holder.time.setText(DateUtil.getStringTime(bean.getLive_lat()));
        // live_states 1 gets the not-started label; any other value gets the live label.
        holder.state.setText(bean.getLive_states() == 1 ? "未开始" : "直播中");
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

    /**
     * Public and static so the other lesson adapters can build it; its views are found once per
     * holder and reused on every bind.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name, teacher, time, state;

        public Holder(View v) {
            super(v);
            name = v.findViewById(R.id.live_name);
            teacher = v.findViewById(R.id.live_teacher);
            time = v.findViewById(R.id.live_time);
            state = v.findViewById(R.id.live_state);
        }
    }
}
