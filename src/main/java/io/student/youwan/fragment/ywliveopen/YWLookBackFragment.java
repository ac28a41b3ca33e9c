/*
 * Shows a paged list of past live sessions, fetched through YWLivePresenter and grouped into
 * sections by a year key taken from each item's live_lat. getData builds the query from cached
 * login data: it either asks directly for the look-back list with a comma-joined pid, or first
 * fetches the project list and lets onScuess request the look-back list from its ids. onScuess
 * appends each page to endList, regroups all accumulated items and hands the result to
 * YouWanNewOpenBackAdapter. Refresh, reshowing the fragment and retry restart at page 1; load-more
 * advances page after a delay. Failures and empty results swap the list for an error or empty
 * panel.
 */
package io.student.youwan.fragment.ywliveopen;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.base.Constants;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.live.YWLivePresenter;
import io.student.youwan.util.DateUtil;
import io.student.youwan.util.GsonUtil;
import io.student.youwan.util.NetUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.SortListUtil;
import io.student.youwan.youadapter.ywlive.NewYouWanLiveAdapter;
import io.student.youwan.youadapter.ywlive.YouWanNewOpenBackAdapter;
import io.student.youwan.youbean.newyouwancourse.YWCourseProlistBean;
import io.student.youwan.youbean.nyoubean.YouWanNewLoginBean;
import io.student.youwan.youbean.youwanlive.YWLiveStreamBean;
import io.student.youwan.youbean.youwanlive.YWLiveStreamListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.essentials.StringUtils;

public class YWLookBackFragment extends BaseFragment implements Contract.BaseView {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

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
    private String mParam1;
    private String mParam2;
    /**
     * Every item received since the last reset to page 1; the grouped sections are rebuilt from
     * this whole list on each reply, not just from the newest page.
     */
    private List<YWLiveStreamBean.DataBean.ListBean> endList;
    private YWLivePresenter ywLivePresenter;
    /**
     * One-based page number sent with each request; page 1 clears endList when its reply arrives.
     */
    private int page = 1;
    private YouWanNewOpenBackAdapter newPlaybackTimeAdapter;
    /**
     * Holds the Authorization header; getData replaces it on every call, and the second request
     * issued inside onScuess reuses it, so getData must run before that reply arrives.
     */
    private Map<String, Object> headmap;
    private NewYouWanLiveAdapter newYouWanLiveAdapter;

    public YWLookBackFragment() {
        // Required empty public constructor
    }


    /**
     * Creates the fragment with both strings in its arguments so they survive re-creation and
     * reach onCreate.
     */
    public static YWLookBackFragment newInstance(String param1, String param2) {
        YWLookBackFragment fragment = new YWLookBackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //如果此fragment对用户可见切不为空的情况下刷新
        if (!hidden) {
            page=1;
            getData();
            // The view can already be unbound here, leaving this field null.
            if (courseRecordRefreshLayout!=null){
                courseRecordRefreshLayout.setNoMoreData(false);
            }

        }

    }

