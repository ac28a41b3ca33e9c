/*
 * Read-only reply whose data is a list of entries that carry only an int id; the list is null
 * until filled.
 */
package io.student.youwan.youbean.newyouwancourse;

import java.util.List;

public class YWCourseProlistBean {
    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
