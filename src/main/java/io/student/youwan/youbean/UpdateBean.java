/*
 * Holds a reply with one nested InfoBean of two strings, read through getters only; info stays
 * null until something outside this class fills it.
 */
package io.student.youwan.youbean;

public class UpdateBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String highVer;
        private String highVerUrl;

        public String getHighVer() {
            return highVer;
        }

        public String getHighVerUrl() {
            return highVerUrl;
        }
    }
}
