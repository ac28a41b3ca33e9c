/*
 * Loads exam-record data for NewDoRecodeActivity through three requests that share one
 * CompositeDisposable. getData reads from t_examlog into NewRecodeBean. getDatas and getDatasWeek
 * both post to t_examlog_ex but parse into NewChartBean and NewChartWeekBean respectively, so the
 * caller picks the expected shape by which method it calls and what parameters it sends. Each
 * result goes to the activity's onScuess, and an Rx error message goes to onFaile. stop() clears
 * pending subscriptions and discards the container.
 */
package io.student.youwan.presenter.NewQuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youdoexeces.NewDoRecodeActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.NewChartBean;
import io.student.youwan.youbean.NewChartWeekBean;
import io.student.youwan.youbean.NewRecodeBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class NewDoRecodePresenter implements Contract.BasePresenter {
    /**
     * Set once by the constructor; every callback checks it for null before delivering.
     */
    private NewDoRecodeActivity newDoRecodeActivity;

    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;
    private RxJavaDataImp rxJavaDataImp;

    @Override
    public void start() {

    }

    /**
     * Does nothing until a request has subscribed, since the container is only created in
     * onSubscribe.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public NewDoRecodePresenter(NewDoRecodeActivity newDoRecodeActivity) {
        this.newDoRecodeActivity = newDoRecodeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * The two maps go to RxJavaDataImp.getData in the same order they arrive.
     */
    public void getData(Map<String, Object> stringStringMap, Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getData("https://student.api.example/newtopic/t_examlog", stringStringMap, stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Whichever of the three requests subscribes first creates the shared container,
                // and later ones add to it, so a single stop() disposes all of them.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();

                    NewRecodeBean beans = new Gson().fromJson(result, NewRecodeBean.class);
                    if (newDoRecodeActivity != null) {
                        newDoRecodeActivity.onScuess(beans);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures reading or parsing the body skip onFaile and go to
                    // BaseApp.netErrors().
                    BaseApp.netErrors();

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                if (newDoRecodeActivity != null) {
                    newDoRecodeActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Same URL as getDatasWeek; only the target bean differs. Gson leaves any field the reply
     * lacks at its default value, so a reply meant for the other shape may parse without error but
     * arrive mostly empty.
     */
    public void getDatas(Map<String, Object> stringStringMap, Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getData("https://student.api.example/newtopic/t_examlog_ex", stringStringMap, stringObjectMap, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // Logs the raw chart response at error level on each success; getDatasWeek
                    // does not.
                    Log.e("tag", "onNext: " + result);
                    NewChartBean beans = new Gson().fromJson(result, NewChartBean.class);
                    if (newDoRecodeActivity != null) {
                        newDoRecodeActivity.onScuess(beans);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                if (newDoRecodeActivity != null) {
                    newDoRecodeActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Both chart methods add their Disposable to the same container, so they can run together and
     * one stop() disposes both.
     */
    public void getDatasWeek(Map<String, Object> stringStringMap, Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getData("https://student.api.example/newtopic/t_examlog_ex", stringStringMap, stringObjectMap, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();

                    // The type passed to onScuess is the only thing that distinguishes this reply
                    // from the one getDatas delivers, since both come from the same endpoint.
                    NewChartWeekBean beans = new Gson().fromJson(result, NewChartWeekBean.class);
                    if (newDoRecodeActivity != null) {
                        newDoRecodeActivity.onScuess(beans);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();

                }
            }

            @Override
            public void onError(Throwable e) {
                // As in the other requests, a null exception message becomes "null==========" in
                // the log and null in onFaile.
                Log.i("error", e.getMessage() + "==========");

                if (newDoRecodeActivity != null) {
                    newDoRecodeActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
