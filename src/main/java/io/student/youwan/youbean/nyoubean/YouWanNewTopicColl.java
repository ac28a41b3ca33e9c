package io.student.youwan.youbean.nyoubean;

/**
 * The collected-question subjects reply (newtopic/t_subject_list); none of its fields are read.
 */
public class YouWanNewTopicColl {
}
