/*
 * Sends three requests through RxJavaDataImp: the SMS code request, the forgotten-password reset
 * and the logged-in password change. Each JSON reply is parsed with Gson, and the bean goes to a
 * view's onScuess while a request error's message goes to its onFaile. Each constructor fills only
 * one of the two view fields. A presenter built for YouNewPwsForgetActivity therefore serves
 * getCode and forgetPws, and one built for ChangePwsActivity serves only updatePws. Any exception
 * while reading, parsing or delivering a reply is sent to BaseApp.netErrors instead of the view.
 */
package io.student.youwan.presenter.RegisterPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.ChangePwsActivity;
import io.student.youwan.activity.youlogin.YouNewPwsForgetActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.SmsBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class ForgetPwsPresenter implements Contract.BasePresenter {
    /**
     * Set only by the first constructor and read by getCode and forgetPws; it stays null when the
     * presenter is built for ChangePwsActivity.
     */
    private YouNewPwsForgetActivity mForgetPwActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set only by the second constructor and read only by updatePws.
     */
    private ChangePwsActivity changePwsActivity;

    public ForgetPwsPresenter(YouNewPwsForgetActivity mForgetPwActivity) {
        this.mForgetPwActivity = mForgetPwActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public ForgetPwsPresenter(ChangePwsActivity changePwsActivity) {
        this.changePwsActivity = changePwsActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    /*
     * @Description:向服务器传入手机号
     */
    public void getCode(Map<String, Object> stringObjectMap) {
        // Call this only on a presenter built with YouNewPwsForgetActivity, because both callbacks
        // use mForgetPwActivity without a null check.
        rxJavaDataImp.getData("https://api.school-app.example/login/sms", stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // string() reads the whole body at once. A read failure, JSON that Gson cannot
                    // map, or an exception thrown inside onScuess all land in the catch below and
                    // become BaseApp.netErrors rather than onFaile.
                    String result = body.string();
                    SmsBean bean = new Gson().fromJson(result, SmsBean.class);
                    mForgetPwActivity.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors raised by the request stream arrive here instead of onNext; the view gets
                // the throwable's message unchanged, while only the log line has the separator
                // appended.
                Log.i("error", e.getMessage() + "==========");
                mForgetPwActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void forgetPws(Map<String, Object> stringObjectMap) {
        // Same flow as getCode, but the reply is parsed as RegistBean. The same onScuess target
        // receives both SmsBean and RegistBean, so the view has to tell the two results apart by
        // bean type.
        rxJavaDataImp.getData("https://api.school-app.example/login/forget", stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    RegistBean bean = new Gson().fromJson(result, RegistBean.class);
                    mForgetPwActivity.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                mForgetPwActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void updatePws(Map<String, Object> stringObjectMap, Map<String, Object> header) {
        // Uses the four-argument getData overload, passing header before stringObjectMap. Results
        // go to changePwsActivity, so this is only usable on a presenter built with
        // ChangePwsActivity.
        rxJavaDataImp.getData("https://api.school-app.example/blem/pass_set", header, stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    RegistBean bean = new Gson().fromJson(result, RegistBean.class);
                    changePwsActivity.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                changePwsActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * No initial load; this presenter acts only when a view calls one of its request methods.
     */
    @Override
    public void start() {

    }
}
