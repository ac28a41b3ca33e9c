/*
 * Wraps a page of questions under data.list, each with only a blem_descs text and a long blem_at.
 * These are the same two fields as AllQuestionBean's blem, in a separate class.
 */
package io.student.youwan.youbean;

import java.util.List;

/**
 * One page of the student's own questions (blem/b_mlist).
 */
public class QuestionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String blem_descs;
            private long blem_at;

            public String getBlem_descs() {
                return blem_descs;
            }

            public long getBlem_at() {
                return blem_at;
            }
        }
    }
}
