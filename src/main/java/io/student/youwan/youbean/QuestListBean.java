/*
 * Holds a page of questions under data: total and ques, each question with id, title, content,
 * picture urls, time, pname, qtname and its replies. Each reply is a RepsBean, which adds nothing
 * to LinkInfoBean's SonBean, so SubComments can hand replies on as a SonBean list.
 */
package io.student.youwan.youbean;

import java.util.List;

/**
 * One page of the student's questions with their answers (blem/qlist).
 */
public class QuestListBean {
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
        /**
         * This is the server's total, kept apart from the size of ques.
         */
        private int total;
        private List<QuesBean> ques;

        public int getTotal() {
            return total;
        }

        public List<QuesBean> getQues() {
            return ques;
        }

        public static class QuesBean {
            private int id;
            private String title;
            private String content;
            private List<String> pic_urls;
            /**
             * This is a long, as blem_at is in QuestionBean.
             */
            private long at;
            private String pname;
            private String qtname;
            private List<RepsBean> reps;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public List<String> getPic_urls() {
                return pic_urls;
            }

            public long getAt() {
                return at;
            }

            public String getPname() {
                return pname;
            }

            public String getQtname() {
                return qtname;
            }

            public List<RepsBean> getReps() {
                return reps;
            }

            /**
             * An answer or a follow-up under the question, drawn as a comment.
             */
            public static class RepsBean extends LinkInfoBean.CommentBean.SonBean {
            }
        }
    }
}
