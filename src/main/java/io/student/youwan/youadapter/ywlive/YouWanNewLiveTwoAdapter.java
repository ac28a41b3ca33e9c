/*
 * Lists one day's lives, one row each with course, lesson, teacher, time and state, and sends a
 * tap through onJoin to the static join. Subclasses change what a tap does by overriding onJoin,
 * as YouWanNewLiveOpenTwoAdapter does, and can read list because it is protected. join is static
 * and needs only a context and a bean.
 */
package io.student.youwan.youadapter.ywlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.activity.youvideo.NewSpeedPlayActivity;
import io.student.youwan.util.DateUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.youwanlive.YWLiveStreamBean;

import java.util.List;

/**
 * The lives of one day: course, lesson, teacher, time and state. A tap joins the live.
 */
public class YouWanNewLiveTwoAdapter extends RecyclerView.Adapter {
    protected final List<YWLiveStreamBean.DataBean.ListBean> list;
    protected final Context mContext;
    /**
     * Can be null, because YouWanNewOpenBackAdapter builds this adapter with null here.
     */
    protected final Activity activity;

    public YouWanNewLiveTwoAdapter(List<YWLiveStreamBean.DataBean.ListBean> list, Context mContext, Activity activity) {
        this.list = list;
        this.mContext = mContext;
        this.activity = activity;
    }

    /**
     * A live that has not started only says so; one that has is played by the player screen,
     * which stands in for the live room.
     */
    public static void join(Context context, YWLiveStreamBean.DataBean.ListBean live) {
        // Only live_states 1 stops here with a toast; every other state opens the player.
        if (live.getLive_states() == 1) {
            ToastUtil.showText(context, "直播未开始，请持续关注");
            return;
        }
        Intent intent = new Intent(context, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", live.getLive_revideo_id());
        intent.putExtra("videoTitle", live.getLive_courseware());
        // The title joins ss_name and s_name with " | ", the same text as the row's name view.
        intent.putExtra("title", live.getSs_name() + " | " + live.getS_name());
        // Sends cid and sid as strings, built by appending an empty string to the ints.
        intent.putExtra("cid", live.getLive_id() + "");
        intent.putExtra("sid", live.getLive_s_id() + "");
        context.startActivity(intent);
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView name, lesson, teacher, time, state;

        RowHolder(View view) {
            super(view);
            name = view.findViewById(R.id.histoey_course_name);
            lesson = view.findViewById(R.id.history_text);
            teacher = view.findViewById(R.id.hand_name_text);
            time = view.findViewById(R.id.history_time);
            state = view.findViewById(R.id.state_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yw_playback_time_two, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowHolder row = (RowHolder) holder;
        YWLiveStreamBean.DataBean.ListBean live = list.get(position);
        row.name.setText(live.getSs_name() + " | " + live.getS_name());
        row.lesson.setText(live.getLive_courseware());
        row.teacher.setText(live.getLive_instructor());
        row.time.setText(DateUtil.getStringEnd(live.getLive_lat()) + "-" + DateUtil.getStringEnd(live.getLive_eat()));
        // Only state 1 reads as not started and every other state shows the enter-live label,
        // which matches the check in join.
        row.state.setText(live.getLive_states() == 1 ? "未开始" : "进入直播");
        // Passes the position as it was at bind time, so onJoin reads list at that index.
        row.itemView.setOnClickListener(v -> onJoin(position));
    }

    /**
     * This is the hook for subclasses; by default it joins the live at that index.
     */
    protected void onJoin(int position) {
        join(mContext, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
