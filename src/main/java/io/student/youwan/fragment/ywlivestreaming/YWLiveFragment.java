/*
 * Shows a paged list of live-stream entries grouped by date, and drives a student
 * agreement-and-identity flow on top of it. getData asks YWLivePresenter for one page of ten.
 * onScuess merges each page into endList, rebuilds the date groups and feeds NewYouWanLiveAdapter;
 * failures and empty results swap in a retry panel or an empty-state message. Separately, onResume
 * and getDatas request student info through YouWanLoginPresenter. When that info lists a pending
 * agreement, getPopAgreement shows it, and consent opens getPopRatifyAnAccord, whose name and
 * ID-card form is sent by getCheckCard. The popup fields, the dialogs, imm and the agreement
 * fields are shared state between these steps, so they must run in that order.
 */
package io.student.youwan.fragment.ywlivestreaming;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.student.youwan.R;
import io.student.youwan.activity.AgreementActivity;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.base.Constants;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWMinePresenter.YouWanLoginPresenter;
import io.student.youwan.presenter.live.YWLivePresenter;
import io.student.youwan.util.DateUtil;
import io.student.youwan.util.GsonUtil;
import io.student.youwan.util.NetTwoUtil;
import io.student.youwan.util.NetUtil;
import io.student.youwan.util.OSUtil;
import io.student.youwan.util.ScreenListenerUtils;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.SortListUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.ywlive.NewYouWanLiveAdapter;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.nyoubean.YouWanNewLoginBean;
import io.student.youwan.youbean.youwanlive.YWLiveStreamBean;
import io.student.youwan.youbean.youwanlive.YWLiveStreamListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

