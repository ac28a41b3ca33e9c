package io.student.youwan.youbean.youwanlive;

import java.util.List;

/**
 * One group of a live list: the day (DateUtil.getYear) and the rows that fall on it.
 */
public class YWLiveStreamListBean {
    private String time;
    private int position;
    private List<YWLiveStreamBean.DataBean.ListBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<YWLiveStreamBean.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<YWLiveStreamBean.DataBean.ListBean> list) {
        this.list = list;
    }
}
