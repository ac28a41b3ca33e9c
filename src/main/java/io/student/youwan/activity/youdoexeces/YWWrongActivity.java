/*
 * Shows the user's wrong-question records as an expandable list grouped by category, or shows an
 * empty or error panel in net_lin instead. onStart calls getData, which reads the token and
 * session id from SharedPreferences and asks YWBankCollPresenter.getErrList for the list. The
 * presenter reports back through the Contract.BaseView callbacks onScuess or onFaile. onScuess
 * builds up to three group beans from the response and hands them to NewWrongAdapter, while
 * onFaile swaps the list for a retry panel whose text depends on network reachability; the retry
 * button runs getData again.
 */
package io.student.youwan.activity.youdoexeces;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.library.expand.XExpandableListView;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWQuestionPresenter.YWBankCollPresenter;
import io.student.youwan.util.NetUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youadapter.NewWrongAdapter;
import io.student.youwan.youbean.topic.YouWanWrongBankBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YWWrongActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, Contract.BaseView{
    /**
     * Groups are added in the order 1, 3, 2, so the last group present wins; for example o_total
     * 5, th_total 0 and no chapters leaves type at 1.
     */
    private int type;//记录查询类型  历年真题为1 章节练习为2  模拟试题类型为3
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.expand)
    XExpandableListView expand;
    @BindView(R.id.index)
    TextView index;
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
     * A new list is built on each successful response, so groups never pile up across repeated
     * fetches.
     */
    private List<YouWanWrongBankBean> taglist;

    /**
     * Replaced by a new adapter on every successful response that has at least one group.
     */
    private NewWrongAdapter newWrongAdapter;


    @Override
    protected void initView() {
        toolbarTitle.setText("错题练习");
        imgNet.setBackgroundResource(R.mipmap.wucuo);
        textOne.setText("还没有错题记录哦～");
        textTwo.setVisibility(View.GONE);
    }

    /**
     * The token goes in the Authorization header and the stored new_sid goes in as the sid
     * parameter. A new presenter is built on each call, and the result arrives later through
     * onScuess or onFaile.
     */
    public void getData(){
        String accessToken = SharedPreferencesUtil.getInstance(this).getSP("token");
        YWBankCollPresenter yWBankCollPresenter = new YWBankCollPresenter(this);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", accessToken);
        String now_session_id = SharedPreferencesUtil.getInstance(this).getSP("new_sid");
        Map<String,Object> param = new HashMap<>();
        param.put("sid",now_session_id);
        yWBankCollPresenter.getErrList(header,param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super so that a loading indicator still open from a pending request is
        // closed.
        dismissLoading();
    }

    @Override
    protected void initData() {
        //隐藏分组指示箭头
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);

        expand.setPullLoadEnable(true);
        // Pull-to-refresh and load-more only stop their own animation after 2000 ms. Neither calls
        // getData, so the list content does not change.
        expand.setXListViewListener(new XExpandableListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // expand is set to null when the bindings are cleared, so each callback and each
                // delayed runnable checks it again before use.
                if (expand == null) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) {
                            return;
                        }
                        expand.stopRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                if (expand == null) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) {
                            return;
                        }
                        expand.stopLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart rather than initData reloads the list every time the screen becomes
        // visible again, for example after returning from another screen.
        getData();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_yw_wrong;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true marks child clicks as handled, so the list takes no default action for
        // them.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list expand and collapse the tapped group as usual.
        return false;
    }

    @Override
    public void onScuess(Object obj) {
        // A response that is not a YouWanWrongBankBean, has a non-zero err or has null data leaves
        // the views unchanged after the loading indicator closes.
        dismissLoading();
        if (netLin == null){
            return;
        }

        if (obj instanceof YouWanWrongBankBean){
            YouWanWrongBankBean bankBean = (YouWanWrongBankBean)obj;
            if(bankBean.getErr() == 0){
                YouWanWrongBankBean.DataBean questionBank = bankBean.getData();
                if(questionBank != null){
                    int o_total = questionBank.getO_total();
                    int th_total = questionBank.getTh_total();
                    List<YouWanWrongBankBean.DataBean.SqListBean> sqListBeans = questionBank.getSq_list();
                    taglist = new ArrayList<>();

                    // Past papers is added if o_total is non-zero, mock tests if th_total is
                    // non-zero, and chapters if sq_list is non-empty. For example, o_total 0,
                    // th_total 4 and two chapters gives [mock tests, chapters]. Only the chapter
                    // group carries the response data.
                    YouWanWrongBankBean pastPapers = new YouWanWrongBankBean();
                    if(o_total != 0){
                        pastPapers.setTitle("历年真题");
                        type = 1;
                        pastPapers.setType(1);
                        taglist.add(pastPapers);
                    }
                    YouWanWrongBankBean mockTests = new YouWanWrongBankBean();
                    if(th_total != 0){
                        mockTests.setTitle("模拟试题");
                        type = 3;
                        mockTests.setType(3);
                        taglist.add(mockTests);
                    }
                    if(sqListBeans != null && sqListBeans.size() > 0){
                        YouWanWrongBankBean chapters = new YouWanWrongBankBean();
                        chapters.setTitle("章节练习");
                        type = 2;
                        chapters.setType(2);
                        chapters.setData(questionBank);
                        taglist.add(chapters);
                    }
                    // With no groups, the empty panel is restored and retry is hidden again,
                    // undoing what an earlier onFaile may have shown.
                    if(taglist != null && taglist.size() > 0){
                        expand.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        newWrongAdapter = new NewWrongAdapter(taglist,this,expand);
                        expand.setAdapter(newWrongAdapter);
                    }else{
                        if(imgNet == null){
                            return;
                        }
                        expand.setVisibility(View.GONE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.wucuo));
                        textOne.setText("还没有错题记录哦～");
                        textTwo.setVisibility(View.GONE);
                        retry.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onFaile(String str) {
        dismissLoading();
        if (textTwo == null) {
            return;
        }
        // The message depends only on current connectivity; the failure text in str is not shown.
        boolean isNetAva = NetUtil.isNetworkAvailable(this);
        if(! isNetAva){
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        }else{
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Retry and the second line are made visible in both branches because initView and the
        // empty state in onScuess hide them.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        // Back finishes the activity. Retry starts a new fetch but leaves the panel in place until
        // a callback replaces it.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                getData();
                break;
        }
    }
}
