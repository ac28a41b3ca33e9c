/*
 * Issues three course requests: a live notice by POST, and a course analysis and a course list by
 * GET through getDatas with a single map. Each JSON body is decoded with Gson into its own bean.
 * The single constructor sets only the live-streaming fragment, and the other two view fields are
 * checked for null before every use. Analyse tries the BaseView field before the course fragment.
 * In all three requests, read or decode failures go to BaseApp.netErrors, transport errors go to
 * the view's onFaile, and an empty body produces no callback.
 */
package io.student.youwan.presenter.YWCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.ywcourse.YWCourseFragment;
import io.student.youwan.fragment.ywcourse.YWLiveStreamingFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.newyouwancourse.CourseLiveBean;
import io.student.youwan.youbean.newyouwancourse.YWCourseDurationBean;
import io.student.youwan.youbean.newyouwancourse.YWCourseProlistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YouWanCourseLivePresenter implements Contract.BasePresenter {
    /**
     * Receiver for starts only.
     */
    private YWLiveStreamingFragment YWLiveStreamingFragment;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Receiver for analyse and inprojList, checked for null before each call.
     */
    private YWCourseFragment YWCourseFragment;
    /**
     * In analyse this field is preferred over YWCourseFragment when both are non-null.
     */
    private Contract.BaseView youNewInformationListActivity;
    /**
     * Sets the live-streaming fragment and creates the data layer; no other field is assigned
     * here.
     */
    public YouWanCourseLivePresenter(YWLiveStreamingFragment YWLiveStreamingFragment){
        this.YWLiveStreamingFragment=YWLiveStreamingFragment;
        rxJavaDataImp =new RxJavaDataImp();
    }

    @Override
    public void start() {

    }
    public void starts(Map<String, Object> map,Map<String, Object> maps){
        // Unlike the GET calls below, this one posts two maps, and the response becomes a
        // CourseLiveBean for the live fragment.
        rxJavaDataImp.postData("https://student.api.youwanedu.com/newclass/live_notice",map,maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    final String result=responseBody.string();
                    Log.e("tag", "onNext: "+result );
                    if (!TextUtils.isEmpty(result)) {
                        // Throws on text that is not a JSON object, diverting to the catch before
                        // Gson runs.
                        JSONObject.parseObject(result);
                        Gson gson = new Gson();
                        CourseLiveBean courseLiveBean = gson.fromJson(result, CourseLiveBean.class);
                        if (YWLiveStreamingFragment!=null){
                            YWLiveStreamingFragment.onScuess(courseLiveBean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (YWLiveStreamingFragment!=null){
                    YWLiveStreamingFragment.onFaile(e.getMessage());
                }
            }
            @Override
            public void onComplete() {

            }
        });

    }
    // 课程分析
    public void analyse(Map<String, Object> map){
        // getDatas takes one map, whereas postData and getData elsewhere take two.
        rxJavaDataImp.getDatas("https://student.api.youwanedu.com/newclass/analyse",map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    final String result=responseBody.string();
                    Log.e("tag", "onNext: "+result );
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject.parseObject(result);
                        Gson gson = new Gson();
                        YWCourseDurationBean durationBean = gson.fromJson(result,YWCourseDurationBean.class);
                        // The else-if means at most one view gets the duration bean, with the
                        // BaseView field checked first.
                        if (youNewInformationListActivity!=null){
                            youNewInformationListActivity.onScuess(durationBean);
                        }else  if (YWCourseFragment!=null){
                            YWCourseFragment.onScuess(durationBean);

                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Errors follow the same priority as success, so only one view is told of a
                // failure.
                if (youNewInformationListActivity!=null){
                    youNewInformationListActivity.onFaile(e.getMessage());
                }else  if (YWCourseFragment!=null){
                    YWCourseFragment.onFaile(e.getMessage());
                }

            }
            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * 加载课程列表
     */
    public void inprojList(Map<String,Object> map){
        // Unlike the other two requests, the raw body is not logged here, and an empty body still
        // skips parsing.
        rxJavaDataImp.getDatas("https://student.api.youwanedu.com/person/c_list",map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    final String result=responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject.parseObject(result);
                        Gson gson = new Gson();
                        YWCourseProlistBean prolistBean = gson.fromJson(result, YWCourseProlistBean.class);
                        // Only the course fragment receives the list bean; the BaseView field is
                        // not consulted in this request.
                        if (YWCourseFragment!=null){
                            YWCourseFragment.onScuess(prolistBean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                // A null message logs as "null==========" and reaches onFaile as null.
                Log.i("error",e.getMessage()+"==========");
                if (YWCourseFragment!=null){
                    YWCourseFragment.onFaile(e.getMessage());
                }

            }
            @Override
            public void onComplete() {

            }
        });

    }
}
