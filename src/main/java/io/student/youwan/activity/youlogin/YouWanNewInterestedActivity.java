/*
 * initData asks the presenter for the project list. The YouWanNewInterestBean reply rebuilds one
 * CheckBox per project. save collects the checked boxes by position, joins their ids with commas
 * into like_pid, and sends them with the stored token. A RegistBean reply with err 0 stores the
 * picked projects as JSON under like_list. If the screen was opened with type 1 it then opens
 * HomeActivity, and in either case the screen closes. Any err other than 0 shows the server
 * message and keeps the screen open.
 */
package io.student.youwan.activity.youlogin;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.student.youwan.R;
import io.student.youwan.activity.home.HomeActivity;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWMinePresenter.YouWanLoginPresenter;
import io.student.youwan.util.GsonUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.nyoubean.YouWanNewInterestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The student picks the projects they are interested in; type 1 (after login) goes on to home.
 */
public class YouWanNewInterestedActivity extends BaseActivity implements Contract.BaseView {
    private LinearLayout llInterest;
    private YouWanLoginPresenter presenter;
    /**
     * Index-aligned with llInterest's children: child i is the box for projects.get(i). onScuess
     * clears and refills both together to keep them aligned.
     */
    private final List<YouWanNewInterestBean.DataBean> projects = new ArrayList<>();
    /**
     * The projects checked at the last save; they are written to preferences only after the server
     * accepts the choice.
     */
    private final List<YouWanNewInterestBean.DataBean> picked = new ArrayList<>();

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_you_wan_new_interested;
    }

    @Override
    protected void initView() {
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("选择感兴趣的项目");
        llInterest = findViewById(R.id.ll_interest);
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        presenter = new YouWanLoginPresenter(this);
        presenter.intest();
    }

    private void save() {
        // Cleared on every save so repeated taps do not pile up duplicates from earlier attempts.
        picked.clear();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < llInterest.getChildCount(); i++) {
            // The cast relies on llInterest holding only the boxes that onScuess adds.
            if (((CheckBox) llInterest.getChildAt(i)).isChecked()) {
                picked.add(projects.get(i));
                ids.add("" + projects.get(i).getId());
            }
        }
        // With nothing checked, no request is sent.
        if (ids.isEmpty()) {
            ToastUtil.showText(this, "请选择感兴趣的项目");
            return;
        }
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        Map<String, Object> map = new HashMap<>();
        map.put("like_pid", TextUtils.join(",", ids));
        presenter.up_like_pid(header, map);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YouWanNewInterestBean) {
            YouWanNewInterestBean bean = (YouWanNewInterestBean) o;
            if (bean.getErr() != 0 || bean.getData() == null) {
                ToastUtil.showText(this, bean.getMsg());
                return;
            }
            // Replacing the list, rather than appending to it, keeps a repeated reply from
            // doubling the boxes.
            projects.clear();
            projects.addAll(bean.getData());
            llInterest.removeAllViews();
            for (YouWanNewInterestBean.DataBean project : projects) {
                CheckBox box = new CheckBox(this);
                box.setText(project.getName());
                llInterest.addView(box);
            }
        } else if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            if (bean.getErr() != 0) {
                ToastUtil.showText(this, bean.getMsg());
                return;
            }
            // picked holds the selection from the save that produced this reply, so the stored
            // list matches what the server accepted.
            SharedPreferencesUtil.getInstance(this).putSP("like_list", GsonUtil.toJsonStr(picked));
            // Without the extra the default is 0, so only a launch with type 1 goes on to home;
            // every other launch just returns to the previous screen.
            if (getIntent().getIntExtra("type", 0) == 1) {
                startActivity(new Intent(this, HomeActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(this, "网络不可用，请检查网络");
    }
}
