package io.student.youwan.youbean;

/**
 * How many of the student's questions have answers not yet seen (blem/qstatus).
 */
public class RedStatusBean {
    private int data;

    public int getData() {
        return data;
    }
}
