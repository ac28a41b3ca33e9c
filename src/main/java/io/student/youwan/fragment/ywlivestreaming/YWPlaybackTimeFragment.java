/*
 * Shows a paged list of live-stream replays, grouped into sections keyed by DateUtil.getYear of
 * each item's live_lat, with pull-to-refresh, load-more and error or empty panels. getData sends
 * the current page and the stored token to YWLivePresenter, and the reply arrives in onScuess or
 * onFaile. onScuess appends rows to endList, rebuilds every group from the whole of endList, sorts
 * the groups by time descending and hands them to YouNewPlaybackTimeAdapter. The page counter is
 * shared by refresh, load-more, retry and onHiddenChanged. Reply handlers and delayed runnables
 * return early once unbinding has nulled the bound views.
 */
package io.student.youwan.fragment.ywlivestreaming;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.base.Constants;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.live.YWLivePresenter;
import io.student.youwan.util.DateUtil;
import io.student.youwan.util.NetUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.SortListUtil;
import io.student.youwan.youadapter.ywlive.YouNewPlaybackTimeAdapter;
import io.student.youwan.youbean.youwanlive.YWLiveStreamBean;
import io.student.youwan.youbean.youwanlive.YWLiveStreamListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 时间分组下面的直播
 */
public class YWPlaybackTimeFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView; //课程回放列表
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
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    /**
     * Shown whenever the list or the empty message is displayed, and hidden whenever the error
     * panel netLin is shown.
     */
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
    /**
     * Error panel: onFaile and loadFail show it together with the imgNet, textOne, textTwo and
     * retry content; it starts hidden, and noData or a non-empty page hides it again.
     */
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Page number sent with each request. It starts at 1, load-more increments it, and refresh and
     * onHiddenChanged reset it to 1. A page-1 reply replaces earlier rows instead of appending to
     * them.
     */
    private int page = 1;
    private YouNewPlaybackTimeAdapter youNewPlaybackTimeAdapter;
    /**
     * Every row received since the last non-empty page-1 reply, in arrival order; each reply
     * regroups this whole list rather than only the new page.
     */
    private List<YWLiveStreamBean.DataBean.ListBean> endList;


    public YWPlaybackTimeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YWPlaybackTimeFragment.
     */
    public static YWPlaybackTimeFragment newInstance(String param1, String param2) {
        // The values go into the arguments bundle that onCreate reads back; the framework keeps
        // that bundle when the fragment is recreated.
        YWPlaybackTimeFragment fragment = new YWPlaybackTimeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was built through the constructor instead of newInstance, and
        // then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_playback_time;
    }

    @Override
    protected void initView(View view) {
        // The error panel starts hidden; only onFaile or loadFail show it.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // endList must exist before getData runs, because the reply appends to it.
        endList = new ArrayList<>();
        showLoading();
        getData();

        // This is a static field, so the text applies to ClassicsFooter as a whole, not only to
        // courseRecordFoot.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // 加载
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // The next page is requested after a 2-second delay; finishLoadMore runs right
                // after the request is sent, not when its reply arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unbinding nulls the views; a screen left during the delay asks for
                        // nothing.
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

        // 刷新
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset at once, so any reply landing during the delay is already handled as page
                // 1.
                page = 1;
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        // Old rows are dropped before the page-1 request is sent; onScuess clears
                        // endList again when that reply is non-empty.
                        if (endList != null && endList.size() > 0) {
                            endList.clear();
                            if (youNewPlaybackTimeAdapter != null) {
                                youNewPlaybackTimeAdapter.notifyDataSetChanged();
                            }
                        }

                        getData();
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        //点击重试
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current page value, so a failed load-more asks for the same
                // page again.
                showLoading();
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("tag","onResume: ");
    }

    /**
     * 重新显示时从第一页重新加载
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads page 1 and turns load-more back on, which
        // finishLoadMoreWithNoMoreData may have switched off.
        if (!hidden) {
            page = 1;
            getData();
            if (courseRecordRefreshLayout != null) {
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }

    public void getData() {
        // A new presenter and header map are built for every request; the Authorization header
        // carries the value stored under "token".
        YWLivePresenter presenter = new YWLivePresenter(this);
        headmap = new HashMap<>();
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        headmap.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Ten rows per page; onScuess treats fewer than 10 rows as the last page.
        map.put("count", "10");
        presenter.LivePlayBackTime(headmap, map);
    }


    private Map<String, Object> headmap;

    @Override
    public void onScuess(Object result) {
        // The loading indicator is dismissed for any result type, before the type check.
        dismissLoading();
        if (result instanceof YWLiveStreamBean) {
            // As in onFaile: a reply that arrives after the view was unbound changes nothing.
            if (textOne == null) {
                return;
            }
            YWLiveStreamBean ywLiveStreamBean = (YWLiveStreamBean) result;
            if (ywLiveStreamBean.getErr() == 0) {
                List<YWLiveStreamListBean> findList = new ArrayList<>();
                YWLiveStreamBean.DataBean data = ywLiveStreamBean.getData();
                if (data != null) {
                    List<YWLiveStreamBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        // A short page ends loading more. For example, 7 rows on page 3 turns on
                        // the footer's no-more-data state while those 7 rows are still added and
                        // shown.
                        if (list.size() < 10) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (list.size() > 0) {
                            // A page-1 reply replaces everything, including rows left over from
                            // before a refresh or a re-show.
                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endList.addAll(list);
                            courseRecordEmptyRl.setVisibility(View.GONE);

                            // One group key per row, taken from DateUtil.getYear of live_lat, in
                            // endList order and with duplicates.
                            for (int i = 0; i < endList.size(); i++) {
                                YWLiveStreamListBean ywLiveStreamListBean = new YWLiveStreamListBean();
                                ywLiveStreamListBean.setTime(DateUtil.getYear(endList.get(i).getLive_lat()));
                                findList.add(ywLiveStreamListBean);
                            }

                            // HashSet.add returns false for a key already seen, so
                            // ywLiveStreamList keeps the first bean for each key, in first-seen
                            // order.
                            Set<String> s = new HashSet<String>();
                            List<YWLiveStreamListBean> ywLiveStreamList = new ArrayList<>();

                            for (YWLiveStreamListBean ywLiveStreamListBean : findList) {
                                if (s.add(ywLiveStreamListBean.getTime())) {
                                    ywLiveStreamList.add(ywLiveStreamListBean);
                                }
                            }

                            // Each group collects every row of endList that has its key. Example:
                            // keys A, B, A give group A with rows 1 and 3 and group B with row 2;
                            // A gets position 0 and B gets position 1.
                            for (int i = 0; i < ywLiveStreamList.size(); i++) {
                                String time = ywLiveStreamList.get(i).getTime();
                                YWLiveStreamListBean ywLiveStreamListBean = ywLiveStreamList.get(i);
                                List<YWLiveStreamBean.DataBean.ListBean> endLists = new ArrayList<>();
                                for (int i1 = 0; i1 < endList.size(); i1++) {
                                    String year = DateUtil.getYear(endList.get(i1).getLive_lat());
                                    YWLiveStreamBean.DataBean.ListBean listBean = endList.get(i1);

                                    if (time.equals(year)) {
                                        endLists.add(listBean);
                                        // position is the group's index before the sort below, not
                                        // after it.
                                        ywLiveStreamListBean.setPosition(i);
                                        ywLiveStreamListBean.setList(endLists);
                                    }
                                }
                            }

                            // SortListUtil orders the groups on their time field, descending.
                            List<YWLiveStreamListBean> ywLiveStreams = SortListUtil.sort(ywLiveStreamList, "time", "desc");

                            // Page 1 or a first load builds a new adapter and layout manager;
                            // later pages pass the full regrouped list to setData.
                            if (youNewPlaybackTimeAdapter == null || page == 1) {
                                youNewPlaybackTimeAdapter = new YouNewPlaybackTimeAdapter(ywLiveStreams, getContext());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(youNewPlaybackTimeAdapter);
                            } else {
                                if (youNewPlaybackTimeAdapter != null) {
                                    youNewPlaybackTimeAdapter.setData(ywLiveStreams);
                                }
                            }

                        } else if (page == 1) {
                            // An empty later page keeps the rows loaded so far; the footer
                            // already says there are no more.
                            noData();
                        }
                    } else {
                        // A null list shows the empty state on any page, unlike an empty list
                        // after page 1.
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                // A nonzero err shows the load-failure panel rather than the empty state.
                loadFail();
            }
        }
    }

    /**
     * Chooses the empty-state message. When is_stu is "1", a SHOWdirect value of "1" gives the
     * no-live-course text and any other value gives the no-replay text. Otherwise the purchase
     * prompt with a dial link is shown.
     */
    public void noData() {
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        String show = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.SHOWdirect);
        if (SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu").equals("1")) {
            if (show.equals("1")) {
//                仅未显示课程
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的班主任");
            } else {
//                全无
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播回放哦～");
            }
        } else {
            // settextSpnn also hides the list and shows the empty view.
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            settextSpnn();
        }
    }

    @Override
    public void onFaile(String message) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        // Separates a missing network from other failures to pick the image and text; both cases
        // show retry and the error panel and hide the list area and the empty view.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Called for a reply whose err is not 0. It shows the same failure panel as onFaile's
     * network-up case but leaves courseRecordEmptyRl as it was.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    public void settextSpnn() {
        courseRecordEmptyRl.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
        // 24 is the length of the fixed prefix before Constants.PHONE, so both spans below cover
        // exactly the phone number; changing the prefix text means changing 24.
        String text = "您还未购买课程，先看看公开课吧！若需购买，请联系"+Constants.PHONE;
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new TextClick(), 24, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(style);
        // The white highlight replaces the default tint shown while the link is pressed.
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Opens the dialer with Constants.PHONE filled in; ACTION_DIAL does not place the call itself.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        /**
         * Overriding without calling super leaves the paint untouched, so there is no underline
         * and no link colour; the blue comes from the ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //不绘制链接默认样式（无下划线）
        }
    }
}
