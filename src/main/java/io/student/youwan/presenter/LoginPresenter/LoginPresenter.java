/*
 * Sends login parameters to the login endpoint through RxJavaDataImp and reports back to the
 * LoginActivity passed to the constructor. A non-empty response body is parsed with Gson into a
 * LoginBean and delivered through onScuess, and transport errors go to onFaile with the error
 * message.
 */
package io.student.youwan.presenter.LoginPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.login.LoginActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.base.LoginBean;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;

import java.util.Map;

import okhttp3.ResponseBody;

public class LoginPresenter implements Contract.BasePresenter {
    private final LoginActivity mLoginActivity;
    private RxJavaDataImp rxJavaDataImp;

    public LoginPresenter(LoginActivity mLoginActivity) {
        this.mLoginActivity = mLoginActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    @Override
    public void start() {

    }
    /**
     * The caller builds the parameter map, and it is passed to getData as is.
     */
    public void starts(Map<String, Object> paramp) {
        rxJavaDataImp.getData("https://api.school.example/login/login", paramp, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // An empty body stops here with neither onScuess nor onFaile, so the activity
                    // gets no callback at all.
                    if (!TextUtils.isEmpty(json) ){
                        LoginBean loginBean  = new Gson(). fromJson(json, LoginBean.class);
                        mLoginActivity.onScuess(loginBean);
                    } 
                } catch (Exception e) {
                    // Read or parse failures, such as malformed JSON, land here and go to
                    // BaseApp.netErrors instead of the activity's onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                mLoginActivity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        });
    }
}
