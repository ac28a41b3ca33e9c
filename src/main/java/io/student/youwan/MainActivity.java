/*
 * Serves as a two-second entry screen that decides where the user goes next. initData requests
 * update info and starts a timer whose end calls haslogin. With no stored token, haslogin opens
 * the login screen; otherwise getData sends the JPush registration ID and device type in a
 * student-info request. onScuess stores the version comparison or the session data and routes by
 * is_stu, count_order and is_select. onFaile repeats that routing from values an earlier success
 * cached in SharedPreferences, whose keys such as token, is_stu and user_info are the state these
 * methods share.
 */
package io.student.youwan;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import io.student.youwan.activity.home.HomeActivity;
import io.student.youwan.activity.youlogin.YouWanNewInterestedActivity;
import io.student.youwan.activity.youlogin.YouWanNewLoginActivity;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.base.Constants;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.MainPresenter.MainFragmentPresenter;
import io.student.youwan.presenter.YWMinePresenter.YouWanLoginPresenter;
import io.student.youwan.push.ExampleUtil;
import io.student.youwan.push.TagAliasOperatorHelper;
import io.student.youwan.util.GsonUtil;
import io.student.youwan.util.OSUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.util.UpdateUtil;
import io.student.youwan.youbean.UpdateBean;
import io.student.youwan.youbean.nyoubean.YouWanNewLoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MainActivity extends BaseActivity implements Contract.BaseView {
    /**
     * Created anew by registerMessageReceiver on each successful login reply; onDestroy
     * unregisters whichever instance it holds, and it stays null if no reply got that far.
     */
    private MessageReceiver mMessageReceiver;
    /**
     * These three fields record the last push-alias request built in onScuess: whether it is an
     * alias action, the phone used as alias, and the TagAliasOperatorHelper action code.
     */
    private boolean isAliasAction;
    private String alias;
    private int action;

    @Override
    protected void initView() {
       // Makes the status and navigation bars transparent, and fitsSystemWindows(false) lets the
       // layout draw beneath them instead of being padded below them.
       ImmersionBar.with(this)
               .transparentStatusBar()
               .transparentNavigationBar()
               .fitsSystemWindows(false)
               .init();
    }

    /**
     * Tries to set the global install_non_market_apps setting to 1; when the write is refused for
     * lack of permission, the SecurityException is caught and ignored, so the call returns
     * normally with nothing changed.
     */
    public static void allowUnKnowSrc(Context context) {
        try {
            Settings.Global.putInt(context.getContentResolver(), "install_non_market_apps", 1);
        } catch (SecurityException e) {
        }
    }
    /**
     * Collects each of the four runtime permissions not yet granted and asks for them in one
     * request with code 1024, the code onRequestPermissionsResult checks. The request is skipped
     * and haslogin runs at once when nothing is missing or the stored yinsi flag is 1; any
     * permission reply writes that flag, so after one reply later calls go straight to haslogin.
     */
    private void checkAndRequestPermission() {
        //要动态申请的权限
        List<String> lackedPermission = new ArrayList<>();
        if (!(checkSelfPermission(READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(WRITE_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(READ_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(CAMERA);
        }
        allowUnKnowSrc(this);

        boolean yinsi = SharedPreferencesUtil.getInstance(this).getIntSP("yinsi") == 1;
        //权限都已经有了
        if (lackedPermission.size() == 0 || yinsi==true) {
            haslogin();
        } else {//申请权限
            // toArray into an array of exactly the list's size fills that array, in the order the
            // checks above added entries.
            String[] requestPermissionsResult = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissionsResult);
            requestPermissions(requestPermissionsResult, 1024);
        }
    }
    /**
     * Uses the stored token, as is, for the Authorization header value. info carries the JPush
     * registration ID, term_type is 3 on a tablet and 4 otherwise, and is_agree_sign is always 1.
     * The presenter is given this activity as its view, and onScuess handles a YouWanNewLoginBean
     * reply.
     */
    public void getData() {
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");
        HashMap<String, Object> heard = new HashMap<>();
        heard.put("Authorization", token);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("info", JPushInterface.getRegistrationID(this));
        if (OSUtil.isPad(this)) {
            hashMap.put("term_type", 3);
        } else {
            hashMap.put("term_type", 4);
        }
        hashMap.put("is_agree_sign", 1);
        YouWanLoginPresenter youWanLoginPresenter = new YouWanLoginPresenter(this);
        youWanLoginPresenter.stuInfo(heard, hashMap);

    }
    @Override
    protected void initData() {
        // onScuess handles an UpdateBean reply only by storing it; nothing on this screen acts on
        // the update info.
        new MainFragmentPresenter(this).update();
        // A 2000 ms countdown ticking every 1000 ms; the ticks do nothing, so it is simply a
        // two-second delay before haslogin routes away from this screen.
        CountDownTimer mCountDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                haslogin();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Shows a non-cancelable agreement dialog whose text has two tappable spans; both buttons just
     * dismiss it, and each span only logs its view's text.
     */
    public void getPop(){
        View inflate = LayoutInflater.from(this).inflate(R.layout.login_new_dialog_agreement, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this ,R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(inflate);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        Button loginDialogconsentBtn = inflate.findViewById(R.id.login_Dialog_consent_btn);
        TextView textView = inflate.findViewById(R.id.login_Dialog_disagree_btn);
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        textView.getPaint().setAntiAlias(true);
        TextView textView1 = inflate.findViewById(R.id.login_Dialog_text);
        //设置富文本
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        //拼接字符串
        spannableString.append("亲爱的用户，感谢您信任并使用云帆堂教育App,我们依据相关法律制定了《用户协议》和《隐私政策》，请您在点击同意之前仔细阅读并充分理解相关条款。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.dataApp));
                ds.setUnderlineText(true);
            }
            @Override
            public void onClick(View widget) {
                Log.e("------->", "点击了sss" + ((TextView) widget).getText().toString());

            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.dataApp));
                ds.setUnderlineText(true);
            }
            @Override
            public void onClick(View widget) {
                Log.e("------->", "点击了xxx" + ((TextView) widget).getText().toString());

            }
        };
        //设置部分文字点击事件
        spannableString.setSpan(clickableSpan, 34, 40, 0);
        // Offsets are character indices into the appended text, end exclusive: 34–40 covers 《用户协议》
        // and 41–47 covers 《隐私政策》, so any change to the wording before them must shift both
        // ranges.
        spannableString.setSpan(clickableSpan1, 41, 47, 0);

        // LinkMovementMethod passes taps on to the ClickableSpan onClick methods; without it the
        // spans are only drawn, and BufferType.SPANNABLE keeps them attached to the text.
        textView1.setMovementMethod(LinkMovementMethod.getInstance());
        textView1.setText(spannableString, TextView.BufferType.SPANNABLE);
        textView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        loginDialogconsentBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
        // getWindow() is read after show(); requireNonNull throws NullPointerException if it is
        // null.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * An empty or missing token opens the login screen and closes this one; otherwise getData
     * starts the student-info request and routing waits for its reply.
     */
    public void haslogin() {
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(MainActivity.this, YouWanNewLoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            getData();
        }
    }
    /**
     * 无论权限是否被授予都返回 true
     *
     * @param grantResults
     * @return
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches store yinsi=1 and call haslogin, so the outcome is the same whatever was
        // granted; only the order of the two steps and the log text differ.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            Log.e("tag", "onRequestPermissionsResult:ddd " );
            haslogin();
            SharedPreferencesUtil.getInstance(this).putSP("yinsi", 1);

        } else {
            Log.e("tag", "onRequestPermissionsResult: " );
            SharedPreferencesUtil.getInstance(this).putSP("yinsi", 1);
            haslogin();
        }
    }

    @Override
    public int getActivityLayoutId() {
        //去掉信息栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before the content view is set, so this method has to be
        // called ahead of setContentView; the fullscreen flags hide the status bar for this
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_main;
    }

    /**
     * Handles the two reply types this screen requests, told apart with instanceof: UpdateBean and
     * YouWanNewLoginBean. Any other object is ignored.
     */
    @Override
    public void onScuess(Object o) {
        if(o instanceof UpdateBean){
            UpdateBean.InfoBean info = ((UpdateBean) o).getInfo();
            String highVer = info.getHighVer();
            String versionName = UpdateUtil.getInstance().getVersionName(this);
            String highVerUrl = info.getHighVerUrl();
            // With no highVer nothing is stored, and earlier values under update and
            // highVersionsUrl stay.
            if (highVer != null) {
                // The dot-separated segments are compared as numbers (their digits; a missing one
                // is 0), e.g. "1.0.5" against "1.0.10" gives -1 (older), equal versions 0, a newer
                // one 1. The result is stored as text.
                String[] mine = versionName.replaceAll("[^0-9.]", "").split("\\.");
                String[] high = highVer.replaceAll("[^0-9.]", "").split("\\.");
                int update = 0;
                // The loop stops at the first segment that differs; e.g. mine "2.1" against high
                // "2": segment 0 gives 2 vs 2, so 0, and segment 1 gives 1 vs "0"+"" = 0, so 1.
                // The "0" prefix also turns an empty segment into 0, while a segment too long for
                // a long makes parseLong throw NumberFormatException.
                for (int i = 0; update == 0 && i < Math.max(mine.length, high.length); i++) {
                    update = Long.compare(Long.parseLong("0" + (i < mine.length ? mine[i] : "")),
                            Long.parseLong("0" + (i < high.length ? high[i] : "")));
                }
                // Stored as the text "-1", "0" or "1", beside the download URL and the whole info
                // as JSON under Constants.UPDATEANDROID.
                SharedPreferencesUtil.getInstance(this).putSP("update", ""+update);
                SharedPreferencesUtil.getInstance(this).putSP("highVersionsUrl", highVerUrl);
                String string = GsonUtil.toJsonStr(info);
                SharedPreferencesUtil.getInstance(this).putSP(Constants.UPDATEANDROID, string);
            }
        }
      else  if(o instanceof YouWanNewLoginBean){
            YouWanNewLoginBean bean = (YouWanNewLoginBean)o;
            int err = bean.getErr();
            String msg = bean.getMsg();
            // A negative error_code clears the push alias and opens login, but finish() does not
            // end this method, so the err check below still runs on the same bean.
            if(bean.getError_code()<0){
                clearAlias();
                Intent intent = new Intent(MainActivity.this, YouWanNewLoginActivity.class);
                            startActivity(intent);
                            finish();
            }
            // On err 0 the returned data replaces the stored session: token, phone, stu_id,
            // interest pid, is_help, the SHOWdirect flag, and the whole data as JSON under
            // user_info, which onFaile reads back later.
            if(err==0){
                YouWanNewLoginBean.DataBean data = bean.getData();
                if(data!=null){
                    int is_stu = data.getIs_stu();
                    int is_select = data.getIs_select();
                    int is_help = data.getIs_help();
                    SharedPreferencesUtil.getInstance(this).putSP("is_help", is_help);
                    String like_pid = data.getLike_pid();
                    String token = data.getToken();
                    YouWanNewLoginBean.DataBean.UserBean user = data.getUser();
                    String stu_phone = user.getStu_phone();
                    int stu_id = user.getStu_id();
                    int count_order = data.getCount_order();
                    int fagliv = data.getFagliv();
                    SharedPreferencesUtil.getInstance(this).putSP(Constants.SHOWdirect, ""+fagliv);
                    SharedPreferencesUtil.getInstance(this).putSP("token", token);
                    SharedPreferencesUtil.getInstance(this).putSP("phone", stu_phone);
                    SharedPreferencesUtil.getInstance(this).putSP("stu_id", ""+stu_id);
                    SharedPreferencesUtil.getInstance(this).putSP("inte_pid", ""+like_pid);
                    List<YouWanNewLoginBean.DataBean.PListBean> p_list = data.getP_list();
                    String jsonStr = GsonUtil.toJsonStr(data);
                    SharedPreferencesUtil.getInstance(this).putSP("user_info",jsonStr);
                    Gson gson = new Gson();
                    String s = gson.toJson(p_list);
                    String like_list =  SharedPreferencesUtil.getInstance(this).getSP("like_list");
                    // The id of the last entry in p_list is kept as Constants.trialPid; an empty
                    // list leaves any earlier value in place.
                    if(p_list.size()>0){
                        SharedPreferencesUtil.getInstance(this).putSP(Constants.trialPid, ""+p_list.get(p_list.size()-1).getId());
                    }
                    // like_list is written only when nothing is stored yet, so the first list
                    // received is kept on later logins.
                    if(TextUtils.isEmpty(like_list)){
                        SharedPreferencesUtil.getInstance(this).putSP("like_list", s);
                    }
                    //注册监听
                    registerMessageReceiver();
                    // The alias is the phone stored just above, read back from preferences, or
                    // null when that is empty.
                    alias=getInPutAlias();
                    // An empty phone sets no push alias; the routing below runs all the same.
                    if(!TextUtils.isEmpty(alias)){
                        isAliasAction=true;
                        action=TagAliasOperatorHelper.ACTION_SET;
                        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                        tagAliasBean.action = action;
                        // isAliasAction was set to true just above, so the alias is always copied
                        // here.
                        if (isAliasAction) {
                            tagAliasBean.alias = alias;
                        }
                        tagAliasBean.isAliasAction = isAliasAction;
                        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);
                    }

                    // Stored as text so that onFaile can compare it with "1" and "2".
                    SharedPreferencesUtil.getInstance(this).putSP("is_stu", ""+is_stu);
                    Log.e("tag", "onFailess: "+is_stu );
                    // is_stu 1 opens home; is_stu 2 opens home on tab 3 when count_order is above
                    // 0, else the interest screen with type 1 when is_select is 1, or home when it
                    // is 2. Any other combination starts nothing and leaves this screen open.
                    if(is_stu==1){
                        startActivity(new Intent(MainActivity.this, HomeActivity.class));
                        finish();
                    }else if(is_stu==2){
                        if(count_order>0){
                            Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                            intent.putExtra("tab", 3);
                            startActivity(intent);
                            finish();
                        }else{
                            if(is_select==1){
                                Intent intent = new Intent(MainActivity.this, YouWanNewInterestedActivity.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                finish();
                            }else if(is_select==2){
                                startActivity(new Intent(MainActivity.this, HomeActivity.class));
                                finish();
                            }
                        }

                    }
                }
            }else {
                // A nonzero err only shows the server's msg as a toast; no navigation follows
                // unless error_code was negative above.
                ToastUtil.showText(this, msg);
            }
        }
    }

    //alias
    private String getInPutAlias() {
        String inPutAlias = SharedPreferencesUtil.getInstance(this).getSP("phone");
        Log.e("tag", "getInPutAlias: "+inPutAlias );
        // An empty or missing phone becomes null, which the TextUtils.isEmpty check in onScuess
        // treats the same as empty.
        if (TextUtils.isEmpty(inPutAlias)) {
            return null;
        }
        return inPutAlias;
    }
    //for receive customer msg from jpush server
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        //  优先级高
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        // Registered with LocalBroadcastManager, so only broadcasts sent through that manager in
        // this process with the matching action arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }
    @Override
    protected void onDestroy() {
        // Null when no login reply registered a receiver.
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
        super.onDestroy();
    }
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any exception thrown while reading the intent is caught and ignored.
            try {
                Log.e("tag", "onReceive: "+intent.getAction() );
                if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    String messge = intent.getStringExtra("message");
                    String extras = intent.getStringExtra("extras");
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }

    }
    /**
     * Without a token this opens login; with one it repeats the onScuess routing from the cached
     * is_stu and user_info, so a failed request after an earlier success still reaches the same
     * screen.
     */
    @Override
    public void onFaile(String message) {
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(MainActivity.this, YouWanNewLoginActivity.class));
            finish();
        }else{
            String is_stu = SharedPreferencesUtil.getInstance(this).getSP("is_stu");
            Log.e("tag", "onFaile: "+is_stu);
            // Compares the text written in onScuess; a value other than "1" or "2" starts nothing
            // and leaves this screen open.
            if(is_stu.equals("1")){
                startActivity(new Intent(MainActivity.this, HomeActivity.class));
                finish();
            }else if(is_stu.equals("2")){
                // The cached DataBean from user_info supplies count_order and is_select; when none
                // is stored, the user is sent to login instead.
                String user_info = SharedPreferencesUtil.getInstance(this).getSP("user_info");
                if(!TextUtils.isEmpty(user_info)){
                    GsonUtil gsonUtil = new GsonUtil();
                    YouWanNewLoginBean.DataBean dataBean = gsonUtil.toObj(user_info, YouWanNewLoginBean.DataBean.class);
                    if(dataBean!=null){
                        int count_order = dataBean.getCount_order();
                        int is_select = dataBean.getIs_select();
                        if(count_order>0){
                            Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                            intent.putExtra("tab", 3);
                            startActivity(intent);
                            finish();
                        }else{
                            if(is_select==1){
                                Intent intent = new Intent(MainActivity.this, YouWanNewInterestedActivity.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                finish();
                            }else if(is_select==2){
                                startActivity(new Intent(MainActivity.this, HomeActivity.class));
                                finish();
                            }
                        }
                    }
                }else{
                    Intent intent = new Intent(MainActivity.this, YouWanNewLoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

        }


    }

}
