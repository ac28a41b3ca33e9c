/*
 * Displays an order passed in as JSON, without any request. initData parses the "info" extra with
 * GsonUtil and hands the result to onScuess, which fills the order number, title, price, payment
 * state and time.
 */
package io.student.youwan.activity.my;

import android.widget.TextView;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.util.GsonUtil;
import io.student.youwan.util.LogUtils;
import io.student.youwan.youbean.OrderInfo;

/**
 * One order's details, handed over as the JSON extra "info" by the order list.
 */
public class OrderDetailActivity extends BaseActivity implements Contract.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("订单详情");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // Reusing onScuess keeps one display path; if parsing yields anything other than an
        // OrderInfo, the instanceof check leaves the views empty.
        onScuess(new GsonUtil().toObj(getIntent().getStringExtra("info"), OrderInfo.class));
    }

    @Override
    public void onScuess(Object data) {
        if (data instanceof OrderInfo) {
            OrderInfo.DataBean info = ((OrderInfo) data).getData();
            ((TextView) findViewById(R.id.order_sn)).setText("订单号:" + info.getOrder_sn());
            ((TextView) findViewById(R.id.title)).setText(info.getTitle());
            ((TextView) findViewById(R.id.price)).setText("￥" + info.getPrice());
            ((TextView) findViewById(R.id.state)).setText(info.getState() == 1 ? "已支付" : "未支付");
            ((TextView) findViewById(R.id.add_time)).setText("下单时间:" + info.getAdd_time());
        }
    }

    @Override
    public void onFaile(String error) {
        // Failures are only logged, not shown to the user.
        LogUtils.e("onFaile: " + error);
    }
}
