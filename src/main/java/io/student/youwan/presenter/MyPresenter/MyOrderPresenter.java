/*
 * Fetches order data: pages of orders filtered by a state value, and the details of a single
 * order. pay and noPay send the same endpoint a page request that differs only in state, and hand
 * the parsed NoPayOrderBean to orderFragment. noPayDetail posts caller-supplied parameters and
 * passes the OrderInfo to whichever of the two adapters or the detail activity this presenter was
 * built with. Subscriptions gather in a CompositeDisposable that is created on first subscribe and
 * cleared and dropped by stop().
 */
package io.student.youwan.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.my.OrderDetailActivity;
import io.student.youwan.fragment.OrderFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youadapter.NoOrderListAdapter;
import io.student.youwan.youadapter.OrderListAdapter;
import io.student.youwan.youbean.NoPayOrderBean;
import io.student.youwan.youbean.OrderInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class MyOrderPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    private Disposable disposable;
    /**
     * Sent as count in pay and noPay requests alongside the caller's page number.
     */
    int count = 6;
    /**
     * Rebuilt as a new map by each pay or noPay call; noPayDetail's own parameter of the same name
     * shadows it and never touches this field.
     */
    private Map<String, Object> paramp;
    private OrderFragment orderFragment;
    private NoOrderListAdapter noOrderListAdapter;
    private OrderListAdapter orderListAdapter;
    private OrderDetailActivity orderDetailActivity;

    /**
     * Four constructors each set one view; pay and noPay call orderFragment directly, so they need
     * a presenter built from an OrderFragment.
     */
    public MyOrderPresenter(OrderDetailActivity orderDetailActivity) {
        this.orderDetailActivity = orderDetailActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public MyOrderPresenter(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public MyOrderPresenter(NoOrderListAdapter noOrderListAdapter) {
        this.noOrderListAdapter = noOrderListAdapter;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public MyOrderPresenter(OrderListAdapter orderListAdapter) {
        this.orderListAdapter = orderListAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Example: pay(header, 3) posts count=6, page=3 and state="1" to the order list endpoint.
     */
    public void pay(Map<String, Object> header, int position) {
        paramp = new HashMap<>();
        paramp.put("count", count);
        paramp.put("page", position);
        paramp.put("state", "1");
        rxJavaDataImp.postData("https://api.school.example/order/order_list", header, paramp, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // Unlike the other methods, this adds the Disposable without the isDisposed check;
                // the composite is only ever cleared in this class, so the result is the same.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody value) {

                try {
                    String json = value.string();
                    // The full response body is logged before parsing, and a read or parse failure
                    // is printed while the fragment gets no callback.
                    Log.e("tag", "onNext: " + json);

                    NoPayOrderBean noPayOrderBean = new Gson().fromJson(json, NoPayOrderBean.class);

                    orderFragment.onScuess(noPayOrderBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                orderFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {



            }
        });
    }

    /**
     * Same request as pay except that state is "0", and the result is the same NoPayOrderBean type
     * delivered to the same fragment method.
     */
    public void noPay(Map<String, Object> header, int position) {
        paramp = new HashMap<>();
        paramp.put("count", count);
        paramp.put("page", position);
        paramp.put("state", "0");
        rxJavaDataImp.postData("https://api.school.example/order/order_list", header, paramp, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {

                try {
                    String json = value.string();
                    Log.e("tag", "onNext: " + json);
                    NoPayOrderBean noPayOrderBean = new Gson().fromJson(json, NoPayOrderBean.class);
                    orderFragment.onScuess(noPayOrderBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                orderFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Parameters and header come straight from the caller, and the Gson result is offered to each
     * of the three possible receivers that is non-null, which for a presenter from one constructor
     * means at most one.
     */
    public void noPayDetail(Map<String, Object> paramp, Map<String, Object> header) {
        rxJavaDataImp.postData("https://api.school.example/order/info", header, paramp, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {

                try {
                    String json = value.string();
                    OrderInfo orderInfo = new Gson().fromJson(json, OrderInfo.class);

                    if (noOrderListAdapter != null) {
                        noOrderListAdapter.onScuess(orderInfo);
                    }

                    if (orderDetailActivity != null) {
                        orderDetailActivity.onScuess(orderInfo);
                    }
                    if (orderListAdapter != null) {
                        orderListAdapter.onScuess(orderInfo);
                    }

                } catch (Exception e) {
                    // Read or parse failures are only printed, and none of the receivers is told.
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Errors fan out the same way to whichever receiver is set; a presenter built from
                // an OrderFragment only logs them.
                if (noOrderListAdapter != null) {
                    noOrderListAdapter.onFaile(e.getMessage());
                }
                if (orderDetailActivity != null) {
                    orderDetailActivity.onFaile(e.getMessage());
                }
                if (orderListAdapter != null) {
                    orderListAdapter.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Disposes every request collected so far; the next request after this creates a fresh
     * composite in onSubscribe.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
