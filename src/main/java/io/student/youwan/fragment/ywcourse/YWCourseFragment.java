/*
 * Asks the login presenter for the student's information, sending the token as Authorization and
 * is_agree_sign set to 1. A good reply is stored in preferences as JSON under user_info, and its
 * project names are listed one per line. An error reply, or a reply without data, shows the server
 * message instead.
 */
package io.student.youwan.fragment.ywcourse;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWMinePresenter.YouWanLoginPresenter;
import io.student.youwan.util.GsonUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.nyoubean.YouWanNewLoginBean;

/**
 * The courses tab: refreshes the student's information and shows the projects the student
 * follows.
 */
public class YWCourseFragment extends BaseFragment implements Contract.BaseView {
    private TextView projects;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_course;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.im_back).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.toolbar_title)).setText("课程");
        projects = view.findViewById(R.id.projects);
    }

    @Override
    protected void initData() {
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        Map<String, Object> params = new HashMap<>();
        params.put("is_agree_sign", 1);
        // The reply comes back to this fragment's onScuess.
        new YouWanLoginPresenter(this).stuInfo(header, params);
    }

    @Override
    public void onScuess(Object o) {
        if (!(o instanceof YouWanNewLoginBean)) {
            return;
        }
        YouWanNewLoginBean bean = (YouWanNewLoginBean) o;
        // A non-zero err or missing data shows msg and leaves the stored user_info unchanged.
        if (bean.getErr() != 0 || bean.getData() == null) {
            projects.setText(bean.getMsg());
            return;
        }
        // The data is stored before the names are built, so any later read of user_info sees this
        // reply.
        SharedPreferencesUtil.getInstance(getContext()).putSP("user_info", GsonUtil.toJsonStr(bean.getData()));
        StringBuilder names = new StringBuilder();
        // A line break goes only before names after the first, so projects X and Y show as two
        // lines. An empty p_list leaves names empty, which shows the placeholder.
        for (YouWanNewLoginBean.DataBean.PListBean p : bean.getData().getP_list()) {
            names.append(names.length() > 0 ? "\n" : "").append(p.getName());
        }
        projects.setText(names.length() > 0 ? names : "暂无课程");
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(getContext(), "网络不可用，请检查网络");
    }
}
