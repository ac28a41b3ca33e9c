/*
 * Holds, under date, a list of entries with s_id, s_name and s_vid; it has no err or msg field.
 */
package io.student.youwan.youbean;

import java.util.List;

public class CourseResoureBean {
    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    public static class DateBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int s_id;
            private String s_name;
            /**
             * s_vid is a string, unlike the int s_id.
             */
            private String s_vid;

            public int getS_id() {
                return s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public String getS_vid() {
                return s_vid;
            }
        }
    }
}
