/*
 * Presenter that fetches three kinds of course data from the school API and hands the parsed
 * results to whichever view is attached. Each public method starts one request through
 * RxJavaDataImp and passes an anonymous Observer: live notices use a POST with headers, while
 * duration analysis and the project list use GETs. Every observer follows the same path: read the
 * body as text, drop empty responses, confirm the text parses as JSON with fastjson, map it to a
 * bean with Gson, then call onScuess on a non-null view. Read or parse failures go to
 * BaseApp.netErrors, while transport errors go to the view's onFaile. The view references are
 * fields shared by all callbacks and are null-checked before each call.
 */
package io.student.youwan.presenter.NewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youmy.YouNewInformationListActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.newcourse.NewCourseFragment;
import io.student.youwan.fragment.newcourse.NewLiveStreamingFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.newyouwancourse.CourseLiveBean;
import io.student.youwan.youbean.newyouwancourse.NewCourseDurationBean;
import io.student.youwan.youbean.newyouwancourse.NewCourseProlistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class NewCourseLivePresenter implements Contract.BasePresenter {

    /**
     * Result targets for analyse and inprojList; each callback skips a target that is null.
     */
    private NewCourseFragment newCourseFragment;
    private NewLiveStreamingFragment newLiveStreamingFragment;
    private RxJavaDataImp rxJavaDataImp;
    private YouNewInformationListActivity youNewInformationListActivity;

    /**
     * Binds the live-streaming view and creates the data source; this constructor leaves the other
     * view fields null.
     */
    public NewCourseLivePresenter(NewLiveStreamingFragment newLiveStreamingFragment) {
        this.newLiveStreamingFragment = newLiveStreamingFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     *        直播课
     */
    public void starts(Map<String, Object> params, Map<String, Object> setHead) {
        // Sends params as the request payload and setHead as headers; the result arrives
        // asynchronously on the Observer below.
        rxJavaDataImp.postData("https://api.school.example/newclass/live_notice", params, setHead,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // An OkHttp body can be consumed only once, so the text is read into msg and
                    // reused for logging and for both parsers.
                    String msg =responseBody.string();
                    Log.e("tag", "onNext: "+msg );
                    // An empty body ends the callback without reporting either success or failure
                    // to the view.
                    if (TextUtils.isEmpty(msg)){
                        return;
                    }

                    // The parsed object is discarded; the call only throws on text that is not
                    // JSON, which sends control to the catch block before Gson runs.
                    JSONObject.parseObject(msg);
                    Gson gson = new Gson();
                    CourseLiveBean bean=gson.fromJson(msg,CourseLiveBean.class);
                if (newLiveStreamingFragment!=null){
                    newLiveStreamingFragment.onScuess(bean);
                 }
                }catch (Exception e){
                e.printStackTrace();
                // Read and parse failures go to the app-wide network error handler, not to the
                // view's onFaile.
                BaseApp.netErrors();
            }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage can return null, which is logged as the text null followed by the
                // separator.
                Log.i("error", e.getMessage() + "==========");
                if (newLiveStreamingFragment!=null){
                    newLiveStreamingFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**----------------------------------------------------------- 时间统计数据---------------------------------------------------------*/

    public void analyse(Map<String, Object> params) {
        // Unlike starts, this request is a GET with no caller-supplied headers.
        rxJavaDataImp.getDatas("https://api.school.example/newclass/analyse", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {


                try {
                    String msg =responseBody.string();
                    Log.e("tag", "onNext: "+msg );
                    if (TextUtils.isEmpty(msg)){
                        return;
                    }
                    JSONObject.parseObject(msg);
                    Gson gson = new Gson();
                    NewCourseDurationBean bean=gson.fromJson(msg,NewCourseDurationBean.class);
                    // The activity takes precedence: when both the activity and the fragment are
                    // set, only the activity receives the bean.
                    if (youNewInformationListActivity!=null){
                        youNewInformationListActivity.onScuess(bean);
                    }else  if (newCourseFragment!=null){
                        newCourseFragment.onScuess(bean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }


            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Uses the same precedence as onNext, so errors and results reach the same view.
                if (youNewInformationListActivity!=null){
                    youNewInformationListActivity.onFaile(e.getMessage());
                }else  if (newCourseFragment!=null){
                    newCourseFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**----------------------------------------------------------- 课程项目列表 -------------------------------------------------------------------*/
    public void inprojList(Map<String, Object> params) {
        // GET to the project list endpoint; only newCourseFragment is notified, on success or on
        // error.
        rxJavaDataImp.getDatas("https://api.school.example/person/c_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {


                try {
                    String msg =responseBody.string();
                    if (TextUtils.isEmpty(msg)){
                        return;
                    }
                    JSONObject.parseObject(msg);
                    Gson gson = new Gson();
                    // newCourseFragment.onScuess also receives the NewCourseDurationBean from
                    // analyse, so the fragment gets both result types through that one entry
                    // point.
                    NewCourseProlistBean bean=gson.fromJson(msg,NewCourseProlistBean.class);
                    if (newCourseFragment!=null){
                        newCourseFragment.onScuess(bean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }


            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newCourseFragment!=null){
                    newCourseFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
