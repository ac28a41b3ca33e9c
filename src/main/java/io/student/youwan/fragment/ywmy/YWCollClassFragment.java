/*
 * Shows the classes the student has collected. On every resume it calls
 * YouWanTopicCollPresenter.collPro with the saved token. onScuess shows the server message for a
 * non-zero err; otherwise it lists the classes or shows the empty text. A tap on a class reaches
 * the event given to the adapter, which opens YWCollectCourseListActivity with that class's id and
 * name.
 */
package io.student.youwan.fragment.ywmy;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.activity.youcourse.YWCollectCourseListActivity;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWMinePresenter.YouWanTopicCollPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.ywcourse.YouNewCollectCourseAdapter;
import io.student.youwan.youbean.nyoubean.YouWanNewCollProBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The student's collected classes, grouped by project; a class opens its collected courses.
 */
public class YWCollClassFragment extends BaseFragment implements Contract.BaseView {
    private RecyclerView recyclerView;
    private TextView empty;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_coll_class;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.collect_course_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        empty = view.findViewById(R.id.collect_course_empty);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        // Runs on every resume, so the list is reloaded each time the screen comes back, for
        // example after the course list closes.
        new YouWanTopicCollPresenter(this).collPro(header);
    }

    @Override
    public void onScuess(Object data) {
        if (!(data instanceof YouWanNewCollProBean)) {
            return;
        }
        YouWanNewCollProBean bean = (YouWanNewCollProBean) data;
        // On a non-zero err only the message is shown; the list and the empty text stay as they
        // were.
        if (bean.getErr() != 0) {
            ToastUtil.showText(getContext(), bean.getMsg());
            return;
        }
        List<YouWanNewCollProBean.DataBean> list = bean.getData();
        // A null or empty list shows the empty text and clears the adapter.
        boolean none = list == null || list.isEmpty();
        empty.setVisibility(none ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(none ? null : new YouNewCollectCourseAdapter(list, getContext()).setEvent((collClass, position, id) -> {
            Intent intent = new Intent(getContext(), YWCollectCourseListActivity.class);
            // The id comes from the adapter's callback argument, while the name is read from
            // collClass.
            intent.putExtra("coll_id", id);
            intent.putExtra("name", collClass.getName());
            startActivity(intent);
        }));
    }

    @Override
    public void onFaile(String msg) {
        // A failure only shows a toast; the previous list stays on screen.
        ToastUtil.showText(getContext(), "数据加载失败");
    }
}
