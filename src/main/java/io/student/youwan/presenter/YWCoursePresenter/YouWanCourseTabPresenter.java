/*
 * Fetches course data for several course screens and list adapters, and hands each parsed result
 * to whichever screen or adapter built the presenter. Each constructor stores one receiver and
 * creates its own RxJavaDataImp. Every request method sends a request through that helper, reads
 * the reply body once and checks it with fastjson. It then parses the body with Gson into a bean
 * chosen per method and walks a fixed else-if chain of receiver fields to deliver it through
 * onScuess. Transport errors travel the same chain through onFaile, while a failure during reading
 * or parsing only triggers BaseApp.netErrors().
 */
package io.student.youwan.presenter.YWCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youcourse.YWCollectCourseListActivity;
import io.student.youwan.activity.youcourse.YWCopySowCatalogueActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.ywcourse.YWCourseFragment;
import io.student.youwan.fragment.ywcourse.YWLiveLessonFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youadapter.ywcourse.YouNewCourseHistoryTwoAdapter;
import io.student.youwan.youadapter.ywcourse.YouWanNewCourseCollQuesAdapter;
import io.student.youwan.youadapter.ywlive.YouNewOpenBackTwoAdapter;
import io.student.youwan.youadapter.ywlive.YouNewPlaybackTimeTwoAdapter;
import io.student.youwan.youbean.LiveVideoBean;
import io.student.youwan.youbean.newyouwancourse.YWCourseDurationBean;
import io.student.youwan.youbean.newyouwancourse.YWCourseProlistBean;
import io.student.youwan.youbean.newyouwancourse.YWCourseTabBean;
import io.student.youwan.youbean.youwanlive.LiveCourseBean;
import io.student.youwan.youbean.youwanlive.OpenBackBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YouWanCourseTabPresenter implements Contract.BasePresenter{

    /**
     * Network helper built fresh in every constructor. The header-taking methods call postData
     * with a header map and a parameter map; analyse and inprojList call getDatas with the
     * parameter map alone.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Receiver fields: each constructor fills exactly one of them and the others stay null. The
     * callback chains test them in a fixed order, so the one field that was set decides where
     * results and errors go.
     */
    private YWCopySowCatalogueActivity YWCopySowCatalogueActivity;
    private YWCourseFragment YWCourseFragment;
    private YWLiveLessonFragment YWLiveLessonFragment;
    private YouWanNewCourseCollQuesAdapter newCourseCollQuesAdapter;
    private YouNewPlaybackTimeTwoAdapter youNewPlaybackTimeTwoAdapter;
    private YWCollectCourseListActivity YWCollectCourseListActivity;
    private YouNewOpenBackTwoAdapter youNewOpenBackTwoAdapter;
    private YouNewCourseHistoryTwoAdapter youNewCourseHistoryTwoAdapter;
    /**
     * Held as the generic contract view rather than a concrete screen type; only analyse consults
     * it, ahead of the course fragment.
     */
    private Contract.BaseView youNewInformationListActivity;
    /**
     * Each overload binds the presenter to one caller for its whole life. Nothing reassigns the
     * receiver fields afterwards, so a screen needing a different target must build another
     * presenter.
     */
    public YouWanCourseTabPresenter(YWCopySowCatalogueActivity YWCopySowCatalogueActivity) {
        this.YWCopySowCatalogueActivity = YWCopySowCatalogueActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public YouWanCourseTabPresenter(YWCollectCourseListActivity YWCollectCourseListActivity) {
        this.YWCollectCourseListActivity = YWCollectCourseListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public YouWanCourseTabPresenter(YouNewPlaybackTimeTwoAdapter youNewPlaybackTimeTwoAdapter) {
        this.youNewPlaybackTimeTwoAdapter = youNewPlaybackTimeTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public YouWanCourseTabPresenter(YWLiveLessonFragment YWLiveLessonFragment) {
        this.YWLiveLessonFragment = YWLiveLessonFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public YouWanCourseTabPresenter(YouWanNewCourseCollQuesAdapter newCourseCollQuesAdapter) {
        this.newCourseCollQuesAdapter = newCourseCollQuesAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public YouWanCourseTabPresenter(YouNewOpenBackTwoAdapter youNewOpenBackTwoAdapter) {
        this.youNewOpenBackTwoAdapter = youNewOpenBackTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public YouWanCourseTabPresenter(YouNewCourseHistoryTwoAdapter youNewCourseHistoryTwoAdapter) {
        this.youNewCourseHistoryTwoAdapter = youNewCourseHistoryTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Required by Contract.BasePresenter but does nothing. Requests start only through the named
     * methods below, which callers invoke with their own maps.
     */
    @Override
    public void start() {

    }
    /**
     * Posts to the new_class endpoint with the caller's header and parameters and delivers the
     * reply as a YWCourseTabBean to the bound receiver.
     */
    public void starts(Map<String,Object> header,Map<String,Object> map ){
        rxJavaDataImp.postData("https://student.api.school.example/newclass/new_class", header ,map , new Observer<ResponseBody>() {
            // The Disposable is not stored, so nothing in this class can cancel a request once it
            // has been sent.
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() consumes the OkHttp body, so it is read once into json and that
                    // string feeds the log and both parsers.
                    String  json = responseBody.string();
                    Log.e("tag", "onNext: starts"+json);
                    // An empty or null body ends the callback silently: neither onScuess, onFaile
                    // nor netErrors runs, and the caller is left waiting.
                    if (!TextUtils.isEmpty(json)) {
                        // The fastjson result is discarded. The call still throws on malformed
                        // JSON, which sends control to the catch before Gson is tried.
                        JSONObject.parseObject(json);
                        YWCourseTabBean tabBean = new Gson().fromJson(json, YWCourseTabBean.class);
                        // Order is activity, course fragment, live-lesson fragment, question
                        // adapter, playback-time adapter, collect list, history adapter. This list
                        // has no branch for the open-back adapter, so a presenter built with it
                        // gets neither the bean nor an error from this method.
                        if (YWCopySowCatalogueActivity != null) {
                            YWCopySowCatalogueActivity.onScuess(tabBean);
                        }else if(YWCourseFragment!= null){
                            YWCourseFragment.onScuess(tabBean);
                        }else if(YWLiveLessonFragment!= null){
                            YWLiveLessonFragment.onScuess(tabBean);
                        }else  if(newCourseCollQuesAdapter != null){
                            newCourseCollQuesAdapter.onScuess(tabBean);
                        }else  if(youNewPlaybackTimeTwoAdapter != null){
                            youNewPlaybackTimeTwoAdapter.onScuess(tabBean);
                        }else  if(YWCollectCourseListActivity != null){
                            YWCollectCourseListActivity.onScuess(tabBean);
                        }else  if(youNewCourseHistoryTwoAdapter != null){
                            youNewCourseHistoryTwoAdapter.onScuess(tabBean);
                        }
                    }
                } catch (Exception e) {
                    // Read and parse failures never reach onFaile. The bound receiver hears
                    // nothing, and only the app-wide netErrors handler reacts.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may return null. The log line then reads "null==========", and each
                // onFaile call below receives null, so receivers must tolerate a null message.
                Log.i("error", e.getMessage()+"==========");
                // Mirrors the success chain exactly, so any receiver that can get a bean from this
                // method also gets its errors.
                if (YWCopySowCatalogueActivity != null) {
                    YWCopySowCatalogueActivity.onFaile(e.getMessage());
                }else if(YWCourseFragment!= null){
                    YWCourseFragment.onFaile(e.getMessage());
                }else if(YWLiveLessonFragment!= null){
                    YWLiveLessonFragment.onFaile(e.getMessage());
                }else if(newCourseCollQuesAdapter!= null){
                    newCourseCollQuesAdapter.onFaile(e.getMessage());
                }else  if(youNewPlaybackTimeTwoAdapter!= null){
                    youNewPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                }else  if(YWCollectCourseListActivity!= null){
                    YWCollectCourseListActivity.onFaile(e.getMessage());
                }else  if(youNewCourseHistoryTwoAdapter!= null){
                    youNewCourseHistoryTwoAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Posts to the review_s endpoint and delivers an OpenBackBean. Unlike starts, it serves all
     * seven receiver types, including the open-back adapter.
     */
    public void  startPlayBack(Map<String,Object> header,Map<String,Object> map){
        rxJavaDataImp.postData("https://student.api.school.example/newclass/review_s", header ,map , new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String  json = responseBody.string();
                    Log.e("tag", "onNext: oldlive"+json);
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject.parseObject(json);
                        OpenBackBean openBackBean = new Gson().fromJson(json, OpenBackBean.class);
                     // In this chain the open-back and history adapters come before the collect
                     // list, the reverse of their order in starts. This only matters if more than
                     // one receiver field were ever set.
                     if(YWCopySowCatalogueActivity != null){
                         YWCopySowCatalogueActivity.onScuess(openBackBean);
                     }else if(YWCourseFragment != null){
                         YWCourseFragment.onScuess(openBackBean);
                     }else if(YWLiveLessonFragment != null){
                         YWLiveLessonFragment.onScuess(openBackBean);
                     }else  if(newCourseCollQuesAdapter!= null){
                         newCourseCollQuesAdapter.onScuess(openBackBean);
                     }else  if(youNewPlaybackTimeTwoAdapter!= null){
                         youNewPlaybackTimeTwoAdapter.onScuess(openBackBean);
                     }else  if(youNewOpenBackTwoAdapter!= null){
                         youNewOpenBackTwoAdapter.onScuess(openBackBean);
                     }else  if(youNewCourseHistoryTwoAdapter!= null){
                         youNewCourseHistoryTwoAdapter.onScuess(openBackBean);
                     }else  if(YWCollectCourseListActivity!= null){
                         YWCollectCourseListActivity.onScuess(openBackBean);
                     }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // As in starts, a parse error here produces no onFaile call, only the global
                    // netErrors handler.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                // Same order as the success chain above, with all seven receivers present.
                if(YWCopySowCatalogueActivity != null){
                    YWCopySowCatalogueActivity.onFaile(e.getMessage());
                }else if(YWCourseFragment != null){
                    YWCourseFragment.onFaile(e.getMessage());
                }else if (YWLiveLessonFragment != null){
                    YWLiveLessonFragment.onFaile(e.getMessage());
                }else  if(newCourseCollQuesAdapter!= null){
                    newCourseCollQuesAdapter.onFaile(e.getMessage());
                }else  if(youNewPlaybackTimeTwoAdapter!= null){
                    youNewPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                }else  if(youNewOpenBackTwoAdapter!= null){
                    youNewOpenBackTwoAdapter.onFaile(e.getMessage());
                }else  if(youNewCourseHistoryTwoAdapter!= null){
                    youNewCourseHistoryTwoAdapter.onFaile(e.getMessage());
                }else  if(YWCollectCourseListActivity!= null){
                    YWCollectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Sends the same request shape to the same new_class endpoint as starts but parses the reply
     * into LiveCourseBean. Callers choose between starts, startsLive and startVideo by the bean
     * type they expect back.
     */
    public void startsLive(Map<String,Object> header , Map<String,Object> map){
        rxJavaDataImp.postData("https://student.api.school.example/newclass/new_class", header ,map , new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String  json = responseBody.string();
                     Log.e("tag", "onNext: oldlive"+json);
                    if (!TextUtils.isEmpty(json)) {
                        // Validates the body with fastjson first, so malformed text fails before
                        // the Gson mapping and lands in the catch below.
                        JSONObject.parseObject(json);
                        LiveCourseBean liveCourseBean = new Gson().fromJson(json, LiveCourseBean.class);
                // Uses the same receiver order as startPlayBack, so all seven receiver types are
                // served.
                if(YWCopySowCatalogueActivity != null){
                    YWCopySowCatalogueActivity.onScuess(liveCourseBean);
                }else if(YWCourseFragment != null){
                    YWCourseFragment.onScuess(liveCourseBean);
                }else if (YWLiveLessonFragment != null){
                    YWLiveLessonFragment.onScuess(liveCourseBean);
                }else  if(newCourseCollQuesAdapter!= null){
                    newCourseCollQuesAdapter.onScuess(liveCourseBean);
                }else  if(youNewPlaybackTimeTwoAdapter!= null){
                    youNewPlaybackTimeTwoAdapter.onScuess(liveCourseBean);
                }else  if(youNewOpenBackTwoAdapter!= null){
                    youNewOpenBackTwoAdapter.onScuess(liveCourseBean);
                }else  if(youNewCourseHistoryTwoAdapter!= null){
                    youNewCourseHistoryTwoAdapter.onScuess(liveCourseBean);
                }else  if(YWCollectCourseListActivity!= null){
                    YWCollectCourseListActivity.onScuess(liveCourseBean);
                }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                // Error routing mirrors the success chain, passing the possibly-null message
                // unchanged.
                if(YWCopySowCatalogueActivity != null){
                    YWCopySowCatalogueActivity.onFaile(e.getMessage());
                }else if(YWCourseFragment != null){
                    YWCourseFragment.onFaile(e.getMessage());
                }else  if(YWLiveLessonFragment != null){
                    YWLiveLessonFragment.onFaile(e.getMessage());
                }else  if(newCourseCollQuesAdapter!= null){
                    newCourseCollQuesAdapter.onFaile(e.getMessage());
                }else  if(youNewPlaybackTimeTwoAdapter!= null){
                    youNewPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                }else  if(youNewOpenBackTwoAdapter!= null){
                    youNewOpenBackTwoAdapter.onFaile(e.getMessage());
                }else  if(youNewCourseHistoryTwoAdapter!= null){
                    youNewCourseHistoryTwoAdapter.onFaile(e.getMessage());
                }else  if(YWCollectCourseListActivity!= null){
                    YWCollectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Also posts to new_class, this time mapping the reply to LiveVideoBean. It serves only the
     * copy-catalogue activity and the two course fragments.
     */
    public void startVideo(Map<String,Object> header,Map<String,Object> map ){
        rxJavaDataImp.postData("https://student.api.school.example/newclass/new_class", header ,map , new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String  json = responseBody.string();
                    Log.e("tag", "onNext: ssssssssss"+json);
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject.parseObject(json);
                        LiveVideoBean liveVideoBean = new Gson().fromJson(json, LiveVideoBean.class);
               // Only three receivers are checked. A presenter built around any adapter or the
               // collect-list activity gets no success or error callback from this method.
               if(YWCopySowCatalogueActivity != null){
                   YWCopySowCatalogueActivity.onScuess(liveVideoBean);
               }else if(YWCourseFragment !=null){
                   YWCourseFragment.onScuess(liveVideoBean);
               }else if(YWLiveLessonFragment != null){
                   YWLiveLessonFragment.onScuess(liveVideoBean);
               }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                // Errors follow the same three-receiver order, so the adapter-bound presenters
                // also get no error callback from this method.
                if(YWCopySowCatalogueActivity != null){
                    YWCopySowCatalogueActivity.onFaile(e.getMessage());
                }else if(YWCourseFragment !=null){
                    YWCourseFragment.onFaile(e.getMessage());
                }else if (YWLiveLessonFragment != null){
                    YWLiveLessonFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

   /**
    * Uses getDatas with only a parameter map and no header, against the analyse endpoint, and maps
    * the reply to YWCourseDurationBean.
    */
   public void analyse(Map<String,Object> map){
       rxJavaDataImp.getDatas("https://student.api.school.example/newclass/analyse", map, new Observer<ResponseBody>() {
           @Override
           public void onSubscribe(Disposable d) {

           }

           @Override
           public void onNext(ResponseBody responseBody) {
               try {
                   String json = responseBody.string();
                   Log.e("tag","onNext: "+json);
                   if (!TextUtils.isEmpty(json)) {
                       // The same two-step parse: fastjson rejects malformed text, and Gson builds
                       // the bean only after that check passes.
                       JSONObject.parseObject(json);
                       YWCourseDurationBean durationBean = new Gson().fromJson(json, YWCourseDurationBean.class);
                       // The contract-view receiver takes precedence over the course fragment;
                       // every other receiver field is ignored, and the duration bean is discarded
                       // without notice.
                       if(youNewInformationListActivity != null){
                           youNewInformationListActivity.onScuess(durationBean);
                       }else if(YWCourseFragment != null){
                           YWCourseFragment.onScuess(durationBean);
                       }
                   }
               } catch (Exception e) {
                   e.printStackTrace();
                   BaseApp.netErrors();
               }
           }

           @Override
           public void onError(Throwable e) {
               Log.i("error" , e.getMessage()+"==========");
               // Error delivery follows the same two-branch order as the success path.
               if(youNewInformationListActivity != null){
                   youNewInformationListActivity.onFaile(e.getMessage());
               }else if(YWCourseFragment != null){
                   YWCourseFragment.onFaile(e.getMessage());
               }
           }

           @Override
           public void onComplete() {

           }
       });
   }
    /**
     * Fetches from the person/c_list endpoint through getDatas, parses a YWCourseProlistBean and,
     * unlike the other methods, never logs the raw body.
     */
    public void inprojList(Map<String,Object> map){
        rxJavaDataImp.getDatas("https://student.api.school.example/person/c_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject.parseObject(json);
                        YWCourseProlistBean prolistBean = new Gson().fromJson(json, YWCourseProlistBean.class);
                     // The course fragment is the only receiver, so for any other bound caller the
                     // parsed list is discarded without an error.
                     if(YWCourseFragment != null){
                         YWCourseFragment.onScuess(prolistBean);
                     }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error" , e.getMessage()+"==========");
                // Only the course fragment hears about transport errors. Parse errors still go
                // through the catch above to netErrors.
                if(YWCourseFragment != null){
                    YWCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
