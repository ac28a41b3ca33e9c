/*
 * Read-only reply: a code, a message and a list of entries, each with four ints and two strings.
 */
package io.student.youwan.youbean.nyoubean;

import java.util.List;

public class YouWanNewCollListBean {
    private int err;
    private String msg;
    /**
     * A list at the top level, not wrapped in a data object as in replies such as CourseLiveBean.
     */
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

    /**
     * type, kc_id and the coll_ ints default to 0 when absent; coll_url and coll_name default to
     * null.
     */
    public static class DataBean {
        private int type;
        private int kc_id;
        private int coll_sid;
        private int coll_lecture_at;
        private String coll_url;
        private String coll_name;

        public int getType() {
            return type;
        }

        public int getKc_id() {
            return kc_id;
        }

        public int getColl_sid() {
            return coll_sid;
        }

        public int getColl_lecture_at() {
            return coll_lecture_at;
        }

        public String getColl_url() {
            return coll_url;
        }

        public String getColl_name() {
            return coll_name;
        }
    }
}
