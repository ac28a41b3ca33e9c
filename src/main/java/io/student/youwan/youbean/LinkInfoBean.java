/*
 * Only nests classes; neither the outer class nor CommentBean has fields, and SonBean carries user
 * name, text and time, all as strings.
 */
package io.student.youwan.youbean;

/**
 * A comment under a post: who wrote it, what and when.
 */
public class LinkInfoBean {

    public static class CommentBean {

        public static class SonBean {
            private String user_name;
            private String comment_text;
            private String comment_time;

            public String getUser_name() {
                return user_name;
            }

            public String getComment_text() {
                return comment_text;
            }

            /**
             * Returns the time as a string, not a number.
             */
            public String getComment_time() {
                return comment_time;
            }
        }
    }
}
