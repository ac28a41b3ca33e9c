package io.student.youwan.youbean.topic;

import io.student.youwan.youbean.newyouwancourse.YWCourseTrackBean;

import java.util.List;

/**
 * One group of the course track: the day the records fall on and the records of that day.
 */
public class YouWanTackBean {
    private String time;
    private List<YWCourseTrackBean.DataBean.ListBean> listBeans;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<YWCourseTrackBean.DataBean.ListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<YWCourseTrackBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
