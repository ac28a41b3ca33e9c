/*
 * Fetches question-bank data over HTTP for whichever screen built the presenter: a topic fragment,
 * the all-projects activity or the bought-items activity. Each public request method gives
 * RxJavaDataImp a fixed URL and an Observer. The Observer reads the body once and, except in
 * getPhone, turns it into a bean with Gson. It then calls that screen's onScuess, or onFaile when
 * Rx reports an error. Every subscription goes into one CompositeDisposable, created on first use
 * and cleared by stop(), so stop() is what disposes the requests still held when a screen goes
 * away.
 */
package io.student.youwan.presenter.NewQuestionPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youdoexeces.NewAllProjectActivity;
import io.student.youwan.activity.youdoexeces.NewHaveBuyActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.newbank.TopicFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.CountinueBean;
import io.student.youwan.youbean.NewProjectBean;
import io.student.youwan.youbean.NewTopicBean;
import io.student.youwan.youbean.StatisticsBean;
import io.student.youwan.youbean.UpdateBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class NewBankQuestionPresenter implements Contract.BasePresenter {
    /**
     * Only one of these three view fields is ever set, by whichever constructor ran; the others
     * stay null. Every callback checks for null before delivering, so a result for a view this
     * presenter was not built with is silently dropped.
     */
    private TopicFragment topicFragment;
    private NewAllProjectActivity newAllProjectActivity;
    private NewHaveBuyActivity newHaveBuyActivity;
    /**
     * Created on the first onSubscribe rather than in a constructor, and set back to null by
     * stop(), so a request started after stop() gets a fresh container.
     */
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;
    private RxJavaDataImp rxJavaDataImp;

    @Override
    public void start() {

    }

    /**
     * clear() disposes every held subscription. Nulling the field as well means the next
     * onSubscribe builds a new container. Calling stop() twice, or before any request, does
     * nothing because of the null check.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Each constructor stores one view and makes its own RxJavaDataImp; none of them touches
     * mCompositeDisposable.
     */
    public NewBankQuestionPresenter(TopicFragment homePageFragment) {
        this.topicFragment = homePageFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewBankQuestionPresenter(NewAllProjectActivity newAllProjectActivity) {
        this.newAllProjectActivity = newAllProjectActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewBankQuestionPresenter(NewHaveBuyActivity newHaveBuyActivity) {
        this.newHaveBuyActivity = newHaveBuyActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Sends no parameters and does no parsing: topicFragment.onScuess receives the raw response
     * text itself. Only the fragment is notified.
     */
    public void getPhone() {
        rxJavaDataImp.getData("https://student.api.example/login/get", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // Lazy creation means any request method can be the first one called. The
                // isDisposed guard means a Disposable arriving after the container was disposed is
                // not tracked, so stop() cannot reach it.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string() consumes the body, so it is read exactly once here and
                    // the text is reused. An IOException while reading lands in the catch below.
                    String result = value.string();
                    if (topicFragment != null) {
                        topicFragment.onScuess(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure after a successful HTTP response, whether reading the body or
                    // handling it in the view, is reported through BaseApp.netErrors() instead of
                    // onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null; string concatenation then logs "null==========" and
                // onFaile is passed null.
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
     * Fetches the topic list. The two maps are passed straight to RxJavaDataImp.getData in the
     * order received, and the result reaches only topicFragment.
     */
    public void getData(Map<String, Object> stringStringMap, Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getData("https://student.api.example/newtopic/t_list", stringStringMap, stringObjectMap, new Observer<ResponseBody>() {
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

                    // A malformed or non-JSON body makes Gson throw. That is caught below and ends
                    // in BaseApp.netErrors() with no view callback.
                    NewTopicBean mNewTopicBean = new Gson().fromJson(result, NewTopicBean.class);

                    if (topicFragment != null) {
                        topicFragment.onScuess(mNewTopicBean);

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
     * Uses getDatas, which takes a single map, unlike the two-map getData calls elsewhere. This
     * and getcontinue are the only requests that notify all three possible views.
     */
    public void getFirst(Map<String, Object> stringStringMap) {
        rxJavaDataImp.getDatas("https://student.api.example/newtopic/t_first", stringStringMap, new Observer<ResponseBody>() {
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

                    NewProjectBean projectBean = new Gson().fromJson(result, NewProjectBean.class);

                    // The same NewProjectBean instance is offered to each view field in turn.
                    // Since only one field is ever set, exactly one view receives it.
                    if (topicFragment != null) {
                        topicFragment.onScuess(projectBean);
                    }

                    if (newAllProjectActivity != null) {
                        newAllProjectActivity.onScuess(projectBean);
                    }

                    if (newHaveBuyActivity != null) {
                        newHaveBuyActivity.onScuess(projectBean);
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

                if (newAllProjectActivity != null) {
                    newAllProjectActivity.onFaile(e.getMessage());
                }

                if (newHaveBuyActivity != null) {
                    newHaveBuyActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Asks a different host for Android version data and reports only to topicFragment.
     */
    public void update() {
        rxJavaDataImp.getData("https://dept.api.example/ver/android", new Observer<ResponseBody>() {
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

                    // fastjson is used here only to inspect the "info" field before the full Gson
                    // parse; trim() first strips whitespace around the body.
                    Object info = JSONObject.parseObject(result.trim()).get("info");
                    // no update info available
                    if (info == null || info.equals("")) {
                        // Returning here sends no callback at all: the fragment gets neither
                        // onScuess nor onFaile. For example, a body of {"info":""} ends silently.
                        return;
                    }
                    // The whole response, not just its info part, is mapped to UpdateBean.
                    UpdateBean mUpdateBean = new Gson().fromJson(result, UpdateBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(mUpdateBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("tag", e.getMessage() + "==========");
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
     * Posts to the t_do_continue endpoint and, like getFirst, notifies whichever of the three
     * views was set.
     */
    public void getcontinue(Map<String, Object> stringStringMap, Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getData("https://student.api.example/newtopic/t_do_continue", stringStringMap, stringObjectMap, new Observer<ResponseBody>() {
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
                    // Logs the full raw response at error level on every successful call, before
                    // parsing.
                    Log.e("tag", "onNext: " + result);
                    CountinueBean beans = new Gson().fromJson(result, CountinueBean.class);

                    if (topicFragment != null) {
                        topicFragment.onScuess(beans);
                    }

                    if (newAllProjectActivity != null) {
                        newAllProjectActivity.onScuess(beans);
                    }

                    if (newHaveBuyActivity != null) {
                        newHaveBuyActivity.onScuess(beans);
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
                if (newAllProjectActivity != null) {
                    newAllProjectActivity.onFaile(e.getMessage());
                }
                if (newHaveBuyActivity != null) {
                    newHaveBuyActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The statistics result goes only to topicFragment. A presenter built for either activity gets
     * no callback from this request.
     */
    public void getStatistics(Map<String, Object> stringStringMap, Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getData("https://student.api.example/newtopic/h_study", stringStringMap, stringObjectMap, new Observer<ResponseBody>() {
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

                    StatisticsBean beans = new Gson().fromJson(result, StatisticsBean.class);

                    if (topicFragment != null) {
                        topicFragment.onScuess(beans);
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
