package io.student.youwan.youadapter;

import io.student.youwan.youbean.NoPayOrderBean;

import java.util.List;

/**
 * Rows of unpaid orders, shown and opened as OrderListAdapter shows them.
 */
public class NoOrderListAdapter extends OrderListAdapter {
    public NoOrderListAdapter(List<NoPayOrderBean.DataBean.ListBean> data) {
        super(data);
    }
}
