package io.student.youwan.youadapter.ywlive;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.youbean.youwanlive.YWLiveStreamListBean;

import java.util.List;

/**
 * The look-back of open classes, one row per day holding that day's replays; a tap plays one.
 */
public class YouWanNewOpenBackAdapter extends YouNewPlaybackTimeAdapter {
    public YouWanNewOpenBackAdapter(List<YWLiveStreamListBean> list, Context mContext) {
        super(list, mContext);
    }

    @Override
    protected RecyclerView.Adapter rows(YWLiveStreamListBean group) {
        return new YouWanNewLiveTwoAdapter(group.getList(), mContext, null);
    }
}
