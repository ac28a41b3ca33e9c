package com.bokecc.vod.data;

import java.io.Serializable;

/**
 * Stand-in for the video SDK's DownloadInfo (not served): one finished download as stored in
 * DownloadController's list. Its file is title + format (format with its dot, e.g. ".mp4") in
 * MultiUtils.createDownloadPath().
 */
public class DownloadInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String format;
    private String proId;
    private String proTitle;
    private String courseId;
    private String course;
    private String subjectId;
    private String subject;
    private String stuId;

    public String getTitle() {
        return title;
    }

    public String getFormat() {
        return format;
    }

    public String getProId() {
        return proId;
    }

    public String getProTitle() {
        return proTitle;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourse() {
        return course;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubject() {
        return subject;
    }

    public String getStuId() {
        return stuId;
    }
}
