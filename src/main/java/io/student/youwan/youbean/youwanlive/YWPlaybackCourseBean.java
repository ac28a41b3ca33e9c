/*
 * Read-only reply: a code and a list of named groups, each holding rows of YWLiveStreamBean's
 * ListBean, so both replies share one row type.
 */
package io.student.youwan.youbean.youwanlive;

import java.util.List;

/**
 * The replays grouped by course (newclass/curr_back).
 */
public class YWPlaybackCourseBean {
    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Null when a group came without rows.
         */
        private List<YWLiveStreamBean.DataBean.ListBean> list;

        public String getName() {
            return name;
        }

        public List<YWLiveStreamBean.DataBean.ListBean> getList() {
            return list;
        }
    }
}
