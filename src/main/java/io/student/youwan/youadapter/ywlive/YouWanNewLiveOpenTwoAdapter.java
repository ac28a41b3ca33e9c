package io.student.youwan.youadapter.ywlive;

import android.app.Activity;
import android.content.Context;

import io.student.youwan.youbean.youwanlive.YWLiveStreamBean;

import java.util.List;

/**
 * The open classes of one day; a tap is handed to the event the list was given.
 */
public class YouWanNewLiveOpenTwoAdapter extends YouWanNewLiveTwoAdapter {
    private EventT event;

    public YouWanNewLiveOpenTwoAdapter(List<YWLiveStreamBean.DataBean.ListBean> list, Context mContext, Activity activity) {
        super(list, mContext, activity);
    }

    public YouWanNewLiveOpenTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    public interface EventT {
        void joinClass(List list, int position);
    }

    @Override
    protected void onJoin(int position) {
        event.joinClass(list, position);
    }
}
