/*
 * Sends each request through one RxJavaDataImp to a fixed endpoint and reads the reply body as
 * text. Gson turns that text into a bean, which is passed to onScuess of the view that created the
 * presenter. Ten constructors each store a single view in its own field and leave the other nine
 * null. The null-check chains in each callback therefore reach at most that one view, and a view
 * that a method's chain never names gets nothing from that method. Request failures go to onFaile;
 * empty bodies and read or parse exceptions are only printed. The methods share no other state and
 * need no call order.
 */
package io.student.youwan.presenter.NewLoginPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.MainActivity;
import io.student.youwan.activity.youcourse.NewAuditionAllProjectActivity;
import io.student.youwan.activity.youlogin.YouNewPwsForgetActivity;
import io.student.youwan.activity.youlogin.YouWanNewInterestedActivity;
import io.student.youwan.activity.youlogin.YouWanNewLoginActivity;
import io.student.youwan.activity.youlogin.YouWanNewRegistActivity;
import io.student.youwan.activity.youmy.YouNewUpdatePwsActivity;
import io.student.youwan.fragment.newcourse.NewCourseFragment;
import io.student.youwan.fragment.newlivestreaming.NewLiveFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youadapter.newcourse.YouWanNewAllDetailAdapter;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.newyouwancourse.HasRegistBean;
import io.student.youwan.youbean.nyoubean.YouWanNewInterestBean;
import io.student.youwan.youbean.nyoubean.YouWanNewLoginBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class NewLoginPresenter implements Contract.BasePresenter {

    /**
     * Callback targets. Each constructor fills exactly one of these fields, and that field fixes
     * where every result of this instance goes.
     */
    private YouWanNewLoginActivity mLoginActivity;
    private YouWanNewRegistActivity youWanNewRegistActivity;
    private YouNewPwsForgetActivity youNewPwsForgetActivity;
    private YouWanNewInterestedActivity youWanNewInterestedActivity;
    private NewCourseFragment newCourseFragment;
    private MainActivity mainActivity;
    private NewLiveFragment newLiveFragment;
    private NewAuditionAllProjectActivity newAllProjectActivity;
    private YouWanNewAllDetailAdapter newAllDetailAdapter;

    /**
     * Created by every constructor and shared by all request methods of the instance.
     */
    private RxJavaDataImp rxJavaDataImp;
    private YouNewUpdatePwsActivity youNewUpdatePwsActivity;

    /**
     * The constructors differ only in which target field they fill. Passing null leaves every
     * target empty, so replies are parsed and then dropped.
     */
    public NewLoginPresenter(YouWanNewLoginActivity mLoginActivity) {
        this.mLoginActivity = mLoginActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(NewLiveFragment newLiveFragment) {
        this.newLiveFragment = newLiveFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(NewCourseFragment newCourseFragment) {
        this.newCourseFragment = newCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(YouWanNewAllDetailAdapter youWanNewAllDetailAdapter) {
        this.newAllDetailAdapter = youWanNewAllDetailAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(NewAuditionAllProjectActivity newAuditionAllProjectActivity) {
        this.newAllProjectActivity = newAuditionAllProjectActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(YouNewUpdatePwsActivity youNewUpdatePwsActivity) {
        this.youNewUpdatePwsActivity = youNewUpdatePwsActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(YouNewPwsForgetActivity youNewPwsForgetActivity) {
        this.youNewPwsForgetActivity = youNewPwsForgetActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(YouWanNewInterestedActivity youWanNewInterestedActivity) {
        this.youWanNewInterestedActivity = youWanNewInterestedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(YouWanNewRegistActivity youWanNewRegistActivity) {
        this.youWanNewRegistActivity = youWanNewRegistActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void estAdd(Map<String, Object> header) {
        // Sends only a header map, and goes through getDatas rather than getData.
        rxJavaDataImp.getDatas("https://api.lessons.example/newclass/est_add", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Log.e("tag","onNext:连续听课天数 "+s);

                    // There is no empty-body check here. Gson returns null for an empty string, so
                    // an empty reply just yields a null bean and no exception.
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(s, RegistBean.class);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures of this call are only logged.
                Log.i("error",e.getMessage()+"==========");

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void stuInfo(Map<String, Object> header, Map<String, Object> map) {
        // Sends headers plus parameters. The reply maps to the same YouWanNewLoginBean that the
        // login call uses.
        rxJavaDataImp.getData("https://api.lessons.example/person/stu_info", header,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Log.e("tag","onNext: "+s);
                    // An empty body skips parsing and delivery altogether, so no view is told
                    // anything.
                    if (!TextUtils.isEmpty(s)) {
                        // parsed only to reject malformed JSON before Gson
                        JSONObject.parseObject(s);
                        Gson gson = new Gson();
                        YouWanNewLoginBean youWanNewLoginBean = gson.fromJson(s, YouWanNewLoginBean.class);
                        // Success goes to the main screen, the course fragment or the live
                        // fragment, in that order. Since only one field is set, at most one of
                        // them is called.
                        if (mainActivity!=null){
                            mainActivity.onScuess(youWanNewLoginBean);
                        }else if (newCourseFragment!=null){
                            newCourseFragment.onScuess(youWanNewLoginBean);
                        }else if (newLiveFragment!=null){
                            newLiveFragment.onScuess(youWanNewLoginBean);
                        }

                    }

                }catch (Exception e){
                    // Parse errors stop here with a stack trace, and the view's onFaile is not
                    // called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Transport failures follow the same three targets. A presenter built for any
                // other view only logs them.
                if (mainActivity!=null){
                    mainActivity.onFaile(e.getMessage());
                }else if (newCourseFragment!=null){
                    newCourseFragment.onFaile(e.getMessage());
                }else if (newLiveFragment!=null){
                    newLiveFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void starts(Map<String, Object> params) {

        // Login call with parameters only and no header map.
        rxJavaDataImp.getData("https://api.lessons.example/loginnew/login", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Log.e("tag","onNext: "+s);
                    if (!TextUtils.isEmpty(s)) {
                        // fastjson parses the text first. Malformed JSON throws here, before Gson
                        // runs, and ends in the catch below.
                        JSONObject ins = JSONObject.parseObject(s);
                        // The err value must be present and an Integer. A body like {"err":0,...}
                        // passes, but a missing err gives null and the unboxing cast throws, so no
                        // view is called. The same holds for a msg that is not a string.
                        int err = (int) ins.get("err");
                        String msg = (String) ins.get("msg");
                        Object data = ins.get("data");
                        Gson gson = new Gson();
                        // Gson maps the same text a second time, into the bean the views receive.
                        YouWanNewLoginBean youWanNewLoginBean = gson.fromJson(s, YouWanNewLoginBean.class);
                        // The register, login and forgot-password screens all take the login bean.
                        // Success checks register first while failure checks login first, which
                        // changes nothing because only one field is set.
                        if (youWanNewRegistActivity!=null){
                            youWanNewRegistActivity.onScuess(youWanNewLoginBean);
                        }else if (mLoginActivity!=null){
                            mLoginActivity.onScuess(youWanNewLoginBean);
                        }else if (youNewPwsForgetActivity!=null){
                            youNewPwsForgetActivity.onScuess(youWanNewLoginBean);
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Any other view type that built this presenter gets login failures only in the
                // log.
                if (mLoginActivity!=null){
                    mLoginActivity.onFaile(e.getMessage());
                }else if (youWanNewRegistActivity!=null){
                    youWanNewRegistActivity.onFaile(e.getMessage());
                }else if (youNewPwsForgetActivity!=null){
                    youNewPwsForgetActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void intest() {
        // Takes no parameters or headers; only the URL is passed.
        rxJavaDataImp.getData("https://api.lessons.example/loginnew/p_list", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Log.e("tag","onNext: "+s);
                    if (!TextUtils.isEmpty(s)) {
                        Gson gson = new Gson();
                        YouWanNewInterestBean youWanNewInterestBean = gson.fromJson(s, YouWanNewInterestBean.class);
                        // Delivered to the interest screen or the audition project screen.
                        if (youWanNewInterestedActivity!=null){
                            youWanNewInterestedActivity.onScuess(youWanNewInterestBean);
                        }else if (newAllProjectActivity!=null){
                            newAllProjectActivity.onScuess(youWanNewInterestBean);
                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // The failure chain names four views, two more than the success chain. The
                // register and forgot-password screens therefore see only this call's failures.
                if (youWanNewInterestedActivity!=null){
                    youWanNewInterestedActivity.onFaile(e.getMessage());
                }else if (youWanNewRegistActivity!=null){
                    youWanNewRegistActivity.onFaile(e.getMessage());
                }else if (youNewPwsForgetActivity!=null){
                    youNewPwsForgetActivity.onFaile(e.getMessage());
                }else if (newAllProjectActivity!=null){
                    newAllProjectActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void up_like_pid(Map<String, Object> header, Map<String, Object> map) {
        // Sends headers plus parameters. The RegistBean reply goes to the interest screen or the
        // detail adapter.
        rxJavaDataImp.getData("https://api.lessons.example/person/up_like_pid", header,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Log.e("tag","onNext: "+s);
                    if (!TextUtils.isEmpty(s)) {
                        Gson gson = new Gson();
                        RegistBean registBean = gson.fromJson(s, RegistBean.class);
                        if (youWanNewInterestedActivity!=null) {
                            youWanNewInterestedActivity.onScuess(registBean);
                        }else if (newAllDetailAdapter!=null){
                            // The adapter gets the same onScuess and onFaile pair as the screens,
                            // so it can be a target without being an activity.
                            newAllDetailAdapter.onScuess(registBean);
                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // The register and forgot-password screens appear only in this failure chain, not
                // in the success chain above.
                if (youWanNewInterestedActivity!=null) {
                    youWanNewInterestedActivity.onFaile(e.getMessage());
                }else if (youWanNewRegistActivity!=null){
                    youWanNewRegistActivity.onFaile(e.getMessage());
                }else if (youNewPwsForgetActivity!=null){
                    youNewPwsForgetActivity.onFaile(e.getMessage());
                }else if (newAllDetailAdapter!=null){
                    newAllDetailAdapter.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void forgetPws(Map<String, Object> params) {
        // Parameters only. The RegistBean reply can reach the register, forgot-password or
        // update-password view.
        rxJavaDataImp.getData("https://api.lessons.example/loginnew/forget_pass", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Log.e("tag","onNext: "+s);
                    if (!TextUtils.isEmpty(s)) {
                        Gson gson = new Gson();
                        RegistBean registBean = gson.fromJson(s, RegistBean.class);
                        if (youWanNewRegistActivity!=null){
                            youWanNewRegistActivity.onScuess(registBean);
                        }else if (youNewPwsForgetActivity!=null){
                            youNewPwsForgetActivity.onScuess(registBean);
                        }
                        // This is a separate if rather than an else branch. Since only one target
                        // is ever set, each reply still reaches at most one view.
                        if (youNewUpdatePwsActivity!=null){
                            youNewUpdatePwsActivity.onScuess(registBean);
                        }


                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Failures check the same three views in the same order as success.
                if (youWanNewRegistActivity!=null){
                    youWanNewRegistActivity.onFaile(e.getMessage());
                }else if (youNewPwsForgetActivity!=null){
                    youNewPwsForgetActivity.onFaile(e.getMessage());
                }else if (youNewUpdatePwsActivity!=null){
                    youNewUpdatePwsActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getVerf(Map<String, Object> map) {
        // Parameters only. A parsed RegistBean reaches the register screen.
        rxJavaDataImp.getData("https://api.lessons.example/login/sms", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Log.e("tag","onNext: "+s);
                    if (!TextUtils.isEmpty(s)) {
                        Gson gson = new Gson();
                        RegistBean registBean = gson.fromJson(s, RegistBean.class);
                        if (youWanNewRegistActivity!=null){
                            youWanNewRegistActivity.onScuess(registBean);
                        }else if (youNewPwsForgetActivity!=null){
                        }

                    }

                }catch (Exception e){
                    // Read or Gson failures are printed only, so the screen keeps waiting without
                    // a callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Failures are checked forgot-password first, then register.
                if (youNewPwsForgetActivity!=null){
                    youNewPwsForgetActivity.onFaile(e.getMessage());
                }else if (youWanNewRegistActivity!=null){
                    youWanNewRegistActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void isRegist(Map<String, Object> map) {
        // Parameters only. The reply is parsed into a HasRegistBean and returned to the register,
        // forgot-password or login screen.
        rxJavaDataImp.getData("https://api.lessons.example/loginnew/ck_phone", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Log.e("tag","onNext: "+s);
                    if (!TextUtils.isEmpty(s)) {
                        Gson gson = new Gson();
                        HasRegistBean hasRegistBean = gson.fromJson(s, HasRegistBean.class);
                        if (youWanNewRegistActivity!=null){
                            youWanNewRegistActivity.onScuess(hasRegistBean);
                        }else if (youNewPwsForgetActivity!=null){
                            youNewPwsForgetActivity.onScuess(hasRegistBean);
                        }else if (mLoginActivity!=null){
                            mLoginActivity.onScuess(hasRegistBean);
                        }

                    }

                }catch (Exception e){
                    // A Gson mismatch, such as a string where the bean expects an object, throws
                    // JsonSyntaxException and ends here with only a stack trace.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Failures go to the same three screens, with forgot-password checked first and
                // login last.
                if (youNewPwsForgetActivity!=null){
                    youNewPwsForgetActivity.onFaile(e.getMessage());
                }else if (youWanNewRegistActivity!=null){
                    youWanNewRegistActivity.onFaile(e.getMessage());
                }else if (mLoginActivity!=null){
                    mLoginActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
