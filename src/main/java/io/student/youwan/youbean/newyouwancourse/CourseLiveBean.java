/*
 * Read-only shape of a reply: an int code plus a data object holding a list of rows, each with two
 * strings and two ints. Nothing here sets a field, so every field reads 0 or null until filled
 * from outside.
 */
package io.student.youwan.youbean.newyouwancourse;

import java.util.List;

public class CourseLiveBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null, not empty, when never filled, so callers looping over getList() need a null
         * check first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String live_courseware;
            private String live_instructor;
            private int live_lat;
            private int live_states;

            public String getLive_courseware() {
                return live_courseware;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public int getLive_lat() {
                return live_lat;
            }

            public int getLive_states() {
                return live_states;
            }
        }
    }
}
