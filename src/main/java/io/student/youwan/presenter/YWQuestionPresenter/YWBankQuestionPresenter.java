/*
 * Presenter for the question-bank screens: each public method sends one request through
 * RxJavaDataImp and hands the result back to whichever view built it. The response body is read as
 * text, parsed with Gson into a bean (only getPhone passes the raw text) and passed to that view's
 * onScuess. A transport error passes its message to onFaile. Every subscription is tracked in one
 * lazily created CompositeDisposable, which stop() clears, so the owning view should call stop()
 * when it goes away. Exactly one of the three view fields is set per instance, and callbacks are
 * routed by null checks on those fields.
 */
package io.student.youwan.presenter.YWQuestionPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youdoexeces.YWAllProjectActivity;
import io.student.youwan.activity.youdoexeces.YWHaveBuyActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.newbank.TopicFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.CountinueBean;
import io.student.youwan.youbean.StatisticsBean;
import io.student.youwan.youbean.UpdateBean;
import io.student.youwan.youbean.topic.YWProjectBean;
import io.student.youwan.youbean.topic.YouWanTopicBean;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Each request method builds its own anonymous Observer, and all of them repeat the same
 * subscription bookkeeping, so a change to it has to be made in every method.
 */
public class YWBankQuestionPresenter implements Contract.BasePresenter {
    /**
     * Created once in each constructor and used for every request this presenter sends.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Only one of these view fields is non-null per instance, set by the constructor that was
     * called. The others stay null, so the null checks in each callback skip them.
     */
    private TopicFragment topicFragment;
    private YWAllProjectActivity YWAllProjectActivity;
    /**
     * Null until the first subscription arrives, and set back to null by stop(). Shared by every
     * request method of this instance.
     */
    private CompositeDisposable mCompositeDisposable;
    private YWHaveBuyActivity YWHaveBuyActivity;

    /**
     * Does nothing; a request is sent only when one of the request methods is called.
     */
    @Override
    public void start() {

    }

