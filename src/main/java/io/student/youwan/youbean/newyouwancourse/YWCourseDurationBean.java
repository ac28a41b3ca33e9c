package io.student.youwan.youbean.newyouwancourse;

/**
 * The study-time analysis reply (newclass/analyse); none of its fields are read.
 */
public class YWCourseDurationBean {
}
