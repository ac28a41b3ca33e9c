/*
 * Holds, under date rather than data, a list of questions, each with id, type, name, options,
 * answer, a list of text items and a log list. Only log and each log's tlog_answer have setters,
 * so those are the only parts code can change after the object is built.
 */
package io.student.youwan.youbean;

import java.util.List;

public class ChaperBean {
    private int err;
    private String msg;
    /**
     * The payload key is date here, unlike data in many other beans in this package.
     */
    private DateBean date;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DateBean getDate() {
        return date;
    }

    public static class DateBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int t_id;
            private int t_type;
            private String t_name;
            private String t_selec;
            private String t_answer;
            private List<TextBean> text;
            /**
             * This is the only replaceable list: setLog swaps it whole, while text has no setter.
             */
            private List<LogBean> log;

            public int getT_id() {
                return t_id;
            }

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

            public List<TextBean> getText() {
                return text;
            }

            public List<LogBean> getLog() {
                return log;
            }

            public void setLog(List<LogBean> log) {
                this.log = log;
            }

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

            public static class LogBean {
                private String tlog_answer;

                public String getTlog_answer() {
                    return tlog_answer;
                }

                /**
                 * This is the only setter on a log entry, and it changes the entry in place.
                 */
                public void setTlog_answer(String tlog_answer) {
                    this.tlog_answer = tlog_answer;
                }
            }
        }
    }
}
