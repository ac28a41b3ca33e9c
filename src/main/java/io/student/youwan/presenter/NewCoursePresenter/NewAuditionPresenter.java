/*
 * Serves several course screens from one presenter. Each constructor stores one receiver (a
 * fragment or an activity) and creates its RxJavaDataImp. Every request method sends its params,
 * plus headers for getData calls, to a fixed endpoint and parses the body with Gson into a bean.
 * The bean goes to whichever stored receiver is non-null via onScuess, or the error message goes
 * via onFaile. Receivers are tried in a fixed order per method, so only the one given to the
 * constructor is reached. Parsing failures go to BaseApp.netErrors() rather than the receiver, and
 * an empty body produces no callback in the methods that check for it.
 */
package io.student.youwan.presenter.NewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youcourse.NewCourseRecordActivity;
import io.student.youwan.activity.youcourse.NewStuHaveBuyActivity;
import io.student.youwan.activity.youcourse.NewStudentAllProjectActivity;
import io.student.youwan.activity.youmy.YouNewInformationListActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.newcourse.NewCourseFragment;
import io.student.youwan.fragment.newcourse.NewCourseTabFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.newyouwancourse.EstAddBean;
import io.student.youwan.youbean.newyouwancourse.NewAuditionBean;
import io.student.youwan.youbean.newyouwancourse.NewClassBean;
import io.student.youwan.youbean.newyouwancourse.NewCourseDurationBean;
import io.student.youwan.youbean.newyouwancourse.NewCourseProlistBean;
import io.student.youwan.youbean.newyouwancourse.NewguidanceBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class NewAuditionPresenter implements Contract.BasePresenter {

    /**
     * Created by every constructor, so no request method runs against a null data source.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Each receiver field below is set by at most one constructor and the rest stay null; the null
     * checks in the callbacks rely on this to pick the receiver that was given.
     */
    private NewCourseFragment newCourseFragment;
    private YouNewInformationListActivity youNewInformationListActivity;
    private NewCourseTabFragment newCourseTabFragment;
    private NewStudentAllProjectActivity studentAllProjectActivity;
    private NewStuHaveBuyActivity newStuHaveBuyActivity;

    private NewCourseRecordActivity newCourseRecordActivity;

    public NewAuditionPresenter(NewCourseFragment newCourseFragment) {
        this.newCourseFragment = newCourseFragment;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public NewAuditionPresenter(NewCourseTabFragment newCourseTabFragment) {
        this.newCourseTabFragment = newCourseTabFragment;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public NewAuditionPresenter(NewStudentAllProjectActivity studentAllProjectActivity) {
        this.studentAllProjectActivity = studentAllProjectActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public NewAuditionPresenter(NewStuHaveBuyActivity newStuHaveBuyActivity) {
        this.newStuHaveBuyActivity = newStuHaveBuyActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public NewAuditionPresenter(NewCourseRecordActivity newCourseRecordActivity) {
        this.newCourseRecordActivity = newCourseRecordActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Sent through getDatas, which takes no header map, unlike the getData calls below.
     */
    public void estAdd(final Map<String, Object> params) {
        rxJavaDataImp.getDatas("https://student.api.example/newclass/est_add", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext:连续听课天数 " + string);
                    EstAddBean estAddBean = new Gson().fromJson(string, EstAddBean.class);
                    // No null check here, so a presenter built for another receiver throws a
                    // NullPointerException at this call; the catch below absorbs it and shows the
                    // generic network error.
                    newCourseFragment.onScuess(estAddBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Catches failures from reading the body, from Gson and from the fragment's
                    // own handler alike, and reports them all the same way.
                    BaseApp.netErrors();
                }
            }

            // Errors are only logged here; the fragment is not told, so its UI gets neither
            // onScuess nor onFaile.
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Sends headers through getData and hands a RegistBean to newCourseFragment. As in estAdd,
     * there is no null check, so this assumes the presenter was built with the NewCourseFragment
     * constructor.
     */
    public void checkCard(final Map<String, Object> params, Map<String, Object> headerMap) {
        rxJavaDataImp.getData("https://student.api.example/agreement/check_card", params, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    newCourseFragment.onScuess(registBean);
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

    /*
    根据学生分配的大课获取试听课
    */
    public void starts(Map<String, Object> params, Map<String, Object> headerMap) {
        // Passes headers through getData. On a presenter built for any receiver other than the two
        // checked below, neither branch matches, so the response is parsed and then dropped.
        rxJavaDataImp.getData("https://student.api.example/newclass/audition_sid", params, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // The body can be read only once, so the text is kept in a local and reused
                    // for both the fastjson check and Gson.
                    String string = value.string();
                    //如果json不为空就是有数据
                    if (!TextUtils.isEmpty(string)) {
                        // Only a parse check: the fastjson object is thrown away, and a failure
                        // here skips Gson and the receiver and ends in BaseApp.netErrors().
                        JSONObject.parseObject(string);
                        NewAuditionBean auditionBean = new Gson().fromJson(string, NewAuditionBean.class);
                        if (youNewInformationListActivity != null) {
                            youNewInformationListActivity.onScuess(auditionBean);
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onScuess(auditionBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null. The log then shows "null==========", and the same null
                // is passed on to onFaile.
                Log.i("error", e.getMessage() + "==========");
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

    /*
    任务分析
     */
    public void analyse(Map<String, Object> params) {
        // Uses getDatas, so no headers are sent. Three receivers can take the
        // NewCourseDurationBean, tried in the order list activity, course fragment, record
        // activity.
        rxJavaDataImp.getDatas("https://student.api.example/newclass/analyse", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);
                    //如果json不为空就是有数据
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject.parseObject(string);
                        NewCourseDurationBean durationBean = new Gson().fromJson(string, NewCourseDurationBean.class);
                        if (youNewInformationListActivity != null) {
                            youNewInformationListActivity.onScuess(durationBean);
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onScuess(durationBean);
                        } else if (newCourseRecordActivity != null) {
                            newCourseRecordActivity.onScuess(durationBean);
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
                if (youNewInformationListActivity != null) {
                    youNewInformationListActivity.onFaile(e.getMessage());
                } else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                } else if (newCourseRecordActivity != null) {
                    newCourseRecordActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 按学生获取课程项目列表
     */
    public void inprojList(Map<String, Object> params) {
        // Sent through getDatas without headers. The NewCourseProlistBean can go to the course
        // fragment, the all-projects activity or the bought-courses activity, whichever this
        // presenter was built for.
        rxJavaDataImp.getDatas("https://student.api.example/person/c_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    //如果json不为空就是有数据
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject.parseObject(string);
                        NewCourseProlistBean prolistBean = new Gson().fromJson(string, NewCourseProlistBean.class);

                        if (newCourseFragment != null) {
                            newCourseFragment.onScuess(prolistBean);
                        } else if (studentAllProjectActivity != null) {
                            studentAllProjectActivity.onScuess(prolistBean);
                        } else if (newStuHaveBuyActivity != null) {
                            newStuHaveBuyActivity.onScuess(prolistBean);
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
                // Failure reporting follows the same order as the success branch, so the receiver
                // that would get the list is the one that gets the message.
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                } else if (studentAllProjectActivity != null) {
                    studentAllProjectActivity.onFaile(e.getMessage());
                } else if (newStuHaveBuyActivity != null) {
                    newStuHaveBuyActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 获取大课列表
     */
    public void getListClass(Map<String, Object> params, Map<String, Object> headerMap) {
        // Unlike the else-if chains elsewhere, the two checks in the callbacks below are
        // independent. Each constructor sets only one field, so at most one of them fires.
        rxJavaDataImp.getData("https://student.api.example/newclass/c_course", params, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    //如果json不为空就是有数据
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject.parseObject(string);
                        // Logged only after the parse check passes, so bodies that fail to parse
                        // never reach this log line.
                        Log.e("tag", "onNext: " + string);
                        NewClassBean classBean = new Gson().fromJson(string, NewClassBean.class);
                        if (newCourseFragment != null) {
                            newCourseFragment.onScuess(classBean);
                        }
                        if (newCourseTabFragment != null) {
                            newCourseTabFragment.onScuess(classBean);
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
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
                if (newCourseTabFragment != null) {
                    newCourseTabFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /*
    获取进入课程的引导
     */
    public void yindao(Map<String, Object> params) {
        // No empty-body check or fastjson step here. An empty body makes Gson return null, and the
        // fragment then receives a null bean.
        rxJavaDataImp.getDatas("https://student.api.example/person/no_help", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("TAG", "onNext: string====-=-="+string );
                    NewguidanceBean guidanceBean = new Gson().fromJson(string, NewguidanceBean.class);
                    if (newCourseFragment != null) {
                        newCourseFragment.onScuess(guidanceBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Only the NewCourseFragment receiver hears about errors here; with any other
                // constructor, the failure is logged and nothing else.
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
