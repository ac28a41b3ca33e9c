/*
 * Presenter for the practice-record activity, with three request methods that share one activity
 * reference and one subscription container. getData fetches the record list as YWRecodeBean.
 * getDatas and getDatasWeek call the same endpoint but parse the body into YWChartBean and
 * YWChartWeekBean respectively. Each result goes to an onScuess overload on the activity, and
 * transport errors go to onFaile. stop() disposes every tracked request and drops the container.
 */
package io.student.youwan.presenter.YWQuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youdoexeces.YWDoRecodeActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.topic.YWChartBean;
import io.student.youwan.youbean.topic.YWChartWeekBean;
import io.student.youwan.youbean.topic.YWRecodeBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YWDoRecodePresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Not final; the callbacks check it for null before every call.
     */
    private YWDoRecodeActivity YWDoRecodeActivity;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void start() {

    }

    /**
     * A later request recreates the container in onSubscribe, so the presenter can be reused after
     * stop().
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public YWDoRecodePresenter(YWDoRecodeActivity YWDoRecodeActivity) {
        this.YWDoRecodeActivity = YWDoRecodeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * The bean is built from the raw body. A body Gson cannot parse ends in BaseApp.netErrors()
     * with no callback to the activity.
     */
    public void getData(Map<String, Object> headers, Map<String, Object> params) {
        rxJavaDataImp.getData("https://student.api.edu-host.example/newtopic/t_examlog", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    return;
                }
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Gson gson = new Gson();
                    YWRecodeBean recodeBean = gson.fromJson(json, YWRecodeBean.class);
                    if (YWDoRecodeActivity != null) {
                        YWDoRecodeActivity.onScuess(recodeBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YWDoRecodeActivity != null) {
                    YWDoRecodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Calls the same endpoint as getDatasWeek. Only the bean class differs, so the params the
     * caller passes decide which response shape comes back.
     */
    public void getDatas(Map<String, Object> headers, Map<String, Object> params) {
        rxJavaDataImp.getData("https://student.api.edu-host.example/newtopic/t_examlog_ex", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    return;
                }
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // Logs the full response text before parsing.
                    Log.e("tag", "onNext: " + string);
                    Gson gson = new Gson();
                    YWChartBean chartBean = gson.fromJson(string, YWChartBean.class);
                    if (YWDoRecodeActivity != null) {
                        YWDoRecodeActivity.onScuess(chartBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YWDoRecodeActivity != null) {
                    YWDoRecodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same request as getDatas, but Gson maps the body onto YWChartWeekBean, and the activity's
     * YWChartWeekBean overload of onScuess receives it.
     */
    public void getDatasWeek(Map<String, Object> headers, Map<String, Object> params) {
        rxJavaDataImp.getData("https://student.api.edu-host.example/newtopic/t_examlog_ex", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    return;
                }
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Gson gson = new Gson();
                    // Fields absent from the JSON stay at their Java defaults in the bean rather
                    // than causing an error.
                    YWChartWeekBean chartWeekBean = gson.fromJson(string, YWChartWeekBean.class);
                    if (YWDoRecodeActivity != null) {
                        YWDoRecodeActivity.onScuess(chartWeekBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures from any of the three requests reach the same onFaile, so the activity
                // cannot tell from the callback which request failed.
                Log.i("error", e.getMessage() + "==========");
                if (YWDoRecodeActivity != null) {
                    YWDoRecodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
