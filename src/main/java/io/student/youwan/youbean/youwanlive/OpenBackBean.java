package io.student.youwan.youbean.youwanlive;

/**
 * The open-class look-back reply (newclass/review_s); none of its fields are read.
 */
public class OpenBackBean {
}
