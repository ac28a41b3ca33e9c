/*
 * Holds one page of questions from every student: a total, and per entry the question (blem) with
 * its text and time, and the asker (info) with stu_name and stu_file. Fields are only read through
 * getters.
 */
package io.student.youwan.youbean;

import java.util.List;

/**
 * One page of every student's questions, each with its asker (blem/b_mlistall).
 */
public class AllQuestionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is the server's total, kept apart from list, whose size covers only this page.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private BlemBean blem;
            private InfoBean info;

            public BlemBean getBlem() {
                return blem;
            }

            public InfoBean getInfo() {
                return info;
            }

            public static class BlemBean {
                private String blem_descs;
                private long blem_at;

                public String getBlem_descs() {
                    return blem_descs;
                }

                public long getBlem_at() {
                    return blem_at;
                }
            }

            public static class InfoBean {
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
    }
}
