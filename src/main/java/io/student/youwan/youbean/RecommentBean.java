/*
 * Has the same shape as BannerListBean (err, msg and a list of entries carrying only a name) but
 * is a separate class.
 */
package io.student.youwan.youbean;

import java.util.List;

public class RecommentBean {
    private int err;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
