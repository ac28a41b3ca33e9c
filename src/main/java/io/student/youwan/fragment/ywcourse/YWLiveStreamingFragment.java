/*
 * Shows the live lessons of one course, fetched from the server and listed in a pull-to-refresh
 * list. initData turns off load-more and starts the first request through getData. getData sends
 * the saved token as the Authorization header and mSid as s_id through a new
 * YouWanCourseLivePresenter. The result comes back through the Contract.BaseView callbacks:
 * onScuess shows either a sorted list or the empty view, and a nonzero err or onFaile shows the
 * error panel instead. The retry button and pull-to-refresh both call getData again.
 */
package io.student.youwan.fragment.ywcourse;

import android.os.Bundle;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWCoursePresenter.YouWanCourseLivePresenter;
import io.student.youwan.util.NetUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.SortListUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.ywcourse.YouWanNewLiveStreamAdapter;
import io.student.youwan.youbean.newyouwancourse.CourseLiveBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment listing the live-streamed lessons of a course.
 * Use the {@link YWLiveStreamingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class YWLiveStreamingFragment extends BaseFragment implements Contract.BaseView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from ARG_PARAM1 in onCreate and sent as s_id on every request; it stays null if the
     * fragment was built without arguments, and then the request carries a null s_id.
     */
    private String mSid;
    private String mParam2;

    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    @BindView(R.id.course_audition_recycler_view)
    RecyclerView courseAuditionRecyclerView;
    @BindView(R.id.course_audition_foot)
    ClassicsFooter courseAuditionFoot;
    @BindView(R.id.course_audition_refreshLayout)
    SmartRefreshLayout courseAuditionRefreshLayout;
    @BindView(R.id.course_audition_framelayout)
    FrameLayout courseAuditionFramelayout;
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
     * Raw list from the latest successful response; it is replaced on each success and cleared
     * before a pull-to-refresh refetch.
     */
    private List<CourseLiveBean.DataBean.ListBean> list;
    private YouWanNewLiveStreamAdapter youWanNewLiveStreamAdapter;


    public YWLiveStreamingFragment() {
        // Required empty public constructor
    }


    /**
     * Hides the error panel at start, so only the list or the empty view can show until a request
     * fails.
     */
    @Override
    protected void initView(View view) {
        netLin.setVisibility(View.GONE);


    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YWLiveStreamingFragment.
     */
    public static YWLiveStreamingFragment newInstance(String param1, String param2) {
        // param1 becomes mSid, the course id sent with each request; the arguments Bundle lets the
        // values be read again in onCreate.
        YWLiveStreamingFragment fragment = new YWLiveStreamingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the public constructor is used directly, which leaves both
        // fields null.
        if (getArguments() != null) {
            mSid = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }


    /**
     * The request has no page parameter, so the whole list arrives in one response; load-more is
     * therefore disabled and marked finished before the first fetch.
     */
    @Override
    protected void initData() {
        //不能上拉加载
        courseAuditionRefreshLayout.setEnableLoadMore(false);
        //标记没有更多数据
        courseAuditionRefreshLayout.finishLoadMoreWithNoMoreData();


        //请求网络获取数据
        getData();

        //下拉刷新
        courseAuditionRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // After the 1000 ms delay the refresh indicator is finished as soon as getData
                // starts, not when the response arrives.
                courseAuditionRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task can run after unbind has nulled the bound views, so it
                        // stops here instead of touching them.
                        if (courseAuditionRefreshLayout == null) {
                            return;
                        }
                        // Empties the server list before refetching; the rows shown stay those of
                        // the adapter's sorted copy until the new response replaces the adapter.
                        if (list != null && list.size() > 0) {
                            list.clear();
                            if (youWanNewLiveStreamAdapter != null) {
                                youWanNewLiveStreamAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        courseAuditionRefreshLayout.finishRefresh();
                    }
                }, 1000);

            }
        });


        // The panel is hidden and the frame shown before the result is known; another failure
        // makes onFaile or loadFail bring the panel back.
        retry.setOnClickListener(v -> {
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            courseAuditionFramelayout.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Every call builds a new presenter bound to this view, and the token stored under "token" is
     * sent as the raw Authorization value.
     */
    public void getData() {
        //拿到token
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");

        //创建presenter
        YouWanCourseLivePresenter youWanCourseLivePresenter = new YouWanCourseLivePresenter(this);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);

        //传S_id过去
        Map<String, Object> map = new HashMap<>();
        map.put("s_id", mSid);

        youWanCourseLivePresenter.starts(header, map);
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_live_streaming;
    }

    /**
     * Callback for a successful request; data of any other type is ignored apart from dismissing
     * the loading indicator.
     */
    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof CourseLiveBean) {
            // The response can arrive after the views are unbound (null fields), so it returns
            // before touching them.
            if (alreadyDownloadRl == null) {
                return;
            }
            CourseLiveBean courseLiveBean = (CourseLiveBean) data;
            // Only err 0 counts as success; any other code goes to loadFail even though the
            // request itself completed.
            if (courseLiveBean.getErr() == 0) {
                //回显
                list = courseLiveBean.getData().getList();
                if (list.size() > 0) {
                    alreadyDownloadRl.setVisibility(View.GONE);
                    courseAuditionRecyclerView.setVisibility(View.VISIBLE);
                    // 排序
                    List<CourseLiveBean.DataBean.ListBean> sortedList = SortListUtil.sort(list, "live_lat", "asc");
                    // A fresh adapter and layout manager are set on each success, so a refresh
                    // replaces every row rather than merging.
                    youWanNewLiveStreamAdapter = new YouWanNewLiveStreamAdapter(sortedList, getActivity(), getActivity());
                    courseAuditionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    courseAuditionRecyclerView.setAdapter(youWanNewLiveStreamAdapter);

                    // The click position indexes sortedList, the same list the adapter shows; only
                    // a live_states of 1 reacts, with a toast, and other states do nothing here.
                    youWanNewLiveStreamAdapter.setOnItemClickListener((view, position) -> {
                        // 没开播
                        if (sortedList.get(position).getLive_states() == 1) {
                            ToastUtil.showText(getContext(), "直播未开始，请持续关注");
                        }
                    });

                } else {
                    //显示空视图
                    alreadyDownloadRl.setVisibility(View.VISIBLE);
                    courseAuditionRecyclerView.setVisibility(View.GONE);

                }
            } else {
                loadFail();
            }

        }

    }

    @Override
    public void onFaile(String error) {
        Log.e("tag", "onFaile: " + error);
        dismissLoading();
        // Returns early when the views are already unbound, as in onScuess.
        if (textOne == null) {
            return;
        }
        if (!NetUtil.isNetworkAvailable(getContext())) {
            //没有网络
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            //数据加载失败
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseAuditionFramelayout.setVisibility(View.GONE);
        // Also hides the empty view so that only the error panel is visible.
        alreadyDownloadRl.setVisibility(View.GONE);
    }

    /**
     * Shows the same load-failure panel as onFaile, but without a connectivity check or a null
     * check on the views. It is reached only from onScuess after alreadyDownloadRl was checked,
     * and leaves the empty view's visibility unchanged.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseAuditionFramelayout.setVisibility(View.GONE);
    }


}
