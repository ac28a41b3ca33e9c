/*
 * Shows a payment-failure screen: it inflates its layout, sets the toolbar title to a failure
 * message, and closes itself when the back view is tapped.
 */
package io.student.youwan.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;

public class WXPayFailActivity extends BaseActivity {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_wxpay_fail;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("支付失败");
    }

    @Override
    protected void initData() {

    }

    /**
     * Takes no view argument because only the back view is bound to it, and finish returns to
     * whatever screen lies below on the back stack.
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {

        finish();
    }
}
