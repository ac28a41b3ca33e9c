/*
 * Loads the listening-record list for MyCourseActivity and deletes entries from it. Parsed beans
 * go to the activity's onScuess and error messages go to its onFaile. Both requests register their
 * Disposable in one lazily created CompositeDisposable. Calling stop() clears that container,
 * which cancels any request still running, and a request made after stop() creates a fresh
 * container. Read failures and Gson parse errors inside onNext go to BaseApp.netErrors() instead
 * of the activity.
 */
package io.student.youwan.presenter.ProjectFragmentPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.oldcourse.MyCourseActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.ListenerCourseBean;
import io.student.youwan.youbean.RegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class CourseActivityPresenter implements Contract.BasePresenter {

    private MyCourseActivity myCourseActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Null until the first request subscribes and again after stop(); shared by both request
     * methods.
     */
    private CompositeDisposable mCompositeDisposable;

    public CourseActivityPresenter(MyCourseActivity myCourseActivity) {
        this.myCourseActivity = myCourseActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * clear() disposes every request added so far, and nulling the field makes the next
     * onSubscribe build a new container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    //听课记录列表
    public void listenerCourse(Map<String, Object> headers, Map<String, Object> params) {
        // Fetches the record list with a POST and parses the reply into a ListenerCourseBean.
        rxJavaDataImp.postData("https://api.coursehub.example/class/r_list", params, headers, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                // The first request after construction or after stop() creates the container that
                // this method and deletelisten then share.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String string = body.string();
                    Gson gson = new Gson();
                    // The activity receives a ListenerCourseBean here and a RegistBean from
                    // deletelisten, both through the onScuess name.
                    ListenerCourseBean listenerCourseBean = gson.fromJson(string, ListenerCourseBean.class);
                    if (null != myCourseActivity) {
                        myCourseActivity.onScuess(listenerCourseBean);
                    }
                } catch (Exception e) {
                    // A body that cannot be read or JSON that does not match the bean ends here;
                    // onFaile is not called for these.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                // The activity gets the raw error message, which may be null.
                if (null != myCourseActivity) {
                    myCourseActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //删除听课记录
    public void deletelisten(Map<String, Object> headers, Map<String, Object> params) {
        // Deletes records through getData, registers with the same container so stop() cancels it,
        // and parses the reply as a RegistBean.
        rxJavaDataImp.getData("https://api.coursehub.example/class/r_del", params, headers, new Observer<ResponseBody>() {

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
            public void onNext(ResponseBody body) {
                try {
                    String string = body.string();
                    Log.i("zhucebbbbnnn", string + "-----------------");
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(string, RegistBean.class);
                    if (null != myCourseActivity) {
                        myCourseActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (null != myCourseActivity) {
                    myCourseActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Empty; nothing loads until listenerCourse or deletelisten is called.
     */
    @Override
    public void start() {

    }

}
