/*
 * A reply carrying only an int code and a message, both read-only.
 */
package io.student.youwan.youbean.newyouwancourse;

public class ForbiddenBean {
    private int err;
    private String msg;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }
}
