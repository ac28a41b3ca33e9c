/*
 * Mutable tree built by the caller through setters: a top level with ids, a title and a list of
 * courses; each course with ids and a list of subjects; each subject with titles, an int num and a
 * list of DownloadInfo from the video SDK. Unlike the reply classes it has setters, so whoever
 * builds it owns filling each level. The setters store the lists they are given as they are,
 * without copying them.
 */
package io.student.youwan.youbean.newyouwancourse;

import com.bokecc.vod.data.DownloadInfo;

import java.util.List;

/**
 * Downloaded videos grouped for the downloads screen: a pro holds courses, a course holds
 * subjects, a subject holds its downloads.
 */
public class YWDownLoadInfo {
    private String courseId;
    private String proId;
    /**
     * Can be set but has no getter, so nothing outside reads it back through this class.
     */
    private String proTitle;
    /**
     * Starts null; getCourseBeanLists() returns null until setCourseBeanLists is called.
     */
    private List<CourseBeanList> courseBeanLists;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public List<CourseBeanList> getCourseBeanLists() {
        return courseBeanLists;
    }

    public void setCourseBeanLists(List<CourseBeanList> courseBeanLists) {
        this.courseBeanLists = courseBeanLists;
    }

    public static class CourseBeanList {
        private String courseId;
        private String courseTitle;
        /**
         * proId, stuId and subjectId have setters only; they are written but never read back
         * through this class.
         */
        private String proId;
        private String stuId;
        private String subjectId;
        private List<SubjectListData> subjectListData;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public List<SubjectListData> getSubjectListData() {
            return subjectListData;
        }

        public void setSubjectListData(List<SubjectListData> subjectListData) {
            this.subjectListData = subjectListData;
        }

        public static class SubjectListData {
            private String subjecttitle;
            private String subjectId;
            /**
             * courseTitle is held on each subject as well as on CourseBeanList, and nothing here
             * keeps the two in step.
             */
            private String courseTitle;
            private List<DownloadInfo> downloadInfos;
            /**
             * Set on its own, apart from downloadInfos, so it need not equal downloadInfos.size();
             * the class keeps the two independent.
             */
            private int num;

            public String getSubjecttitle() {
                return subjecttitle;
            }

            public void setSubjecttitle(String subjecttitle) {
                this.subjecttitle = subjecttitle;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
            }

            public List<DownloadInfo> getDownloadInfos() {
                return downloadInfos;
            }

            public void setDownloadInfos(List<DownloadInfo> downloadInfos) {
                this.downloadInfos = downloadInfos;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
