package io.student.youwan.youbean;

/**
 * Reply to an uploaded file: data is the address the file can be fetched from.
 */
public class UploadFileBean {
    private int err;
    private String msg;
    private String data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
