/*
 * Fetches every question of one paper or chapter by its string "n_id" and "s_id" extras. It copies
 * them into the static list and only then sets an ExamItemAdapter, built from the fragment manager
 * alone, on the pager. ResultReportActivity opens this screen with a copy of its own extras.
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
import io.student.youwan.youadapter.ExamItemAdapter;
import io.student.youwan.youbean.ChaperBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reviews every question of a paper or chapter (extras n_id, s_id): the chosen and the right option.
 */
public class CheckParsingActivity extends BaseActivity implements Contract.BaseView {
    /** The questions the review pages show. */
    public static List<ChaperBean.DateBean.ListBean> list = new ArrayList<>();
    private BankListPresenter bankListPresenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_exam_pager;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("全部解析");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        Map<String, Object> map = new HashMap<>();
        map.put("nid", getIntent().getStringExtra("n_id"));
        // Both ids are sent as the strings they were read as; a missing extra puts null into the
        // map.
        map.put("sid", getIntent().getStringExtra("s_id"));
        bankListPresenter = new BankListPresenter(this);
        bankListPresenter.chapter(map, headers);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof ChaperBean) {
            ChaperBean bean = (ChaperBean) o;
            if (bean.getErr() != 0 || bean.getDate() == null || bean.getDate().getList() == null || bean.getDate().getList().isEmpty()) {
                // A server error shows the server message; an empty or missing list shows a fixed
                // notice and sets no adapter.
                ToastUtil.showText(this, bean.getErr() != 0 ? bean.getMsg() : "暂无题目");
                return;
            }
            // This list is separate from DoExerciseActivity.list, so filling it here leaves the
            // answers the result report counts untouched.
            list.clear();
            list.addAll(bean.getDate().getList());
            ((ViewPager) findViewById(R.id.pager)).setAdapter(new ExamItemAdapter(getSupportFragmentManager()));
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
