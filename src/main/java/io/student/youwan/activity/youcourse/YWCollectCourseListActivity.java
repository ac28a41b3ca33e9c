/*
 * Shows the courses saved in one collection, opens a tapped one in the player, and lets the user
 * select and delete entries. The collection id and title arrive as intent extras. getData sends
 * that id with the stored token to a presenter, and the activity gets the result back in onScuess
 * or onFaile. onScuess branches on the reply type: a collection list rebuilds the adapter and
 * wires item clicks, and a click asks for that course's lessons through a recorded or a live
 * request, chosen by the entry's type. The lesson reply is turned into HuodeVideoInfo items in
 * videoDatas, and setData then starts NewSpeedPlayActivity using the tapped entry kept in
 * dataBean.
 */
package io.student.youwan.activity.youcourse;

import android.content.Intent;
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
import butterknife.OnClick;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.student.youwan.R;
import io.student.youwan.activity.youvideo.NewSpeedPlayActivity;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.base.Constants;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWCoursePresenter.YouWanCourseTabPresenter;
import io.student.youwan.presenter.YWMinePresenter.YouWanTopicCollPresenter;
import io.student.youwan.util.NetUtil;
import io.student.youwan.util.OtherUtils;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.util.XMathUtil;
import io.student.youwan.youadapter.ywcourse.YouNewCollectCourseListAdapter;
import io.student.youwan.youbean.newyouwancourse.YWCourseTabBean;
import io.student.youwan.youbean.nyoubean.YouWanNewCollListBean;
import io.student.youwan.youbean.youwanlive.LiveCourseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Contract.BaseView so the presenters built here can be handed this activity as their
 * view, and replies come back through onScuess and onFaile.
 */
