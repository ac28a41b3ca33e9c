/*
 * Fetches data for the course screens and hands each Gson-parsed reply to whichever view the
 * presenter was built for. The data covers the listening streak, a card check, auditions,
 * listening-duration statistics, project and class lists, and a guidance flag. Each of the five
 * constructors stores one view and leaves the other view fields null, and most callbacks pick the
 * receiver by testing those fields in a fixed order. estAdd and checkCard call YWCourseFragment
 * without a check, so they need a presenter built from that fragment. In starts, analyse,
 * inprojList and getListClass, a non-empty reply is first checked by fastjson before Gson maps it,
 * and an empty one is dropped.
 */
package io.student.youwan.presenter.YWCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youcourse.YWCourseRecordActivity;
import io.student.youwan.activity.youcourse.YWStuHaveBuyActivity;
import io.student.youwan.activity.youcourse.YWStudentAllProjectActivity;
import io.student.youwan.activity.youmy.YouNewInformationListActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.ywcourse.YWCourseFragment;
import io.student.youwan.fragment.ywcourse.YWCourseTabFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.newyouwancourse.EstAddBean;
import io.student.youwan.youbean.newyouwancourse.YWAuditionBean;
import io.student.youwan.youbean.newyouwancourse.YWClassBean;
import io.student.youwan.youbean.newyouwancourse.YWCourseDurationBean;
import io.student.youwan.youbean.newyouwancourse.YWCourseProlistBean;
import io.student.youwan.youbean.newyouwancourse.YWguidanceBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YWAuditionPresenter implements Contract.BasePresenter {
    private YouNewInformationListActivity youNewInformationListActivity;
    /**
     * Each constructor creates its own RxJavaDataImp for this presenter's requests.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * View fields share their types' names. Inside the callbacks, an expression such as
     * YWCourseFragment.onScuess resolves to this field, because in Java a variable in scope
     * obscures a type of the same name.
     */
    private YWCourseFragment YWCourseFragment;
    private YWCourseTabFragment YWCourseTabFragment;
    private YWStudentAllProjectActivity studentAllProjectActivity;
    private YWStuHaveBuyActivity YWStuHaveBuyActivity;
    private YWCourseRecordActivity YWCourseRecordActivity;

    /**
     * Only the view passed in is stored; the other view fields stay null, which is what the null
     * checks in the callbacks rely on.
     */
    public YWAuditionPresenter(YWCourseFragment YWCourseFragment) {
        this.YWCourseFragment = YWCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public YWAuditionPresenter(YWCourseTabFragment YWCourseTabFragment) {
        this.YWCourseTabFragment = YWCourseTabFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public YWAuditionPresenter(YWStudentAllProjectActivity studentAllProjectActivity) {
        this.studentAllProjectActivity = studentAllProjectActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YWAuditionPresenter(YWStuHaveBuyActivity YWStuHaveBuyActivity) {
        this.YWStuHaveBuyActivity = YWStuHaveBuyActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public YWAuditionPresenter(YWCourseRecordActivity YWCourseRecordActivity) {
        this.YWCourseRecordActivity = YWCourseRecordActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * 获取连续听课天数
     */
    public void estAdd(Map<String, Object> header) {
        // Sends only the header map through the getDatas overload. Use it only on a presenter
        // built from YWCourseFragment: on any other, the call to the null field throws inside
        // onNext and ends in BaseApp.netErrors.
        rxJavaDataImp.getDatas("https://api.school-app.example/newclass/est_add", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    Log.e("tag", "onNext:连续听课天数 " + result);
                    EstAddBean bean = new Gson().fromJson(result, EstAddBean.class);
                    YWCourseFragment.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike starts or analyse, a failed request is only logged; no view is told.
                Log.i("error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void checkCard(Map<String, Object> stringObjectMap, Map<String, Object> header) {
        // Uses the four-argument getData with the body map before the header map and reports a
        // RegistBean to YWCourseFragment. Like estAdd, it needs a presenter built from that
        // fragment, and request errors are only logged.
        rxJavaDataImp.getData("https://api.school-app.example/agreement/check_card", stringObjectMap, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    RegistBean bean = new Gson().fromJson(result, RegistBean.class);
                    YWCourseFragment.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void starts(Map<String, Object> stringObjectMap, Map<String, Object> header) {
        // The audition list goes to the information-list activity or the course fragment. A
        // presenter built from any other view sends the request but delivers the result nowhere.
        rxJavaDataImp.getData("https://api.school-app.example/newclass/audition_sid", stringObjectMap, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    // For a body of "" nothing happens and no callback fires. For a non-JSON body
                    // such as an HTML page, fastjson throws, and the catch reports
                    // BaseApp.netErrors before Gson runs.
                    if (!TextUtils.isEmpty(result)) {
                        // throws on malformed JSON before Gson parsing
                        JSONObject.parseObject(result);
                        YWAuditionBean bean = new Gson().fromJson(result, YWAuditionBean.class);
                        // The first non-null view in this order receives the bean; the else-if
                        // chain delivers it at most once.
                        if (youNewInformationListActivity != null) {
                            youNewInformationListActivity.onScuess(bean);
                        } else if (YWCourseFragment != null) {
                            YWCourseFragment.onScuess(bean);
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
                // Checks the same views in the same order as onNext, so the view that would have
                // received the bean is the one told of the failure.
                if (youNewInformationListActivity != null) {
                    youNewInformationListActivity.onFaile(e.getMessage());
                } else if (YWCourseFragment != null) {
                    YWCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*
     * @Description:获取听课时长统计
     */
    public void analyse(Map<String, Object> header) {
        // Header-only request through getDatas; the raw reply is logged before the empty check and
        // parsing.
        rxJavaDataImp.getDatas("https://api.school-app.example/newclass/analyse", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    Log.e("tag", "onNext: " + result);
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject.parseObject(result);
                        YWCourseDurationBean bean = new Gson().fromJson(result, YWCourseDurationBean.class);
                        // Three receivers are checked in order: information list, course fragment,
                        // then course record activity. A presenter built from either project
                        // activity or the tab fragment gets nothing.
                        if (youNewInformationListActivity != null) {
                            youNewInformationListActivity.onScuess(bean);
                        } else if (YWCourseFragment != null) {
                            YWCourseFragment.onScuess(bean);

                        } else if (YWCourseRecordActivity != null) {
                            YWCourseRecordActivity.onScuess(bean);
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
                // Failure goes to the same view, in the same order, as a success would.
                if (youNewInformationListActivity != null) {
                    youNewInformationListActivity.onFaile(e.getMessage());
                } else if (YWCourseFragment != null) {
                    YWCourseFragment.onFaile(e.getMessage());
                } else if (YWCourseRecordActivity != null) {
                    YWCourseRecordActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void inprojList(Map<String, Object> stringObjectMap) {
        // Passes the caller's stringObjectMap as the one map given to getDatas, where estAdd,
        // analyse and yindao pass their header.
        rxJavaDataImp.getDatas("https://api.school-app.example/person/c_list", stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject.parseObject(result);
                        YWCourseProlistBean bean = new Gson().fromJson(result, YWCourseProlistBean.class);
                        // The course fragment comes before the two project activities. A presenter
                        // built from YWCourseTabFragment or YWCourseRecordActivity parses the list
                        // and discards it.
                        if (YWCourseFragment != null) {
                            YWCourseFragment.onScuess(bean);
                        } else if (studentAllProjectActivity != null) {
                            studentAllProjectActivity.onScuess(bean);
                        } else if (YWStuHaveBuyActivity != null) {
                            YWStuHaveBuyActivity.onScuess(bean);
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
                if (YWCourseFragment != null) {
                    YWCourseFragment.onFaile(e.getMessage());
                } else if (studentAllProjectActivity != null) {
                    studentAllProjectActivity.onFaile(e.getMessage());
                } else if (YWStuHaveBuyActivity != null) {
                    YWStuHaveBuyActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getListClass(Map<String, Object> stringObjectMap, Map<String, Object> header) {
        // Same four-argument getData form as checkCard and starts, with the body map before the
        // header map.
        rxJavaDataImp.getData("https://api.school-app.example/newclass/c_course", stringObjectMap, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject.parseObject(result);
                        Log.e("tag", "onNext: " + result);
                        YWClassBean bean = new Gson().fromJson(result, YWClassBean.class);
                        // Two independent ifs rather than else-if, so both fragments would get the
                        // bean if both fields were set; with one view per constructor, at most one
                        // receives it.
                        if (YWCourseFragment != null) {
                            YWCourseFragment.onScuess(bean);
                        }
                        if (YWCourseTabFragment != null) {
                            YWCourseTabFragment.onScuess(bean);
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
                // Mirrors onNext: each fragment field is checked separately, and a null one is
                // skipped without error.
                if (YWCourseFragment != null) {
                    YWCourseFragment.onFaile(e.getMessage());
                }
                if (YWCourseTabFragment != null) {
                    YWCourseTabFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void yindao(Map<String, Object> header) {
        // Unlike the list calls above, there is no empty-body or fastjson check, so whatever the
        // body holds goes straight to Gson. Any exception it throws ends in BaseApp.netErrors.
        rxJavaDataImp.getDatas("https://api.school-app.example/person/no_help", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    Log.e("TAG", "onNext: string====-=-=" + result);
                    YWguidanceBean bean = new Gson().fromJson(result, YWguidanceBean.class);
                    // Only YWCourseFragment receives the guidance bean; presenters for other views
                    // parse the reply and drop it.
                    if (YWCourseFragment != null) {
                        YWCourseFragment.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YWCourseFragment != null) {
                    YWCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Nothing loads automatically; each screen calls the specific request methods it needs.
     */
    @Override
    public void start() {

    }
}
