/*
 * Shows a course list for the stored cid and a time value on one screen. Both are loaded through
 * ProjectMyPresenter, and both results come back through one callback. initData reads cid and
 * token from shared preferences, starts the course request and the time request, and shows a
 * loading state; onResume repeats only the time request. onScuess tells the replies apart by type:
 * a CourseBean fills the RecyclerView or the empty placeholder, or, when error_code is -1, clears
 * preferences and sends the user to the login screen; a CourseTimeBean sets the time text. The
 * presenter is stopped when the view or the fragment is destroyed.
 */
package io.student.youwan.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.student.youwan.R;
import io.student.youwan.activity.oldcourse.ProjectDetailActivity;
import io.student.youwan.activity.youcourse.YWCollectCourseActiity;
import io.student.youwan.activity.youcourse.YWCourseRecordActivity;
import io.student.youwan.activity.youcourse.YWDownloadCourseActivity;
import io.student.youwan.activity.youlogin.YouWanNewLoginActivity;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.ProjectFragmentPresenter.ProjectMyPresenter;
import io.student.youwan.push.TagAliasOperatorHelper;
import io.student.youwan.util.DateUtil;
import io.student.youwan.util.FileUtil;
import io.student.youwan.util.LogUtils;
import io.student.youwan.util.OtherUtils;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.MyCourseAdapter;
import io.student.youwan.youbean.CourseBean;
import io.student.youwan.youbean.CourseTimeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.li_listener)
    LinearLayout liListener;
    @BindView(R.id.li_recode)
    LinearLayout liRecode;
    @BindView(R.id.li_off_line)
    LinearLayout liOffLine;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shoucang)
    TextView shoucang;
    /**
     * Created in initData; getData uses it without a null check, so it relies on initData having
     * assigned it first.
     */
    private ProjectMyPresenter projectMyPresenter;
    /**
     * Holds the message from the last course reply; it is shown as a toast when err is non-zero
     * and as the dialog text in getPopu.
     */
    private String msg;
    private InputMethodManager imm;
    private ImageView sfEliminateImg;
    private ImageView eliminateImg;
    private EditText edpswd;
    private EditText edname;
    private Button btn;
    private boolean flag1;
    private boolean flag2;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped here and again in onDestroyView, so stop can be called twice on the same
        // presenter instance.
        if (projectMyPresenter != null)
            projectMyPresenter.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (projectMyPresenter != null)
            projectMyPresenter.stop();
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> headers = new HashMap<>();
        // If getSP returns null, the string concatenation below sends the text "null" as cid
        // rather than leaving the parameter out.
        String cid = SharedPreferencesUtil.getInstance(getContext()).getSP("cid");
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        params.put("cid", "" + cid);
        // The token is passed as the raw Authorization value, with no scheme prefix added here.
        headers.put("Authorization", token);
        projectMyPresenter = new ProjectMyPresenter(this);
        if (projectMyPresenter != null) {
            projectMyPresenter.courseCid(params, headers);
        }
        //获取时间
        getData();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Loading is shown after both requests are issued; it is dismissed in onScuess only for a
        // CourseBean, and in onFaile, not for a time reply.
        showLoading();
    }

    /**
     * Sends only the Authorization header; the reply comes back to onScuess as a CourseTimeBean.
     * Called from initData and again on every onResume.
     */
    public void getData() {
        //获取时间
        Map<String, Object> header = new HashMap<>();
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        header.put("Authorization", token);
        projectMyPresenter.getTime(header);
    }

    @Override
    protected void initView(View view) {
        imBack.setVisibility(View.GONE);
        // Default placeholder text; onScuess replaces it when the course list comes back null.
        shoucang.setText("暂无课程");//尚未上传课程
        toolbarTitle.setText("我的课程");
        img.setBackgroundResource(R.mipmap.noti);
        // Runs each time the view is built, deleting the JiangYi folder under external storage
        // through FileUtil.deleteDir.
        deleteFile();
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void deleteFile() {
        //删除下载的文件
        FileUtil.deleteDir(Environment.getExternalStorageDirectory() + "/JiangYi");
    }


    @OnClick({R.id.im_back, R.id.li_listener, R.id.li_recode, R.id.li_off_line})
    public void onViewClicked(View view) {
        // A click is acted on only when OtherUtils.isFastClick returns true; im_back is bound to
        // this method but matches no case.
        if (OtherUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.li_listener:
                    goTo(YWCourseRecordActivity.class);
                    break;
                case R.id.li_recode:
                    goTo(YWCollectCourseActiity.class);
                    break;
                case R.id.li_off_line:
                    goTo(YWDownloadCourseActivity.class);
                    break;
            }
        }
    }

    /**
     * Written only in the logout branch of onScuess, to fill the TagAliasBean.
     */
    private boolean isAliasAction;
    private int action;

    /**
     * 获取课程列表成功
     *
     * @param data
     */
    @Override
    public void onScuess(Object data) {
        // Both presenter requests report here; the payload type picks the branch, and any other
        // type is ignored.
        if (data instanceof CourseBean) {
            CourseBean courseBean = (CourseBean) data;

            List<CourseBean.InfoBean> info = courseBean.getInfo();
            int err = courseBean.getErr();
            int error_code = courseBean.getError_code();
            dismissLoading();
            msg = courseBean.getMsg();
            //退到登录页面
            if (error_code == -1) {
                // error_code -1 is checked before err. If a phone is stored, a TagAliasBean with
                // action 3 and that phone as alias is handed to TagAliasOperatorHelper; then
                // preferences are cleared, the login activity starts and the host activity
                // finishes.
                String phone = SharedPreferencesUtil.getInstance(getContext()).getSP("phone");
                if (!TextUtils.isEmpty(phone)) {
                    action = 3;
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = action;
                    // sequence is a static counter on the helper, incremented before use so this
                    // request gets a new number.
                    TagAliasOperatorHelper.sequence++;
                    isAliasAction = true;
                    tagAliasBean.alias = phone;
                    tagAliasBean.isAliasAction = isAliasAction;
                    TagAliasOperatorHelper.getInstance().handleAction(getContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                }
                // Order matters: the phone is read above, before the preferences are cleared here.
                SharedPreferencesUtil.getInstance(getContext()).clear();
                startActivity(new Intent(getContext(), YouWanNewLoginActivity.class));
                getActivity().finish();
                return;
            }
            if (err == 0) {
                // img becomes null once the bindings are cleared, so a reply arriving after the
                // view is gone stops here.
                if (img == null) {
                    return;
                }
                // A null info list shows the placeholder with a different text; an empty list
                // leaves the views as they are.
                if (info != null) {
                    if (info.size() > 0) {
                        // Each pass adds its InfoBean's subjects and replaces the adapter, so the
                        // last adapter holds them all. The placeholder is hidden if any entry has
                        // subjects.
                        List<CourseBean.InfoBean.SubjectBean> subject = new ArrayList<>();
                        for (int j = 0; j < info.size(); j++) {
                            if (info.get(j).getSubject() != null) subject.addAll(info.get(j).getSubject());
                            if (subject != null && subject.size() > 0) {
                                img.setVisibility(View.GONE);
                                shoucang.setVisibility(View.GONE);
                            }
                            MyCourseAdapter myCourseAdapter = new MyCourseAdapter(1, subject);
                            recyclerView.setAdapter(myCourseAdapter);
                            myCourseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // position indexes into subject, the same list object given to
                                    // the adapter, so the k_id and k_name read here belong to the
                                    // tapped row.
                                    int id = subject.get(position).getK_id();
                                    String name = subject.get(position).getK_name();
                                    if (OtherUtils.isFastClick()) {
                                        switch (view.getId()) {
                                            // Only the study child view opens
                                            // ProjectDetailActivity, passing k_id as sid and
                                            // k_name as name.
                                            case R.id.study:
                                                Intent projectDetail = new Intent(getContext(), ProjectDetailActivity.class);
                                                projectDetail.putExtra("sid", id);
                                                projectDetail.putExtra("name", name);//传递课程名称
                                                startActivity(projectDetail);
                                                break;
                                        }
                                    }
                                }
                            });
                        }
                    }
                } else {
                    //没有数据，显示文字
                    img.setVisibility(View.VISIBLE);
                    shoucang.setVisibility(View.VISIBLE);
                    shoucang.setText("暂无购买课程");
                }
            } else {
                // Any non-zero err shows the server msg as a toast and leaves the list unchanged.
                ToastUtil.showText(getContext(), msg);
            }
        } else if (data instanceof CourseTimeBean) {
            CourseTimeBean courseTimeBean = (CourseTimeBean) data;
            int err = courseTimeBean.getErr();
            if (err == 0) {
                // time is null after unbinding, so a late time reply is dropped.
                if (time == null) {
                    return;
                }
                // DateUtil.toTime turns the reply's data field into the shown text; a non-zero err
                // keeps the previous text.
                String date = DateUtil.toTime(courseTimeBean.getData());
                time.setText(date);
            }
        }
    }

    /**
     * Builds a non-cancelable dialog that shows msg with only the confirm button visible;
     * confirming opens the login screen and finishes the host activity.
     */
    public void getPopu() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.new_order, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        mBuilder.setView(view);
        mBuilder.setCancelable(false);
        final AlertDialog dialog = mBuilder.create();
        Button confirm = view.findViewById(R.id.konw);
        Button cancle = view.findViewById(R.id.cancle);
        TextView prompt = view.findViewById(R.id.zhu);//主题文字
        // msg is whatever the last course reply set, or null if no course reply has arrived yet.
        prompt.setText(msg);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancle.setVisibility(View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), YouWanNewLoginActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
                dialog.dismiss();
            }
        });
        dialog.show();
        // Replaces the default dialog window background with transparent, so the inflated layout
        // supplies the visible frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    @Override
    public void onFaile(String e) {
        // A failed request logs the message and ends the loading state; the list and time views
        // are left unchanged.
        LogUtils.e(e);
        dismissLoading();
    }


}
