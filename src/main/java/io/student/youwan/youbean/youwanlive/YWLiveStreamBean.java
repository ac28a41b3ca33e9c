/*
 * Read-only reply: a code and data holding a list of live rows, each with seven ints, five strings
 * and a rect list. Its ListBean is shared: YWLiveStreamListBean groups these rows by day and
 * YWPlaybackCourseBean lists them under course names, so a change to this row type reaches both.
 */
package io.student.youwan.youbean.youwanlive;

import java.util.List;

public class YWLiveStreamBean {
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
            /**
             * live_lat, live_eat and live_duration are separate ints; nothing here derives one
             * from the others.
             */
            private int live_lat;
            private int live_eat;
            private int live_duration;
            private int live_states;
            private int years;
            private String s_name;
            private String ss_name;
            private String live_courseware;
            private String live_revideo_id;
            private String live_instructor;
            private List<RectBean> rect;

            public int getLive_id() {
                return live_id;
            }

            public int getLive_s_id() {
                return live_s_id;
            }

            public int getLive_lat() {
                return live_lat;
            }

            public int getLive_eat() {
                return live_eat;
            }

            public int getLive_duration() {
                return live_duration;
            }

            public int getLive_states() {
                return live_states;
            }

            public int getYears() {
                return years;
            }

            public String getS_name() {
                return s_name;
            }

            public String getSs_name() {
                return ss_name;
            }

            public String getLive_courseware() {
                return live_courseware;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public List<RectBean> getRect() {
                return rect;
            }
        }

        /**
         * Sits beside ListBean inside DataBean rather than inside ListBean as in LiveCourseBean,
         * so its full name is YWLiveStreamBean.DataBean.RectBean.
         */
        public static class RectBean {
            private int lecture_at;
            /**
             * A String, unlike the int lecture_at.
             */
            private String total_at;

            public int getLecture_at() {
                return lecture_at;
            }

            public String getTotal_at() {
                return total_at;
            }
        }
    }
}
