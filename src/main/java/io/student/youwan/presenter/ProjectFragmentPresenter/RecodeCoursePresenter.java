/*
 * Fetches a course list and sends a cancelCourse request for RecodeActivity, delivering each
 * parsed response to its onScuess or onFaile. Both requests add their Disposable to one lazily
 * created CompositeDisposable, which stop() clears and drops; the next request makes a new one.
 */
package io.student.youwan.presenter.ProjectFragmentPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.oldcourse.RecodeActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.RecodeCourseBean;
import io.student.youwan.youbean.RegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class RecodeCoursePresenter implements Contract.BasePresenter {
    /**
     * Receives both the RecodeCourseBean list and the RegistBean from cancelCourse through
     * onScuess.
     */
    private RecodeActivity recodeActivity;
    private CompositeDisposable mCompositeDisposable;
    private RxJavaDataImp rxJavaDataImp;

    public RecodeCoursePresenter(RecodeActivity recodeActivity) {
        this.recodeActivity = recodeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Nothing to prepare; each request builds its observer when called.
     */
    @Override
    public void start() {

    }

    /**
     * Clears the container that every onSubscribe adds its request to; a second call is a no-op.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public void recodeCourse(Map<String, Object> param) {
        // Posts the parameters with no header map.
        rxJavaDataImp.postDatas("https://api.learning.example/class/co_list", param, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Re-created after stop() so later requests can still be disposed.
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
                    // A read or parse failure goes to BaseApp.netErrors() rather than onFaile, so
                    // the activity is not told about it.
                    String string = responseBody.string();

                    RecodeCourseBean recodeCourseBean = new Gson().fromJson(string, RecodeCourseBean.class);
                    if (recodeActivity != null)
                        recodeActivity.onScuess(recodeCourseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (recodeActivity != null)
                    recodeActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void cancelCourse(Map<String, Object> param, Map<String, Object> headerParam) {
        // Sends both maps through getData; the response is a RegistBean handed to the same
        // onScuess as the list.
        rxJavaDataImp.getData("https://api.learning.example/class/co_del", param, headerParam, new Observer<ResponseBody>() {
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
                    String string = responseBody.string();

                    // A body that does not fit RegistBean throws into the catch below.
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    if (recodeActivity != null)
                        recodeActivity.onScuess(registBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures are logged and their message is forwarded to the activity.
                Log.i("errors", e.getMessage() + "==========");
                if (recodeActivity != null)
                    recodeActivity.onFaile(e.getMessage());
            }

            // Completion needs no action; the Disposable is released only when stop() runs.
            @Override
            public void onComplete() {

            }
        });
    }

}
