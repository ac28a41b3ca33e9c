/*
 * Sends course, live-time, course-resource and collection requests through RxJavaDataImp and hands
 * each parsed response to whichever screen built this presenter. Each constructor stores one
 * screen reference and a new RxJavaDataImp, leaving the other screen fields null, so the null
 * checks in the callbacks deliver results only to that screen. Every request method follows the
 * same path: onSubscribe adds the request's Disposable to a lazily created CompositeDisposable,
 * onNext reads the body as text and maps it with Gson to a bean passed to onScuess, and onError
 * forwards the message to onFaile. stop() clears that shared container, and the next request
 * creates a new one.
 */
package io.student.youwan.presenter.ProjectFragmentPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.oldcourse.ProjectDetailActivity;
import io.student.youwan.activity.oldcourse.ProjectItemActivity;
import io.student.youwan.activity.youbank.CollectionQuestionActivity;
import io.student.youwan.activity.youvideo.NewSpeedPlayActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.base.CollQuesBean;
import io.student.youwan.fragment.ProjectFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.CourseBean;
import io.student.youwan.youbean.CourseDetailBean;
import io.student.youwan.youbean.CourseResoureBean;
import io.student.youwan.youbean.CourseTimeBean;
import io.student.youwan.youbean.RegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class ProjectMyPresenter implements Contract.BasePresenter {
    /**
     * Receives the results of both courseCid and getTime; only the ProjectFragment constructor
     * sets it.
     */
    private ProjectFragment projectFragment;
    private ProjectDetailActivity projectDetailActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Shared by every request this presenter starts; it is null until the first onSubscribe and
     * again after stop().
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Receives the results of courseGet and collsubject.
     */
    private ProjectItemActivity projectItemActivity;
    /**
     * Gets a CollQuesBean from collList and a RegistBean from colldelete, both through the same
     * onScuess name.
     */
    private CollectionQuestionActivity collectionQuestionActivity;
    /**
     * Receives collsubject results, checked alongside projectItemActivity.
     */
    private NewSpeedPlayActivity newSpeedPlayActivity;

    /*课程数据*/
    public ProjectMyPresenter(ProjectFragment projectFgm) {
        projectFragment = projectFgm;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /*课程详情*/
    public ProjectMyPresenter(ProjectDetailActivity projectDetailActivity) {
        this.projectDetailActivity = projectDetailActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

     /*课程资料*/
    public ProjectMyPresenter(ProjectItemActivity projectItemActivity) {
        this.projectItemActivity = projectItemActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /*收藏问题*/
    public ProjectMyPresenter(CollectionQuestionActivity collectionQuestionActivity) {
        this.collectionQuestionActivity = collectionQuestionActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    //播放页收藏课堂
    public ProjectMyPresenter(NewSpeedPlayActivity newSpeedPlayActivity) {
        this.newSpeedPlayActivity = newSpeedPlayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Nothing to prepare here, because each request method builds its own observer when it is
     * called.
     */
    @Override
    public void start() {
    }

    /**
     * Disposes whatever the container holds, then drops it, so a second call before another
     * request starts does nothing. Each onSubscribe adds its request to the container, creating it
     * when there is none, so every request started since the last stop() is held here.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    //课程数据
    public void courseCid(Map<String, Object> param, Map<String, Object> headerParam) {
        // Course list request; the result is delivered only to projectFragment, so on a presenter
        // built for another screen it is dropped without any callback.
        rxJavaDataImp.getData("https://api.learning.example/course/s_list", headerParam, param, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The container is created on first use, so a request started after stop() has
                // dropped it still has one to join.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    // Holding the Disposable lets stop() dispose this request if the screen goes
                    // away before the response arrives.
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body at once. A read failure lands in the catch
                    // below, not in onError, so the screen's onFaile is not called for it.
                    String string = responseBody.string();

                    // A body that does not fit CourseBean throws here and takes the same netErrors
                    // path as a read failure.
                    CourseBean courseBean = new Gson().fromJson(string, CourseBean.class);
                    if (projectFragment != null)
                        projectFragment.onScuess(courseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or upstream failures arrive here; the message is logged and then
                // passed to the screen.
                Log.i("errors", e.getMessage() + "==========");
                if (projectFragment != null)
                    projectFragment.onFaile(e.getMessage());
            }

            // Nothing happens on completion; the Disposable stays in the container until stop()
            // clears it.
            @Override
            public void onComplete() {

            }
        });
    }
    //直播时间
    public void  getTime(Map<String, Object> param){
        // Unlike courseCid, no header map is sent. The CourseTimeBean also goes to
        // projectFragment, so both results reach the same onScuess name.
        rxJavaDataImp.getDatas("https://api.learning.example/class/rs_count", param, new Observer<ResponseBody>() {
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

                    CourseTimeBean courseTimeBean = new Gson().fromJson(string, CourseTimeBean.class);
                    if (projectFragment != null)
                        projectFragment.onScuess(courseTimeBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (projectFragment != null)
                    projectFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //课程详情
    public void course(Map<String, Object> param, Map<String, Object> headerParam) {
        // Course detail request; only projectDetailActivity is notified.
        rxJavaDataImp.getData("https://api.learning.example/class/c_course", headerParam, param, new Observer<ResponseBody>() {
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

                    // A parse failure here reaches BaseApp.netErrors() only, so the detail screen
                    // gets neither onScuess nor onFaile.
                    CourseDetailBean courseDetailBean = new Gson().fromJson(string, CourseDetailBean.class);
                    if (projectDetailActivity != null)
                        projectDetailActivity.onScuess(courseDetailBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (projectDetailActivity != null)
                    projectDetailActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //课程资料
    public void courseGet(Map<String, Object> param, Map<String, Object> headerParam) {
        // Posts instead of getting, and checks the response shape before mapping it to a bean.
        rxJavaDataImp.postData("https://api.learning.example/class/c_get", headerParam, param, new Observer<ResponseBody>() {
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
                    // An empty body stops here with no callback at all: neither onScuess nor
                    // onFaile runs.
                    if (!TextUtils.isEmpty(string)){
                        // fastjson parses the trimmed text only to test for the date key; a body
                        // that is not a JSON object throws into the catch.
                        JSONObject jsonObject = JSONObject.parseObject(string.trim());
                        Object date = jsonObject.get("date");
                        // get returns null both when date is absent and when it is JSON null, and
                        // either case is reported to the screen as a failure with a fixed message.
                        if (date == null){
                            if (projectItemActivity != null)
                                projectItemActivity.onFaile("失败");
                        }else {

                            // On success Gson parses the original, untrimmed text again, so the
                            // body is parsed twice.
                            CourseResoureBean courseResoureBean = new Gson().fromJson(string, CourseResoureBean.class);
                            if (projectItemActivity != null)
                                projectItemActivity.onScuess(courseResoureBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (projectItemActivity != null)
                    projectItemActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //收藏列表
    public void collList(Map<String, Object> param){
        // Posts without a header map; the raw body is logged at error level before parsing.
        rxJavaDataImp.postDatas("https://api.learning.example/topic/c_list", param, new Observer<ResponseBody>() {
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
                    Log.e("tag", "onNext: "+string );
                    // The whole list is mapped in one step; any mismatch throws into the catch
                    // instead of producing a partial bean.
                    CollQuesBean collQuesBean = new Gson().fromJson(string, CollQuesBean.class);

                    if (collectionQuestionActivity != null)
                        collectionQuestionActivity.onScuess(collQuesBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (collectionQuestionActivity != null)
                    collectionQuestionActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*删除收藏*/
    public void colldelete(Map<String, Object> headerParam,Map<String, Object> param) {
        // Takes the header map as its first parameter, unlike the other methods here, but still
        // passes headerParam to getData in the same position they do.
        rxJavaDataImp.getData("https://api.learning.example/topic/c_del", headerParam, param, new Observer<ResponseBody>() {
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
                    Log.e("tag", "onNext: "+string );
                    // The deletion result arrives as a RegistBean through the same
                    // collectionQuestionActivity.onScuess that collList uses.
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    if (collectionQuestionActivity != null)
                        collectionQuestionActivity.onScuess(registBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (collectionQuestionActivity != null)
                    collectionQuestionActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /*收藏课堂*/
    public void collsubject(Map<String, Object> param, Map<String, Object> headerParam) {
        // This request can come from the item screen or the play screen, so both screen fields are
        // checked in each callback.
        rxJavaDataImp.getData("https://api.learning.example/class/co_add", headerParam, param, new Observer<ResponseBody>() {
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
                    Log.e("tag", "onNext: "+string );
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    // Each constructor sets only one screen field, so at most one of these two
                    // calls receives the bean.
                    if (projectItemActivity != null)
                        projectItemActivity.onScuess(registBean);
                    if (newSpeedPlayActivity != null)
                        newSpeedPlayActivity.onScuess(registBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                // Failures follow the same two-screen routing as results, again reaching at most
                // one screen.
                if (projectItemActivity != null)
                    projectItemActivity.onFaile(e.getMessage());
                if (newSpeedPlayActivity != null)
                    newSpeedPlayActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
