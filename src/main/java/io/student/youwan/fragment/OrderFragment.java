/*
 * The status argument picks both the adapter class and which presenter call fetches each page.
 * initData requests page 1. The load-more callback raises page and requests the next one. Every
 * non-empty page is appended to the single list the adapter was built with. An empty page ends
 * loading if it is a later page, but shows the empty-state image and text if it is page 1. The
 * presenter is stopped in onDestroy.
 */
package io.student.youwan.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.MyPresenter.MyOrderPresenter;
import io.student.youwan.util.LogUtils;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.NoOrderListAdapter;
import io.student.youwan.youadapter.OrderListAdapter;
import io.student.youwan.youbean.NoPayOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The student's orders of one payment status ("0" unpaid, "1" paid), a page at a time; an empty
 * first page shows the empty state.
 */
public class OrderFragment extends BaseFragment implements Contract.BaseView {
    private SwipeRecyclerView recyclerView;
    private ImageView img;
    private TextView shoucang;
    private String status;
    /**
     * Starts at 1 and is only ever raised, once by each load-more, and never reset.
     */
    private int page = 1;
    private Map<String, Object> hadmap;
    private MyOrderPresenter myOrderPresenter;
    private final List<NoPayOrderBean.DataBean.ListBean> list = new ArrayList<>();
    private OrderListAdapter adapter;

    /**
     * Builds the fragment through this method, because initData reads status from the arguments
     * set here.
     */
    public static OrderFragment newIntence(String status) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        img = view.findViewById(R.id.img);
        shoucang = view.findViewById(R.id.shoucang);
        img.setBackgroundResource(R.mipmap.noti);
        shoucang.setText("暂无订单");
    }

    @Override
    protected void initData() {
        status = getArguments().getString("status");
        hadmap = new HashMap<>();
        hadmap.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        myOrderPresenter = new MyOrderPresenter(this);
        // Any status other than "0", null included, gets the paid-order adapter. The field's type
        // is OrderListAdapter, so it holds either adapter.
        adapter = "0".equals(status) ? new NoOrderListAdapter(list) : new OrderListAdapter(list);
        recyclerView.useDefaultLoadMore();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // ++page raises the field before the request, so the first scroll to the end asks for page
        // 2.
        recyclerView.setLoadMoreListener(() -> getData(++page));
        recyclerView.setAdapter(adapter);
        getData(page);
    }

    private void getData(int p) {
        if ("0".equals(status)) {
            myOrderPresenter.noPay(hadmap, p);
        } else {
            myOrderPresenter.pay(hadmap, p);
        }
    }

    @Override
    public void onScuess(Object data) {
        if (data instanceof NoPayOrderBean) {
            NoPayOrderBean bean = (NoPayOrderBean) data;
            if (bean.getErr() != 0) {
                ToastUtil.showText(getContext(), bean.getMsg());
            } else if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                // New rows are appended to the shared list and handed to the adapter again.
                // loadMoreFinish(false, true) reports that the data is not empty and that more may
                // follow.
                list.addAll(bean.getData().getList());
                adapter.setNewData(list);
                recyclerView.loadMoreFinish(false, true);
            } else if (page > 1) {
                recyclerView.loadMoreFinish(false, false);
            } else {
                // An empty first page reveals the image and text prepared in initView.
                img.setVisibility(View.VISIBLE);
                shoucang.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // Failures are only logged, and loadMoreFinish is not called for them.
        LogUtils.e("onFaile: " + error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initData created the presenter.
        if (myOrderPresenter != null) {
            myOrderPresenter.stop();
        }
    }
}
