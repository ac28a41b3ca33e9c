/*
 * Backs AdviceFeedBackActivity with two requests through its own RxJavaDataImp. feed_add sends
 * body and header maps and parses the reply as a RegistBean; postCode sends params and parses a
 * YWPersonalBean. Both hand their bean to the activity's onScuess, each with a different bean
 * type. Transport errors go to onFaile, and read or parse failures go to BaseApp.netErrors().
 */
package io.student.youwan.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.my.AdviceFeedBackActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.nyoubean.YWPersonalBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class MyfeedBackPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set only in the constructor and used without null checks in every callback, so the activity
     * passed in must be non-null.
     */
    private AdviceFeedBackActivity adviceFeedBackActivity;

    public MyfeedBackPresenter(AdviceFeedBackActivity adviceFeedBackActivity) {
        this.adviceFeedBackActivity = adviceFeedBackActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Passes body, then head, to the getData overload that takes both maps. Both are Map<String,
     * Object>, so a swapped call would still compile and send the maps in the wrong roles.
     */
    public void feed_add(Map<String, Object> head, Map<String, Object> body) {
        rxJavaDataImp.getData("https://student.api.edu-app.example/blem/f_add", body, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once into a local, since OkHttp's string() consumes and
                    // closes it.
                    String string = responseBody.string();
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    adviceFeedBackActivity.onScuess(registBean);
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The message may be null; it is logged and forwarded to onFaile as-is.
                Log.i("error", e.getMessage() + "==========");
                adviceFeedBackActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //post请求
    public void postCode(Map<String, Object> params) {
        // Uses the same endpoint and bean type as MyPersonalPresenter.postCode, but delivers the
        // result to the feedback activity instead of the zone fragment.
        rxJavaDataImp.postDatas("https://student.api.edu-app.example/blem/u_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    YWPersonalBean personalBean = new Gson().fromJson(string, YWPersonalBean.class);
                    adviceFeedBackActivity.onScuess(personalBean);
                } catch (Exception e) {
                    // A body-read or Gson failure skips onFaile entirely and reports only through
                    // BaseApp.netErrors().
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                adviceFeedBackActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
