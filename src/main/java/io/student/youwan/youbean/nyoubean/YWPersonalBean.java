/*
 * Read-only profile reply with just a data object holding two strings, stu_name and stu_file; data
 * is null until filled.
 */
package io.student.youwan.youbean.nyoubean;

/**
 * The signed-in student's profile (blem/u_list).
 */
public class YWPersonalBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String stu_name;
        private String stu_file;

        public String getStu_name() {
            return stu_name;
        }

        public String getStu_file() {
            return stu_file;
        }
    }
}
