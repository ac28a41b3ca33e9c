/*
 * Sends four course requests through RxJavaDataImp: one the log labels as adding consecutive
 * listening days, plus collecting a course, removing a collected course and uploading a listening
 * record. Each public method starts one request with an anonymous Observer. In that Observer,
 * onNext reads the raw body as a string and parses it with Gson into a RegistBean, and onError
 * passes the error message on. Each constructor fills only one of the three reference fields. The
 * callbacks try speedPlayActivity before newSpeedPlayActivity, so at most one view hears back from
 * a request.
 */
package io.student.youwan.presenter.ProjectFragmentPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youvideo.NewSpeedPlayActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youadapter.ywcourse.YouNewCollectCourseListAdapter;
import io.student.youwan.youbean.RegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class AddLiCoursePresenter implements Contract.BasePresenter {

    /**
     * Set only by the Contract.BaseView constructor, and checked first in each callback that
     * notifies a view.
     */
    private Contract.BaseView speedPlayActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Second choice in the callbacks, reached only when speedPlayActivity is null.
     */
    private NewSpeedPlayActivity newSpeedPlayActivity;
    private YouNewCollectCourseListAdapter newCollectCourseListAdapter;

    public AddLiCoursePresenter(Contract.BaseView speedPlayActivity) {
        this.speedPlayActivity = speedPlayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * With this constructor both view fields stay null, so results and errors are only logged, and
     * read or parse failures go to BaseApp.netErrors().
     */
    public AddLiCoursePresenter(YouNewCollectCourseListAdapter adapter) {
        this.newCollectCourseListAdapter = adapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public AddLiCoursePresenter(NewSpeedPlayActivity newSpeedPlayActivity) {
        this.newSpeedPlayActivity = newSpeedPlayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Goes through getDatas with the header map alone; the other methods use getData with both
     * headers and params.
     */
    public void estAdd(Map<String, Object> header) {
        rxJavaDataImp.getDatas("https://api.coursehub.example/newclass/est_add", header, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // OkHttp's ResponseBody.string() consumes the body and can be read only once,
                    // so the text is kept in a local for both logging and parsing.
                    String string = body.string();
                    Gson gson = new Gson();
                    Log.e("tag", "onNext:增加连续听课天数 " + string);
                    RegistBean registBean = gson.fromJson(string, RegistBean.class);
                } catch (Exception e) {
                    // An IOException from reading the body and a JsonSyntaxException from Gson
                    // both land here and trigger the app-wide network error handler.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() can be null, in which case this logs "null==========".
                Log.i("error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //取消收藏课程
    public void deleteColl(Map<String, Object> headers, Map<String, Object> params) {
        // The Disposable passed to onSubscribe is not kept, so this presenter holds no handle to
        // cancel the call.
        rxJavaDataImp.getData("https://api.coursehub.example/person/co_del", headers, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String string = body.string();
                    Log.e("tag", "onNext: " + string);
                    Gson gson = new Gson();

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                // The error goes to speedPlayActivity if it is set, otherwise to
                // newSpeedPlayActivity; with the adapter constructor neither is called.
                if (null != speedPlayActivity) {
                    speedPlayActivity.onFaile(e.getMessage());
                } else if (null != newSpeedPlayActivity) {
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //收藏课程
    public void addColl(Map<String, Object> headers, Map<String, Object> params) {
        // Shares deleteColl's error routing, but also forwards the parsed reply to the view on
        // success.
        rxJavaDataImp.getData("https://api.coursehub.example/person/co_add", headers, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String string = body.string();
                    Log.e("tag", "onNext: " + string);
                    Gson gson = new Gson();
                    // No field of the bean is checked here; the view receives it as parsed.
                    RegistBean registBean = gson.fromJson(string, RegistBean.class);
                    // Same priority as in onError: speedPlayActivity wins when both could be set,
                    // though each constructor sets only one.
                    if (null != speedPlayActivity) {
                        speedPlayActivity.onScuess(registBean);
                    } else if (null != newSpeedPlayActivity) {
                        newSpeedPlayActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when the body cannot be read or the JSON does not fit RegistBean;
                    // the view's onFaile is not called in that case.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (null != speedPlayActivity) {
                    speedPlayActivity.onFaile(e.getMessage());
                } else if (null != newSpeedPlayActivity) {
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //上报听课记录
    public void addlistenerCourse(Map<String, Object> headers, Map<String, Object> params) {
        // Handled like addColl: same RegistBean type, the same choice of view, and the same error
        // path.
        rxJavaDataImp.getData("https://api.coursehub.example/newclass/new_record", headers, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String string = body.string();
                    Log.e("tag", "onNext: " + string);
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(string, RegistBean.class);
                    if (null != speedPlayActivity) {
                        speedPlayActivity.onScuess(registBean);
                    } else if (null != newSpeedPlayActivity) {
                        newSpeedPlayActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (null != speedPlayActivity) {
                    speedPlayActivity.onFaile(e.getMessage());
                } else if (null != newSpeedPlayActivity) {
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Left empty; no request starts until one of the methods above is called.
     */
    @Override
    public void start() {

    }
}
