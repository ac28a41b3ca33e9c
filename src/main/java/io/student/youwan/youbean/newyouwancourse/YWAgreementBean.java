/*
 * Read-only reply with a code, a message and a data object holding a title and a content string;
 * data is null until filled, so getData() needs a check before use.
 */
package io.student.youwan.youbean.newyouwancourse;

/**
 * An agreement to sign (agreement/agree_sign_info).
 */
public class YWAgreementBean {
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
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
