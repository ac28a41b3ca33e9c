/*
 * Reply shape with a read-only err and nested data of totals and rows, plus setters for data,
 * title and type so a caller can fill or replace those after building it.
 */
package io.student.youwan.youbean.topic;

import java.util.List;

public class YouWanWrongBankBean {
    private int err;
    private DataBean data;
    private String title;
    /**
     * Has a setter but no getter, so nothing reads it back through this class.
     */
    private int type;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class DataBean {
        /**
         * o_total and th_total are separate ints; nothing here ties either one to sq_list.size()
         * or to the sum of the counts.
         */
        private int o_total;
        private int th_total;
        private List<SqListBean> sq_list;

        public int getO_total() {
            return o_total;
        }

        public int getTh_total() {
            return th_total;
        }

        public List<SqListBean> getSq_list() {
            return sq_list;
        }

        public static class SqListBean {
            private String n_name;
            private int count;

            public String getN_name() {
                return n_name;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
