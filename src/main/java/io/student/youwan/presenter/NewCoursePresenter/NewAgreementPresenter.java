/*
 * Fetches agreement-signing information for AgreementActivity. starts() hands the parameters and
 * headers to RxJavaDataImp.getData with a fixed endpoint. The anonymous Observer then turns the
 * response body into a NewAgreementBean for the activity's onScuess, or passes the error message
 * to onFaile. The activity is the only receiver this presenter has, and start() does nothing.
 */
package io.student.youwan.presenter.NewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.AgreementActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.newyouwancourse.NewAgreementBean;

import java.util.Map;

import okhttp3.ResponseBody;

/*
  更新协议
 */

public class NewAgreementPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set once in the constructor; every callback still null-checks it, so a presenter built with
     * null only logs and drops results.
     */
    private final AgreementActivity agreementActivity;

    public NewAgreementPresenter(AgreementActivity agreementActivity){
        this.agreementActivity = agreementActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }
    @Override
    public void start() {

    }

    public void starts(Map<String, Object> params, Map<String, Object> headerMap){
        //获取更新协议异步网络
        rxJavaDataImp.getData("https://student.api.example/agreement/agree_sign_info", params,headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() reads the whole body at once. An empty body skips all parsing, and
                    // the activity then gets no callback at all, neither success nor failure.
                    String string = value.string();
                    Log.e("tag", "onNext: "+string );
                    //如果json不为空就是有数据
                    if(!TextUtils.isEmpty(string)){
                        // The fastjson result is discarded. If the text does not parse, the throw
                        // lands in the catch, which reports through BaseApp.netErrors() instead of
                        // calling the activity.
                        JSONObject.parseObject( string);
                        NewAgreementBean agreementBean= new Gson().fromJson(string,NewAgreementBean.class);

                        if(agreementActivity!=null){
                            agreementActivity.onScuess(agreementBean);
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
                if(agreementActivity!=null){
                    agreementActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }
}
