/*
 * Sends the network requests behind the live-class, open-class, look-back and playback screens,
 * and hands each parsed reply back to the screen that built the presenter. Each constructor stores
 * one fragment and its own RxJavaDataImp, so every other fragment field stays null. The callbacks
 * in each request method deliver to the first non-null fragment in a fixed order. Replies are read
 * as text and mapped with Gson, then passed to onScuess, and request errors go to onFaile. Most
 * requests record their Disposable in a container that is created on first use and that stop()
 * clears and drops.
 */
package io.student.youwan.presenter.live;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.fragment.ywliveopen.YWLookBackFragment;
import io.student.youwan.fragment.ywliveopen.YWOpenClassFragment;
import io.student.youwan.fragment.ywlivestreaming.YWLiveFragment;
import io.student.youwan.fragment.ywlivestreaming.YWPlaybackCourseFragment;
import io.student.youwan.fragment.ywlivestreaming.YWPlaybackTimeFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.newyouwancourse.YWCourseProlistBean;
import io.student.youwan.youbean.youwanlive.YWLiveStreamBean;
import io.student.youwan.youbean.youwanlive.YWPlaybackCourseBean;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * start() does nothing, so after construction the request methods can be called in any order, and
 * several can run at once on one instance.
 */
public class YWLivePresenter implements Contract.BasePresenter{
    /**
     * Does the HTTP calls: getData and postData take headers plus parameters, getDatas takes
     * parameters only, and postDatas takes headers only.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Null until a tracked request subscribes, and null again after stop(), so every use first
     * checks or creates it.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     *  直播、回看相关的页面
     */
    private YWLiveFragment YWLiveFragment;
    /**
     * Like the other fragment fields, this is set only by its own constructor, so at most one
     * fragment is non-null per instance.
     */
    private YWPlaybackTimeFragment YWPlaybackTimeFragment;
    private YWPlaybackCourseFragment YWPlaybackCourseFragment;
    /**
     * A presenter built here routes every reply to the live fragment, because each callback checks
     * YWLiveFragment before any other field.
     */
    public YWLivePresenter(YWLiveFragment YWLiveFragment) {
        this.YWLiveFragment=YWLiveFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    /**
     * Receives replies only from openproject and LiveLookBack, which check it last.
     */
    private YWLookBackFragment YWLookBackFragment;
    public YWLivePresenter(YWLookBackFragment YWLookBackFragment) {
        this.YWLookBackFragment=YWLookBackFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    /**
     * Receives replies only from openclass and openproject.
     */
    private YWOpenClassFragment YWOpenClassFragment;
    public YWLivePresenter(YWOpenClassFragment YWOpenClassFragment) {
        this.YWOpenClassFragment=YWOpenClassFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YWLivePresenter(YWPlaybackTimeFragment YWPlaybackTimeFragment) {
        this.YWPlaybackTimeFragment=YWPlaybackTimeFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YWLivePresenter(YWPlaybackCourseFragment YWPlaybackCourseFragment) {
        this.YWPlaybackCourseFragment=YWPlaybackCourseFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    /**
     * Empty by design of this presenter; nothing has to be prepared before a request.
     */
    @Override
    public void start() {

    }

    /**
     * clear() disposes every tracked subscription, so pending replies no longer reach the
     * fragment. Setting the field to null makes the next onSubscribe build a fresh container.
     * checkCard never adds its subscription, so stop() does not cancel it.
     */
    public void stop() {
        if(mCompositeDisposable!=null){
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
    //检查卡片
    public void checkCard(Map<String,Object> header, Map<String, Object> map) {
        // GET with headers; the parsed RegistBean reaches only YWLiveFragment, so presenters built
        // for other screens drop the reply.
        rxJavaDataImp.getData("https://student.api.school-app.example/agreement/check_card", header, map, new Observer<ResponseBody>() {

            // Left empty, so this request is not tracked by mCompositeDisposable.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() reads the whole body once. If reading or Gson mapping throws, the
                    // catch only prints the trace and the fragment gets neither onScuess nor
                    // onFaile.
                    String str = value.string();
                    RegistBean registBean = new Gson().fromJson(str, RegistBean.class);
                    if(YWLiveFragment!=null){
                        YWLiveFragment.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                // Failures are only logged here; unlike the other requests, no onFaile reaches the
                // fragment.
                Log.i("error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //更新直播状态,预告直播时
    public void update(Map<String, Object> header, Map<String, Object> map) {
        // POST whose YWLiveStreamBean reply and errors go only to YWLiveFragment.
        rxJavaDataImp.postData("https://student.api.school-app.example/newclass/live_not", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Lazy creation covers both the first request and the first request after stop()
                // set the field back to null.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // clear() in stop() does not mark a container as disposed, and a new one is made
                // when the field is null, so in practice this add always runs.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }
            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // Logs the raw reply before mapping, so the JSON can be inspected even when
                    // Gson fails.
                    Log.e("tag", "onNext: 直播预告"+json);
                    YWLiveStreamBean liveBean = new Gson().fromJson(json, YWLiveStreamBean.class);
                    if(YWLiveFragment!=null){
                        YWLiveFragment.onScuess(liveBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                // Only the live fragment is told of errors; other presenters see just the log
                // line.
                if(YWLiveFragment!=null){
                    YWLiveFragment.onFaile(e.getMessage());
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 直播课点击数据接口
     * @param header
     * @param map
     */
    public void openclass(Map<String, Object> header, Map<String, Object> map) {
        // Routes to YWLiveFragment, else YWOpenClassFragment. For example, a presenter built with
        // YWOpenClassFragment has YWLiveFragment null and falls through to it, while one built
        // with YWPlaybackTimeFragment matches neither branch and drops the reply.
        rxJavaDataImp.postData("https://student.api.school-app.example/newclass/open_class", header, map, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    YWLiveStreamBean liveBean = new Gson().fromJson(json, YWLiveStreamBean.class);
                    // The else-if order only picks among fields, and since one constructor sets
                    // one field, at most one branch can match.
                    if(YWLiveFragment!=null){
                        YWLiveFragment.onScuess(liveBean);
                    }else if(YWOpenClassFragment!=null){
                        YWOpenClassFragment.onScuess(liveBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if(YWLiveFragment!=null){
                    YWLiveFragment.onFaile(e.getMessage());
                }else if(YWOpenClassFragment!=null){
                    YWOpenClassFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     *  获取课程列表
     * @param map
     */
    public void openproject(Map<String, Object> map) {
        // GET with parameters and no headers; the course list goes to the live, open-class or
        // look-back fragment, in that order.
        rxJavaDataImp.getDatas("https://student.api.school-app.example/person/c_list", map, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody value) {
                try {
                    String str = value.string();
                    // The same YWCourseProlistBean type is passed to all three fragments, so each
                    // must accept it through its onScuess.
                    YWCourseProlistBean prolistBean = new Gson().fromJson(str, YWCourseProlistBean.class);
                    if(YWLiveFragment!=null){
                        YWLiveFragment.onScuess(prolistBean);
                    }else if(YWOpenClassFragment!=null){
                        YWOpenClassFragment.onScuess(prolistBean);
                    }else if(YWLookBackFragment!=null){
                        YWLookBackFragment.onScuess(prolistBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                // Errors follow the same three-way order as successes, so the screen that asked
                // also hears about failures.
                Log.i("errors", e.getMessage() + "==========");
                if(YWLiveFragment!=null){
                    YWLiveFragment.onFaile(e.getMessage());
                }else if(YWOpenClassFragment!=null){
                    YWOpenClassFragment.onFaile(e.getMessage());
                }else if(YWLookBackFragment!=null){
                    YWLookBackFragment.onFaile(e.getMessage());
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * 回看按时间播放
     * @param header
     * @param map
     */
    public void LivePlayBackTime(Map<String, Object> header, Map<String, Object> map) {
        // POST for playback by time; replies and errors go to YWLiveFragment first, else
        // YWPlaybackTimeFragment.
        rxJavaDataImp.postData("https://student.api.school-app.example/newclass/playback", header, map, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // Logs the raw reply before mapping, as in update.
                    Log.e("tag", "onNext: 按时间"+json);
                    YWLiveStreamBean liveBean = new Gson().fromJson(json, YWLiveStreamBean.class);
                    if(YWLiveFragment!=null){
                        YWLiveFragment.onScuess(liveBean);
                    }else if(YWPlaybackTimeFragment!=null){
                        YWPlaybackTimeFragment.onScuess(liveBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if(YWLiveFragment!=null){
                    YWLiveFragment.onFaile(e.getMessage());
                }else if(YWPlaybackTimeFragment!=null){
                    YWPlaybackTimeFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //按照课程回看
    public void livePlayBackCourse(Map<String, Object> header) {
        // POST with headers only, no parameter map; only YWPlaybackCourseFragment receives
        // results.
        rxJavaDataImp.postDatas("https://student.api.school-app.example/newclass/curr_back", header, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody value) {
                try {
                    String str = value.string();
                    // The reply is first parsed with fastjson just to read the err flag, and is
                    // then mapped a second time with Gson only when err is not 1.
                    JSONObject jo = JSONObject.parseObject(str.trim());

                    // err equal to 1 gives onFaile with a fixed message, and any other number maps
                    // the body. If err is missing, the cast of null throws, the catch below prints
                    // it, and the fragment gets no callback.
                    if ((int) jo.get("err") == 1) {
                        if(YWPlaybackCourseFragment!=null){
                            YWPlaybackCourseFragment.onFaile("加载失败");
                        }
                    } else {
                        // Logs the full reply on the success path only.
                        Log.e("tag", "onNext:ssssssssss bbbbb"+"按课程"+str);
                        YWPlaybackCourseBean playbackCourseBean = new Gson().fromJson(str, YWPlaybackCourseBean.class);
                        if(YWPlaybackCourseFragment!=null){
                            YWPlaybackCourseFragment.onScuess(playbackCourseBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors forward the throwable's message, unlike the fixed text used when
                // err is 1.
                Log.i("errors", e.getMessage() + "==========");
                if(YWPlaybackCourseFragment!=null){
                    YWPlaybackCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //直播回看
    public void LiveLookBack(Map<String, Object> header, Map<String, Object> map) {
        // POST for look-back; delivery order is YWLiveFragment, then YWPlaybackTimeFragment, then
        // YWLookBackFragment, so the open-class and course-playback screens never receive this
        // reply.
        rxJavaDataImp.postData("https://student.api.school-app.example/newclass/review",header,map, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // The reply is mapped to the same YWLiveStreamBean as the live and
                    // playback-time requests, whichever fragment gets it.
                    YWLiveStreamBean liveBean = new Gson().fromJson(json, YWLiveStreamBean.class);
                    if(YWLiveFragment!=null){
                        YWLiveFragment.onScuess(liveBean);
                    }else if(YWPlaybackTimeFragment!=null){
                        YWPlaybackTimeFragment.onScuess(liveBean);
                    }else if(YWLookBackFragment!=null){
                        YWLookBackFragment.onScuess(liveBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors use the same order as successes, so a look-back presenter gets onFaile
                // only because the two fields before it are null.
                Log.i("errors", e.getMessage() + "==========");
                if(YWLiveFragment!=null){
                    YWLiveFragment.onFaile(e.getMessage());
                }else if(YWPlaybackTimeFragment!=null){
                    YWPlaybackTimeFragment.onFaile(e.getMessage());
                }else if(YWLookBackFragment!=null){
                    YWLookBackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
