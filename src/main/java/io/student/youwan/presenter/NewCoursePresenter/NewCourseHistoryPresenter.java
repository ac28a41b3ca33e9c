/*
 * Groups the learning-record requests. history() and track() send params and headers through
 * RxJavaDataImp.postData and deliver a NewCourseHistoryBean or NewCourseTrackBean to their
 * fragment. forbidden() fetches a permission state through getData and hands a ForbiddenBean to
 * one of two adapters. Each of the four constructors sets one receiver plus the data source, so a
 * request reaches a receiver only when the presenter was built for the matching one; otherwise the
 * result is parsed and dropped. Parse errors go to BaseApp.netErrors().
 */
package io.student.youwan.presenter.NewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.newcourse.NewCourseHistoryFragment;
import io.student.youwan.fragment.newcourse.NewCourseTrackFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youadapter.newcourse.YouNewCourseHistoryTwoAdapter;
import io.student.youwan.youadapter.newcourse.YouWanNewCourseCollQuesAdapter;
import io.student.youwan.youbean.newyouwancourse.ForbiddenBean;
import io.student.youwan.youbean.newyouwancourse.NewCourseHistoryBean;
import io.student.youwan.youbean.newyouwancourse.NewCourseTrackBean;

import java.util.Map;

import okhttp3.ResponseBody;

/*
新课程里面得接口
 */

public class NewCourseHistoryPresenter implements Contract.BasePresenter {

    /**
     * Assigned by each constructor, so no request method sees a null data source.
     */
    private RxJavaDataImp rxJavaDataImp;
    private NewCourseHistoryFragment newCourseHistoryFragment;
    private NewCourseTrackFragment newCourseTrackFragment;
    private YouNewCourseHistoryTwoAdapter youNewCourseHistoryTwoAdapter;
    private YouWanNewCourseCollQuesAdapter newCourseCollQuesAdapter;
    /**
     * The adapter receivers are used only by forbidden(), and the fragment receivers only by
     * history() or track().
     */
    public NewCourseHistoryPresenter(YouWanNewCourseCollQuesAdapter newCourseCollQuesAdapter) {
        this.newCourseCollQuesAdapter = newCourseCollQuesAdapter;
        this.rxJavaDataImp = new RxJavaDataImp();
    }
    public NewCourseHistoryPresenter(YouNewCourseHistoryTwoAdapter youNewCourseHistoryTwoAdapter) {
        this.youNewCourseHistoryTwoAdapter = youNewCourseHistoryTwoAdapter;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public NewCourseHistoryPresenter(NewCourseHistoryFragment newCourseHistoryFragment) {
        this.newCourseHistoryFragment = newCourseHistoryFragment;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public NewCourseHistoryPresenter(NewCourseTrackFragment newCourseTrackFragment) {
        this.newCourseTrackFragment = newCourseTrackFragment;
        this.rxJavaDataImp = new RxJavaDataImp();
    }
    @Override
    public void start() {

    }

    //学生学习记录
    public void history(Map<String, Object> params,Map<String,Object> headermap){
        // There is no empty-body check here. An empty body yields a null bean from Gson, which is
        // still passed to the fragment.
        rxJavaDataImp.postData("https://student.api.example/newclass/record_list",params,headermap,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNextnnnnnn: 历史"+string );
                    NewCourseHistoryBean historyBean = new Gson().fromJson(string, NewCourseHistoryBean.class);
                    if (newCourseHistoryFragment!=null){
                        newCourseHistoryFragment.onScuess(historyBean);

                    }
                } catch (Exception e) {
                    // Also catches exceptions thrown by the fragment's own onScuess, which are
                    // then reported as a network error.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Only the history fragment is told of failures. On a presenter built for the
                // track fragment or an adapter, the error is just logged.
                if (newCourseHistoryFragment!=null){
                    newCourseHistoryFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }


    //课程轨迹
    public void track(Map<String, Object> params,Map<String,Object> headermap){
        // Same flow as history(), but against the record-orbit endpoint and delivering only to
        // newCourseTrackFragment.
        rxJavaDataImp.postData("https://student.api.example/newclass/record_orbit",params,headermap,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNextnnnnnn: 轨迹"+string );
                    NewCourseTrackBean trackBean = new Gson().fromJson(string, NewCourseTrackBean.class);
                    if (newCourseTrackFragment!=null){
                        newCourseTrackFragment.onScuess(trackBean);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newCourseTrackFragment!=null){
                    newCourseTrackFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /*
    是否具有发起禁提问权限
     */

    public void forbidden(Map<String, Object> params,Map<String,Object> headerMap){
        // Sent with headers through getData. The body is parse-checked with fastjson first, so
        // invalid JSON reaches neither adapter and shows BaseApp.netErrors().
        rxJavaDataImp.getData("https://student.api.example/newclass/enable",params,headerMap,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext: oldlive"+string );
                    //如果json不为空就是有数据
                    if(!TextUtils.isEmpty(string)){
                        JSONObject.parseObject( string);
                        ForbiddenBean agreementBean= new Gson().fromJson(string, ForbiddenBean.class);
                        // YouNewCourseHistoryTwoAdapter is checked before
                        // YouWanNewCourseCollQuesAdapter. With one set per constructor, only one
                        // ever receives the bean.
                        if(youNewCourseHistoryTwoAdapter!=null){
                            youNewCourseHistoryTwoAdapter.onScuess(agreementBean);
                        }else if (newCourseCollQuesAdapter!=null){
                            newCourseCollQuesAdapter.onScuess(agreementBean);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null, so onFaile may receive null.
                Log.i("error", e.getMessage() + "==========");
                if(youNewCourseHistoryTwoAdapter!=null){
                    youNewCourseHistoryTwoAdapter.onFaile(e.getMessage());
                }else if (newCourseCollQuesAdapter!=null){
                    newCourseCollQuesAdapter.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }
}
