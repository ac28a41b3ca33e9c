/*
 * Fetches course data for several screens and list adapters and hands each parsed reply back to
 * whichever receiver the presenter was built for. Each constructor stores one receiver plus a
 * fresh RxJavaDataImp, and each request method passes a URL and its parameter maps to that data
 * layer along with an anonymous Observer. On a reply, the observer reads the body as text, checks
 * that it parses as JSON, maps it with Gson onto a bean type fixed by the method, and calls
 * onScuess on the first non-null receiver in a fixed order. Transport errors go to that receiver's
 * onFaile with the exception message, while body-reading, parsing or callback failures call
 * BaseApp.netErrors() instead.
 */
package io.student.youwan.presenter.NewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youcourse.NewCollectCourseListActivity;
import io.student.youwan.activity.youcourse.NewCopySowCatalogueActivity;
import io.student.youwan.activity.youmy.YouNewInformationListActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.newcourse.NewCourseFragment;
import io.student.youwan.fragment.newcourse.NewLiveLessonFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youadapter.NewLiveStreaming.YouNewOpenBackTwoAdapter;
import io.student.youwan.youadapter.NewLiveStreaming.YouNewPlaybackTimeTwoAdapter;
import io.student.youwan.youadapter.newcourse.YouNewCourseHistoryTwoAdapter;
import io.student.youwan.youadapter.newcourse.YouWanNewCourseCollQuesAdapter;
import io.student.youwan.youbean.LiveVideoBean;
import io.student.youwan.youbean.newyouwancourse.NewCourseDurationBean;
import io.student.youwan.youbean.newyouwancourse.NewCourseProlistBean;
import io.student.youwan.youbean.newyouwancourse.NewCourseTabBean;
import io.student.youwan.youbean.youwanlive.LiveCourseBean;
import io.student.youwan.youbean.youwanlive.OpenBackBean;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Receivers are held in separate typed fields, not behind one shared interface, so every callback
 * tests them one by one. Adding a receiver type means a new field, a new constructor and a new
 * branch in every method that should reach it.
 */
public class NewCourseTabPresenter implements Contract.BasePresenter {
    /**
     * Created by every constructor, so it is non-null for any instance; each request method hands
     * its URL, maps and observer to it.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Receiver fields. They are private and assigned only in the constructors, each of which sets
     * exactly one of them, so the remaining receiver fields stay null for the life of the
     * presenter.
     */
    private NewCopySowCatalogueActivity newCopySowCatalogueActivity;
    private NewCourseFragment newCourseFragment;
    private NewLiveLessonFragment newLiveLessonFragment;
    private YouWanNewCourseCollQuesAdapter newCourseCollQuesAdapter;
    private YouNewPlaybackTimeTwoAdapter youNewPlaybackTimeTwoAdapter;
    private YouNewOpenBackTwoAdapter youNewOpenBackTwoAdapter;
    private YouNewInformationListActivity youNewInformationListActivity;
    private YouNewCourseHistoryTwoAdapter youNewCourseHistoryTwoAdapter;
    private NewCollectCourseListActivity newCollectCourseListActivity;

    /**
     * Required by Contract.BasePresenter but empty, so nothing is fetched until a caller invokes
     * one of the request methods.
     */
    @Override
    public void start() {

    }

