/*
 * Scores the exercise just handed in, without any request. initData counts right, wrong and
 * unanswered questions from the static DoExerciseActivity.list, writes the summary and lists the
 * questions. The two buttons open the full review or the wrong-answer review, with this screen's
 * extras copied over.
 */
package io.student.youwan.activity.youbank;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youadapter.ChaperDetailAdapter;
import io.student.youwan.youbean.ChaperBean;

import java.util.List;

/**
 * The result of a handed-in exercise (extras n_id, s_id, title): right, wrong and unanswered counts
 * from the answers on DoExerciseActivity.list, the questions, and the ways to the review pages.
 */
public class ResultReportActivity extends BaseActivity implements Contract.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_result_report;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("结果报告");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.all_parsing).setOnClickListener(v -> review(CheckParsingActivity.class));
        findViewById(R.id.error_parsing).setOnClickListener(v -> review(CheckErrorParsingActivity.class));
    }

    @Override
    protected void initData() {
        List<ChaperBean.DateBean.ListBean> list = DoExerciseActivity.list;
        int right = 0;
        int wrong = 0;
        // A question counts as right when its first log entry's answer equals t_selec, as wrong
        // when it differs, and as unanswered when it has no log; for example, 10 questions with 6
        // matching, 2 differing and 2 unlogged give 6, 2 and 2.
        for (ChaperBean.DateBean.ListBean question : list) {
            List<ChaperBean.DateBean.ListBean.LogBean> log = question.getLog();
            if (log == null || log.isEmpty()) {
                continue;
            }
            if (log.get(0).getTlog_answer().equals(question.getT_selec())) {
                right++;
            } else {
                wrong++;
            }
        }
        ((TextView) findViewById(R.id.report)).setText(getIntent().getStringExtra("title") + "\n答对 " + right
                + " 题，答错 " + wrong + " 题，未答 " + (list.size() - right - wrong) + " 题");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ChaperDetailAdapter(list, this));
    }

    private void review(Class<?> page) {
        Intent intent = new Intent(this, page);
        // Copying every extra passes on n_id and s_id, which the review screens read by those
        // keys.
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    /**
     * This screen makes no request, so both callbacks are left empty.
     */
    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String msg) {
    }
}
