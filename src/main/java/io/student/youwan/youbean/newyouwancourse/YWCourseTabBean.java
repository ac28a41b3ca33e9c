/*
 * Read-only reply with a code, a message and a data object listing rows, each with ids, a
 * duration, names, a URL and a nested rect list. Every level is reached through getters only and
 * may be null when unfilled.
 */
package io.student.youwan.youbean.newyouwancourse;

import java.util.List;

public class YWCourseTabBean {
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Four ints, four strings and the rect list; the ints read 0 and the rest read null when
         * their key was absent.
         */
        public static class ListBean {
            private int play_id;
            private int play_sid;
            private int play_duration;
            private int is_coll;
            private String play_name;
            private String play_replay_id;
            private String play_instructor;
            private String s_class_url;
            /**
             * A nested list per row, so one row can hold zero or more RectBean entries; it is null
             * if never set.
             */
            private List<RectBean> rect;

            public int getPlay_id() {
                return play_id;
            }

            public int getPlay_sid() {
                return play_sid;
            }

            public int getPlay_duration() {
                return play_duration;
            }

            public int getIs_coll() {
                return is_coll;
            }

            public String getPlay_name() {
                return play_name;
            }

            public String getPlay_replay_id() {
                return play_replay_id;
            }

            public String getPlay_instructor() {
                return play_instructor;
            }

            public String getS_class_url() {
                return s_class_url;
            }

            public List<RectBean> getRect() {
                return rect;
            }

            /**
             * lecture_at is an int but total_at is a String, so comparing or adding the two needs
             * a parse first.
             */
            public static class RectBean {
                private int lecture_at;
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
}
