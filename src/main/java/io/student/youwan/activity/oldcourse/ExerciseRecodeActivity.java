/*
 * Lists the user's past exercises for the current course id. initData asks the bank presenter for
 * the exam list, and onScuess hides the empty-state placeholder and fills a RecyclerView when
 * entries arrive. Tapping a child view of an entry opens either the wrong-answer review or the
 * exercise screen for that paper, with its ids passed as string extras.
 */
package io.student.youwan.activity.oldcourse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.activity.youbank.CheckErrorParsingActivity;
import io.student.youwan.activity.youbank.DoExerciseActivity;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.QuestionPresenter.BankAddPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.ErrorListAdapter;
import io.student.youwan.youbean.ExamListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The practice record: each handed-in paper or chapter with its accuracy and score; its wrong
 * answers can be reviewed or it can be done again.
 */
public class ExerciseRecodeActivity extends BaseActivity implements Contract.BaseView {
    /**
     * Kept so that onDestroy can stop the presenter created in initData.
     */
    private BankAddPresenter bankAddPresenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_collection_question;
    }

    /**
     * The layout is the one used for collected questions; here it is retitled, and its empty-state
     * text and image are replaced for practice records.
     */
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("练习记录");
        ((TextView) findViewById(R.id.shoucang)).setText("暂无练习记录");
        findViewById(R.id.img).setBackgroundResource(R.mipmap.noti);
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        Map<String, Object> map = new HashMap<>();
        // The course id stored in preferences as "cid" selects which records are listed.
        map.put("cid", SharedPreferencesUtil.getInstance(this).getSP("cid"));
        bankAddPresenter = new BankAddPresenter(this);
        bankAddPresenter.examlist(map, headers);
    }

    @Override
    public void onScuess(Object o) {
        if (!(o instanceof ExamListBean)) {
            return;
        }
        ExamListBean bean = (ExamListBean) o;
        if (bean.getErr() != 0) {
            ToastUtil.showText(this, bean.getMsg());
            return;
        }
        List<ExamListBean.DataBean.ListBean> list = bean.getData().getList();
        // With no entries, the placeholder image and text set in initView stay visible.
        if (list == null || list.isEmpty()) {
            return;
        }
        findViewById(R.id.img).setVisibility(View.GONE);
        findViewById(R.id.shoucang).setVisibility(View.GONE);
        ErrorListAdapter adapter = new ErrorListAdapter(1, list);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ExamListBean.DataBean.ListBean exam = list.get(position);
            // The parsing button opens the wrong-answer review; any other child view opens the
            // exercise screen to do the paper again.
            Intent intent = new Intent(this, view.getId() == R.id.parsing ? CheckErrorParsingActivity.class : DoExerciseActivity.class);
            // The ids are turned into strings because both target screens read n_id and s_id with
            // getStringExtra; an int extra would read back as null there.
            intent.putExtra("n_id", exam.getExam_nid() + "");
            intent.putExtra("s_id", exam.getExam_sid() + "");
            intent.putExtra("title", exam.getExam_name());
            intent.putExtra("num", 0);
            startActivity(intent);
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFaile(String msg) {
        ToastUtil.showText(this, "网络异常，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bankAddPresenter.stop();
    }
}
