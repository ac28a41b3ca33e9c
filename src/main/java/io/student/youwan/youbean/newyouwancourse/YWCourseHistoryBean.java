/*
 * Read-only reply holding a list of history rows, each carrying nine ints and four strings. The
 * levels nest as reply, data and list, so a caller reaches a row through
 * getData().getList().get(i). Any level may be null when its field was never filled, because no
 * constructor or setter here creates one.
 */
package io.student.youwan.youbean.newyouwancourse;

import java.util.List;

public class YWCourseHistoryBean {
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
         * Null, not empty, when the list was never set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Ints default to 0 and strings to null when a key is missing, so a 0 from one of these
         * getters cannot tell an absent value from a real zero.
         */
        public static class ListBean {
            private int cord_id;
            private int cord_cid;
            private int cord_sid;
            private int cord_s_id;
            private int cord_cc_id;
            private int cord_typ;
            private int cord_years;
            private int cord_lecture_at;
            private int cord_total_at;
            private String cord_name;
            private String cord_url;
            private String kc_name;
            private String km_name;

            public int getCord_id() {
                return cord_id;
            }

            public int getCord_cid() {
                return cord_cid;
            }

            public int getCord_sid() {
                return cord_sid;
            }

            public int getCord_s_id() {
                return cord_s_id;
            }

            public int getCord_cc_id() {
                return cord_cc_id;
            }

            public int getCord_typ() {
                return cord_typ;
            }

            public int getCord_years() {
                return cord_years;
            }

            public int getCord_lecture_at() {
                return cord_lecture_at;
            }

            public int getCord_total_at() {
                return cord_total_at;
            }

            public String getCord_name() {
                return cord_name;
            }

            public String getCord_url() {
                return cord_url;
            }

            public String getKc_name() {
                return kc_name;
            }

            public String getKm_name() {
                return km_name;
            }
        }
    }
}
