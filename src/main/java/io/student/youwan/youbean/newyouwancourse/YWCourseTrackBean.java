/*
 * Read-only reply: a code plus data holding an int total and a list of rows, each with one int and
 * two names. Its ListBean is also the row type that YouWanTackBean groups by day.
 */
package io.student.youwan.youbean.newyouwancourse;

import java.util.List;

public class YWCourseTrackBean {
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
         * A separate field from list; nothing here ties it to list.size().
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int cord_at;
            private String cord_name;
            private String km_name;

            public int getCord_at() {
                return cord_at;
            }

            public String getCord_name() {
                return cord_name;
            }

            public String getKm_name() {
                return km_name;
            }
        }
    }
}
