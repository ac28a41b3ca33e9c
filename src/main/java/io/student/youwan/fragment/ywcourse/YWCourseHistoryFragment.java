/*
 * Shows the student's watched-lesson history. Each time the fragment resumes, it asks the history
 * presenter for the list, passing the saved token as the Authorization header. The presenter
 * answers through onScuess or onFaile. A reply with err 0 and a non-empty list fills the recycler
 * view with a new adapter. Any other reply hides the rows and shows the empty text, whose wording
 * tells an empty history apart from a failed load.
 */
package io.student.youwan.fragment.ywcourse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWCoursePresenter.YWCourseHistoryPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youadapter.ywcourse.YouNewCourseHistoryTwoAdapter;
import io.student.youwan.youbean.newyouwancourse.YWCourseHistoryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lessons the student watched, latest first; a row resumes its lesson in the player.
 */
public class YWCourseHistoryFragment extends BaseFragment implements Contract.BaseView {
    private RecyclerView recyclerView;
    private TextView empty;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_course_history;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.course_history_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        empty = view.findViewById(R.id.course_history_empty);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> header = new HashMap<>();
        // The token is read from shared preferences on every resume, so a token saved in the
        // meantime is used. The second map passed below is empty, so no parameters go with the
        // request.
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        new YWCourseHistoryPresenter(this).history(header, new HashMap<>());
    }

    @Override
    public void onScuess(Object data) {
        if (!(data instanceof YWCourseHistoryBean)) {
            return;
        }
        YWCourseHistoryBean bean = (YWCourseHistoryBean) data;
        // list is null unless err is 0 and data is present; for example, err 1 gives null whatever
        // data holds.
        List<YWCourseHistoryBean.DataBean.ListBean> list = bean.getErr() == 0 && bean.getData() != null ? bean.getData().getList() : null;
        boolean none = list == null || list.isEmpty();
        // The wording depends on err alone. Err 0 with an empty list shows the no-history text,
        // and any non-zero err shows the load-failed text.
        empty.setText(bean.getErr() == 0 ? "还没有观看记录" : "数据加载失败");
        empty.setVisibility(none ? View.VISIBLE : View.GONE);
        // Setting a null adapter removes rows left from an earlier load when the new result is
        // empty.
        recyclerView.setAdapter(none ? null : new YouNewCourseHistoryTwoAdapter(list, getContext()));
    }

    @Override
    public void onFaile(String msg) {
        // Only the empty text changes here; the recycler view keeps whatever adapter it had.
        empty.setText("数据加载失败");
        empty.setVisibility(View.VISIBLE);
    }
}
