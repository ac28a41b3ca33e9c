/*
 * Lists a course's recorded lessons in the live lesson row layout. A tap stores the row's position
 * in pos and asks YWCourseHistoryPresenter.forbidden about that lesson, with this adapter as the
 * view that receives the reply. On a ForbiddenBean reply with err 0, onScuess builds a
 * HuodeVideoInfo for every lesson in list and opens NewSpeedPlayActivity at list.get(pos) with the
 * whole list as videoDatas. Any other err toasts the server's message. pos is shared between tap
 * and reply, so a second tap before the first reply changes which lesson opens.
 */
package io.student.youwan.youadapter.ywcourse;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.HuodeVideoInfo;

import io.student.youwan.R;
import io.student.youwan.activity.youvideo.NewSpeedPlayActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWCoursePresenter.YWCourseHistoryPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.newyouwancourse.ForbiddenBean;
import io.student.youwan.youbean.newyouwancourse.YWCourseTabBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A course's recorded lessons. A tap first asks whether the course may be watched
 * (newclass/enable); if so the player opens at that lesson with the course's lessons as its
 * playlist, else the server's message shows.
 */
public class YouWanNewCourseCollQuesAdapter extends RecyclerView.Adapter<YouWanNewLiveStreamAdapter.Holder> implements Contract.BaseView {
    private final List<YWCourseTabBean.DataBean.ListBean> list;
    private final Context context;
    /**
     * Adapter position of the last tapped row; read in onScuess to pick the starting lesson.
     */
    private int pos;

    public YouWanNewCourseCollQuesAdapter(List<YWCourseTabBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public YouWanNewLiveStreamAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses YouWanNewLiveStreamAdapter's holder and layout. Only name, teacher and time are
        // set here, so the state view keeps whatever the layout gives it.
        return new YouWanNewLiveStreamAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_yw_live_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull YouWanNewLiveStreamAdapter.Holder holder, int position) {
        YWCourseTabBean.DataBean.ListBean bean = list.get(position);
        holder.name.setText(bean.getPlay_name());
        holder.teacher.setText(bean.getPlay_instructor());
        // The stored duration divided by 60; an integer duration of 150 shows 2.
        holder.time.setText(bean.getPlay_duration() / 60 + "分钟");
        holder.itemView.setOnClickListener(v -> {
            // Saved before the request so the reply knows which row was tapped.
            pos = holder.getAdapterPosition();
            Map<String, Object> header = new HashMap<>();
            header.put("Authorization", SharedPreferencesUtil.getInstance(context).getSP("token"));
            Map<String, Object> params = new HashMap<>();
            // The lesson is identified by its play_sid; typ and rule are fixed for every request
            // from this adapter.
            params.put("s_id", bean.getPlay_sid());
            params.put("typ", 1);
            params.put("rule", "1");
            new YWCourseHistoryPresenter(this).forbidden(header, params);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onScuess(Object data) {
        // Replies of any other type are ignored.
        if (!(data instanceof ForbiddenBean)) {
            return;
        }
        if (((ForbiddenBean) data).getErr() != 0) {
            ToastUtil.showText(context, ((ForbiddenBean) data).getMsg());
            return;
        }
        // The playlist holds every lesson in list order, not only the tapped one or those after
        // it.
        ArrayList<HuodeVideoInfo> videoDatas = new ArrayList<>();
        for (YWCourseTabBean.DataBean.ListBean l : list) {
            HuodeVideoInfo info = new HuodeVideoInfo(l.getPlay_name(), l.getPlay_replay_id(), l.getPlay_duration() + "", "", l.getPlay_instructor());
            info.setSid(l.getPlay_sid() + "");
            // cid and colId are both taken from play_id.
            info.setCid(l.getPlay_id() + "");
            info.setColId(l.getPlay_id() + "");
            info.setIs_coll(l.getIs_coll());
            videoDatas.add(info);
        }
        // The entry at pos supplies the starting video's id, title, cid and sid, which match its
        // entry in videoDatas.
        YWCourseTabBean.DataBean.ListBean bean = list.get(pos);
        Intent intent = new Intent(context, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", bean.getPlay_replay_id());
        intent.putExtra("videoTitle", bean.getPlay_name());
        intent.putExtra("cid", bean.getPlay_id() + "");
        intent.putExtra("sid", bean.getPlay_sid() + "");
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    @Override
    public void onFaile(String msg) {
        // Every failure shows the same fixed message, whatever msg holds.
        ToastUtil.showText(context, "网络不可用，请检查网络");
    }
}