    /**
     * clear() disposes each subscription added so far but leaves the container usable. Nulling the
     * field makes the next onSubscribe build a fresh container. Calling stop() twice, or before
     * any request, does nothing.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * getPhone, getData, update and getStatistics report only to topicFragment. A presenter built
     * with one of the activity constructors sends those requests but delivers their results
     * nowhere.
     */
    public YWBankQuestionPresenter(TopicFragment topicFragment) {
        this.topicFragment = topicFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YWBankQuestionPresenter(io.student.youwan.activity.youdoexeces.YWAllProjectActivity YWAllProjectActivity) {
        this.YWAllProjectActivity = YWAllProjectActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YWBankQuestionPresenter(YWHaveBuyActivity YWHaveBuyActivity) {
        this.YWHaveBuyActivity = YWHaveBuyActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Uses the URL-only overload of getData. The response body is handed to the fragment as a
     * plain String, with no bean parsing.
     */
    public void getPhone() {
        rxJavaDataImp.getData("https://student.api.edu-host.example/login/get", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Created lazily here rather than in the constructor so that a container nulled by
                // stop() is rebuilt on the next request.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // If the container is already disposed, the new Disposable is not tracked, so a
                // later stop() cannot cancel it.
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    return;
                }
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body into memory. An I/O failure here lands in the
                    // catch below, not in onError.
                    String string = responseBody.string();
                    if (topicFragment != null) {
                        topicFragment.onScuess(string);
                    }
                } catch (Exception e) {
                    // A read or parse failure calls BaseApp.netErrors() instead of onFaile, so the
                    // view gets no failure callback for it.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may return null, in which case the log line and the onFaile
                // argument become the text "null".
                Log.i("error", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the caller's headers and params, parses the body into YouWanTopicBean and delivers it
     * only to topicFragment.
     */
    public void getData(Map<String, Object> headers, Map<String, Object> params) {
        rxJavaDataImp.getData("https://student.api.edu-host.example/newtopic/t_list", headers, params, new Observer<ResponseBody>() {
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
                    // Gson fills only the bean fields whose names match the JSON keys. A body that
                    // is not valid JSON throws and ends up in netErrors().
                    YouWanTopicBean youWanTopicBean = gson.fromJson(json, YouWanTopicBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(youWanTopicBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Unlike the other methods, this one and getcontinue report to all three view types, so any of
     * the three constructors gets the result.
     */
    public void getFirst(Map<String, Object> headers) {
        // Uses the getDatas overload, which takes headers but no params map.
        rxJavaDataImp.getDatas("https://student.api.edu-host.example/newtopic/t_first", headers, new Observer<ResponseBody>() {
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
                    YWProjectBean projectBean = gson.fromJson(json, YWProjectBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(projectBean);
                    }
                    // The three checks run in sequence, but only one field is ever non-null, so
                    // exactly one view receives the bean.
                    if (YWAllProjectActivity != null) {
                        YWAllProjectActivity.onScuess(projectBean);
                    }
                    if (YWHaveBuyActivity != null) {
                        YWHaveBuyActivity.onScuess(projectBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
                // Failures are fanned out the same way as successes, so each view type needs its
                // own onFaile.
                if (YWAllProjectActivity != null) {
                    YWAllProjectActivity.onFaile(e.getMessage());
                }
                if (YWHaveBuyActivity != null) {
                    YWHaveBuyActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses the URL-only overload and delivers an UpdateBean to topicFragment only when the
     * response carries a non-empty "info" value.
     */
    public void update() {
        rxJavaDataImp.getData("https://dept.api.update-host.example/ver/android", new Observer<ResponseBody>() {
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
                    // 实例化json解析器
                    JSONObject object = JSONObject.parseObject(string.trim());
                    // fastjson reads the trimmed text first, only to check the "info" entry before
                    // Gson builds the bean.
                    Object info = object.get("info");
                    if (info == null) {
                        return;
                    }
                    // A missing or empty "info" value ends handling silently: the fragment gets no
                    // callback and netErrors() is not called.
                    if (info.equals("")) {
                        return;
                    }
                    // Gson parses the original, untrimmed string, not the trimmed text checked
                    // above.
                    Gson gson = new Gson();
                    UpdateBean data = gson.fromJson(string, UpdateBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors here are only logged, and no view gets onFaile.
                Log.e("tag", e.getMessage() + "333==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts the caller's headers and params, logs the raw body, parses it into CountinueBean and
     * sends it to whichever of the three views is set.
     */
    public void getcontinue(Map<String, Object> headers, Map<String, Object> params) {
        rxJavaDataImp.getData("https://student.api.edu-host.example/newtopic/t_do_continue", headers, params, new Observer<ResponseBody>() {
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
                    // The full response text is written to the error log on every successful call.
                    Log.e("tag", "onNext: " + json);
                    Gson gson = new Gson();
                    CountinueBean countinueBean = gson.fromJson(json, CountinueBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(countinueBean);
                    }
                    if (YWAllProjectActivity != null) {
                        YWAllProjectActivity.onScuess(countinueBean);
                    }
                    if (YWHaveBuyActivity != null) {
                        YWHaveBuyActivity.onScuess(countinueBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
                if (YWAllProjectActivity != null) {
                    YWAllProjectActivity.onFaile(e.getMessage());
                }
                if (YWHaveBuyActivity != null) {
                    YWHaveBuyActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Parses the body into StatisticsBean and, like getData, reports only to topicFragment.
     */
    public void getStatistics(Map<String, Object> headers, Map<String, Object> params) {
        rxJavaDataImp.getData("https://student.api.edu-host.example/newtopic/h_study", headers, params, new Observer<ResponseBody>() {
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
                    StatisticsBean statisticsBean = gson.fromJson(json, StatisticsBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(statisticsBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