    /**
     * The constructor chosen fixes where results land. When a method's dispatch chain has no
     * branch for this receiver's type, that method's results and errors are dropped silently.
     */
    public NewCourseTabPresenter(NewCopySowCatalogueActivity newCopySowCatalogueActivity) {
        this.newCopySowCatalogueActivity = newCopySowCatalogueActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewCourseTabPresenter(NewCollectCourseListActivity newCollectCourseListActivity) {
        this.newCollectCourseListActivity = newCollectCourseListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * A presenter built here is reached by starts, startPlayBack and startsLive, but not by
     * startVideo, analyse or inprojList.
     */
    public NewCourseTabPresenter(YouNewPlaybackTimeTwoAdapter youNewPlaybackTimeTwoAdapter) {
        this.youNewPlaybackTimeTwoAdapter = youNewPlaybackTimeTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewCourseTabPresenter(NewLiveLessonFragment newLiveLessonFragment) {
        this.newLiveLessonFragment = newLiveLessonFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewCourseTabPresenter(YouWanNewCourseCollQuesAdapter newCourseCollQuesAdapter) {
        this.newCourseCollQuesAdapter = newCourseCollQuesAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * starts has no branch for this field, so a presenter built here gets nothing back from
     * starts; only startPlayBack and startsLive reach it.
     */
    public NewCourseTabPresenter(YouNewOpenBackTwoAdapter youNewOpenBackTwoAdapter) {
        this.youNewOpenBackTwoAdapter = youNewOpenBackTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewCourseTabPresenter(YouNewCourseHistoryTwoAdapter youNewCourseHistoryTwoAdapter) {
        this.youNewCourseHistoryTwoAdapter = youNewCourseHistoryTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /*新课程*/
    public void starts(Map<String, Object> params, Map<String, Object> mMap) {
        // The result is mapped onto NewCourseTabBean. startsLive and startVideo post to this same
        // URL but map the reply onto LiveCourseBean and LiveVideoBean instead.
        rxJavaDataImp.postData("https://api.example/newclass/new_class", params, mMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body into memory and can be consumed only once per
                    // body. An IOException here is caught below and reported through
                    // BaseApp.netErrors(), not through onFaile.
                    String response = responseBody.string();
                    Log.e("tag", "onNext: starts" + response);
                    // TextUtils.isEmpty is true for both null and "", and in either case no
                    // success or failure callback fires at all.
                    if (!TextUtils.isEmpty(response)) {
                        // The result is discarded. Because fastjson throws on text that is not
                        // valid JSON, a malformed reply goes to the catch block before Gson runs.
                        JSONObject.parseObject(response);
                        // Gson fills fields by name, so keys missing from the reply leave the
                        // bean's fields at their default values instead of failing.
                        NewCourseTabBean newCourseTabBean = new Gson().fromJson(response, NewCourseTabBean.class);
                        // The first non-null receiver wins. Example: a presenter built with
                        // YouNewCourseHistoryTwoAdapter passes six null checks and lands on the
                        // last branch.
                        if (newCopySowCatalogueActivity != null) {
                            newCopySowCatalogueActivity.onScuess(newCourseTabBean);
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onScuess(newCourseTabBean);
                        } else if (newLiveLessonFragment != null) {
                            newLiveLessonFragment.onScuess(newCourseTabBean);
                        } else if (newCourseCollQuesAdapter != null) {
                            newCourseCollQuesAdapter.onScuess(newCourseTabBean);
                        } else if (youNewPlaybackTimeTwoAdapter != null) {
                            youNewPlaybackTimeTwoAdapter.onScuess(newCourseTabBean);
                        } else if (newCollectCourseListActivity != null) {
                            newCollectCourseListActivity.onScuess(newCourseTabBean);
                        } else if (youNewCourseHistoryTwoAdapter != null) {
                            youNewCourseHistoryTwoAdapter.onScuess(newCourseTabBean);
                        }
                    }
                } catch (Exception e) {
                    // The try block also wraps each receiver's onScuess, so an exception thrown
                    // inside that callback is reported here as a network error.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may return null. Concatenation then logs "null==========", and
                // onFaile receives null.
                Log.i("error", e.getMessage() + "==========");
                // Mirrors the success chain's order, so the same receiver gets both outcomes of a
                // request.
                if (newCopySowCatalogueActivity != null) {
                    newCopySowCatalogueActivity.onFaile(e.getMessage());
                } else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                } else if (newLiveLessonFragment != null) {
                    newLiveLessonFragment.onFaile(e.getMessage());
                } else if (newCourseCollQuesAdapter != null) {
                    newCourseCollQuesAdapter.onFaile(e.getMessage());
                } else if (youNewPlaybackTimeTwoAdapter != null) {
                    youNewPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                } else if (newCollectCourseListActivity != null) {
                    newCollectCourseListActivity.onFaile(e.getMessage());
                } else if (youNewCourseHistoryTwoAdapter != null) {
                    youNewCourseHistoryTwoAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void startPlayBack(Map<String, Object> params, Map<String, Object> mMap) {
        // Unlike starts, this chain includes youNewOpenBackTwoAdapter and tests
        // newCollectCourseListActivity last; the reply is mapped onto OpenBackBean.
        rxJavaDataImp.postData("https://api.example/newclass/review_s", params, mMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = responseBody.string();
                    Log.e("tag", "onNext: oldlive" + response);
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject.parseObject(response);
                        // A new Gson instance is built for each reply; no parsing state is shared
                        // between requests.
                        OpenBackBean openBackBean = new Gson().fromJson(response, OpenBackBean.class);
                        if (newCopySowCatalogueActivity != null) {
                            newCopySowCatalogueActivity.onScuess(openBackBean);
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onScuess(openBackBean);
                        } else if (newLiveLessonFragment != null) {
                            newLiveLessonFragment.onScuess(openBackBean);
                        } else if (newCourseCollQuesAdapter != null) {
                            newCourseCollQuesAdapter.onScuess(openBackBean);
                        } else if (youNewPlaybackTimeTwoAdapter != null) {
                            youNewPlaybackTimeTwoAdapter.onScuess(openBackBean);
                        } else if (youNewOpenBackTwoAdapter != null) {
                            youNewOpenBackTwoAdapter.onScuess(openBackBean);
                        } else if (youNewCourseHistoryTwoAdapter != null) {
                            youNewCourseHistoryTwoAdapter.onScuess(openBackBean);
                        } else if (newCollectCourseListActivity != null) {
                            newCollectCourseListActivity.onScuess(openBackBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Holds the same eight receivers in the same order as the success chain above, so
                // every receiver that can get an OpenBackBean can also get the failure message.
                if (newCopySowCatalogueActivity != null) {
                    newCopySowCatalogueActivity.onFaile(e.getMessage());
                } else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                } else if (newLiveLessonFragment != null) {
                    newLiveLessonFragment.onFaile(e.getMessage());
                } else if (newCourseCollQuesAdapter != null) {
                    newCourseCollQuesAdapter.onFaile(e.getMessage());
                } else if (youNewPlaybackTimeTwoAdapter != null) {
                    youNewPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                } else if (youNewOpenBackTwoAdapter != null) {
                    youNewOpenBackTwoAdapter.onFaile(e.getMessage());
                } else if (youNewCourseHistoryTwoAdapter != null) {
                    youNewCourseHistoryTwoAdapter.onFaile(e.getMessage());
                } else if (newCollectCourseListActivity != null) {
                    newCollectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void startsLive(Map<String, Object> params, Map<String, Object> mMap) {
        // Same endpoint as starts, but the reply is read as LiveCourseBean. Its dispatch chain
        // matches startPlayBack's order, youNewOpenBackTwoAdapter included.
        rxJavaDataImp.postData("https://api.example/newclass/new_class", params, mMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = responseBody.string();
                    Log.e("tag", "onNext: oldlive" + response);
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject.parseObject(response);
                        // If the reply's shape does not suit LiveCourseBean, Gson throws
                        // JsonSyntaxException, which lands in the catch below.
                        LiveCourseBean liveCourseBean = new Gson().fromJson(response, LiveCourseBean.class);
                        if (newCopySowCatalogueActivity != null) {
                            newCopySowCatalogueActivity.onScuess(liveCourseBean);
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onScuess(liveCourseBean);
                        } else if (newLiveLessonFragment != null) {
                            newLiveLessonFragment.onScuess(liveCourseBean);
                        } else if (newCourseCollQuesAdapter != null) {
                            newCourseCollQuesAdapter.onScuess(liveCourseBean);
                        } else if (youNewPlaybackTimeTwoAdapter != null) {
                            youNewPlaybackTimeTwoAdapter.onScuess(liveCourseBean);
                        } else if (youNewOpenBackTwoAdapter != null) {
                            youNewOpenBackTwoAdapter.onScuess(liveCourseBean);
                        } else if (youNewCourseHistoryTwoAdapter != null) {
                            youNewCourseHistoryTwoAdapter.onScuess(liveCourseBean);
                        } else if (newCollectCourseListActivity != null) {
                            newCollectCourseListActivity.onScuess(liveCourseBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The same eight-receiver order as the success branch, so a failure reaches the
                // receiver that would have taken the data.
                if (newCopySowCatalogueActivity != null) {
                    newCopySowCatalogueActivity.onFaile(e.getMessage());
                } else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                } else if (newLiveLessonFragment != null) {
                    newLiveLessonFragment.onFaile(e.getMessage());
                } else if (newCourseCollQuesAdapter != null) {
                    newCourseCollQuesAdapter.onFaile(e.getMessage());
                } else if (youNewPlaybackTimeTwoAdapter != null) {
                    youNewPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                } else if (youNewOpenBackTwoAdapter != null) {
                    youNewOpenBackTwoAdapter.onFaile(e.getMessage());
                } else if (youNewCourseHistoryTwoAdapter != null) {
                    youNewCourseHistoryTwoAdapter.onFaile(e.getMessage());
                } else if (newCollectCourseListActivity != null) {
                    newCollectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void startVideo(Map<String, Object> params, Map<String, Object> mMap) {
        // Same endpoint as starts, mapped onto LiveVideoBean. Its chain covers only the three
        // activity and fragment receivers.
        rxJavaDataImp.postData("https://api.example/newclass/new_class", params, mMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = responseBody.string();
                    Log.e("tag", "onNext: ssssssssss" + response);
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject.parseObject(response);
                        LiveVideoBean liveVideoBean = new Gson().fromJson(response, LiveVideoBean.class);
                        // Only three receivers are checked. A presenter built around any of the
                        // adapters or NewCollectCourseListActivity gets neither the result nor the
                        // failure from this method.
                        if (newCopySowCatalogueActivity != null) {
                            newCopySowCatalogueActivity.onScuess(liveVideoBean);
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onScuess(liveVideoBean);
                        } else if (newLiveLessonFragment != null) {
                            newLiveLessonFragment.onScuess(liveVideoBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The same three-receiver limit applies to errors, so an adapter-bound presenter's
                // failed video request only appears in the log line above.
                if (newCopySowCatalogueActivity != null) {
                    newCopySowCatalogueActivity.onFaile(e.getMessage());
                } else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                } else if (newLiveLessonFragment != null) {
                    newLiveLessonFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void analyse(Map<String, Object> params) {
        // Uses getDatas with a single parameter map, unlike the request methods above, which pass
        // two maps to postData. The reply is mapped onto NewCourseDurationBean.
        rxJavaDataImp.getDatas("https://api.example/newclass/analyse", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = responseBody.string();
                    Log.e("tag", "onNext: " + response);
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject.parseObject(response);
                        NewCourseDurationBean newCourseDurationBean = new Gson().fromJson(response, NewCourseDurationBean.class);
                        // Only youNewInformationListActivity and then newCourseFragment are
                        // considered. A presenter built through any of the shown constructors
                        // matches neither, so the parsed bean is not delivered.
                        if (youNewInformationListActivity != null) {
                            youNewInformationListActivity.onScuess(newCourseDurationBean);
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onScuess(newCourseDurationBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The failure goes to the same two receivers in the same order as success, with
                // the message possibly null as in the other methods.
                if (youNewInformationListActivity != null) {
                    youNewInformationListActivity.onFaile(e.getMessage());
                } else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*进行中的课程*/
    public void inprojList(Map<String, Object> params) {
        // Requests the list of courses in progress and maps it onto NewCourseProlistBean. Unlike
        // the other methods, it logs nothing on success.
        rxJavaDataImp.getDatas("https://api.example/person/c_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = responseBody.string();
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject.parseObject(response);
                        NewCourseProlistBean newCourseProlistBean = new Gson().fromJson(response, NewCourseProlistBean.class);
                        // newCourseFragment is the sole target. With any other receiver the parsed
                        // list is discarded, though a parse failure still calls
                        // BaseApp.netErrors().
                        if (newCourseFragment != null) {
                            newCourseFragment.onScuess(newCourseProlistBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Errors likewise reach only newCourseFragment. For any other receiver, the log
                // line above is the only trace of the failure.
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
