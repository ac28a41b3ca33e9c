/*
 * Runs one exercise. initView reads the paper's ids and title into fields and wires the hand-in
 * button, and initData records the ids in preferences, empties the shared question state and
 * requests the questions. onScuess either builds one QuestionItemFragment page per question or,
 * after a successful hand-in, opens the result report and closes. The same fields() map is sent
 * for loading and for handing in, so both requests name the same paper, chapter, course and title.
 */
package io.student.youwan.activity.youbank;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.fragment.bank.QuestionItemFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.QuestionPresenter.BankListPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.PagerAdapter;
import io.student.youwan.youbean.ChaperBean;
import io.student.youwan.youbean.RegistBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the questions of one paper or chapter (extras n_id, s_id, title, num), one page each;
 * "交卷" hands them in and opens the result report.
 */
public class DoExerciseActivity extends BaseActivity implements Contract.BaseView {
    /** The questions the pages show, with the answers given (log). */
    public static List<ChaperBean.DateBean.ListBean> list = new ArrayList<>();
    private BankListPresenter bankListPresenter;
    private ViewPager pager;
    private String nid;
    private String sid;
    private String title;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_exam_pager;
    }

    @Override
    protected void initView() {
        nid = getIntent().getStringExtra("n_id");
        sid = getIntent().getStringExtra("s_id");
        title = getIntent().getStringExtra("title");
        pager = findViewById(R.id.pager);
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
        TextView submit = findViewById(R.id.toolbar_right_test);
        submit.setText("交卷");
        // The click uses the presenter created in initData, with the fields and token as they are
        // at the moment of the click.
        submit.setOnClickListener(v -> bankListPresenter.examAdd(fields(), auth()));
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
        // The ids of the exercise being started are saved under "addnid", "addsid" and "addcid";
        // addcid copies the current "cid".
        sp.putSP("addnid", nid);
        sp.putSP("addsid", sid);
        sp.putSP("addcid", sp.getSP("cid"));
        // The static list and QuestionItemFragment's state are both emptied before the request,
        // because onScuess appends to the list and the pages index into it.
        list.clear();
        QuestionItemFragment.clear();
        bankListPresenter = new BankListPresenter(this);
        bankListPresenter.chapter(fields(), auth());
        // The loading indicator is dismissed in both onScuess and onFaile.
        showLoading();
    }

    private Map<String, Object> auth() {
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        return map;
    }

    private Map<String, Object> fields() {
        Map<String, Object> map = new HashMap<>();
        map.put("nid", nid);
        map.put("sid", sid);
        map.put("cid", SharedPreferencesUtil.getInstance(this).getSP("cid"));
        map.put("name", title);
        return map;
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof ChaperBean) {
            ChaperBean bean = (ChaperBean) o;
            if (bean.getErr() != 0 || bean.getDate() == null || bean.getDate().getList() == null || bean.getDate().getList().isEmpty()) {
                ToastUtil.showText(this, bean.getErr() != 0 ? bean.getMsg() : "暂无题目");
                return;
            }
            // The questions are appended rather than replacing the list, which relies on the clear
            // in initData.
            list.addAll(bean.getDate().getList());
            List<Fragment> pages = new ArrayList<>();
            String[] titles = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                pages.add(new QuestionItemFragment(i));
                // i + 1 is added as ints before the empty string is joined, so page 0 is titled
                // "1", not "01"; with 3 questions the titles are "1", "2", "3".
                titles[i] = i + 1 + "";
            }
            pager.setAdapter(new PagerAdapter(getSupportFragmentManager(), pages, titles));
        } else if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            if (bean.getErr() != 0) {
                ToastUtil.showText(this, bean.getMsg());
                return;
            }
            Intent intent = new Intent(this, ResultReportActivity.class);
            intent.putExtra("n_id", nid);
            intent.putExtra("s_id", sid);
            intent.putExtra("title", title);
            startActivity(intent);
            // The static list is not cleared on hand-in, so ResultReportActivity can count the
            // answers left in it.
            finish();
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        ToastUtil.showText(this, "网络异常，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bankListPresenter.stop();
    }
}
