/*
 * Fetches agreement-signing information with a GET request and passes the decoded YWAgreementBean
 * to the AgreementActivity given at construction. Read or decode failures go to BaseApp.netErrors,
 * and transport errors go to the activity's onFaile. An empty body yields no callback at all.
 */
package io.student.youwan.presenter.YWCoursePresenter;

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
import io.student.youwan.youbean.newyouwancourse.YWAgreementBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YouWanAgreementPresenter implements Contract.BasePresenter {
    /**
     * Final and set once, so the null checks below only matter if the constructor was given null.
     */
    private final AgreementActivity agreementActivity;
    private RxJavaDataImp rxJavaDataImp;
    public YouWanAgreementPresenter(AgreementActivity agreementActivity){
        this.agreementActivity=agreementActivity;
        rxJavaDataImp =new RxJavaDataImp();
    }

    /**
     * Left empty; the request is issued by starts, not by this override.
     */
    @Override
    public void start() {

    }
    /**
     * 协议签署信息
     */
    public void starts(Map<String, Object> map,Map<String, Object> maps){
        // Both maps go to getData unchanged, in the order received.
        rxJavaDataImp.getData("https://student.api.youwanedu.com/agreement/agree_sign_info",map,maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    final String result=responseBody.string();
                    Log.e("tag", "onNext: " +result);
                    if (!TextUtils.isEmpty(result)) {
                        // Throws on a body that is not a JSON object, so such text reaches
                        // netErrors without Gson being tried.
                        JSONObject.parseObject(result);
                        Gson gson = new Gson();
                        YWAgreementBean agreementBean = gson.fromJson(result, YWAgreementBean.class);
                        if (agreementActivity!=null){
                            agreementActivity.onScuess(agreementBean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // A read or decode failure is reported here, and the activity receives neither
                    // onScuess nor onFaile.
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                // A null message logs as "null==========" and is handed to onFaile as null.
                Log.i("error",e.getMessage()+"==========");
                if (agreementActivity!=null){
                    agreementActivity.onFaile(e.getMessage());
                }
            }
            @Override
            public void onComplete() {

            }
        });

    }
}
