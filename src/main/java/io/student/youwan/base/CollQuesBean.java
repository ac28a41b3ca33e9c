/*
 * Holds one parsed reply about collected questions. data carries a total and a list of entries.
 * Each entry has an id, two further ids, two names and a long time value. The fields have only
 * getters, so their values come only from whatever parses the reply into this object.
 */
package io.student.youwan.base;

import java.util.List;

public class CollQuesBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        /**
         * Stays null if the reply has no list, so readers must check before looping over it.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int tcoll_id;
            private int tcoll_nid;
            private int tcoll_sid;
            private String tcoll_name;
            private String tcoll_tname;
            private long tcoll_at;

            public int getTcoll_id() {
                return tcoll_id;
            }

            public int getTcoll_nid() {
                return tcoll_nid;
            }

            public int getTcoll_sid() {
                return tcoll_sid;
            }

            public String getTcoll_name() {
                return tcoll_name;
            }

            public String getTcoll_tname() {
                return tcoll_tname;
            }

            public long getTcoll_at() {
                return tcoll_at;
            }
        }
    }
}
