/*
 * Wraps a list of lives: err for status, then data.list, whose entries carry live_id, live_s_id,
 * live_states, live_duration, is_coll, years, courseware and instructor names, live_revideo_id,
 * cla_url and a rect list. Fields are only read through getters, so nothing on these classes can
 * change a parsed entry.
 */
package io.student.youwan.youbean;

import java.util.List;

public class LiveVideoBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int live_id;
            private int live_s_id;
            private int live_states;
            private int live_duration;
            private int is_coll;
            private int years;
            private String live_courseware;
            private String live_instructor;
            private String live_revideo_id;
            private String cla_url;
            /**
             * Each rect entry pairs an int lecture_at with a string total_at.
             */
            private List<RectBean> rect;

            public int getLive_id() {
                return live_id;
            }

            public int getLive_s_id() {
                return live_s_id;
            }

            public int getLive_states() {
                return live_states;
            }

            public int getLive_duration() {
                return live_duration;
            }

            public int getIs_coll() {
                return is_coll;
            }

            public int getYears() {
                return years;
            }

            public String getLive_courseware() {
                return live_courseware;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public String getCla_url() {
                return cla_url;
            }

            public List<RectBean> getRect() {
                return rect;
            }

            public static class RectBean {
                private int lecture_at;
                private String total_at;

                public int getLecture_at() {
                    return lecture_at;
                }

                /**
                 * total_at is a string while lecture_at is an int, so comparing the two needs a
                 * conversion first.
                 */
                public String getTotal_at() {
                    return total_at;
                }
            }
        }
    }
}
