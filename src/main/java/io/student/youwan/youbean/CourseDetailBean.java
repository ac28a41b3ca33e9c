/*
 * Holds, under date, a list of entries with s_id, s_year and s_name; it has no err or msg field.
 */
package io.student.youwan.youbean;

import java.util.List;

public class CourseDetailBean {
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
            private int s_year;
            private String s_name;

            public int getS_id() {
                return s_id;
            }

            public int getS_year() {
                return s_year;
            }

            public String getS_name() {
                return s_name;
            }
        }
    }
}
