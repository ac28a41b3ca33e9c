/*
 * Sends the exam-collect request and reports the parsed RegistBean, or the error message, to the
 * adapter or fragment that built the presenter. Each of the two constructors sets exactly one
 * target and a new RxJavaDataImp, so the null checks in the callbacks pick that one target. The
 * subscription is not stored, and the class has no stop().
 */
package io.student.youwan.presenter.QuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.fragment.bank.PastExamFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youadapter.ChaperAdapter;
import io.student.youwan.youbean.RegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

//收藏考试
public class BankCollectPresenter implements Contract.BasePresenter {


    private RxJavaDataImp rxJavaDataImp;//rxJava的数据处理

    private PastExamFragment pastExamFragment;//页面对象
    /**
     * Set only by the adapter constructor, so for a presenter built from PastExamFragment it stays
     * null.
     */
    private ChaperAdapter chaperAdapter;



    //构造器
    public BankCollectPresenter(ChaperAdapter chaperAdapter) {
        //初始化rxjava
        this.chaperAdapter=chaperAdapter;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public BankCollectPresenter(PastExamFragment pastExamFragment) {
        //初始化rxjava
        this.pastExamFragment = pastExamFragment;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }
    //收藏考试
    public  void addCollect(Map<String, Object> params, Map<String, Object> headers){

        // params comes first in this signature, but getData takes headers first, so the order is
        // swapped in the call.
        rxJavaDataImp.getData("https://student.api.exam-service.example/topic/c_add", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // string() consumes the body, so it is read once and that text is handed to
                    // Gson.
                    String s = body.string();
                    RegistBean registBean = new Gson().fromJson(s, RegistBean.class);
                    // Only one of the two targets can be non-null, so a reply reaches a single
                    // receiver.
                    if(pastExamFragment!=null){
                        pastExamFragment.onScuess(registBean);
                    }
                    if(chaperAdapter!=null){
                        chaperAdapter.onScuess(registBean);
                    }

                } catch (Exception e) {
                    // Parse failures, and exceptions thrown from onScuess, are only printed;
                    // neither target's onFaile runs.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // If the Throwable has no message, the log shows null========== and onFaile is
                // passed null.
                Log.i("errors", e.getMessage() + "==========");
                if(pastExamFragment!=null){
                    pastExamFragment.onFaile(e.getMessage());
                }
                if(chaperAdapter!=null){
                    chaperAdapter.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
