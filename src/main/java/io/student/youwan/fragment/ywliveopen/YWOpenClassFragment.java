/*
 * Lists open classes page by page, grouped by day. load records the page number and asks the live
 * presenter's openclass for 10 classes. Page 1 is requested from initData, a pull to refresh, the
 * retry button, or the fragment being shown again; later pages come from load-more. onScuess adds
 * each page to endList, clearing it first for page 1. It then regroups the whole list by day,
 * sorts the groups by time and builds a new adapter. Taps come back through joinClass. Failures
 * swap the list area for the retry layout.
 */
package io.student.youwan.fragment.ywliveopen;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.live.YWLivePresenter;
import io.student.youwan.util.DateUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.SortListUtil;
import io.student.youwan.youadapter.ywlive.YouWanNewLiveOpenAdapter;
import io.student.youwan.youadapter.ywlive.YouWanNewLiveTwoAdapter;
import io.student.youwan.youbean.youwanlive.YWLiveStreamBean;
import io.student.youwan.youbean.youwanlive.YWLiveStreamListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The open classes (newclass/open_class), 10 a page, grouped by day; a tap joins the class.
 */
public class YWOpenClassFragment extends BaseFragment implements Contract.BaseView, YouWanNewLiveOpenAdapter.EventT {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private View rl, emptyRl, netLin;
    private TextView emptyText;
    /**
     * Holds every class loaded since the last page-1 load, in arrival order. Grouping always runs
     * over this whole list, not only the newest page.
     */
    private final List<YWLiveStreamBean.DataBean.ListBean> endList = new ArrayList<>();
    /**
     * Page number of the request sent last; onScuess reads it to decide whether to clear endList.
     */
    private int page = 1;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_live;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.course_record_recycler_view);
        refreshLayout = view.findViewById(R.id.course_record_refreshLayout);
        rl = view.findViewById(R.id.rl);
        emptyRl = view.findViewById(R.id.course_record_empty_rl);
        emptyText = view.findViewById(R.id.course_record_empty_text);
        netLin = view.findViewById(R.id.net_lin);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Retry always starts again from the first page.
        view.findViewById(R.id.retry).setOnClickListener(v -> load(1));
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(layout -> load(1));
        // page + 1 is read from the field when the pull happens; for example, after pages 1 and 2
        // have loaded this asks for page 3.
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        showLoading();
        load(1);
    }

    private void load(int page) {
        // Stored before the request goes out, because onScuess needs to know which page the reply
        // is for.
        this.page = page;
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The onScuess check against 10 relies on this page size.
        map.put("count", "10");
        new YWLivePresenter(this).openclass(header, map);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads from page 1, which drops the pages that load-more had
        // added.
        if (!hidden) {
            load(1);
        }
    }

    @Override
    public void onScuess(Object o) {
        // Dismissed before the type and view checks, so the loading indicator also goes away when
        // the result is ignored.
        dismissLoading();
        // getView() is null once the view is destroyed, and the refresh layout and lists belong to
        // that view.
        if (!(o instanceof YWLiveStreamBean) || getView() == null) {
            return;
        }
        YWLiveStreamBean bean = (YWLiveStreamBean) o;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A non-zero err is handled like a network failure and shows the retry layout.
        if (bean.getErr() != 0) {
            onFaile(null);
            return;
        }
        List<YWLiveStreamBean.DataBean.ListBean> list = bean.getData() == null ? null : bean.getData().getList();
        if (page == 1) {
            endList.clear();
        }
        if (list != null) {
            endList.addAll(list);
        }
        // A page shorter than 10, or no list at all, turns load-more off; for example, 7 classes
        // on page 2 means page 3 is never asked for. A full page of 10 keeps it on.
        refreshLayout.setNoMoreData(list == null || list.size() < 10);
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        // Emptiness is judged over all loaded pages, so an empty later page keeps the earlier rows
        // on screen.
        emptyRl.setVisibility(endList.isEmpty() ? View.VISIBLE : View.GONE);
        emptyText.setText("暂无公开课哦～");
        // LinkedHashMap keeps days in the order their first class appears in endList; the sort
        // below then sets the final order by the time key.
        Map<String, List<YWLiveStreamBean.DataBean.ListBean>> days = new LinkedHashMap<>();
        for (YWLiveStreamBean.DataBean.ListBean live : endList) {
            String day = DateUtil.getYear(live.getLive_lat());
            if (!days.containsKey(day)) {
                days.put(day, new ArrayList<>());
            }
            // Classes with the same day string go into one group, in list order; for example,
            // three classes on one day make one group of three.
            days.get(day).add(live);
        }
        List<YWLiveStreamListBean> groups = new ArrayList<>();
        for (Map.Entry<String, List<YWLiveStreamBean.DataBean.ListBean>> day : days.entrySet()) {
            YWLiveStreamListBean group = new YWLiveStreamListBean();
            group.setTime(day.getKey());
            group.setList(day.getValue());
            groups.add(group);
        }
        // A new adapter is built for every reply, so the whole list is redrawn from endList each
        // time.
        recyclerView.setAdapter(new YouWanNewLiveOpenAdapter(SortListUtil.sort(groups, "time"), getContext(), getActivity()).setEvent(this));
    }

    @Override
    public void joinClass(List list, int position) {
        // list is the tapped group's list, and its items are the bean type that onScuess grouped.
        YouWanNewLiveTwoAdapter.join(getContext(), (YWLiveStreamBean.DataBean.ListBean) list.get(position));
    }

    @Override
    public void onFaile(String error) {
        dismissLoading();
        if (getView() == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The retry layout replaces the whole list area, including rows from earlier pages.
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }
}
