/*
 * Carries only the err and msg status of a response.
 */
package io.student.youwan.youbean;

public class RegistBean {
    private int err;
    private String msg;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }
}
