/*
 * Wraps a list of exams: err and msg for status, then data.list, whose entries carry exam_nid,
 * exam_sid, exam_name, exam_rate, exam_total and exam_update_at.
 */
package io.student.youwan.youbean;

import java.util.List;

public class ExamListBean {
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

        public static class ListBean {
            private int exam_nid;
            private int exam_sid;
            private String exam_name;
            private int exam_rate;
            private int exam_total;
            /**
             * This is a long, while the other numeric fields of an exam are ints.
             */
            private long exam_update_at;

            public int getExam_nid() {
                return exam_nid;
            }

            public int getExam_sid() {
                return exam_sid;
            }

            public String getExam_name() {
                return exam_name;
            }

            public int getExam_rate() {
                return exam_rate;
            }

            public int getExam_total() {
                return exam_total;
            }

            public long getExam_update_at() {
                return exam_update_at;
            }
        }
    }
}
