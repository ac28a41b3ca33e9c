/*
 * Lets the user send a feedback text to the server and shows a dialog when the server accepts it.
 * initData reads the stored token into a header map and creates the presenter. The submit click
 * builds a request body from the title field and passes both maps to the presenter. The presenter
 * answers through the Contract.BaseView callbacks onScuess and onFaile. The header map is built
 * once, so a token saved after initData runs is not seen by later submits.
 */
package io.student.youwan.activity.my;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.MyPresenter.MyfeedBackPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youwanview.CenterDialog;

import java.util.HashMap;
import java.util.Map;

public class AdviceFeedBackActivity extends BaseActivity implements  Contract.BaseView{

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.feedback_view)
    View feedbackView;
    @BindView(R.id.suggest_text)
    TextView suggestText;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Request headers reused by every submit; holds only the Authorization entry.
     */
    private Map<String, Object> headmap ;
    private MyfeedBackPresenter myfeedBackPresenter ;
    private CenterDialog centerDialog;

    @Override
    protected void initView() {
        toolbarTitle.setText("意见反馈");
    }

    @Override
    protected void initData() {

        headmap = new HashMap<>();
        // Whatever getSP returns for the token key goes into the header unchanged, with no check
        // for a missing token.
        String token = SharedPreferencesUtil.getInstance(AdviceFeedBackActivity.this).getSP("token");
        headmap.put("Authorization",token);
        myfeedBackPresenter = new MyfeedBackPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (centerDialog!=null){
            centerDialog.dismiss();
            centerDialog=null;
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_advice_feed_back;
    }


    @OnClick({R.id.btn_submit, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // A new body is built on each click. ftype and descs are fixed values; only title
                // comes from the user and is sent as typed, even when empty.
                Map<String,Object> map = new HashMap<>();
                map.put("ftype","改进之处");
                map.put("title",title.getText().toString());
                map.put("descs","1");
                myfeedBackPresenter.feed_add(map,headmap);
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    public void onScuess(Object object) {
        // Only RegistBean results are handled; any other result type is ignored. An err of 0 opens
        // the dialog, and the server message is toasted whether or not err is 0.
        if (object instanceof RegistBean){
            RegistBean registBean = (RegistBean) object;
            if (registBean.getErr()==0){
                showDialog();
            }
                ToastUtil.showText(this,registBean.getMsg());
        }
    }
    /**
     * Each call creates a new dialog and replaces the field that onDestroy dismisses. The dialog
     * cannot be cancelled with back, so the user must tap a button, and both buttons only dismiss
     * it.
     */
    public void showDialog() {
        centerDialog = new CenterDialog(this, "", "取消", "确定", 1);
        centerDialog.setCancelable(false);
        centerDialog.show();
        centerDialog.setClicklistener(new CenterDialog.ClickListenerInterface() {
            @Override
            public void doSure() {
                centerDialog.dismiss();
            }

            @Override
            public void doProceed() {
                centerDialog.dismiss();
            }
        });

    }
    @Override
    public void onFaile(String error) {
            Log.e("tag", "onFaile: "+error );
    }

}
