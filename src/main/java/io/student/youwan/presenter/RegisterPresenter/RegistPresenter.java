/*
 * Drives the registration screen with three requests through RxJavaDataImp, each reply parsed by
 * Gson. start loads a list as ProjectBean, getCode requests an SMS code as SmsBean, and starts
 * submits the registration map as RegistBean. All three deliver to the same RegistActivity through
 * onScuess, so the activity distinguishes results by the bean type it receives. Request errors
 * reach onFaile with the throwable's message, and read or parse failures go to BaseApp.netErrors.
 */
package io.student.youwan.presenter.RegisterPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.login.RegistActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.ProjectBean;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.SmsBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class RegistPresenter implements Contract.BasePresenter {
    /**
     * Final and set once by the only constructor, so every callback can call it without a null
     * check.
     */
    private final RegistActivity mRegisterActivity;
    private RxJavaDataImp rxJavaDataImp;

    public RegistPresenter(RegistActivity mRegisterActivity) {
        this.mRegisterActivity = mRegisterActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {
        // Uses the URL-only getData overload, so no parameters or headers are sent for this list.
        rxJavaDataImp.getData("https://api.school-app.example/login/p_list", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // A read error, JSON that Gson cannot map to ProjectBean, or an exception from
                    // onScuess is caught below and reported through BaseApp.netErrors, not
                    // onFaile.
                    String result = body.string();
                    ProjectBean bean = new Gson().fromJson(result, ProjectBean.class);
                    mRegisterActivity.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                mRegisterActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /*
     * @Description:向服务器传入验证码
     */
    public void starts(Map<String, Object> stringObjectMap) {
        // The caller's map is sent exactly as given; this method adds no fields and checks nothing
        // before the request.
        rxJavaDataImp.getData("https://api.school-app.example/login/reg", stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // Same handling as start, but the reply is mapped to RegistBean and reaches
                    // the same onScuess as the project list.
                    String result = body.string();
                    RegistBean bean = new Gson().fromJson(result, RegistBean.class);
                    mRegisterActivity.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                mRegisterActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same SMS endpoint and SmsBean parsing as ForgetPwsPresenter.getCode, but the result goes to
     * RegistActivity.
     */
    public void getCode(Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getData("https://api.school-app.example/login/sms", stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    SmsBean bean = new Gson().fromJson(result, SmsBean.class);
                    mRegisterActivity.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The activity learns of a failed SMS request only through this message; read or
                // parse failures after a reply go to BaseApp.netErrors instead.
                Log.i("error", e.getMessage() + "==========");
                mRegisterActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
