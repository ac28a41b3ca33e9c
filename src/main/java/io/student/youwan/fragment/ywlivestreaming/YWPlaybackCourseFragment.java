/*
 * Shows live replays grouped by course. initData sends the saved token to the live presenter's
 * livePlayBackCourse, and the retry button calls initData again. onScuess turns each course into
 * one YWLiveStreamListBean. Its time field holds the course name, its list holds the course's
 * replays and its position holds the course's index. The groups then go to
 * YouNewPlaybackTimeAdapter. A failure swaps the list area for the retry layout.
 */
package io.student.youwan.fragment.ywlivestreaming;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.live.YWLivePresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youadapter.ywlive.YouNewPlaybackTimeAdapter;
import io.student.youwan.youbean.youwanlive.YWLiveStreamListBean;
import io.student.youwan.youbean.youwanlive.YWPlaybackCourseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The replays grouped by course (newclass/curr_back); a replay plays as in the list by time.
 */
public class YWPlaybackCourseFragment extends BaseFragment implements Contract.BaseView {
    private RecyclerView recyclerView;
    private View rl, emptyRl, netLin;
    private TextView emptyText;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_live;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.course_record_recycler_view);
        rl = view.findViewById(R.id.rl);
        emptyRl = view.findViewById(R.id.course_record_empty_rl);
        emptyText = view.findViewById(R.id.course_record_empty_text);
        netLin = view.findViewById(R.id.net_lin);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Retry repeats the whole request, since this screen has no paging.
        view.findViewById(R.id.retry).setOnClickListener(v -> initData());
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        // This map is the presenter's only argument and holds just the header.
        map.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        new YWLivePresenter(this).livePlayBackCourse(map);
    }

    @Override
    public void onScuess(Object o) {
        if (!(o instanceof YWPlaybackCourseBean) || getView() == null) {
            return;
        }
        List<YWPlaybackCourseBean.DataBean> courses = ((YWPlaybackCourseBean) o).getData();
        List<YWLiveStreamListBean> groups = new ArrayList<>();
        // A null course list ends the loop at once and leaves groups empty, which shows the empty
        // layout.
        for (int i = 0; courses != null && i < courses.size(); i++) {
            YWLiveStreamListBean group = new YWLiveStreamListBean();
            // The course name goes into the time field, so the group title shows the course rather
            // than a date.
            group.setTime(courses.get(i).getName());
            group.setList(courses.get(i).getList());
            // Records the course's index; for example, the third course gets 2.
            group.setPosition(i);
            groups.add(group);
        }
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        // Emptiness is judged by the number of courses, so a course with no replays still counts
        // as a group.
        emptyRl.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        emptyText.setText("暂无直播回放哦～");
        recyclerView.setAdapter(new YouNewPlaybackTimeAdapter(groups, getContext()));
    }

    @Override
    public void onFaile(String error) {
        // Ignored once the view is gone, because rl and netLin belong to that view.
        if (getView() == null) {
            return;
        }
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }
}
