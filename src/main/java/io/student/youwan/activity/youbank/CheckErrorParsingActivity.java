/*
 * Fetches the wrong answers of one paper or chapter by its string "n_id" extra. It copies them
 * into the static list and only then gives the pager an ExamErrorItemAdapter, which is built from
 * the fragment manager alone. The presenter is stopped in onDestroy.
 */
package io.student.youwan.activity.youbank;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.QuestionPresenter.BankListPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.ExamErrorItemAdapter;
import io.student.youwan.youbean.ExamWrongBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reviews the wrongly answered questions of a paper or chapter (extra n_id).
 */
public class CheckErrorParsingActivity extends BaseActivity implements Contract.BaseView {
    /** The wrong answers the review pages show. */
    public static List<ExamWrongBean.DataBean.ListBean> list = new ArrayList<>();
    private BankListPresenter bankListPresenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_exam_pager;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("错题解析");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        Map<String, Object> map = new HashMap<>();
        // n_id is read as a string, matching the string extras that ExerciseRecodeActivity sends
        // and that ResultReportActivity copies over.
        map.put("nid", getIntent().getStringExtra("n_id"));
        bankListPresenter = new BankListPresenter(this);
        bankListPresenter.examWrong(map, headers);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof ExamWrongBean) {
            ExamWrongBean bean = (ExamWrongBean) o;
            if (bean.getErr() != 0 || bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().isEmpty()) {
                // An error reply shows the server message; a successful reply with no entries
                // shows a fixed notice. In both cases the pager gets no adapter.
                ToastUtil.showText(this, bean.getErr() != 0 ? bean.getMsg() : "没有答错的题");
                return;
            }
            // Clearing first drops entries left in the static list by an earlier review, so only
            // this paper's answers are paged.
            list.clear();
            list.addAll(bean.getData().getList());
            ((ViewPager) findViewById(R.id.pager)).setAdapter(new ExamErrorItemAdapter(getSupportFragmentManager()));
        }
    }

    @Override
    public void onFaile(String msg) {
        ToastUtil.showText(this, "网络异常，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bankListPresenter.stop();
    }
}
