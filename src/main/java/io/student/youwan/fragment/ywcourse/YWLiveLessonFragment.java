/*
 * Lists a subject's live-lesson replays in a pull-to-refresh RecyclerView and opens the player for
 * a finished replay. getData sends the subject id and current page, with the stored token as the
 * Authorization header, through a new YouWanCourseTabPresenter that gets this fragment as its
 * view, and onScuess and onFaile handle the result. onScuess swaps in the returned items, rebuilds
 * the adapter and wires item clicks, or shows the empty panel. onFaile and loadFail show the error
 * panel, whose retry button calls getData again. The page counter is shared by refresh, load-more,
 * visibility changes and getData, and the bound view fields are null after unbinding, which the
 * delayed runnables and callbacks check.
 */
package io.student.youwan.fragment.ywcourse;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.student.youwan.R;
import io.student.youwan.activity.youvideo.NewSpeedPlayActivity;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.base.Constants;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWCoursePresenter.YouWanCourseTabPresenter;
import io.student.youwan.util.NetUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.util.XMathUtil;
import io.student.youwan.youadapter.ywcourse.YouWanNewLiveLessonAdapter;
import io.student.youwan.youbean.LiveVideoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Contract.BaseView so the presenter created in getData can hand results back to
 * onScuess and onFaile.
 */
public class YWLiveLessonFragment extends BaseFragment implements Contract.BaseView {


    /**
     * Bound views are filled by YWLiveLessonFragment_ViewBinding and set back to null on unbind,
     * which is why the delayed runnables and callbacks test them for null.
     */
    @BindView(R.id.course_livelesson_recycler_view)
    RecyclerView courseLivelessonRecyclerView;
    @BindView(R.id.course_livelesson_foot)
    ClassicsFooter courseLivelessonFoot;
    @BindView(R.id.course_livelesson_refreshLayout)
    SmartRefreshLayout courseLivelessonRefreshLayout;
    /**
     * The already_download views form the empty-state panel shown when a response has no items.
     */
    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;

    /**
     * Recreated on every successful non-empty response; refresh only notifies it after clearing
     * the list.
     */
    private YouWanNewLiveLessonAdapter youWanNewLiveLessonAdapter;
    /**
     * Holds the latest response's items; the adapter is built over it and the click handler
     * indexes into it by position.
     */
    private List<LiveVideoBean.DataBean.ListBean> list;
    /**
     * 1-based page number sent as page; reset to 1 by initData, by refresh and when the tab
     * becomes visible, and raised only by load-more.
     */
    private int page = 1;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mSid;
    private String mTitle;

