/*
 * Shows the question bank tab: a header, a list of subjects and shortcuts to collected,
 * practice-record and wrong-answer screens. initData reads the token, course name and course id
 * from shared preferences, then asks the presenter for the course list and the exercise-type list
 * and shows a loading state. Results come back through onScuess: an error_code of -1 opens a
 * dialog that sends the user to login, 0 fills the RecyclerView, and any other value shows the
 * server message. The presenter is stopped when the view or the fragment is destroyed.
 */
package io.student.youwan.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.student.youwan.R;
import io.student.youwan.activity.youlogin.YouWanNewLoginActivity;
import io.student.youwan.activity.oldcourse.ExerciseRecodeActivity;
import io.student.youwan.activity.youbank.CollectionQuestionActivity;
import io.student.youwan.activity.youdoexeces.YWWrongActivity;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.QuestionPresenter.BankListPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.RecyclerAdapter;
import io.student.youwan.youadapter.SecondaryListAdapter;
import io.student.youwan.youbean.CourseBean;
import io.student.youwan.youbean.TypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题库
 */


public class BankQuestionFragment extends BaseFragment implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.rl_collection)
    LinearLayout rlCollection;
    @BindView(R.id.rl_recode)
    LinearLayout rlRecode;
    @BindView(R.id.rl_wrong)
    LinearLayout rlWrong;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view)
    RelativeLayout view;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shoucang)
    TextView shoucang;
    private List<CourseBean.InfoBean.SubjectBean> subject;

    private List<SecondaryListAdapter.DataTree<String, String>> datas;
    private RecyclerAdapter adapter;
    private BankListPresenter bankListPresenter;
    @BindView(R.id.ti)
    TextView ti;

    @Override
    protected void initView(View mView) {

    }

    @Override
    protected void initData() {
        // Token and cid come from stored preferences; if they are absent, whatever getSP returns
        // is sent as is.
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");

        String course = SharedPreferencesUtil.getInstance(getContext()).getSP("class_type");
        String cid = SharedPreferencesUtil.getInstance(getContext()).getSP("cid");
        // Falls back to a default heading when no course name is stored.
        if (TextUtils.isEmpty(course)) {
            ti.setText("我的题库");
        } else {
            ti.setText(course);
        }
        toolbarTitle.setText("题库");
        img.setBackgroundResource(R.mipmap.noti);

        // Placeholder text remains visible until a non-empty course list replaces it with the
        // RecyclerView.
        shoucang.setText("暂无题库");
        imBack.setVisibility(View.GONE);
        /*加载课程列表获取接口*/
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> param = new HashMap<>();//封装学习模块数据
        param.put("cid", cid);

        bankListPresenter = new BankListPresenter(this);
        bankListPresenter.questionCourse(header, param);

        /*获取习题课列表*/
        Map<String, Object> param1 = new HashMap<>();//封装习题课模块数据
        param1.put("c_id", cid);
        param1.put("s_id", cid);
        param1.put("n_type", cid);
        bankListPresenter.TypeClass(param1, header);
        // Loading is dismissed in onFaile and in the CourseBean branch of onScuess.
        showLoading();

        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip relayout.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_bank_question;
    }


    @Override
    public void onScuess(Object result) {
        if (result instanceof CourseBean) {
            CourseBean courseBean = (CourseBean) result;
            List<CourseBean.InfoBean> info = courseBean.getInfo();
            dismissLoading();
            int error_code = courseBean.getError_code();
            String msg = courseBean.getMsg();
            // -1 means the authorization has expired; the dialog forces the user back to login.
            if (error_code == -1) {
                getPopus();
            } else if (error_code == 0) {

                if (info != null) {
                    if (info.size() > 0) {
                        // Returns early if the views have already been unbound, which sets
                        // recyclerView to null.
                        if (recyclerView == null) return;

                        recyclerView.setVisibility(View.VISIBLE);
                        shoucang.setVisibility(View.GONE);

                        // Only the first info entry's subjects are shown.
                        subject = info.get(0).getSubject();
                        if (subject == null) return;

                        adapter = new RecyclerAdapter(getContext());
                        datas = new ArrayList<>();

                        // Each subject becomes one group titled with its k_name and two fixed
                        // children; three subjects give three groups and six child rows.
                        for (int i = 0; i < subject.size(); i++) {
                            datas.add(new SecondaryListAdapter.DataTree<String, String>(String.valueOf(subject.get(i).getK_name())
                                    , new ArrayList<String>() {
                                {
                                    add("历年真题");
                                    add("章节练习");
                                }
                            }));
                        }

                        adapter.setData(datas);
                        // The adapter also receives the raw subject list, so its order must match
                        // datas, which is built by the same loop.
                        adapter.setSid(subject);

                        recyclerView.setAdapter(adapter);
                    }
                }

            } else {
                ToastUtil.showText(getContext(), msg);
            }

        } else if (result instanceof TypeBean){


        }

    }

    @Override
    public void onFaile(String data) {
        dismissLoading();
        ToastUtil.showText(getContext(), "网络不可用，请检查网络");
    }

    /**
     * Builds a non-cancelable dialog for an expired login.
     */
    public void getPopus() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.new_order, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(v);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        Button confirm = v.findViewById(R.id.konw);
        Button cancle = v.findViewById(R.id.cancle);
        TextView zhu = v.findViewById(R.id.zhu);
        zhu.setText("授权已过期请重新登录");
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The cancel button is hidden, so confirm is the only way out.
        cancle.setVisibility(View.GONE);
        // Opens the login screen and finishes the host activity before dismissing the dialog.
        confirm.setOnClickListener(v1 -> {
            Intent it = new Intent(getContext(), YouWanNewLoginActivity.class);
            getActivity().startActivity(it);
            getActivity().finish();
            dialog.dismiss();
        });

        dialog.show();
        // The transparent window background is set after show, so only the inflated layout's own
        // background is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


    }

    @OnClick({R.id.rl_collection, R.id.rl_recode, R.id.rl_wrong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_collection:
                //收藏题集
                goTo(CollectionQuestionActivity.class);
                break;
            case R.id.rl_recode:
                //练习记录
                goTo(ExerciseRecodeActivity.class);
                break;
            case R.id.rl_wrong:
                //错题
                goTo(YWWrongActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stop runs here and again in onDestroy, so a normal teardown calls it twice.
        if (bankListPresenter != null) {
            bankListPresenter.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bankListPresenter != null) {
            bankListPresenter.stop();
        }
    }
}
