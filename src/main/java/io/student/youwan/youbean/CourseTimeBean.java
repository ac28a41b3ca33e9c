/*
 * Wraps a response whose data is a single long value beside the err status.
 */
package io.student.youwan.youbean;

public class CourseTimeBean {
    private int err;
    private long data;

    public int getErr() {
        return err;
    }

    public long getData() {
        return data;
    }
}