    /**
     * param1 becomes mSid, sent as s_id on every request, and param2 becomes mTitle, passed to the
     * player as title; keeping them in the arguments Bundle lets onCreate read them again when the
     * system recreates the fragment.
     */
    public static YWLiveLessonFragment newInstance(String param1, String param2) {
        YWLiveLessonFragment fragment = new YWLiveLessonFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mSid and mTitle stay null, and s_id is then put into the request map
        // as null.
        if (getArguments() != null) {
            mSid = getArguments().getString(ARG_PARAM1);
            mTitle = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected void initView(View view) {
        // The error panel starts hidden; onFaile and loadFail show it and the retry button hides
        // it again.
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only resets the page counter; it does not itself send a request.
        if (isVisibleToUser) {
            page = 1;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_live_lesson;
    }

    @Override
    protected void initData() {
        page = 1;
        // Load-more is switched off and marked as having no more data before its listener is
        // attached below, so the footer does not start paging.
        courseLivelessonRefreshLayout.setEnableLoadMore(false);//关掉加载
        courseLivelessonRefreshLayout.finishLoadMoreWithNoMoreData();
        // Retry shows the loading indicator, requests the current page again and swaps the error
        // panel for the content frame fl.
        retry.setOnClickListener(view -> {
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            fl.setVisibility(View.VISIBLE);
        });
        courseLivelessonRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The one-second delay is posted to the view; if the fragment was unbound
                // meanwhile the bound field is null and the runnable returns without touching the
                // page.
                courseLivelessonRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseLivelessonRefreshLayout == null) {
                            return;
                        }
                        page++;
                        getData();
                        // finishLoadMore runs right after the request is sent, not when its answer
                        // arrives.
                        courseLivelessonRefreshLayout.finishLoadMore();
                    }
                }, 1000);

            }
        });

        courseLivelessonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the list and notifying the adapter blanks the screen before page 1 is
                // fetched; finishRefresh likewise ends the spinner before the response comes back.
                courseLivelessonRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseLivelessonRefreshLayout == null) {
                            return;
                        }
                        page = 1;
                        if (list != null) {
                            list.clear();
                            if (youWanNewLiveLessonAdapter != null) {
                                youWanNewLiveLessonAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        courseLivelessonRefreshLayout.finishRefresh();
                    }
                }, 1000);

            }
        });
        getData();
    }

    /**
     * Sends the query s_id=mSid, typ=2, rule="1" and page=current page, with the token read from
     * preferences under Authorization; a new presenter is created for each call.
     */
    public void getData() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        HashMap<String, Object> headMap = new HashMap<>();
        headMap.put("Authorization", token);

        HashMap<String, Object> map = new HashMap<>();
        map.put("s_id", mSid);
        map.put("typ", 2);
        map.put("rule", "1");
        map.put("page", page);
        new YouWanCourseTabPresenter(this).startVideo(headMap, map);
    }

    /**
     * Written by the item click handler to carry values between its two passes; years and total_at
     * are shadowed by locals of the same name inside it.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    private int lecture_at;
    private String total_at;
    private String divide;
    private int lecture_at1;
    private int years;

    /**
     * A response with err 0 replaces the list with the returned items, so a later page replaces
     * rather than extends what is shown; any other err goes to loadFail, and objects of other
     * types only dismiss the loading indicator.
     */
    @Override
    public void onScuess(Object o) {

        dismissLoading();
        if (o instanceof LiveVideoBean) {
            // A null bound view means the fragment was unbound before the response arrived, so
            // nothing is drawn.
            if (alreadyDownloadRl == null) {
                return;
            }
            LiveVideoBean liveVideoBeans = (LiveVideoBean) o;
            if (liveVideoBeans.getErr() == 0) {
                list = liveVideoBeans.getData().getList();
                if (list.size() > 0) {
                    alreadyDownloadRl.setVisibility(View.GONE);
                    if (courseLivelessonRecyclerView == null) {
                        return;
                    }
                    courseLivelessonRecyclerView.setVisibility(View.VISIBLE);
                    youWanNewLiveLessonAdapter = new YouWanNewLiveLessonAdapter(list, getActivity());
                    courseLivelessonRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    courseLivelessonRecyclerView.setAdapter(youWanNewLiveLessonAdapter);

                    youWanNewLiveLessonAdapter.setOnItemClickListener(new YouWanNewLiveLessonAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The class_url of the clicked item is saved before its state is
                            // checked; state 3 builds a playlist and opens the player, state 2
                            // shows a waiting toast, and other states do nothing.
                            videoDatas = new ArrayList<>();
                            int live_states = list.get(position).getLive_states();//3直播过 2 生成中
                            String cla_url = list.get(position).getCla_url();
                            SharedPreferencesUtil.getInstance(getContext()).putSP("class_url", cla_url);
                            if (live_states == 3) {
                                // First pass: each state-3 item, in list order, becomes a
                                // HuodeVideoInfo carrying title, video id, teacher, subject,
                                // course id, favourite flag and year.
                                for (int i = 0; i < list.size(); i++) {
                                    LiveVideoBean.DataBean.ListBean listBean1 = list.get(i);
                                    if (listBean1.getLive_states() == 3) {
                                        String live_courseware = listBean1.getLive_courseware();//视频课件名称
                                        int live_duration = listBean1.getLive_duration();//视频时长
                                        String live_instructor = listBean1.getLive_instructor();//老师
                                        String live_revideo_id = listBean1.getLive_revideo_id();//视频id
                                        int live_s_id = listBean1.getLive_s_id();//科目id
                                        int live_id = listBean1.getLive_id();//课程id
                                        int is_coll = listBean1.getIs_coll();
                                        years = listBean1.getYears();
                                        List<LiveVideoBean.DataBean.ListBean.RectBean> rect = listBean1.getRect();
                                        HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(live_courseware, live_revideo_id, live_duration + "", "", live_instructor);
                                        huodeVideoInfo.setNickname(live_instructor);
                                        huodeVideoInfo.setVideoTitle(live_courseware);
                                        huodeVideoInfo.setVideoId(live_revideo_id);
                                        huodeVideoInfo.setSid(live_s_id + "");
                                        huodeVideoInfo.setCid(live_id + "");
                                        huodeVideoInfo.setIs_coll(is_coll);
                                        huodeVideoInfo.setYear(years + "");

                                        huodeVideoInfo.setColId(live_id + "");
                                        // Each watch record sets the progress and replaces
                                        // live_duration with its total_at, so with several records
                                        // the last one wins. Example: lecture_at 30 and total_at
                                        // "6000" give 0.5, which is shown as "1" so a barely
                                        // started video still shows progress; otherwise pronum's
                                        // result is used, and "100" restarts at 0 instead of
                                        // resuming.
                                        if (rect != null && rect.size() > 0) {//有播放记录
                                            for (int j = 0; j < rect.size(); j++) {
                                                lecture_at1 = rect.get(j).getLecture_at();
                                                String total_at = rect.get(j).getTotal_at();
                                                double doubleValue = Double.valueOf(lecture_at1) / Double.valueOf(total_at) * 100;
                                                if (doubleValue > 0 && doubleValue < 1) {
                                                    huodeVideoInfo.setStrTimes("1");
                                                } else {
                                                    // total_at is parsed as an int here, so a decimal or
                                                    // non-numeric value throws NumberFormatException.
                                                    String s = XMathUtil.pronum(lecture_at1, Integer.valueOf(total_at));
                                                    huodeVideoInfo.setStrTimes(s);
                                                    if (s.equals("100")) {
                                                        huodeVideoInfo.setStrTime(0);
                                                    } else {
                                                        huodeVideoInfo.setStrTime(lecture_at1);
                                                    }

                                                }
                                                live_duration = Integer.valueOf(total_at);
                                            }
                                        }
                                        huodeVideoInfo.setVideoTime(live_duration + "");
                                        videoDatas.add(huodeVideoInfo);
                                    }
                                }


                                // Second pass: the clicked item's own records decide where the
                                // player starts, again keeping the values of the last rect entry.
                                LiveVideoBean.DataBean.ListBean listBean = list.get(position);
                                int live_id = listBean.getLive_id();//课程id
                                String live_revideo_id = listBean.getLive_revideo_id();//视频id
                                int live_s_id = listBean.getLive_s_id();//科目id
                                String live_courseware = listBean.getLive_courseware();
                                int years = listBean.getYears();
                                List<LiveVideoBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                                if (rect != null && rect.size() > 0) {
                                    for (int i = 0; i < rect.size(); i++) {
                                        lecture_at = rect.get(i).getLecture_at();
                                        total_at = rect.get(i).getTotal_at();
                                        divide = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                    }
                                } else {
                                    // Without a record the replay starts at 0.
                                    divide = "1";
                                    lecture_at = 0;
                                }

                                // The subject id is stored under Constants.SUBJECT before the
                                // player starts.
                                SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.SUBJECT, live_s_id + "");
                                Intent intent = new Intent(getContext(), NewSpeedPlayActivity.class);
                                intent.putExtra("videoId", live_revideo_id);
                                intent.putExtra("videoTitle", live_courseware);
                                intent.putExtra("tag", "1");//1是回放
                                intent.putExtra("title", mTitle);//课程标题
                                intent.putExtra("cid", live_id + "");
                                intent.putExtra("sid", live_s_id + "");
                                intent.putExtra("years", years);
                                // The whole list of finished replays goes along as a Parcelable
                                // list, so the player receives the other videos as well as the
                                // clicked one.
                                intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                                // A finished video, where pronum gave "100", starts from 0;
                                // otherwise the player starts at the saved lecture_at.
                                if (divide.equals("100")) {
                                    intent.putExtra("time", 0);
                                } else {
                                    intent.putExtra("time", lecture_at);
                                }
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            } else if (live_states == 2) {
                                ToastUtil.showText(getContext(), "回放生成中，请耐心等待");
                            }
                        }
                    });
                } else {
                    // An empty result shows the empty panel instead of the list.
                    courseLivelessonRecyclerView.setVisibility(View.GONE);
                    alreadyDownloadRl.setVisibility(View.VISIBLE);
                }

            } else {
                loadFail();
            }
        }

    }

    /**
     * Picks the message from current connectivity: no network gives the network text and icon,
     * otherwise the load-failure text; either way the content frame and empty panel are hidden and
     * the retry panel shown.
     */
    @Override
    public void onFaile(String str) {
        Log.e("tag", "onFaile: " + str);
        dismissLoading();
        // textOne is null once the views are unbound, and then nothing is updated.
        if (textOne == null) {
            return;
        }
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
        fl.setVisibility(View.GONE);
        alreadyDownloadRl.setVisibility(View.GONE);

    }

    /**
     * netLin and fl are toggled opposite to each other: the error panel with icon, two text lines
     * and retry button versus the content frame.
     */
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
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Shows the load-failure panel without checking connectivity or null views; in this class it
     * is called from onScuess after alreadyDownloadRl was found non-null.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        fl.setVisibility(View.GONE);

    }
}
