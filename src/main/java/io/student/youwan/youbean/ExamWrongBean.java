/*
 * Wraps wrong-answer entries: each ListBean holds the recorded tlog_answer beside topic, a list of
 * question parts (type, name, options, answer), and text, a list of option items. tlog_answer sits
 * on the entry, not on each topic, so one recorded answer goes with the whole topic list.
 */
package io.student.youwan.youbean;

import java.util.List;

public class ExamWrongBean {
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
            private String tlog_answer;
            private List<TopicBean> topic;
            private List<TextBean> text;

            public String getTlog_answer() {
                return tlog_answer;
            }

            public List<TopicBean> getTopic() {
                return topic;
            }

            public List<TextBean> getText() {
                return text;
            }

            /**
             * Has the same four question fields as ChaperBean's ListBean, without its id or lists,
             * as a class of its own.
             */
            public static class TopicBean {
                private int t_type;
                private String t_name;
                private String t_selec;
                private String t_answer;

                public int getT_type() {
                    return t_type;
                }

                public String getT_name() {
                    return t_name;
                }

                public String getT_selec() {
                    return t_selec;
                }

                public String getT_answer() {
                    return t_answer;
                }
            }

            /**
             * Has the same shape as ChaperBean.DataBean.ListBean.TextBean but is a separate class,
             * so values cannot pass between the two without copying.
             */
            public static class TextBean {
                private String t_selec;
                private String t_ques;

                public String getT_selec() {
                    return t_selec;
                }

                public String getT_ques() {
                    return t_ques;
                }
            }
        }
    }
}
