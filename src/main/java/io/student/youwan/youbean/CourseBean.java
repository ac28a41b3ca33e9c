/*
 * Wraps a subject list response: err, error_code and msg for status, then info, whose entries each
 * hold a subject list of k_id and k_name pairs.
 */
package io.student.youwan.youbean;

import java.util.List;

public class CourseBean {
    private int err;
    private int error_code;
    private String msg;
    /**
     * Because info is a list, subjects arrive grouped, one subject list per info entry.
     */
    private List<InfoBean> info;

    public int getErr() {
        return err;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private List<SubjectBean> subject;

        public List<SubjectBean> getSubject() {
            return subject;
        }

        public static class SubjectBean {
            private int k_id;
            private String k_name;

            public int getK_id() {
                return k_id;
            }

            public String getK_name() {
                return k_name;
            }
        }
    }
}
