package io.student.youwan.youadapter.ywlive;

import android.app.Activity;
import android.content.Context;

import io.student.youwan.youbean.youwanlive.YWLiveStreamBean;
import io.student.youwan.youbean.youwanlive.YWLiveStreamListBean;

import java.util.List;

/**
 * The upcoming lives, one row per day with that day's lives; a tap joins the live.
 */
public class NewYouWanLiveAdapter extends YouWanNewLiveOpenAdapter {
    public NewYouWanLiveAdapter(List<YWLiveStreamListBean> list, Context mContext, Activity activity) {
        super(list, mContext, activity);
        setEvent((lives, position) -> YouWanNewLiveTwoAdapter.join(mContext, (YWLiveStreamBean.DataBean.ListBean) lives.get(position)));
    }
}
