/*
 * Connects the login, registration, password, interest, student-info and course-detail screens to
 * HTTP endpoints through RxJavaDataImp. Each constructor stores one view (an activity, fragment or
 * adapter) in its own field and creates the data layer, so in every callback at most one view
 * field is non-null. Each request method passes a fixed URL and the caller's maps to a getData
 * overload and reads the body as text. It converts the text with Gson into a bean and hands it to
 * whichever view is set through onScuess. Transport errors go to that view's onFaile, and a view
 * with no branch in a given method is not notified.
 */
package io.student.youwan.presenter.YWMinePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.MainActivity;
import io.student.youwan.activity.youcourse.YWAuditionAllProjectActivity;
import io.student.youwan.activity.youlogin.YouNewPwsForgetActivity;
import io.student.youwan.activity.youlogin.YouWanNewInterestedActivity;
import io.student.youwan.activity.youlogin.YouWanNewLoginActivity;
import io.student.youwan.activity.youlogin.YouWanNewRegistActivity;
import io.student.youwan.activity.youmy.YouNewUpdatePwsActivity;
import io.student.youwan.fragment.ywcourse.YWCourseFragment;
import io.student.youwan.fragment.ywlivestreaming.YWLiveFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youadapter.ywcourse.YouWanNewAllDetailAdapter;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.newyouwancourse.HasRegistBean;
import io.student.youwan.youbean.nyoubean.YouWanNewInterestBean;
import io.student.youwan.youbean.nyoubean.YouWanNewLoginBean;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Instances are per view: the constructor used decides which field is set, and every callback
 * dispatches by null-checking those fields, so one request method can serve several screens.
 */
public class YouWanLoginPresenter implements Contract.BasePresenter {
    /**
     * Only the view passed to the constructor is assigned; the other view fields stay null for the
     * presenter's lifetime because nothing else in the class writes them.
     */
    private YouWanNewLoginActivity mLoginActivity;
    /**
     * Performs the HTTP calls; every constructor creates a new instance, so it is never null once
     * the presenter exists.
     */
    private RxJavaDataImp rxJavaDataImp;
    private YouWanNewAllDetailAdapter newAllDetailAdapter;
    private YWCourseFragment YWCourseFragment;

    private YouNewPwsForgetActivity youNewPwsForgetActivity;
    private YouNewUpdatePwsActivity youNewUpdatePwsActivity;

    private YouWanNewRegistActivity youWanNewRegistActivity;
    private MainActivity mainActivity;

    private YouWanNewInterestedActivity youWanNewInterestedActivity;
    private YWAuditionAllProjectActivity newAllProjectActivity;
    private YWLiveFragment YWLiveFragment;

