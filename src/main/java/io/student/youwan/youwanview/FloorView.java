/*
 * A vertical LinearLayout that is wired by four setters and then built by init(): the factory's
 * floor view first, then an input line with a send button. Sending reads the trimmed text and
 * builds an Authorization header from the stored token and a body holding the question id from the
 * fragment. It hands both to NewAskQuestionPresenter, which reports back through onScuess or
 * onFaile. A RegistBean reply whose err is 0 makes the fragment refresh, if its view still exists.
 */
package io.student.youwan.youwanview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.student.youwan.R;
import io.student.youwan.activity.CommentItemsAdpater;
import io.student.youwan.fragment.ywmy.YWQuesListFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.MyPresenter.NewAskQuestionPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.SubComments;

import java.util.HashMap;

/**
 * The replies under one question, one floor each, and a line to ask a follow-up question; the
 * list reloads once the follow-up is stored.
 */
public class FloorView extends LinearLayout implements Contract.BaseView {
    private SubComments comments;
    private int position;
    private YWQuesListFragment fragment;
    private SubFloorFactory factory;
    private EditText again;

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setComments(SubComments comments) {
        this.comments = comments;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFragment(YWQuesListFragment fragment) {
        this.fragment = fragment;
    }

    public void setFactory(SubFloorFactory factory) {
        this.factory = factory;
    }

    /**
     * setFactory, setComments, setFragment and setPosition must be called first: init dereferences
     * factory here, and askAgain later uses fragment and position.
     */
    public void init() {
        // Lets init run again on a reused view without stacking a second set of floors and input
        // lines.
        removeAllViews();
        addView(factory.buildSubFloor(getContext(), comments, new CommentItemsAdpater.OnItemClickListener() {
            @Override
            public void onItemPick() {
            }

            @Override
            public void onItemClick(View view, int position) {
                // again is assigned further down in this same init call, and a click can only
                // arrive after init returns, so the field is set by then.
                again.requestFocus();
            }

            @Override
            public void onItemClickAll() {
            }
        }));
        View line = LayoutInflater.from(getContext()).inflate(R.layout.floor_again, this, false);
        again = line.findViewById(R.id.again_text);
        line.findViewById(R.id.again_send).setOnClickListener(v -> askAgain());
        addView(line);
    }

    private void askAgain() {
        String content = again.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showText(getContext(), "请输入追问内容");
            return;
        }
        HashMap<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", fragment.getQuesId(position));
        body.put("content", content);
        new NewAskQuestionPresenter(this).quest_again(header, body);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof RegistBean) {
            ToastUtil.showText(getContext(), ((RegistBean) o).getMsg());
            // getView() is null once the fragment's view is destroyed, which can happen while the
            // request is in flight; the check skips refresh in that case.
            if (((RegistBean) o).getErr() == 0 && fragment.getView() != null) {
                fragment.refresh();
            }
        }
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(getContext(), "网络不可用，请检查网络");
    }
}
