/*
 * Wraps err and a list under info, each entry with n_id, n_sid, n_name and count.
 */
package io.student.youwan.youbean;

import java.util.List;

public class TypeBean {
    private int err;
    private List<InfoBean> info;

    public int getErr() {
        return err;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private int n_id;
        private int n_sid;
        private String n_name;
        /**
         * count comes with each entry from the response and does not come from the size of info.
         */
        private int count;

        public int getN_id() {
            return n_id;
        }

        public int getN_sid() {
            return n_sid;
        }

        public String getN_name() {
            return n_name;
        }

        public int getCount() {
            return count;
        }
    }
}