    /**
     * Every constructor has the same shape: keep the view, then create the data layer. Passing
     * null leaves all view fields null, so responses are still parsed but delivered nowhere.
     */
    public YouWanLoginPresenter(YouWanNewLoginActivity mLoginActivity) {
        this.mLoginActivity = mLoginActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    public YouWanLoginPresenter(YWLiveFragment YWLiveFragment) {
        this.YWLiveFragment = YWLiveFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanLoginPresenter(YWCourseFragment YWCourseFragment) {
        this.YWCourseFragment = YWCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanLoginPresenter(YouWanNewAllDetailAdapter newAllDetailAdapter) {
        this.newAllDetailAdapter = newAllDetailAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanLoginPresenter(YWAuditionAllProjectActivity newAllProjectActivity) {
        this.newAllProjectActivity = newAllProjectActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanLoginPresenter(YouNewUpdatePwsActivity youNewUpdatePwsActivity) {
        this.youNewUpdatePwsActivity = youNewUpdatePwsActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanLoginPresenter(YouNewPwsForgetActivity youNewPwsForgetActivity) {
        this.youNewPwsForgetActivity = youNewPwsForgetActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanLoginPresenter(YouWanNewInterestedActivity youWanNewInterestedActivity) {
        this.youWanNewInterestedActivity = youWanNewInterestedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanLoginPresenter(YouWanNewRegistActivity youWanNewRegistActivity) {
        this.youWanNewRegistActivity = youWanNewRegistActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanLoginPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    /**
     * Required by Contract.BasePresenter and does no setup, so the request methods can be called
     * straight after construction.
     */
    @Override
    public void start() {

    }

    /**
     * 登录
     */
    public void starts(Map<String, Object> params) {
        // Sends the caller's params to the login endpoint; the reply is delivered as a
        // YouWanNewLoginBean to the register, login or forgot-password screen, whichever this
        // presenter holds.
        rxJavaDataImp.getData("https://student.api.learning-app.example/loginnew/login", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string() consumes the body and it cannot be read a second time,
                    // so the text is kept in a local and reused for both parsers.
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);


                    // An empty or null body skips delivery entirely; the view then gets neither
                    // onScuess nor onFaile.
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string);
                        // The cast unboxes err, so the body must contain an integer err. If the
                        // key is missing or holds another type, this throws, the catch below
                        // swallows it, and no view is notified.
                        int err = (int) jsonObject.get("err");
                        String msg = (String) jsonObject.get("msg");
                        Object data1 = jsonObject.get("data");

                        // Gson maps the whole body independently of the fastjson parse above; both
                        // must succeed for the view to be called.
                        YouWanNewLoginBean youWanNewLoginBean = new Gson().fromJson(string, YouWanNewLoginBean.class);
                        // Branch order would only matter if more than one view field were set;
                        // with a single constructor-assigned view, at most one branch fires.
                        if (youWanNewRegistActivity != null) {
                            youWanNewRegistActivity.onScuess(youWanNewLoginBean);
                        } else if (mLoginActivity != null) {
                            mLoginActivity.onScuess(youWanNewLoginBean);
                        } else if (youNewPwsForgetActivity != null) {
                            youNewPwsForgetActivity.onScuess(youWanNewLoginBean);
                        }
                    }

                } catch (Exception e) {
                    // Failures while reading, parsing or inside the view's own onScuess end up
                    // here and are only printed, never routed to onFaile.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() can be null; concatenation then logs "null==========" and the
                // view receives a null message.
                Log.i("error", e.getMessage() + "==========");
                // The error branches test the fields in a different order than onNext, which makes
                // no difference because only one field can be non-null.
                if (mLoginActivity != null) {
                    mLoginActivity.onFaile(e.getMessage());
                } else if (youWanNewRegistActivity != null) {
                    youWanNewRegistActivity.onFaile(e.getMessage());
                } else if (youNewPwsForgetActivity != null) {
                    youNewPwsForgetActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 兴趣列表
     */
    public void intest() {
        // Fetches the interest list through the overload with no parameter map; a successful
        // result goes to the interest-selection screen or the audition-project screen.
        rxJavaDataImp.getData("https://student.api.learning-app.example/loginnew/p_list", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);


                    if (!TextUtils.isEmpty(string)) {
                        // The body is mapped straight to YouWanNewInterestBean without reading err
                        // first, so a server-side failure reply is still passed to onScuess.
                        YouWanNewInterestBean youWanNewInterestBean = new Gson().fromJson(string, YouWanNewInterestBean.class);
                        if (youWanNewInterestedActivity != null) {
                            youWanNewInterestedActivity.onScuess(youWanNewInterestBean);
                        } else if (newAllProjectActivity != null) {
                            newAllProjectActivity.onScuess(youWanNewInterestBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                // The register and forgot-password screens have failure branches here but no
                // success branch, so a presenter built for them only hears about errors from this
                // call.
                if (youWanNewInterestedActivity != null) {
                    youWanNewInterestedActivity.onFaile(e.getMessage());
                } else if (youWanNewRegistActivity != null) {
                    youWanNewRegistActivity.onFaile(e.getMessage());
                } else if (youNewPwsForgetActivity != null) {
                    youNewPwsForgetActivity.onFaile(e.getMessage());
                } else if (newAllProjectActivity != null) {
                    newAllProjectActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 提交兴趣
     *
     * @param header
     * @param params
     */
    public void up_like_pid(Map<String, Object> header, Map<String, Object> params) {
        // Submits the chosen interests with a separate header map and body params; the reply goes
        // to the interest screen or the course-detail adapter.
        rxJavaDataImp.getData("https://student.api.learning-app.example/person/up_like_pid", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);

                    if (!TextUtils.isEmpty(string)) {
                        // This is the same bean type that forgetPws, getVerf and estAdd parse
                        // their replies into.
                        RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                        if (youWanNewInterestedActivity != null) {
                            youWanNewInterestedActivity.onScuess(registBean);
                        } else if (newAllDetailAdapter != null) {
                            newAllDetailAdapter.onScuess(registBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Failure order covers interest screen, register, forgot-password and then
                // adapter; only the one field that is set is ever reached.
                if (youWanNewInterestedActivity != null) {
                    youWanNewInterestedActivity.onFaile(e.getMessage());
                } else if (youWanNewRegistActivity != null) {
                    youWanNewRegistActivity.onFaile(e.getMessage());
                } else if (youNewPwsForgetActivity != null) {
                    youNewPwsForgetActivity.onFaile(e.getMessage());
                } else if (newAllDetailAdapter != null) {
                    newAllDetailAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 更改密码
     *
     * @param map
     */
    public void forgetPws(Map<String, Object> map) {
        // One endpoint serves the register, forgot-password and update-password screens, each
        // receiving the reply as a RegistBean.
        rxJavaDataImp.getData("https://student.api.learning-app.example/loginnew/forget_pass", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);

                    if (!TextUtils.isEmpty(string)) {
                        RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                        if (youWanNewRegistActivity != null) {
                            youWanNewRegistActivity.onScuess(registBean);
                        } else if (youNewPwsForgetActivity != null) {
                            youNewPwsForgetActivity.onScuess(registBean);
                        }

                        // This is a separate if rather than an else-if, but since only one view
                        // field is ever set, the update screen still gets at most one callback.
                        if (youNewUpdatePwsActivity != null) {
                            youNewUpdatePwsActivity.onScuess(registBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                // Errors reach the register, forgot-password or update-password screen, matching
                // the three success targets above.
                if (youWanNewRegistActivity != null) {
                    youWanNewRegistActivity.onFaile(e.getMessage());
                } else if (youNewPwsForgetActivity != null) {
                    youNewPwsForgetActivity.onFaile(e.getMessage());
                } else if (youNewUpdatePwsActivity != null) {
                    youNewUpdatePwsActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取验证码
     *
     * @param map
     */
    public void getVerf(Map<String, Object> map) {
        // Requests an SMS code with the caller's map; a successful reply reaches a view only when
        // this presenter holds the register screen.
        rxJavaDataImp.getData("https://student.api.learning-app.example/login/sms", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);


                    if (!TextUtils.isEmpty(string)) {
                        RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                        if (youWanNewRegistActivity != null) {
                            youWanNewRegistActivity.onScuess(registBean);
                        } else if (youNewPwsForgetActivity != null) {

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Failures are routed to the forgot-password screen or the register screen.
                if (youNewPwsForgetActivity != null) {
                    youNewPwsForgetActivity.onFaile(e.getMessage());
                } else if (youWanNewRegistActivity != null) {
                    youWanNewRegistActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 是否注册
     *
     * @param map
     */
    public void isRegist(Map<String, Object> map) {
        // Checks the caller's map against the phone-check endpoint; the reply is a HasRegistBean
        // for the register, forgot-password or login screen.
        rxJavaDataImp.getData("https://student.api.learning-app.example/loginnew/ck_phone", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);

                    if (!TextUtils.isEmpty(string)) {
                        HasRegistBean registBean = new Gson().fromJson(string, HasRegistBean.class);
                        if (youWanNewRegistActivity != null) {
                            youWanNewRegistActivity.onScuess(registBean);
                        } else if (youNewPwsForgetActivity != null) {
                            youNewPwsForgetActivity.onScuess(registBean);
                        } else if (mLoginActivity != null) {
                            mLoginActivity.onScuess(registBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors follow a forgot-password, register, login order, the reverse of the first
                // two success checks, which is harmless with a single view set.
                Log.i("error", e.getMessage() + "==========");

                if (youNewPwsForgetActivity != null) {
                    youNewPwsForgetActivity.onFaile(e.getMessage());
                } else if (youWanNewRegistActivity != null) {
                    youWanNewRegistActivity.onFaile(e.getMessage());
                } else if (mLoginActivity != null) {
                    mLoginActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 学生信息详情
     *
     * @param header
     */
    public void stuInfo(Map<String, Object> header, Map<String, Object> params) {
        // Loads student details using a header map and params; the reply reuses YouWanNewLoginBean
        // and goes to the main activity, the course fragment or the live fragment.
        rxJavaDataImp.getData("https://student.api.learning-app.example/person/stu_info", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);

                    if (!TextUtils.isEmpty(string)) {
                        // The parsed object is discarded, but the call still throws on malformed
                        // JSON, which skips delivery through the catch below.
                        JSONObject.parseObject(string);

                        YouWanNewLoginBean youWanNewLoginBean = new Gson().fromJson(string, YouWanNewLoginBean.class);
                        if (mainActivity != null) {
                            mainActivity.onScuess(youWanNewLoginBean);
                        } else if (YWCourseFragment != null) {
                            YWCourseFragment.onScuess(youWanNewLoginBean);
                        } else if (YWLiveFragment != null) {
                            YWLiveFragment.onScuess(youWanNewLoginBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failure targets mirror the success targets: main activity first, then the course
                // fragment, then the live fragment.
                Log.i("error", e.getMessage() + "==========");
                if (mainActivity != null) {
                    mainActivity.onFaile(e.getMessage());
                } else if (YWCourseFragment != null) {
                    YWCourseFragment.onFaile(e.getMessage());
                } else if (YWLiveFragment != null) {
                    YWLiveFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 连续听课天数
     *
     * @param map
     */
    public void estAdd(Map<String, Object> map) {
        // Uses getDatas, a different RxJavaDataImp method from the other calls, and consults no
        // view field on success or failure; only the log records the outcome.
        rxJavaDataImp.getDatas("https://student.api.learning-app.example/newclass/est_add", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext:连续听课天数 " + string);

                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged here; no view field is checked.
                Log.i("error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
