/*
 * Fetches live-class, open-class, playback and review data over HTTP through RxJavaDataImp, parses
 * each JSON reply with Gson into a bean, and hands the bean or an error message to the fragment
 * this presenter was built with. Each constructor stores a single fragment and leaves the others
 * null, so each callback's null-checked if/else-if chain reaches that fragment only if the chain
 * lists it. Every request registers its Disposable in one lazily created CompositeDisposable
 * shared by all requests, and stop() empties it. A reply that fails to read or parse is only
 * printed, so the fragment then gets neither a success nor a failure call.
 */
package io.student.youwan.presenter.NewPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.fragment.newliveopen.NewLookBackFragment;
import io.student.youwan.fragment.newliveopen.NewOpenClassFragment;
import io.student.youwan.fragment.newlivestreaming.NewLiveFragment;
import io.student.youwan.fragment.newlivestreaming.NewPlaybackCourseFragment;
import io.student.youwan.fragment.newlivestreaming.NewPlaybackTimeFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.newyouwancourse.NewCourseProlistBean;
import io.student.youwan.youbean.youwanlive.NewLiveStreamBean;
import io.student.youwan.youbean.youwanlive.NewPlaybackCourseBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class NewLivePresenter implements Contract.BasePresenter {
    /**
     * Exactly one of the five fragment fields is set, by whichever constructor ran, and the rest
     * stay null for the presenter's lifetime.
     */
    private NewLiveFragment newLiveFragment;
    /**
     * Each constructor creates its own data source, so presenters never share one.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Null until the first request subscribes and again after stop(); every onSubscribe below
     * creates it on demand before adding to it.
     */
    private CompositeDisposable mCompositeDisposable;
    private NewOpenClassFragment newOpenClassFragment;
    private NewPlaybackTimeFragment newPlaybackTimeFragment;
    private NewPlaybackCourseFragment newPlaybackCourseFragment;
    private NewLookBackFragment newLookBackFragment;

    /**
     * The five constructors differ only in which fragment they store.
     */
    public NewLivePresenter(NewLookBackFragment newLookBackFragment){
        this.newLookBackFragment=newLookBackFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLivePresenter(NewLiveFragment newLiveFragment){
        this.newLiveFragment=newLiveFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }
    public NewLivePresenter(NewOpenClassFragment newOpenClassFragment) {
        this.newOpenClassFragment=newOpenClassFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }
    public NewLivePresenter(NewPlaybackTimeFragment newPlaybackTimeFragment) {
        this.newPlaybackTimeFragment=newPlaybackTimeFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public NewLivePresenter(NewPlaybackCourseFragment newPlaybackCourseFragment) {
        this.newPlaybackCourseFragment=newPlaybackCourseFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    /**
     * Does nothing; network work starts only when one of the request methods below is called.
     */
    @Override
    public void start() {

    }

    /**
     * clear() disposes every tracked request, so RxJava stops delivering their pending callbacks
     * to a fragment that may be gone; the next request then builds a fresh container.
     */
    public void stop() {
        if (mCompositeDisposable!= null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Sends a GET with query parameters and headers to the card-check endpoint and delivers the
     * parsed RegistBean only to the live fragment; other fragments get nothing from this call.
     */
    public void checkCard(Map<String, Object> maps, Map<String, Object> header) {
        rxJavaDataImp.getData("https://api.learning-platform.example/agreement/check_card", maps, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Lazily creates the shared container so requests made before any other call, or
                // after stop(), can still be tracked.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // OkHttp's string() reads the whole body and closes it, so it can be called
                    // only once per response.
                    String string = responseBody.string();
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    if (newLiveFragment!=null){
                        newLiveFragment.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures of this request are only logged; no fragment is told. A null message
                // prints as "null" followed by the marker.
                Log.i("error", e.getMessage()+"==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * POSTs the parameters and headers to the upcoming-live endpoint; both the parsed
     * NewLiveStreamBean and any error message go only to the live fragment.
     */
    public void update(Map<String, Object> maps, Map<String, Object> header) {
        rxJavaDataImp.postData("https://api.learning-platform.example/newclass/live_not", maps, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // The null check cannot fail right after the lazy creation; the isDisposed check
                // skips adding once the container reports it is disposed.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: 直播预告"+string );
                    NewLiveStreamBean newLiveStreamBean = new Gson().fromJson(string, NewLiveStreamBean.class);
                    if (newLiveFragment!=null){
                        newLiveFragment.onScuess(newLiveStreamBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"==========");
                if (newLiveFragment!=null){
                    newLiveFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * POSTs to the open-class endpoint; the live fragment takes priority, and the open-class
     * fragment receives the result only when no live fragment is set.
     */
    public void openclass(Map<String, Object> maps, Map<String, Object> header) {
        rxJavaDataImp.postData("https://api.learning-platform.example/newclass/open_class", maps, header, new Observer<ResponseBody>() {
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
                    NewLiveStreamBean newLiveStreamBean = new Gson().fromJson(string, NewLiveStreamBean.class);
                    // Same priority order as onError below, so a presenter built for either
                    // fragment gets both its success and its failure call.
                    if (newLiveFragment!=null){
                        newLiveFragment.onScuess(newLiveStreamBean);
                    }else if(newOpenClassFragment!=null){
                        newOpenClassFragment.onScuess(newLiveStreamBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"==========");
                if (newLiveFragment!=null){
                    newLiveFragment.onFaile(e.getMessage());
                }else if(newOpenClassFragment!=null){
                    newOpenClassFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses getDatas, which takes no header map, to GET the course project list; the result is
     * offered in order to the live, open-class and look-back fragments, and the first non-null one
     * receives it.
     */
    public void openproject(Map<String, Object> maps) {
        rxJavaDataImp.getDatas("https://api.learning-platform.example/person/c_list", maps, new Observer<ResponseBody>() {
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
                    NewCourseProlistBean newCourseProlistBean = new Gson().fromJson(string, NewCourseProlistBean.class);
                    // A presenter built for a playback fragment falls through all three branches,
                    // so it gets no callback here.
                    if (newLiveFragment!=null){
                        newLiveFragment.onScuess(newCourseProlistBean);
                    }else if(newOpenClassFragment!=null){
                        newOpenClassFragment.onScuess(newCourseProlistBean);
                    }else if(newLookBackFragment!=null){
                        newLookBackFragment.onScuess(newCourseProlistBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"==========");
                if (newLiveFragment!=null){
                    newLiveFragment.onFaile(e.getMessage());
                }else if(newOpenClassFragment!=null){
                    newOpenClassFragment.onFaile(e.getMessage());
                }else if(newLookBackFragment!=null){
                    newLookBackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * POSTs to the playback endpoint for the by-time listing and reuses NewLiveStreamBean as the
     * reply type; the live fragment is served before the playback-time fragment.
     */
    public void LivePlayBackTime(Map<String, Object> maps, Map<String, Object> headers) {
        rxJavaDataImp.postData("https://api.learning-platform.example/newclass/playback", maps,headers, new Observer<ResponseBody>() {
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
                    Log.e("tag", "onNext: 按时间"+string );
                    NewLiveStreamBean newLiveBean = new Gson().fromJson(string, NewLiveStreamBean.class);
                    if (newLiveFragment!=null){
                        newLiveFragment.onScuess(newLiveBean);
                    }else if(newPlaybackTimeFragment!=null){
                        newPlaybackTimeFragment.onScuess(newLiveBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"==========");
                if (newLiveFragment!=null){
                    newLiveFragment.onFaile(e.getMessage());
                }else if(newPlaybackTimeFragment!=null){
                    newPlaybackTimeFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * POSTs without headers to the course-playback endpoint and serves only the playback-course
     * fragment; unlike the other requests it checks an err flag before full parsing.
     */
    public void livePlayBackCourse(Map<String, Object> maps) {
        rxJavaDataImp.postDatas("https://api.learning-platform.example/newclass/curr_back", maps, new Observer<ResponseBody>() {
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
                    // Parsed first with fastjson only to read the flag; trim() drops surrounding
                    // whitespace before the parse.
                    JSONObject fromObject = JSONObject.parseObject(string.trim());
                    // err == 1 means the server could not load the course playback list
                    int err = (int) fromObject.get("err");
                    // For example, a body with "err":1 sends the fixed failure text to the
                    // fragment, while "err":0 falls to the else branch and is parsed again with
                    // Gson into NewPlaybackCourseBean.
                    if (err==1){
                        if(newPlaybackCourseFragment!=null){
                            newPlaybackCourseFragment.onFaile("加载失败");
                        }
                    }else{
                        Log.e("tag", "onNext:ssssssssss bbbbb按课程" + string);
                        // The same string is parsed a second time, now into the typed bean the
                        // fragment expects.
                        NewPlaybackCourseBean playbackCourseBean = new Gson().fromJson(string, NewPlaybackCourseBean.class);
                        if (newPlaybackCourseFragment != null) {
                            newPlaybackCourseFragment.onScuess(playbackCourseBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"==========");
                // Transport errors pass the throwable's message, which may be null, rather than
                // the fixed text used for err == 1.
                if (newPlaybackCourseFragment!=null){
                    newPlaybackCourseFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * POSTs to the review endpoint and delivers NewLiveStreamBean, trying the live, playback-time
     * and look-back fragments in that order and stopping at the first one that is set.
     */
    public void LiveLookBack(Map<String, Object> maps, Map<String, Object> headers) {
        rxJavaDataImp.postData("https://api.learning-platform.example/newclass/review", maps,headers, new Observer<ResponseBody>() {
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
                    NewLiveStreamBean newLiveBean = new Gson().fromJson(string, NewLiveStreamBean.class);
                    if (newLiveFragment!=null){
                        newLiveFragment.onScuess(newLiveBean);
                    }else if(newPlaybackTimeFragment!=null){
                        newPlaybackTimeFragment.onScuess(newLiveBean);
                    }else if(newLookBackFragment!=null){
                        newLookBackFragment.onScuess(newLiveBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"==========");
                // The failure path uses the same order as onNext, so whichever fragment receives
                // data also receives errors.
                if (newLiveFragment!=null){
                    newLiveFragment.onFaile(e.getMessage());
                }else if(newPlaybackTimeFragment!=null){
                    newPlaybackTimeFragment.onFaile(e.getMessage());
                }else if(newLookBackFragment!=null){
                    newLookBackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