public class YWLiveFragment extends BaseFragment implements Contract.BaseView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Every item received since the last reset to page 1, across all loaded pages; each onScuess
     * regroups this whole list rather than only the new page.
     */
    private List<YWLiveStreamBean.DataBean.ListBean> endList;
    private String mParam1;
    private String mParam2;

    private int type = 1;
    /**
     * One-based page number sent to the server; load-more increments it, and refresh, visibility
     * and initData reset it to 1.
     */
    private int page = 1;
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
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    private Button btn;
    private ImageView imgBtn;
    private ImageView eliminateImg;
    private ImageView sfEliminateImg;
    private android.app.AlertDialog alertDialogs;
    private EditText edname, edpswd;
    private RelativeLayout pop_pswdRl, pop_naneRl, pop_succeed_rl, pop_fall_rl;
    /**
     * Date groups rebuilt from scratch on every successful list response, one entry per item
     * before duplicate dates are removed.
     */
    private List<YWLiveStreamListBean> listBeans;
    private PopupWindow popupWindow;
    private YWLivePresenter ywLivePresenter;
    private NewYouWanLiveAdapter newYouWanLiveAdapter;
    /**
     * 判断名字框 和 密码框 输入内容状态
     */
    private boolean bool1, bool2;
    /**
     * Authorization header reused by getData; it is rebuilt on every call, so a changed stored
     * token takes effect on the next request.
     */
    private Map<String, Object> headmap;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    private AlertDialog agreedialog;
    /**
     * Taken from the first entry of the agreement list in the student-info response: the agreement
     * id sent with the ID check and passed to AgreementActivity, a count that decides whether
     * consent goes straight to the dial-phone panel (3 or more), and the type that picks the
     * agreement text (1 or 2).
     */
    private int agreeId, agr_cou, agree_type;
    /**
     * Assigned only in getPopRatifyAnAccord, so code using it before that dialog has been built
     * sees null; most uses are null-guarded.
     */
    private InputMethodManager imm;
    private int agreeIndex;

    /**
     * Stores both strings in the argument bundle so onCreate can read them back, including after
     * the system recreates the fragment.
     */
    public static YWLiveFragment newInstance(String param1, String param2) {
        YWLiveFragment fragment = new YWLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The student-info request and the estAdd call only run when the stored is_stu flag is
        // "1"; for any other value nothing is requested on resume.
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (is_stu.equals("1")) {
            // Skips the student-info request when the screen is off, which keeps the agreement
            // dialog from being raised while the device is locked.
            if (isLight()) {
                getDatas();
            }

            String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
            YouWanLoginPresenter youWanLoginPresenter = new YouWanLoginPresenter(this);
            Map<String, Object> map = new HashMap<>();
            map.put("Authorization", token);
            if (is_stu.equals("1")) {
                youWanLoginPresenter.estAdd(map);
            }

        }
    }

    /**
     * Reports whether the screen is interactive according to PowerManager; it depends on
     * getActivity(), so call it only while the fragment is attached.
     */
    public boolean isLight() {
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        Log.e("协议", "isLight: " + isScreenOn);
        return isScreenOn;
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
    protected void initView(View view) {
        netLin.setVisibility(View.GONE);
    }


    /**
     * Requests student info with the stored token as the Authorization header, the JPush
     * registration ID as info, term_type 3 on tablets and 4 otherwise, and is_agree_sign fixed at
     * 1. The reply comes back through onScuess or onFaile.
     */
    public void getDatas() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        Map<String, Object> headmap = new HashMap<>();
        headmap.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        map.put("info", JPushInterface.getRegistrationID(getContext()));
        if (OSUtil.isPad(getContext())) {
            map.put("term_type", 3);
        } else {
            map.put("term_type", 4);
        }
        map.put("is_agree_sign", 1);
        YouWanLoginPresenter youWanLoginPresenter = new YouWanLoginPresenter(this);
        youWanLoginPresenter.stuInfo(headmap, map);


    }

    /**
     * Switches the identity dialog to its success panel. It relies on getPopRatifyAnAccord having
     * set the panel fields and btn, and turns the button into a "study now" action that requests
     * student info again.
     */
    public void Agreesuccess() {
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_succeed_rl.setVisibility(View.VISIBLE);
        pop_fall_rl.setVisibility(View.GONE);
        btn.setText("立刻学习");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatas();
            }
        });
        // An empty listener still makes the success panel clickable, so taps on it are consumed by
        // the panel itself.
        pop_succeed_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
    }

    /**
     * Switches the identity dialog to its failure panel and turns the button into a dialer
     * shortcut. ACTION_DIAL only fills in Constants.PHONE in the dialer; it does not place the
     * call.
     */
    public void AgreeFail() {
        pop_succeed_rl.setVisibility(View.GONE);
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_fall_rl.setVisibility(View.VISIBLE);
        btn.setText("拨打电话");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(intent);
            }
        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
    }

    /**
     * Fetches one page of live items: page is the current page field, and count is always "10",
     * which onScuess compares against to detect the last page.
     */
    public void getData() {
        ywLivePresenter = new YWLivePresenter(this);
        headmap = new HashMap<>();
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        headmap.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", "10");

        ywLivePresenter.update(headmap, map);
        Log.e("协议", "getData: ====---、、" + ywLivePresenter);
    }


    /**
     * Each time the fragment becomes visible it reloads from page 1 and clears the no-more-data
     * flag. The null check covers calls that happen before the views are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            page=1;
            getData();
            if (courseRecordRefreshLayout!=null){
                courseRecordRefreshLayout.setNoMoreData(false);
            }

        }
    }

    /**
     * Wires the list's pull-to-refresh and load-more gestures and the retry button; all of them
     * eventually call getData.
     */
    @Override
    protected void initData() {
        showLoading();
        page = 1;
        endList = new ArrayList<>();
        ywLivePresenter = new YWLivePresenter(this);

        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";

        // After a 2000 ms delay, moves to the next page and fetches it. finishLoadMore runs right
        // after the request is sent, not when the reply arrives; onScuess later marks no-more-data
        // if the page is short.
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);


            }
        });

        // After a 2000 ms delay, goes back to page 1, empties endList and tells the adapter, so
        // the old rows are cleared before the first page is fetched again.
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        if (endList != null && endList.size() > 0) {
                            endList.clear();
                            if (newYouWanLiveAdapter != null) {
                                newYouWanLiveAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getData();

            }
        });

    }

    /**
     * Builds the non-student empty-state text with the phone number as a tappable link. Index 24
     * is the length of the fixed Chinese prefix, so the colour span and the TextClick span cover
     * exactly the appended Constants.PHONE.
     */
    public void settextSpnn() {
        String s = "您还未购买课程，先看看公开课吧！若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder ssStudent = new SpannableStringBuilder(s);
        //设置字体颜色
        ssStudent.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to ClickableSpans; without it the phone link
        // would not respond.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        ssStudent.setSpan(new TextClick(), 24, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(ssStudent);
        // A white highlight colour hides the default highlight shown on the pressed link.
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof YWLiveStreamBean) {
            YWLiveStreamBean ywLiveStreamBean = (YWLiveStreamBean) o;
            if (ywLiveStreamBean.getErr() == 0) {
                listBeans = new ArrayList<>();
                YWLiveStreamBean.DataBean data = ywLiveStreamBean.getData();
                if (data != null) {
                    List<YWLiveStreamBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        // A page with fewer than 10 items is the last one, so load-more is turned
                        // off. On page 1 endList is emptied so that a short first page replaces,
                        // rather than extends, the old data.
                        if (list.size() < 10) {
                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (list.size() > 0) {
                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);

                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endList.addAll(list);
                            // Makes one date entry per accumulated item using DateUtil.getYear of
                            // its live_lat value. For example, items dated A, B, A give the
                            // entries [A, B, A].
                            for (int i = 0; i < endList.size(); i++) {
                                YWLiveStreamListBean yWLiveStreamListBean = new YWLiveStreamListBean();
                                yWLiveStreamListBean.setTime(DateUtil.getYear(endList.get(i).getLive_lat()));
                                listBeans.add(yWLiveStreamListBean);
                            }
                            //循环遍历删除重复
                            Set<String> set = new HashSet<>();
                            List<YWLiveStreamListBean> bl = new ArrayList<>();
                            for (YWLiveStreamListBean yWLiveStreamListBean : listBeans) {
                                if (set.add(yWLiveStreamListBean.getTime())) {
                                    bl.add(yWLiveStreamListBean);
                                }
                            }

                            // Attaches to each remaining date entry the list of every endList item
                            // with that same date. Continuing the example, A gets two items and B
                            // gets one. The list is set inside the loop, but it is the same
                            // object, so the final value is complete.
                            for (int i = 0; i < bl.size(); i++) {
                                String time = bl.get(i).getTime();
                                YWLiveStreamListBean ywLiveStreamListBean = bl.get(i);
                                List<YWLiveStreamBean.DataBean.ListBean> youWanLiveTypeListBeans = new ArrayList<>();

                                for (int j = 0; j < endList.size(); j++) {
                                    String situationTime = DateUtil.getYear(endList.get(j).getLive_lat());
                                    YWLiveStreamBean.DataBean.ListBean listBean = endList.get(j);
                                    if (time.equals(situationTime)) {
                                        youWanLiveTypeListBeans.add(listBean);
                                        ywLiveStreamListBean.setList(youWanLiveTypeListBeans);
                                    }
                                }

                            }


                            // Orders the groups by their time property before they are shown.
                            List<YWLiveStreamListBean> listBeanList = SortListUtil.sort(bl, "time");

                            // Later pages refresh the existing adapter with setData. Page 1, or a
                            // missing adapter, builds a new adapter and layout manager so the list
                            // starts over.
                            if (newYouWanLiveAdapter != null && page != 1) {
                                if (newYouWanLiveAdapter != null) {
                                    newYouWanLiveAdapter.setData(listBeanList);
                                }

                            } else {
                                newYouWanLiveAdapter = new NewYouWanLiveAdapter(listBeanList, getContext(), getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(newYouWanLiveAdapter);
                            }


                        } else {
                            // An empty page only shows the empty state when nothing has been
                            // loaded at all; an empty later page leaves the existing rows in
                            // place.
                            if (endList.size() <= 0) {
                                Log.e("协议", "onScuess: aaaaaaa");
                                noData();

                            }
                        }


                    } else {
                        Log.e("协议", "onScuess: bbbbbbb");
                        noData();

                    }


                } else {
                    Log.e("协议", "onScuess: cccccccc");
                    noData();

                }
            } else {
                Log.e("协议", "onScuess: ddddddddd");
                loadFail();
            }
        } else if (o instanceof RegistBean) {
            RegistBean registBean = (RegistBean) o;
            int err = registBean.getErr();
            String msg = registBean.getMsg();
            // Identity-check outcomes: 0 shows the success panel; 3 shows the server message and
            // the dial-phone panel; 4 closes both dialogs and the keyboard; any other code only
            // shows the server message.
            if (err == 0) {
                Agreesuccess();

            } else if (err == 3) {
                ToastUtil.showText(getContext(), msg);
                AgreeFail();
            } else if (err == 4) {
                if (alertDialogs != null) {
                    alertDialogs.dismiss();
                }
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (imm != null) {
                    if (edname != null) {
                        imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
                    }
                }
            } else {
                ToastUtil.showText(getContext(), msg);
            }
        } else if (o instanceof YouWanNewLoginBean) {
            YouWanNewLoginBean youWanNewLoginBean = (YouWanNewLoginBean) o;
            // Student info with err 0 is saved as JSON under user_info. If it contains at least
            // one pending agreement, the first entry fills agreeId, agr_cou and agree_type and the
            // agreement dialog is shown; otherwise any open dialogs are closed. A non-zero err
            // does nothing here.
            if (youWanNewLoginBean.getErr() == 0) {

                YouWanNewLoginBean.DataBean dataBean = youWanNewLoginBean.getData();
                if (dataBean != null) {
                    List<YouWanNewLoginBean.DataBean.AgreeIdAppListBean> agreeIdAppList = dataBean.getAgree_id_app_list();
                    String jsonStr = GsonUtil.toJsonStr(dataBean);
                    SharedPreferencesUtil.getInstance(getContext()).putSP("user_info", jsonStr);


                    if (agreeIdAppList != null) {
                        if (agreeIdAppList.size() > 0) {
                            agreeId = agreeIdAppList.get(0).getAgr_id();
                            agr_cou = agreeIdAppList.get(0).getAgr_cou();
                            agree_type = agreeIdAppList.get(0).getType();

                            // The keyboard is hidden and the identity dialog closed before the
                            // agreement dialog is raised, so the two dialogs are not shown
                            // together.
                            if (imm != null) {
                                if (edname != null) {
                                    imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
                                }
                            }
                            if (alertDialogs != null) {
                                alertDialogs.dismiss();
                            }
                            getPopAgreement();

                        } else {
                            disMiss();
                        }
                    } else {
                        disMiss();
                    }
                } else {
                    disMiss();
                }

            }
        }


    }

    /**
     * Closes both flow dialogs if they exist and hides the keyboard for the name field; each step
     * is null-guarded because any of them may not have been created yet.
     */
    public void disMiss() {
        if (alertDialogs != null) {
            alertDialogs.dismiss();
        }
        if (agreedialog != null) {
            agreedialog.dismiss();
        }
        if (imm != null) {
            if (edname != null) {
                imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
            }
        }
    }

    /**
     * Chooses the empty-state message. Students (is_stu "1") whose SHOWdirect flag is "1" are told
     * their class type has no live lessons, other students are told there is no preview yet, and
     * non-students get the purchase text with a phone link from settextSpnn.
     */
    public void noData() {
        String sp = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.SHOWdirect);
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (is_stu.equals("1")) {
            if (sp.equals("1")) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);

                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的班主任");
            } else {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播预告哦～");
            }

        } else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            settextSpnn();
        }
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFaile(String error) {
        Log.e("协议", "onFaile: " + error);
        dismissLoading();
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
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Same load-failed panel as onFaile's connected branch, used when the server answers with a
     * non-zero err on the list request.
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

    /**
     * Builds and shows the agreement dialog with the text chosen by agree_type. The dialog
     * instance is created once and reused on later calls, and it cannot be cancelled with back or
     * an outside tap.
     */
    public void getPopAgreement() {
        View viewPop = LayoutInflater.from(getActivity()).inflate(R.layout.course_pop, null);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(viewPop);
        builder.setCancelable(false);
        if (agreedialog == null) {
            agreedialog = builder.create();
        }
        Button consent = viewPop.findViewById(R.id.login_Dialog_consent_btn);
        TextView disagree = viewPop.findViewById(R.id.login_Dialog_disagree_btn);
        TextView atext = viewPop.findViewById(R.id.login_Dialog_atext);
        if (agree_type == 1) {
            // Indices 3 to 11 cover the eight characters of the agreement title inside the
            // book-title brackets, skipping the leading "a ", the space and the opening bracket.
            SpannableStringBuilder ssStudent = new SpannableStringBuilder("a 《示例课堂班型协议》主要用来约定学员与示例公司权利与义务。");
            //设置字体颜色
            ssStudent.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            atext.setMovementMethod(LinkMovementMethod.getInstance());
            ssStudent.setSpan(new TextClicks(), 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            atext.setText(ssStudent);
            atext.setBackground(null);
            atext.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (agree_type == 2) {
            // The type-2 title is two characters longer, so the span runs from 3 to 13.
            SpannableStringBuilder ssStudent = new SpannableStringBuilder("a 《示例课堂高阶班型协议》主要用来约定学员与示例公司权利与义务。");
            //设置字体颜色
            ssStudent.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            atext.setMovementMethod(LinkMovementMethod.getInstance());
            ssStudent.setSpan(new TextClicks(), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            atext.setText(ssStudent);
            atext.setBackground(null);
            atext.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        // The agreement dialog is closed whenever the screen turns on, turns off or is unlocked,
        // so it only stays up during one continuous screen-on session.
        ScreenListenerUtils mScreenListener = new ScreenListenerUtils(getActivity());
        mScreenListener.begin(new ScreenListenerUtils.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                Log.e("协议", "onScreenOff===: 屏幕打开了");
            }

            @Override
            public void onScreenOff() {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                Log.e("协议", "onScreenOff===: 屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                Log.e("协议", "onScreenOff===: 解锁了");
            }
        });

        // Consent closes this dialog and builds the identity dialog first, which is also what sets
        // imm. The keyboard toggle in the else branch depends on that order. When agr_cou is 3 or
        // more the form is skipped and the dial-phone panel is shown straight away.
        consent.setOnClickListener(view -> {
            agreedialog.dismiss();
            getPopRatifyAnAccord();
            if (agr_cou >= 3) {
                AgreeFail();
            } else {
                imm.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        });
        if (!agreedialog.isShowing()) {
            agreedialog.show();
        }
        // The transparent window background lets the custom layout's own shape show instead of the
        // theme's dialog frame.
        Objects.requireNonNull(agreedialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Builds the identity-check dialog: a name field, an ID-card field, and success and failure
     * panels that share one action button. It fills the fields used later by the text watcher,
     * Agreesuccess, AgreeFail and getCheckCard, so those only work after this method has run.
     */
    public void getPopRatifyAnAccord() {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View viewPop = LayoutInflater.from(getActivity()).inflate(R.layout.ratify_an_accord_pop, null);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(viewPop);
        builder.setCancelable(false);
        alertDialogs = builder.create();
        btn = viewPop.findViewById(R.id.pop_btn);
        imgBtn = viewPop.findViewById(R.id.pop_imgBtn);
        eliminateImg = viewPop.findViewById(R.id.pop_eliminate_img);
        sfEliminateImg = viewPop.findViewById(R.id.pop_sf_eliminate);
        ImageView succeedImg = viewPop.findViewById(R.id.pop_succeed_img);
        ImageView fall_lmg = viewPop.findViewById(R.id.pop_fall_img);
        pop_naneRl = viewPop.findViewById(R.id.pop_naneRl);
        pop_pswdRl = viewPop.findViewById(R.id.pop_pswdRl);
        pop_succeed_rl = viewPop.findViewById(R.id.pop_succeed_Rl);
        pop_fall_rl = viewPop.findViewById(R.id.pop_fall_Rl);

        TextView phoneText = viewPop.findViewById(R.id.pop_fall_text);
        phoneText.setText("请拨打" + Constants.PHONE);
        TextView succeeText = viewPop.findViewById(R.id.pop_succeed_text);
        TextView failText = viewPop.findViewById(R.id.pop_fall_texts);
        edname = viewPop.findViewById(R.id.pop_name_ed);

        edpswd = viewPop.findViewById(R.id.pop_ed);

        // Both fields share one watcher factory; the view passed in tells the watcher which field
        // it is working on.
        edname.addTextChangedListener(listener(edname));
        edpswd.addTextChangedListener(listener(edpswd));


        // Focusing either field closes any agreement dialog still open and shows that field's
        // clear icon; losing focus hides the icon.
        edname.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                eliminateImg.setVisibility(View.VISIBLE);
            } else {
                eliminateImg.setVisibility(View.GONE);
            }
        });

        edpswd.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                sfEliminateImg.setVisibility(View.VISIBLE);
            } else {
                sfEliminateImg.setVisibility(View.GONE);
            }
        });

        // Checks NetTwoUtil first: state 1 only shows a no-network toast, while states 0 and 2
        // close this dialog and request student info again. In every case the agreement dialog is
        // closed afterwards.
        imgBtn.setOnClickListener(view -> {
            int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("协议", "onViewClicked: ==-=-=" + netWorkStart);
            if (netWorkStart == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
            } else if (netWorkStart == 0 || netWorkStart == 2) {
                alertDialogs.dismiss();
                getDatas();
            }
            agreedialog.dismiss();
        });

        // The link span starts after the three-character prefix 请拨打 and ends at index 13, so it
        // covers ten characters of the appended phone number.
        SpannableStringBuilder spnpn = new SpannableStringBuilder("请拨打" + Constants.PHONE);
        spnpn.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.databule)), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneText.setMovementMethod(LinkMovementMethod.getInstance());
        spnpn.setSpan(new TextClickss(), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneText.setText(spnpn);
        phoneText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));

        btn.setOnClickListener(new View.OnClickListener() {
            String regEx = "[^·\\u4E00-\\u9FA5A-Za-z.•]";

            // Accepts an ID of 15 digits, 18 digits, or 17 digits followed by X or x; for example
            // "12345678901234567X" matches the third alternative.
            String pswd = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";

            /**
             * 校验姓名和身份证号后提交
             */
            @Override
            public void onClick(View v) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // The name must be at least 2 characters and the trimmed ID must match pswd. Only
                // then is the check request sent, so an invalid entry only produces a toast.
                if (edname.getText().toString().length() < 2) {
                    Toast.makeText(getActivity(), "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                } else if (!edpswd.getText().toString().trim().matches(pswd)) {
                    Toast.makeText(getActivity(), "请输入18位或15位身份证号", Toast.LENGTH_SHORT).show();
                } else {
                    getCheckCard();
                }
            }
        });

        // Shows the identity dialog before closing the agreement dialog, so there is no moment
        // when neither dialog is on screen.
        if (!alertDialogs.isShowing()) {
            alertDialogs.show();
        }
        if (agreedialog != null) {
            agreedialog.dismiss();
        }
        //生成的对话框
        Window window = alertDialogs.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pop_shop_anim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialogs.getWindow().setBackgroundDrawable(null);
        Objects.requireNonNull(alertDialogs.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Sends the name and ID exactly as typed, with agr_id set to agreeId, through ywLivePresenter.
     * The result comes back to onScuess as the identity-check reply, and nothing is sent if the
     * presenter has not been created yet.
     */
    public void getCheckCard() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("name", edname.getText().toString());
        params.put("id_card", edpswd.getText().toString());
        params.put("agr_id", agreeId);

        if (ywLivePresenter != null) {
            ywLivePresenter.checkCard(header, params);
        }
    }

    /**
     * Dims the host activity's window to the given alpha by changing its layout params and adding
     * FLAG_DIM_BEHIND.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Returns a watcher that filters what is typed and keeps the submit button enabled only while
     * both fields are non-empty.
     */
    private TextWatcher listener(View view) {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (view == edname) {
                    bool1 = (editable.length() > 0);

                    String editable1 = edname.getText().toString();
                    // Removes every character that is not a middle dot, a CJK ideograph from
                    // U+4E00 to U+9FA5, a Latin letter, '.' or '•'. For example, "张3" becomes "张".
                    // Calling setText again triggers this watcher a second time, but the text is
                    // already clean then, so it does not loop.
                    String str = Pattern.compile("[^·\\u4E00-\\u9FA5A-Za-z.•]").matcher(editable1).replaceAll("");
                    if (!editable1.equals(str)) {
                        edname.setText(str);
                        // Moves the cursor to the end because setText would otherwise reset it to
                        // the start.
                        edname.setSelection(str.length());
                    }

                    if (bool1) {
                        eliminateImg.setVisibility(View.VISIBLE);
                        eliminateImg.setOnClickListener(view1 -> {
                            edname.setText("");
                            eliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        eliminateImg.setVisibility(View.GONE);
                    }
                } else if (view == edpswd) {
                    bool2 = (editable.length() > 0);

                    String editable1 = edpswd.getText().toString();
                    // The ID field keeps only ASCII letters and digits; spaces, dashes and any
                    // other symbols are removed as they are typed.
                    String str = Pattern.compile("[^ABCGHDEFIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]").matcher(editable1).replaceAll("");
                    if (!editable1.equals(str)) {
                        edpswd.setText(str);
                        edpswd.setSelection(str.length());
                    }

                    if (bool2) {
                        sfEliminateImg.setVisibility(View.VISIBLE);
                        sfEliminateImg.setOnClickListener(view1 -> {
                            edpswd.setText("");
                            sfEliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        sfEliminateImg.setVisibility(View.GONE);
                    }
                }
                // Both flags are checked after either field changes, so the button follows the
                // pair. With a name but an empty ID, bool1 is true and bool2 is false, so the
                // button stays disabled with the inactive background.
                if (bool1 && bool2) {
                    btn.setEnabled(true);
                    btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    btn.setEnabled(false);
                    btn.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }

            }
        };
    }

    /**
     * 点击打开协议页面
     */
    private class TextClicks extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            // Opens the agreement page only when the network state is 0 or 2; state 1 shows a
            // toast, and any other value does nothing. The agreement id is passed as the agreeId
            // extra.
            int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("协议", "onViewClicked: ==-=-=" + netWorkStart);
            if (netWorkStart == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
            } else if (netWorkStart == 0 || netWorkStart == 2) {
                agreedialog.dismiss();
                Log.e("------->", "点击了");
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                intent.putExtra("agreeId", agreeId);
                startActivity(intent);
            }

        }

    }

    /**
     * 点击拨打电话
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }
    }

    /**
     * 点击拨打电话
     */
    private class TextClickss extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_live;
    }

}
