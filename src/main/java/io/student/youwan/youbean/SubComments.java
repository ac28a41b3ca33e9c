package io.student.youwan.youbean;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies under one question, as a floor view lists them.
 */
public class SubComments {
    private final List<QuestListBean.DataBean.QuesBean.RepsBean> reps;

    public SubComments(List<QuestListBean.DataBean.QuesBean.RepsBean> reps) {
        this.reps = reps;
    }

    public List<LinkInfoBean.CommentBean.SonBean> getComments() {
        return new ArrayList<>(reps);
    }
}
