/*
 * Shows one day's open-class replays and turns a tap on a ready one into a player launch in two
 * steps. The click handler stores the row in tapped and asks YouWanCourseTabPresenter for that
 * course's lives, with this adapter as the view. The presenter answers through onScuess or
 * onFaile. onScuess builds the playlist from the response but takes the starting video from
 * tapped, so tapped must be set before the request goes out; a second tap before the answer
 * replaces it.
 */
package io.student.youwan.youadapter.ywlive;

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
import io.student.youwan.presenter.YWCoursePresenter.YouWanCourseTabPresenter;
import io.student.youwan.util.DateUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.ywcourse.YouWanNewLiveStreamAdapter;
import io.student.youwan.youbean.youwanlive.LiveCourseBean;
import io.student.youwan.youbean.youwanlive.YWLiveStreamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The replays of one day of the open classes' look-back. Tapping a ready replay loads its course's
 * lives (newclass/new_class, typ 2) and opens the player at it, with the course's ready replays
 * as the playlist.
 */
public class YouNewOpenBackTwoAdapter extends RecyclerView.Adapter<YouWanNewLiveStreamAdapter.Holder> implements Contract.BaseView {
    private final List<YWLiveStreamBean.DataBean.ListBean> list;
    private final Context context;
    /**
     * Holds the row of the last accepted tap. It is null until the first tap and is read by
     * onScuess when the answer arrives.
     */
    private YWLiveStreamBean.DataBean.ListBean tapped;

    public YouNewOpenBackTwoAdapter(List<YWLiveStreamBean.DataBean.ListBean> list, Context context, int position) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public YouWanNewLiveStreamAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses YouWanNewLiveStreamAdapter.Holder with the item_yw_live_lesson layout; its name,
        // teacher, time and state views are filled in onBindViewHolder.
        return new YouWanNewLiveStreamAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_yw_live_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull YouWanNewLiveStreamAdapter.Holder holder, int position) {
        YWLiveStreamBean.DataBean.ListBean bean = list.get(position);
        holder.name.setText(bean.getLive_courseware());
        holder.teacher.setText(bean.getLive_instructor());
        // Shows live_lat and live_eat, each formatted by DateUtil.getStringEnd, joined by a
        // hyphen.
        holder.time.setText(DateUtil.getStringEnd(bean.getLive_lat()) + "-" + DateUtil.getStringEnd(bean.getLive_eat()));
        // Only live_states 3 gets the watch-replay label. Every other state shows the
        // replay-being-generated label, and the click handler below ignores those rows.
        holder.state.setText(bean.getLive_states() == 3 ? "观看回放" : "回放生成中");
        holder.itemView.setOnClickListener(v -> {
            if (bean.getLive_states() != 3) {
                return;
            }
            tapped = bean;
            Map<String, Object> header = new HashMap<>();
            // Sends the saved token as the Authorization header.
            header.put("Authorization", SharedPreferencesUtil.getInstance(context).getSP("token"));
            Map<String, Object> params = new HashMap<>();
            params.put("s_id", bean.getLive_s_id());
            params.put("typ", "2");
            params.put("rule", "1");
            // Creates a fresh presenter on each tap, with this adapter as its view, so the answer
            // lands in onScuess or onFaile below.
            new YouWanCourseTabPresenter(this).startsLive(header, params);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onScuess(Object data) {
        // Drops anything other than a LiveCourseBean with data without a toast and without opening
        // a screen.
        if (!(data instanceof LiveCourseBean) || ((LiveCourseBean) data).getData() == null) {
            return;
        }
        ArrayList<HuodeVideoInfo> videoDatas = new ArrayList<>();
        // Keeps only lives with live_states 3, in response order; for example, states 3, 1, 3 give
        // a two-entry playlist. Duration, sid and cid become strings by appending an empty string.
        for (LiveCourseBean.DataBean.ListBean l : ((LiveCourseBean) data).getData().getList()) {
            if (l.getLive_states() == 3) {
                HuodeVideoInfo info = new HuodeVideoInfo(l.getLive_courseware(), l.getLive_revideo_id(), l.getLive_duration() + "", "", l.getLive_instructor());
                info.setSid(l.getLive_s_id() + "");
                info.setCid(l.getLive_id() + "");
                videoDatas.add(info);
            }
        }
        Intent intent = new Intent(context, NewSpeedPlayActivity.class);
        // The starting video and its ids come from the tapped row, not the playlist, so the player
        // opens at the tapped replay even if the response lacks it.
        intent.putExtra("videoId", tapped.getLive_revideo_id());
        intent.putExtra("videoTitle", tapped.getLive_courseware());
        intent.putExtra("cid", tapped.getLive_id() + "");
        intent.putExtra("sid", tapped.getLive_s_id() + "");
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        // This replay launch sends type 2; the live path in YouWanNewLiveTwoAdapter.join sends no
        // type extra.
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }

    @Override
    public void onFaile(String msg) {
        // Ignores msg; every failure shows the same network-unavailable toast.
        ToastUtil.showText(context, "网络不可用，请检查网络");
    }
}
