/*
 * login checks the phone with the shared phoneMap and the password for emptiness, then sends both
 * through a new YouWanLoginPresenter. onScuess handles only YouWanNewLoginBean. It saves the
 * session fields to preferences, registers the phone as the push alias, and then picks the next
 * screen. YouWanNewRegistActivity passes its login replies up to this onScuess, so registration
 * ends through the same storing and routing.
 */
package io.student.youwan.activity.youlogin;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import io.student.youwan.R;
import io.student.youwan.activity.home.HomeActivity;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.base.Constants;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWMinePresenter.YouWanLoginPresenter;
import io.student.youwan.push.TagAliasOperatorHelper;
import io.student.youwan.util.GsonUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.nyoubean.YouWanNewLoginBean;

/**
 * Login with phone and password. A successful login stores the student as the launch screen does
 * and routes the same way.
 */
public class YouWanNewLoginActivity extends BaseActivity implements Contract.BaseView {
    private EditText edPhone;
    private EditText edPass;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_you_wan_new_login;
    }

    @Override
    protected void initView() {
        edPhone = findViewById(R.id.ed_phone);
        edPass = findViewById(R.id.ed_pass);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("登录");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_regist).setOnClickListener(v -> startActivity(new Intent(this, YouWanNewRegistActivity.class)));
        findViewById(R.id.tv_forget).setOnClickListener(v -> startActivity(new Intent(this, YouNewPwsForgetActivity.class)));
    }

    /**
     * Nothing is loaded up front; each login tap creates its own presenter.
     */
    @Override
    protected void initData() {
    }

    private void login() {
        String pass = edPass.getText().toString().trim();
        Map<String, Object> map = YouNewPwsForgetActivity.phoneMap(this, edPhone);
        if (map == null) {
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            ToastUtil.showText(this, "请输入密码");
        } else {
            map.put("pass", pass);
            // The map holds exactly phone and pass.
            new YouWanLoginPresenter(this).starts(map);
        }
    }

    @Override
    public void onScuess(Object o) {
        // Other reply types return here, which lets a subclass hand over replies it does not
        // handle.
        if (!(o instanceof YouWanNewLoginBean)) {
            return;
        }
        YouWanNewLoginBean bean = (YouWanNewLoginBean) o;
        YouWanNewLoginBean.DataBean data = bean.getData();
        // data is checked before any field is read; a failed login only shows the server message
        // and stores nothing.
        if (bean.getErr() != 0 || data == null) {
            ToastUtil.showText(this, bean.getMsg());
            return;
        }
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
        sp.putSP("is_help", data.getIs_help());
        // Numeric fields are stored as strings by concatenating them with "", since the values are
        // saved as strings.
        sp.putSP(Constants.SHOWdirect, "" + data.getFagliv());
        sp.putSP("token", data.getToken());
        sp.putSP("phone", data.getUser().getStu_phone());
        sp.putSP("stu_id", "" + data.getUser().getStu_id());
        sp.putSP("inte_pid", "" + data.getLike_pid());
        // The whole data object is also kept as JSON so other screens can read fields that are not
        // stored separately.
        sp.putSP("user_info", GsonUtil.toJsonStr(data));
        List<YouWanNewLoginBean.DataBean.PListBean> p_list = data.getP_list();
        // The last project in p_list becomes the trial project; for ids [4, 9] the stored value is
        // "9". An empty list leaves any earlier value in place.
        if (p_list.size() > 0) {
            sp.putSP(Constants.trialPid, "" + p_list.get(p_list.size() - 1).getId());
        }
        // like_list is written only when empty, so a selection already saved on the interest
        // screen survives later logins.
        if (TextUtils.isEmpty(sp.getSP("like_list"))) {
            sp.putSP("like_list", new Gson().toJson(p_list));
        }
        // Sets the push alias to the student's phone with action set and sequence 0, so pushes can
        // target this account.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        tagAliasBean.alias = data.getUser().getStu_phone();
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);
        sp.putSP("is_stu", "" + data.getIs_stu());

        // Routing: is_stu 1 goes to home. is_stu 2 goes to home on tab 3 if there are orders,
        // otherwise to the interest screen (type 1) if is_select is 1, or home if it is 2. Any
        // other combination leaves intent null, so the screen stays open even though preferences
        // are already written.
        Intent intent = null;
        if (data.getIs_stu() == 1) {
            intent = new Intent(this, HomeActivity.class);
        } else if (data.getIs_stu() == 2) {
            if (data.getCount_order() > 0) {
                intent = new Intent(this, HomeActivity.class);
                intent.putExtra("tab", 3);
            } else if (data.getIs_select() == 1) {
                intent = new Intent(this, YouWanNewInterestedActivity.class);
                intent.putExtra("type", 1);
            } else if (data.getIs_select() == 2) {
                intent = new Intent(this, HomeActivity.class);
            }
        }
        if (intent != null) {
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFaile(String error) {
        // The presenter's failure text is replaced by one fixed network message.
        ToastUtil.showText(this, "网络不可用，请检查网络");
    }
}
