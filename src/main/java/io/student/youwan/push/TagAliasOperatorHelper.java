/*
 * handleAction reads the bean's action and calls JPush. A set passes the alias, and a delete
 * passes only the sequence. A null bean, one whose isAliasAction is false, or an action other than
 * 2 or 3 does nothing.
 */
package io.student.youwan.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes the push alias (the student's phone) through JPush.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    /**
     * The sequence parameter of handleAction shadows this field, so that method uses the caller's
     * number, not this one.
     */
    public static int sequence = 1;
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        if (tagAliasBean.action == ACTION_SET) {
            // JPush reports the result with the same sequence number, letting a caller match
            // replies to requests.
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else if (tagAliasBean.action == ACTION_DELETE) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
