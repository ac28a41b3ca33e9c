/*
 * convert fills each row and makes a tap send the order id and the stored token to
 * MyOrderPresenter.noPayDetail. onScuess takes an OrderInfo reply and either opens the detail
 * screen or shows the server's message. onFaile only logs.
 */
package io.student.youwan.youadapter;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.student.youwan.R;
import io.student.youwan.activity.my.OrderDetailActivity;
import io.student.youwan.presenter.MyPresenter.MyOrderPresenter;
import io.student.youwan.util.GsonUtil;
import io.student.youwan.util.LogUtils;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.NoPayOrderBean;
import io.student.youwan.youbean.OrderInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of orders; a tap asks for the order's details and opens them in OrderDetailActivity.
 */
public class OrderListAdapter extends BaseQuickAdapter<NoPayOrderBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * One presenter per adapter, given this adapter, serves every row's tap.
     */
    private final MyOrderPresenter myOrderPresenter = new MyOrderPresenter(this);

    public OrderListAdapter(List<NoPayOrderBean.DataBean.ListBean> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoPayOrderBean.DataBean.ListBean item) {
        // For example, price 9.9 shows as "￥9.9", and the order number follows "订单号:".
        helper.setText(R.id.order_sn, "订单号:" + item.getOrder_sn())
                .setText(R.id.title, item.getTitle())
                .setText(R.id.price, "￥" + item.getPrice());
        // The listener is set again on every bind, so a recycled row requests the order it now
        // shows.
        helper.itemView.setOnClickListener(v -> {
            Map<String, Object> param = new HashMap<>();
            param.put("id", item.getId());
            Map<String, Object> header = new HashMap<>();
            // The token is sent as the Authorization header. A token never stored reads as "",
            // which is sent as is.
            header.put("Authorization", SharedPreferencesUtil.getInstance(mContext).getSP("token"));
            myOrderPresenter.noPayDetail(param, header);
        });
    }

    public void onScuess(OrderInfo orderInfo) {
        // err 0 means success. The whole OrderInfo goes to OrderDetailActivity as a JSON string in
        // extra "info".
        if (orderInfo.getErr() == 0) {
            mContext.startActivity(new Intent(mContext, OrderDetailActivity.class)
                    .putExtra("info", GsonUtil.toJsonStr(orderInfo)));
        } else {
            ToastUtil.showText(mContext, orderInfo.getMsg());
        }
    }

    public void onFaile(String error) {
        LogUtils.e("onFaile: " + error);
    }
}
