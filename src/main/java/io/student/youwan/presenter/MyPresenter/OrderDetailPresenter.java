/*
 * Sends requests through RxJavaDataImp, parses each reply with Gson into a bean and forwards it to
 * the single view this presenter was built for. Three constructors each set one view field; the
 * callbacks test those fields in a fixed order, so each request notifies at most one view.
 * Subscriptions are collected in a lazily created CompositeDisposable that stop() clears and
 * releases. start() does nothing, so every request starts only when one of the public methods is
 * called. Unlike transport errors, read or parse failures are not reported to the view: they call
 * BaseApp.netErrors() instead.
 */
package io.student.youwan.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.my.OrderDetailActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.ywmy.YWOrderFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youadapter.ywmine.YouNewPayActivity;
import io.student.youwan.youbean.PayBean;
import io.student.youwan.youbean.WXPayBean;
import io.student.youwan.youbean.topic.YWOrderListBean;
import io.student.youwan.youbean.youwanlive.LookOrderBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class OrderDetailPresenter implements Contract.BasePresenter {
        private RxJavaDataImp rxJavaDataImp;
        private YWOrderFragment newOrderActivity;
     private OrderDetailActivity orderDetailActivity;

    /**
     * Each constructor stores one view and creates its own RxJavaDataImp; the other view fields
     * stay null and steer the routing below.
     */
    public OrderDetailPresenter(OrderDetailActivity projectScreenActivity) {
        this.orderDetailActivity=projectScreenActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public OrderDetailPresenter(YWOrderFragment newOrderActivity) {
        this.newOrderActivity=newOrderActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
   public OrderDetailPresenter(YouNewPayActivity youNewPayActivity) {
        this.youNewPayActivity=youNewPayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

   /**
    * Its place after the constructors does not matter: field initialization runs before any
    * constructor body, so the value assigned by the YouNewPayActivity constructor is kept.
    */
   private YouNewPayActivity youNewPayActivity;
      private Map<String, Object> paramp;
        int count = 15;

        /**
         * Null until the first request subscribes and again after stop(); the next request
         * rebuilds it.
         */
        private CompositeDisposable mCompositeDisposable;
        /**
         * Intentionally empty: no request starts until a caller invokes one of the methods below.
         */
        @Override
        public void start() {

        }

        public void stop() {

            // clear() disposes every tracked request so no late response reaches the view. Nulling
            // the field lets the next request start a new container.
            if (mCompositeDisposable != null) {
                mCompositeDisposable.clear();
                mCompositeDisposable = null;
            }
        }



    public void getOrder(final Map<String,Object> parmap,final Map<String, Object> pararmMap) {
        // Sends both maps via getData and parses the reply as YWOrderListBean. orderDetailActivity
        // has priority over newOrderActivity, and a presenter built for YouNewPayActivity gets no
        // callback here.
        rxJavaDataImp.getData("https://learning-api.example/person/my_order",parmap, pararmMap,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // Adding to a disposed CompositeDisposable would dispose the subscription at once,
                // so the add is skipped in that case.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() consumes the body, which OkHttp allows only once, so the text is
                    // kept in s.
                    String s = value.string();
                    Log.e("tag", "onNext: "+s);
                    YWOrderListBean s1 = new Gson().fromJson(s, YWOrderListBean.class);
                    if (orderDetailActivity!=null)
                    orderDetailActivity.onScuess(s1);
                    else if (newOrderActivity!=null)
                        newOrderActivity.onScuess(s1);
                } catch (Exception e) {
                    // A read or Gson failure leaves the view without onScuess or onFaile;
                    // BaseApp.netErrors() is called instead.
                    e.printStackTrace();
                     BaseApp.netErrors();

                }
            }

            @Override
            public void onError(Throwable e) {
                // A null message logs as "null==========" and is passed to onFaile as null.
                Log.i("error", e.getMessage() + "==========");
                if (orderDetailActivity!=null)
                orderDetailActivity.onFaile(e.getMessage());
                else if (newOrderActivity!=null)
                    newOrderActivity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });


    }
    public void pay(final Map<String,Object> parmap,final Map<String, Object> pararmMap) {


        // The PayBean result can reach any of the three views, tried in the order
        // orderDetailActivity, newOrderActivity, youNewPayActivity.
        rxJavaDataImp.getData("https://learning-api.example/order/apppay_order", parmap,pararmMap,new Observer<ResponseBody>() {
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
                    String s = value.string();

                  PayBean s1 = new Gson().fromJson(s, PayBean.class);
                    if (orderDetailActivity!=null)
                        orderDetailActivity.onScuess(s1);
                    else if (newOrderActivity!=null)
                        newOrderActivity.onScuess(s1);
                    else if (youNewPayActivity!=null)
                        youNewPayActivity.onScuess(s1);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (orderDetailActivity!=null)
                    orderDetailActivity.onFaile(e.getMessage());
                else if (newOrderActivity!=null)
                    newOrderActivity.onFaile(e.getMessage());
                else if (youNewPayActivity!=null)
                    youNewPayActivity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });



    }
    public void WXpay(final Map<String,Object> parmap,final Map<String,Object> maps) {


        // Only orderDetailActivity or youNewPayActivity can receive the WXPayBean result or error;
        // an instance built for YWOrderFragment is never notified.
        rxJavaDataImp.getData("https://learning-api.example/order/appwxpay_order", parmap, maps,new Observer<ResponseBody>() {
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
                    String s = value.string();
                    Log.e("tag", "onNext: "+s );
                    WXPayBean s1 = new Gson().fromJson(s, WXPayBean.class);
                    if (orderDetailActivity!=null)
                    orderDetailActivity.onScuess(s1);
                    else if (youNewPayActivity!=null)
                        youNewPayActivity.onScuess(s1);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (orderDetailActivity!=null)
                    orderDetailActivity.onFaile(e.getMessage());
                else if (youNewPayActivity!=null)
                    youNewPayActivity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });



    }



    public void getLookOrder(final Map<String,Object> parmap,final Map<String, Object> pararmMap) {
        // Precondition: the presenter must have been built with the YWOrderFragment constructor,
        // because newOrderActivity is called here and in onError without a null check.
        rxJavaDataImp.getData("https://learning-api.example/agreement/agree_sign_list",parmap, pararmMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // No code in this class disposes the container, only clears it, so this unguarded
                // add behaves like the guarded ones.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Log.e("tag", "onNext:查看协议 "+s);
                    LookOrderBean s1 = new Gson().fromJson(s, LookOrderBean.class);

                    // If newOrderActivity is null, the resulting NullPointerException is caught
                    // below and reported through BaseApp.netErrors().
                    newOrderActivity.onScuess(s1);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                    newOrderActivity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });


    }
    }