public class YWCollectCourseListActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.collect_course_list_rl_text)
    TextView collectCourseListRlText;
    @BindView(R.id.collect_course_list_rl_alltext)
    TextView collectCourseListRlAlltext;
    @BindView(R.id.collect_course_list_rl)
    RelativeLayout collectCourseListRl;
    @BindView(R.id.collect_course_list_refreshLayout)
    SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.collect_course_list_foot)
    ClassicsFooter collectCourseListFoot;
    @BindView(R.id.collect_course_list_recycler_view)
    RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.collect_course_list_fragment)
    FrameLayout collectCourseListFragment;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    /**
     * Collection id read from the "coll_id" extra in initData; getData sends it as the "course_id"
     * parameter.
     */
    private String coll_id;

    private YouNewCollectCourseListAdapter newCollectCourseListAdapter;
    /**
     * Watched position of the recorded lesson being converted. It is a field reused across loop
     * passes in onScuess and is reset to 0 for a lesson without rect entries.
     */
    private int lecture_at;
    /**
     * Same role as lecture_at, but for live lessons.
     */
    private int lecture_at1;
    /**
     * Progress text for the recorded lesson being converted, set on each pass before it is copied
     * into the HuodeVideoInfo.
     */
    private String strTimes;
    /**
     * Collection entry the user last tapped. The click handler sets it, and setData reads it once
     * the lesson reply comes back.
     */
    private YouWanNewCollListBean.DataBean dataBean;
    private String name;
    /**
     * Playlist rebuilt from each lesson reply and passed to the player as a parcelable list extra.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_yw_collect_course_list;
    }

    @Override
    protected void initView() {

        // The right toolbar button acts as the edit toggle. onViewClicked reads its label to tell
        // which mode is on.
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("编辑");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the activity comes back to the foreground, so it reflects the
        // server state after the user returns from another screen.
        getData();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both extras are read here. name also becomes the player's "title" extra in setData.
        coll_id = intent.getStringExtra("coll_id");
        name = intent.getStringExtra("name");

        toolbarTitle.setText(name);

        getData();

        // Enabling load-more and at once marking it finished leaves the footer in its no-more-data
        // state. The list comes from a single request with no paging.
        collectCourseListRefreshLayout.setEnableLoadMore(true);
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();

        // REFRESH_FOOTER_NOTHING is static, so blanking it empties the no-more-data text for every
        // ClassicsFooter in the process, not just this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";

        collectCourseListRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // No reload is started while the activity is closing.
                if (YWCollectCourseListActivity.this.isFinishing()) {
                    return;
                }
                // Waits 2000 ms, then reloads and closes the header. finishRefresh runs right
                // after getData sends the request, not when the reply arrives.
                collectCourseListRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        // Guards against the view field being null when the delayed task finally
                        // runs.
                        if (collectCourseListRefreshLayout == null) {
                            return;
                        }
                        collectCourseListRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

    }

    public void getData() {
        // The token is read from shared preferences on every call and sent as the Authorization
        // header.
        String token = SharedPreferencesUtil.getInstance(YWCollectCourseListActivity.this).getSP("token");

        // A new presenter is built for each request, with this activity as its view.
        YouWanTopicCollPresenter youWanTopicCollPresenter = new YouWanTopicCollPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("course_id", coll_id);

        youWanTopicCollPresenter.co_list(map, params);

    }

    /**
     * Reuses the network-error panel as the empty state: it shows the empty icon and message,
     * hides the second line, and hides the list.
     */
    public void noData() {

        netLin.setVisibility(View.VISIBLE);
        imgNet.setBackgroundResource(R.mipmap.wushou);
        textOne.setText("还没有收藏课程哦～");
        textTwo.setVisibility(View.GONE);
        collectCourseListRecyclerView.setVisibility(View.GONE);

    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // The three instanceof checks below are independent. Each handles one reply type: the
        // collection list, a recorded lesson list, or a live lesson list.
        if (data instanceof YouWanNewCollListBean) {
            YouWanNewCollListBean youWanNewCollListBean = (YouWanNewCollListBean) data;
            int err = youWanNewCollListBean.getErr();
            String msg = youWanNewCollListBean.getMsg();
            if (err == 0) {
                final List<YouWanNewCollListBean.DataBean> dataBean = youWanNewCollListBean.getData();
                // A null or empty list both lead to the empty state.
                if (dataBean == null) {
                    noData();
                    return;
                }
                if (dataBean.size() <= 0) {
                    noData();
                    return;
                }
                // Stops if the bound views are gone by the time the reply arrives.
                if (netLin == null) {
                    return;
                }
                netLin.setVisibility(View.GONE);
                if (collectCourseListRecyclerView == null) {
                    return;
                }
                collectCourseListRecyclerView.setVisibility(View.VISIBLE);
                // A new adapter is created on every successful load. It also receives the toolbar
                // edit button and the three bottom-bar views.
                newCollectCourseListAdapter = new YouNewCollectCourseListAdapter(YWCollectCourseListActivity.this, dataBean, YWCollectCourseListActivity.this, toolbarRightTest, collectCourseListRlText, collectCourseListRlAlltext, collectCourseListRl);

                collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                collectCourseListRecyclerView.setAdapter(newCollectCourseListAdapter);
                newCollectCourseListAdapter.setOnItemClickListener(new YouNewCollectCourseListAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(View view, int postion) {
                        // Keeps the tapped entry in the field so setData can read its url, name
                        // and ids after the lesson request returns.
                        YWCollectCourseListActivity.this.dataBean = dataBean.get(postion);
                        // typ chooses the request below, and kc_id is sent as the "s_id"
                        // parameter.
                        int typ = dataBean.get(postion).getType();
                        int sId = dataBean.get(postion).getKc_id();

                        String token = SharedPreferencesUtil.getInstance(YWCollectCourseListActivity.this).getSP("token");

                        Map<String, Object> header = new HashMap<>();
                        header.put("Authorization", token);

                        Map<String, Object> parmas = new HashMap<>();
                        parmas.put("s_id", sId);
                        parmas.put("typ", typ);
                        // rule is always sent as the string "1".
                        parmas.put("rule", "1");
                        Log.e("tag", "OnItemClick: " + typ);
                        // The request is only sent when the network is up; otherwise a toast is
                        // shown and nothing else happens.
                        if (NetUtil.isNetworkAvailable(YWCollectCourseListActivity.this)) {
                            //课表数据 源数据
                            if (typ == 1) {
                                // Type 1 calls starts and every other type calls startsLive.
                                // onScuess handles both the YWCourseTabBean and LiveCourseBean
                                // replies.
                                new YouWanCourseTabPresenter(YWCollectCourseListActivity.this).starts(header, parmas);
                            } else {
                                new YouWanCourseTabPresenter(YWCollectCourseListActivity.this).startsLive(header, parmas);
                            }

                        } else {
                            ToastUtil.showText(YWCollectCourseListActivity.this, "网络不可用，请检查网络");
                        }
                    }
                });
            } else {
                ToastUtil.showText(YWCollectCourseListActivity.this, msg);
            }
        }

        if (data instanceof YWCourseTabBean) {
            YWCourseTabBean ywCourseTabBean = (YWCourseTabBean) data;
            int err = ywCourseTabBean.getErr();
            String msg = ywCourseTabBean.getMsg();
            if (err == 0) {
                YWCourseTabBean.DataBean dataBean = ywCourseTabBean.getData();
                List<YWCourseTabBean.DataBean.ListBean> list = dataBean.getList();
                if (list != null && list.size() > 0) {
                    // Each lesson reply replaces the previous playlist instead of adding to it.
                    videoDatas = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        YWCourseTabBean.DataBean.ListBean listBean = list.get(i);

                        List<YWCourseTabBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                        // total starts as the lesson's play_duration and is replaced by total_at
                        // when a rect entry has a numeric one.
                        int total = listBean.getPlay_duration();
                        if (rect != null && rect.size() > 0) {
                            // Each pass overwrites lecture_at, total and strTimes, so only the
                            // last rect entry's values survive.
                            for (int j = 0; j < rect.size(); j++) {
                                lecture_at = rect.get(j).getLecture_at();
                                String total_at = rect.get(j).getTotal_at();
                                if (OtherUtils.isNumeric(total_at)) {
                                    total = Integer.valueOf(total_at);

                                    // dpg is the watched percentage. For example, lecture_at 30
                                    // and total_at "5000" give 30 / 5000 * 100 = 0.6.
                                    Double dpg = Double.valueOf(lecture_at) / Double.valueOf(total_at) * 100;

                                    // A percentage above 0 but below 1 is stored as "1", so a
                                    // barely started lesson shows 1. The 0.6 from the example
                                    // becomes "1".
                                    if (dpg > 0 && dpg < 1) {
                                        strTimes = "1";
                                    } else {
                                        // Every other percentage takes its text from
                                        // XMathUtil.pronum, using the watched position and the
                                        // total parsed just above.
                                        strTimes = XMathUtil.pronum(lecture_at, total);
                                    }
                                    total = Integer.valueOf(total_at);

                                } else {
                                    // A non-numeric total_at sets both the progress text and the
                                    // duration to 0.
                                    total_at = "0";
                                    strTimes = total_at;
                                    total = 0;

                                }
                            }

                        } else {
                            // A lesson without rect entries counts as unwatched, and total keeps
                            // play_duration.
                            lecture_at = 0;
                            strTimes = "0";
                        }

                        String play_name = listBean.getPlay_name();
                        String play_instructor = listBean.getPlay_instructor();
                        String play_replay_id = listBean.getPlay_replay_id();
                        int coll = listBean.getIs_coll();
                        int kc_id = listBean.getPlay_id();
                        int kc_sid = listBean.getPlay_sid();


                        // The duration goes into the constructor and setVideoTime as text. The
                        // constructor's fourth argument is empty.
                        HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(play_name, play_replay_id, total + "", "", play_instructor);
                        huodeVideoInfo.setNickname(play_instructor);
                        huodeVideoInfo.setVideoTime(total + "");

                        huodeVideoInfo.setVideoTitle(play_name);
                        huodeVideoInfo.setVideoId(play_replay_id);
                        huodeVideoInfo.setStrTimes(strTimes);
                        huodeVideoInfo.setStrTime(lecture_at);
                        huodeVideoInfo.setIs_coll(coll);
                        huodeVideoInfo.setColId(kc_id + "");
                        huodeVideoInfo.setSid(kc_sid + "");
                        huodeVideoInfo.setCid(kc_id + "");//注意看这里相当于章节id

                        videoDatas.add(huodeVideoInfo);
                    }
                    // setData runs only for a non-empty list. An empty recorded list ends here
                    // with no toast and no navigation.
                    setData();
                }
            } else {
                // A nonzero err shows the server message as a toast.
                ToastUtil.showText(YWCollectCourseListActivity.this, msg);
            }
        }
        if (data instanceof LiveCourseBean) {
            LiveCourseBean liveCourseInfo = (LiveCourseBean) data;
            if (liveCourseInfo.getErr() == 0) {
                LiveCourseBean.DataBean dataBean = liveCourseInfo.getData();
                if (dataBean != null) {
                    List<LiveCourseBean.DataBean.ListBean> list = dataBean.getList();
                    if (list != null && list.size() > 0) {
                        videoDatas = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            LiveCourseBean.DataBean.ListBean listBean = list.get(i);
                            String live_courseware = listBean.getLive_courseware();
                            int live_duration = listBean.getLive_duration();
                            String live_revideo_id = listBean.getLive_revideo_id();
                            String live_instructor = listBean.getLive_instructor();

                            // Only entries with live_states 3 become playlist items. If none
                            // qualify, videoDatas stays empty and setData starts nothing.
                            if (listBean.getLive_states() == 3) {
                                int coll = listBean.getIs_coll();
                                int live_id = listBean.getLive_id();
                                int live_sid = listBean.getLive_s_id();
                                List<LiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                                // total starts as live_duration, which is what the constructor
                                // receives. The rect loop may change it before setVideoTime at the
                                // end.
                                int total = live_duration;
                                HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(live_courseware, live_revideo_id, total + "", "", "");
                                huodeVideoInfo.setNickname(live_instructor);
                                huodeVideoInfo.setVideoTitle(live_courseware);
                                huodeVideoInfo.setVideoId(live_revideo_id);
                                huodeVideoInfo.setIs_coll(coll);
                                huodeVideoInfo.setColId(live_id + "");
                                huodeVideoInfo.setSid(live_sid + "");
                                huodeVideoInfo.setCid(live_id + "");
                                if (rect != null && rect.size() > 0) {
                                    // As with recorded lessons, each pass overwrites the stored
                                    // values, so the last rect entry wins.
                                    for (int j = 0; j < rect.size(); j++) {
                                        lecture_at1 = rect.get(j).getLecture_at();
                                        String total_at = rect.get(j).getTotal_at();
                                        huodeVideoInfo.setStrTime(lecture_at1);
                                        if (OtherUtils.isNumeric(total_at)) {
                                            // Same percentage rule as the recorded branch: under 1
                                            // but above 0 becomes "1", and otherwise pronum gives
                                            // the text.
                                            Double dpg = Double.valueOf(lecture_at1) / Double.valueOf(total_at) * 100;
                                            if (dpg > 0 && dpg < 1) {
                                                huodeVideoInfo.setStrTimes("1");
                                            } else {
                                                huodeVideoInfo.setStrTimes(XMathUtil.pronum(lecture_at1, Integer.valueOf(total_at)));
                                            }
                                            total = Integer.valueOf(total_at);
                                        } else {
                                            total_at = "0";
                                            huodeVideoInfo.setStrTimes(total_at);
                                            total = 0;
                                        }
                                    }
                                } else {
                                    // No rect entries means no progress, with the duration left at
                                    // live_duration.
                                    huodeVideoInfo.setStrTimes("0");
                                    lecture_at1 = 0;
                                }
                                // Set again after the loop so that the null or empty rect case
                                // also stores 0.
                                huodeVideoInfo.setStrTime(lecture_at1);
                                // Writes the final total, which differs from the constructor's
                                // value whenever a rect entry supplied a numeric total_at.
                                huodeVideoInfo.setVideoTime(total + "");
                                videoDatas.add(huodeVideoInfo);
                            }
                        }
                        setData();
                    }
                }
            }

        }
    }

    /**
     * Builds the player intent from the tapped entry in dataBean together with videoDatas. It is
     * reached only from a lesson reply, which follows an item click that has already set dataBean.
     */
    public void setData() {
        String coll_url = dataBean.getColl_url();
        int kc_id = dataBean.getKc_id();
        String coll_name = dataBean.getColl_name();
        int coll_sid = dataBean.getColl_sid();
        int type = dataBean.getType();

        // Saves the entry's kc_id under Constants.SUBJECT in shared preferences. This happens
        // before the empty-playlist check, so it is stored even when no screen opens.
        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.SUBJECT, kc_id + "");


        Intent intent = new Intent(YWCollectCourseListActivity.this, NewSpeedPlayActivity.class);
        // coll_url is sent as the "videoId" extra, together with the fixed tag "1" and the
        // collection title from name.
        intent.putExtra("videoId", coll_url);
        intent.putExtra("videoTitle", coll_name);
        intent.putExtra("tag", "1");
        intent.putExtra("title", name);

        // "cid" carries coll_sid and "sid" carries kc_id.
        intent.putExtra("cid", coll_sid + "");
        intent.putExtra("sid", kc_id + "");

        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        intent.putExtra("type", type);
        // The player opens only if the playlist has items. A live reply whose entries were all
        // filtered out ends here.
        if (videoDatas != null && videoDatas.size() > 0) {
            startActivity(intent);
        }
    }

    @Override
    public void onFaile(String data) {
        // The loading state started by a retry is cleared here as well as in onScuess.
        dismissLoading();
        errorData();
    }

    public void errorData() {
        if (textOne == null) {
            return;
        }
        // The message depends on network state at failure time: a no-network message when offline,
        // otherwise a load-failure message.
        if (!NetUtil.isNetworkAvailable(YWCollectCourseListActivity.this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }

        // The retry button is shown on this error path; noData does not touch it.
        retry.setVisibility(View.VISIBLE);

        netLin.setVisibility(View.VISIBLE);
        collectCourseListRecyclerView.setVisibility(View.GONE);
    }


    /**
     * One handler covers the toolbar buttons, retry and the bottom bar, switching on the clicked
     * view's id.
     */
    @OnClick({R.id.toolbar_right_test, R.id.im_back, R.id.retry, R.id.collect_course_list_rl_text, R.id.collect_course_list_rl_alltext, R.id.collect_course_list_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.collect_course_list_rl_alltext:
                if (newCollectCourseListAdapter != null) {
                    // Deleting the selected entries is left to the adapter.
                    newCollectCourseListAdapter.deletingData();
                }
                break;
            case R.id.collect_course_list_rl_text:

                // The select-all button's own label holds the toggle state: "全选" means the next
                // tap selects everything.
                if (collectCourseListRlText.getText().equals("全选")) {
                    if (newCollectCourseListAdapter != null) {
                        newCollectCourseListAdapter.selectAll();
                        // The delete button shows the checked count, so 5 checked items give
                        // "删除(5)", and it becomes enabled.
                        int checked = newCollectCourseListAdapter.getchecked();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
                        collectCourseListRlAlltext.setText("删除(" + checked + ")");
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    collectCourseListRlText.setText("取消全选");
                } else {
                    // The label returns to "全选", and the delete button goes back to its thin
                    // color, plain label and disabled state.
                    collectCourseListRlText.setText("全选");

                    if (newCollectCourseListAdapter != null) {
                        newCollectCourseListAdapter.unSelectAll();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false);
                    }
                }

                break;
            case R.id.retry:
                // Shows the loading indicator, which onScuess or onFaile dismiss when the new
                // request answers.
                showLoading();
                getData();
                break;

            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:

                // The edit button's label tells the mode: "编辑" enters edit mode, shows the bottom
                // bar, and switches the adapter with setGuan(true).
                if (toolbarRightTest.getText().equals("编辑")) {
                    toolbarRightTest.setText("取消");
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    if (newCollectCourseListAdapter != null) {
                        newCollectCourseListAdapter.setGuan(true);
                    }
                } else {

                    // Leaving edit mode clears the selection, resets the delete label and hides
                    // the bottom bar. All of these steps run only when an adapter exists.
                    toolbarRightTest.setText("编辑");
                    if (newCollectCourseListAdapter != null) {
                        newCollectCourseListAdapter.setGuan(false);
                        collectCourseListRlAlltext.setText("删除");
                        newCollectCourseListAdapter.unSelectAll();
                        collectCourseListRl.setVisibility(View.GONE);
                    }
                }

                break;
        }
    }
}
