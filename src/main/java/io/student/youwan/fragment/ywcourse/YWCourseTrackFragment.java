/*
 * Shows the user's course track records in a list grouped by a time key, fetched ten at a time
 * through a presenter request. getData builds the request from the stored token and the current
 * page. The reply reaches onScuess, which adds to or replaces the held records, regroups all of
 * them and hands the groups to the adapter. onFaile and loadFail swap the list for a retry panel.
 * The page and listBeanList fields are shared by onResume, setUserVisibleHint, the pull-to-refresh
 * and load-more listeners and the retry button, and each of these sets or keeps page before
 * fetching.
 */
package io.student.youwan.fragment.ywcourse;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.student.youwan.R;
import io.student.youwan.activity.home.HomeActivity;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWCoursePresenter.YWCourseHistoryPresenter;
import io.student.youwan.util.DateUtil;
import io.student.youwan.util.NetUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youadapter.ywcourse.YouNewCourseTrackAdapter;
import io.student.youwan.youbean.newyouwancourse.YWCourseTrackBean;
import io.student.youwan.youbean.topic.YouWanTackBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YWCourseTrackFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_btn)
    TextView courseRecordEmptyBtn;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    /**
     * Every record received since the last first-page fetch, in arrival order; onScuess rebuilds
     * its grouping from this whole list on each reply.
     */
    private List<YWCourseTrackBean.DataBean.ListBean> listBeanList;
    /**
     * One-based page number sent with each request; it is set back to 1 by each restart and raised
     * only by load-more.
     */
    private int page = 1;
    private YouNewCourseTrackAdapter youNewCourseTrackAdapter;
    /**
     * One time key per held record, with repeats, taken from the latest reply; each successful
     * non-empty reply builds it anew.
     */
    private List<YouWanTackBean> youWanTackBeans;

    @Override
    protected void initView(View view) {
        // Keeps the error panel hidden until a failure shows it.
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("tag","isVisibleToUser: ");
        // This fetch is in addition to the one in onResume, so it runs whenever the fragment
        // becomes visible to the user; like onResume, it starts again from the first page.
        if (isVisibleToUser){
            page = 1;
            getData();
        }
    }

    @Override
    protected void initData() {
        // Both fields are set up here; onResume clears listBeanList and onScuess adds to it, and
        // neither checks it for null, so this must run first.
        page = 1;
        listBeanList = new ArrayList<>();

        // Load-more waits 2000 ms and then asks for the next page. finishLoadMore runs as soon as
        // the request is sent, not when its reply arrives.
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // View fields are nulled when bindings are cleared, so a delayed run after
                        // that must neither ask for a page nor touch the layout.
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        page++;
                        getData();
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        // Refresh waits 2000 ms, then drops all held records and restarts at page 1.
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        page = 1;
                        if (listBeanList != null) {
                            listBeanList.clear();
                            if (youNewCourseTrackAdapter != null) {
                                youNewCourseTrackAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        // Retry asks for the current page again without changing page, so after a failed load-more
        // the same page is requested again.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showLoading();
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts again from the first page with no records held.
        page = 1;
        listBeanList.clear();
        getData();
    }

    /**
     * Sends one request for the page held in page, with a count of ten. The stored "token" value
     * goes in as the Authorization header. A new presenter is made on each call and is given this
     * fragment as its view.
     */
    public void getData() {
        String token = SharedPreferencesUtil.getInstance(getActivity()).getSP("token");
        YWCourseHistoryPresenter ywCoursePresenter = new YWCourseHistoryPresenter(this);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("count", 10);
        ywCoursePresenter.track(header, params);
    }

    /**
     * Anything that is not a YWCourseTrackBean is ignored, apart from dismissing the loading
     * indicator. A null netLin means the bindings were cleared, so no view is touched. err 0
     * counts as success, and any other value shows the retry panel through loadFail.
     */
    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof YWCourseTrackBean) {
            if (netLin == null) {
                return;
            }
            YWCourseTrackBean ywCourseTrackBean = (YWCourseTrackBean) o;
            if (ywCourseTrackBean.getErr() == 0) {
                YWCourseTrackBean.DataBean data = ywCourseTrackBean.getData();
                if (data != null) {
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    int total = data.getTotal();
                    youWanTackBeans = new ArrayList<>();
                    List<YWCourseTrackBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        // Fewer than ten records marks the last page. With 23 records, pages 1 and
                        // 2 bring 10 each and page 3 brings 3, which stops further load-more. A
                        // total that is an exact multiple of ten is not detected here.
                        if (list.size() < 10) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // The first page replaces the records held, so a second reply to it (a
                        // resume while the first was on its way) does not add them twice.
                        if (page == 1) {
                            listBeanList.clear();
                        }
                        listBeanList.addAll(list);
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        // Builds one key per held record from DateUtil.getYear of its cord_at
                        // value.
                        for (int i = 0; i < listBeanList.size(); i++) {
                            YouWanTackBean youWanTackBean = new YouWanTackBean();
                            youWanTackBean.setTime(DateUtil.getYear(listBeanList.get(i).getCord_at()));
                            youWanTackBeans.add(youWanTackBean);
                        }
                        // keep one group per distinct time
                        Set setAddData = new HashSet<>();
                        List<YouWanTackBean> listAfterAddData = new ArrayList<>();
                        // HashSet.add returns false for a key already seen, so only the first
                        // entry for each key survives, kept in first-seen order. For example, keys
                        // A, A, B give two groups, A and then B.
                        for (YouWanTackBean youWanTackBean : youWanTackBeans) {
                            if (setAddData.add(youWanTackBean.getTime())) {
                                listAfterAddData.add(youWanTackBean);
                            }
                        }
                        // attach the records belonging to each group
                        for (int y = 0; y < listAfterAddData.size(); y++) {
                            String time = listAfterAddData.get(y).getTime();
                            YouWanTackBean youWanTackBean = listAfterAddData.get(y);
                            List<YWCourseTrackBean.DataBean.ListBean> listBeansList = new ArrayList<>();
                            // Each group scans every held record and collects those whose key
                            // matches. With keys A, A, B, group A gets records 1 and 2 and group B
                            // gets record 3. Every group gets at least one record, because each
                            // key came from a record.
                            for (int x = 0; x < listBeanList.size(); x++) {
                                int cord_at = listBeanList.get(x).getCord_at();
                                YWCourseTrackBean.DataBean.ListBean listBean = listBeanList.get(x);
                                if (time.equals(DateUtil.getYear(cord_at))) {
                                    listBeansList.add(listBean);
                                    youWanTackBean.setListBeans(listBeansList);
                                }
                            }
                        }
                        // The adapter is created once, on the first non-empty reply; later replies
                        // pass the new group list to setData.
                        if (youNewCourseTrackAdapter == null && courseRecordRecyclerView!=null) {
                            youNewCourseTrackAdapter = new YouNewCourseTrackAdapter(listAfterAddData, getContext());
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            courseRecordRecyclerView.setAdapter(youNewCourseTrackAdapter);
                        }else {
                            youNewCourseTrackAdapter.setData(listAfterAddData);
                        }
                    } else {
                        // An empty list with a nonzero total, such as a page past the end, leaves
                        // the screen as it was. Only a total of 0 shows the empty view.
                        if (total == 0) {
                            courseRecordEmptyRl.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A success reply with no data object is shown as empty, not as a failure.
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                }
            } else {
                loadFail();
            }
        }
    }

    /**
     * A null textOne means the bindings were cleared. NetUtil picks which texts and image appear:
     * R.mipmap.net when no network is available, R.mipmap.load_fail otherwise. Either way the list
     * and the empty view are hidden and the retry panel is shown.
     */
    @Override
    public void onFaile(String msg) {
        dismissLoading();
        if (textOne==null){
            return;
        }
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u51fa\u73b0\u4e86\u70b9\u95ee\u9898");
            textTwo.setText("\u70b9\u51fb\u6309\u94ae\u518d\u8bd5\u4e00\u4e0b\u5427!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
            textTwo.setText("\u8bf7\u70b9\u51fb\u91cd\u8bd5");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Same panel as the connected case of onFaile, but it leaves the empty view's visibility
     * unchanged and does not null-check the views (onScuess, its caller, does).
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
        textTwo.setText("\u8bf7\u70b9\u51fb\u91cd\u8bd5");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    /**
     * Only the empty view's button acts, opening HomeActivity with the extra "tab" set to 2. A
     * click on the empty text is bound here but matches no case.
     */
    @OnClick({R.id.course_record_empty_text, R.id.course_record_empty_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_record_empty_btn:
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("tab", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_course_track;
    }
}