    @Override
    protected void initView(View view) {
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The list must exist before getData, because onScuess appends to it without creating it.
        endList = new ArrayList<>();
        getData();
        //加载更多
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                //模拟网络延时加载
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A screen left during the delay asks for nothing: unbind nulled the views.
                        if (courseRecordRefreshLayout==null){
                            return;
                        }
                        // Advances to the next page only when the delayed task actually runs.
                        page++;

                        getData();
                        // The footer animation ends right after the request is sent, without
                        // waiting for its reply.
                        courseRecordRefreshLayout.finishLoadMore();

                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Resets to the first page and empties the accumulated items before asking again.
                page = 1;
                if (endList!=null){
                    endList.clear();
                    if (newPlaybackTimeAdapter!=null){
                        newPlaybackTimeAdapter.notifyDataSetChanged();
                    }
                }
                getData();
                if (courseRecordRefreshLayout!=null){
                    courseRecordRefreshLayout.finishRefresh();
                }

            }
        });
        //重试
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry sends the same request again with the current page; the error panel stays
                // until a reply changes the views.
                showLoading();
                getData();
            }
        });


    }

    /**
     * Reads token, student flag and cached project lists from SharedPreferences and sends one
     * request; replies come back through onScuess or onFaile.
     */
    public void getData(){
        // A new presenter is made on every call; the follow-up request in onScuess uses whichever
        // presenter was made last.
        ywLivePresenter = new YWLivePresenter(this);
        headmap = new HashMap<>();
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        headmap.put("Authorization", token);

        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        // A page size of 10 matches the size check in onScuess: a reply under 10 items means no
        // further pages.
        map.put("count","10");
        map.put("rule",2);//直播状态

        String trialPid = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.trialPid);
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        // A student flag of "2" takes project ids from like_list; any other value uses the project
        // list cached under Constants.PROJECTLIST.
        if (is_stu.equals("2")){
            //查询试听项目
            String like_list = SharedPreferencesUtil.getInstance(getContext()).getSP("like_list");
            // With like_list empty, this branch sends no request at all.
            if (!TextUtils.isEmpty(like_list)){
                GsonUtil gsonUtil = new GsonUtil();
                List<YouWanNewLoginBean.DataBean.PListBean> pListBeans = gsonUtil.toList(like_list, YouWanNewLoginBean.DataBean.PListBean.class);
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < pListBeans.size(); i++) {
                    int id = pListBeans.get(i).getId();
                    ids.add(id);
                }
                // Ids 3 and 7 join into the pid "3,7".
                String join = StringUtils.join(ids, ",");
                map.put("pid",join);
                //请求直播接口
                ywLivePresenter.LiveLookBack(headmap,map);
            }
        }else {
            String id_list = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.PROJECTLIST);
            if (!TextUtils.isEmpty(id_list)) {
                List<YWCourseProlistBean.DataBean> data = GsonUtil.toList(id_list, YWCourseProlistBean.DataBean.class);
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    int id = data.get(i).getId();
                    ids.add(id);
                }
                String join = StringUtils.join(ids, ",");
                map.put("pid",join);
                //请求直播接口
                ywLivePresenter.LiveLookBack(headmap,map);
            }else {
                //请求课程接口
                ywLivePresenter.openproject(headmap);
            }

        }
    }

    /**
     * Handles both reply types: a YWLiveStreamBean fills the list, and a YWCourseProlistBean
     * triggers the look-back request from its project ids.
     */
    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof YWLiveStreamBean){
            // A reply that arrives after the views were unbound is dropped.
            if (courseRecordRefreshLayout==null){
                return;
            }
            YWLiveStreamBean liveStreamBean = (YWLiveStreamBean) data;
            int err = liveStreamBean.getErr();
            if (err==0){
                List<YWLiveStreamListBean> streamListBeans = new ArrayList<>();
                YWLiveStreamBean.DataBean dataBean = liveStreamBean.getData();
                if (dataBean!=null){
                    List<YWLiveStreamBean.DataBean.ListBean> list = dataBean.getList();
                    if (list!=null){
                        // If page 1 returns 7 items, endList is cleared, the footer shows no more
                        // data, and the 7 items are added below; a full page of 10 leaves
                        // load-more enabled.
                        if (list.size()<10){//当集合数据小于十条就说明没有更多了隐藏加载更多功能
                            if (endList!=null && page ==1){//第一页时清空以前的数据
                                endList.clear();
                            }
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // An empty page falls through to noData, which keeps earlier pages visible
                        // when endList already holds items.
                        if (list.size()>0){
                            if (page == 1){ //当有数据的时候先清空endlist在添加集合
                                endList.clear();
                            }

                            netLin.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);

                            endList.addAll(list);
                            // Makes one entry per accumulated item holding only its year key;
                            // duplicates are removed next.
                            for (int i = 0; i < endList.size(); i++) {
                                String year = DateUtil.getYear(endList.get(i).getLive_lat());
                                YWLiveStreamListBean beanList = new YWLiveStreamListBean();
                                beanList.setTime(year);
                                streamListBeans.add(beanList);
                            }

                            // 按时间去重
                            Set<String> set = new HashSet<>();
                            List<YWLiveStreamListBean> newList = new ArrayList<>();
                            for (YWLiveStreamListBean element : streamListBeans) {
                                if (set.add(element.getTime())){
                                    newList.add(element);
                                }

                            }

                            for (int i = 0; i < newList.size(); i++) {
                                final String date = newList.get(i).getTime(); //获取新集合里面的时间
                                final YWLiveStreamListBean liveStreamListBean = newList.get(i);
                                List<YWLiveStreamBean.DataBean.ListBean> timelist = new ArrayList<>();

                                // Collects every accumulated item whose key matches this entry;
                                // for entries A, B over items A1, B1, A2, A gets A1 and A2 and B
                                // gets B1.
                                for (int j = 0; j < endList.size(); j++) {
                                    String s = DateUtil.getYear(endList.get(j).getLive_lat());
                                    YWLiveStreamBean.DataBean.ListBean listBean = endList.get(j);//获取c长集合数据
                                    if (date.equals(s)){
                                        timelist.add(listBean);
                                        liveStreamListBean.setList(timelist);//向StreamListBean里面添加数据
                                    }

                                }

                            }

                            // Orders the sections by their time value, descending, through
                            // SortListUtil.
                            List<YWLiveStreamListBean> result = SortListUtil.sort(newList, "time", "desc");
                            // The adapter and layout manager are set once; later replies only swap
                            // in the regrouped list.
                            if (newPlaybackTimeAdapter == null){
                                newPlaybackTimeAdapter = new YouWanNewOpenBackAdapter(result,getContext());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(newPlaybackTimeAdapter);
                            }else {
                                newPlaybackTimeAdapter.setData(result);
                            }
                        }else {
                            noData();
                        }
                    }else {
                        noData();
                    }
                }else {
                    noData();
                }
            }else {
                loadFail();
            }
        }else if (data instanceof YWCourseProlistBean){
            YWCourseProlistBean bean = (YWCourseProlistBean) data;
            int err = bean.getErr();
            if (err==0){
                //1、获取到课程信息
                List<YWCourseProlistBean.DataBean> beanList = bean.getData();
                if (beanList!=null){
                    //2、把课程id提取出来准备查询直播
                    List<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < beanList.size(); i++) {
                        int id = beanList.get(i).getId();
                        ids.add(id);
                    }

                    String stringIds = StringUtils.join(ids, ",");
                    Map<String, Object> pmap = new HashMap<>();
                    pmap.put("pid",stringIds);
                    pmap.put("page",page);
                    pmap.put("count",10);
                    pmap.put("rule",2);//直播状态

                    //3请求直播接口
                    ywLivePresenter.LiveLookBack(headmap,pmap);
                }
            }
        }

    }

    /**
     * Shows the empty panel only when nothing has been accumulated, so a short or empty later page
     * does not hide earlier pages.
     */
    public void noData(){
        if (endList!=null){
            if (endList.size()==0){
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂时还没有往期回顾哦～");
            }
        }else {
            courseRecordRecyclerView.setVisibility(View.GONE);
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            courseRecordEmptyText.setText("暂时还没有往期回顾哦～");
        }

    }

    /**
     * Request failure: shows the error panel with a message chosen by whether a network is
     * available.
     */
    @Override
    public void onFaile(String err) {
        Log.e("tag", "onFaile: "+err );
        dismissLoading();
        // Views are null after unbind, so a late failure only logs.
        if (textOne == null){
            return;
        }
        if (NetUtil.isNetworkAvailable(getContext())) {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);


    }
    /**
     * Used when the look-back reply has a nonzero err: shows the load-failure panel whatever the
     * network state.
     */
    public void loadFail(){
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        // The layout inflated for this fragment; it must contain every id bound by
        // YWLookBackFragment_ViewBinding.
        return R.layout.fragment_yw_live;
    }
}
