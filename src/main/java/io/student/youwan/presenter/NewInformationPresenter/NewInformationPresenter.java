/*
 * Fetches message data from two endpoints and gives the parsed result to whichever of two screens
 * built the presenter. Each constructor stores one screen and leaves the other field null, so the
 * null checks in the callbacks send every success or failure back to that screen. starts requests
 * the message types and delivers a YouWanNewInformationBean to either screen. information sends
 * headers plus parameters for the message list and delivers a YouWanNewInformationListBean only to
 * the list screen. Read or parse exceptions end in the catch blocks, not in the screens' failure
 * callbacks.
 */
package io.student.youwan.presenter.NewInformationPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youmy.YouNewInformationListActivity;
import io.student.youwan.activity.youmy.YouWanNewInformationActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.nyoubean.YouWanNewInformationBean;
import io.student.youwan.youbean.nyoubean.YouWanNewInformationListBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class NewInformationPresenter implements Contract.BasePresenter {
    /**
     * Exactly one of these two fields is non-null, and the constructor that was used decides which
     * one.
     */
    private YouWanNewInformationActivity youWanNewInformationActivity;
    private YouNewInformationListActivity youNewInformationListActivity;
    private RxJavaDataImp rxJavaDataImp;
    public NewInformationPresenter(YouWanNewInformationActivity youWanNewInformationActivity) {
        this.youWanNewInformationActivity = youWanNewInformationActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public NewInformationPresenter(YouNewInformationListActivity youNewInformationListActivity) {
        this.youNewInformationListActivity = youNewInformationListActivity;
        rxJavaDataImp =new RxJavaDataImp();
    }

    public void starts(Map<String, Object> map) {

        // Uses getDatas with the parameter map alone and no header map. The reply arrives in
        // onNext as a raw body.
        rxJavaDataImp.getDatas("https://api.lessons.example/person/msg_type", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // OkHttp's string() reads the whole body into memory, and a body can be read
                    // only once.
                    String s = value.string();
                    Log.e("tag","onNext: "+s);
                    if (!TextUtils.isEmpty(s)) {
                        // parsed only to reject malformed JSON before Gson
                        JSONObject.parseObject(s);
                        Gson gson = new Gson();
                        YouWanNewInformationBean youWanNewInformationBean = gson.fromJson(s, YouWanNewInformationBean.class);
                        // The list screen is checked first. Only one field is ever set, so this
                        // order never has to choose between two screens.
                        if (youNewInformationListActivity!=null){
                            youNewInformationListActivity.onScuess(youWanNewInformationBean);
                        }else if (youWanNewInformationActivity!=null){
                            youWanNewInformationActivity.onScuess(youWanNewInformationBean);
                        }

                    }

                }catch (Exception e){
                    // Malformed JSON or a Gson type mismatch lands here. It is only printed, so
                    // the screen gets neither onScuess nor onFaile.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage may return null. The log line then reads "null==========" and the
                // screen receives null.
                Log.i("error",e.getMessage()+"==========");
                if (youNewInformationListActivity!=null){
                    youNewInformationListActivity.onFaile(e.getMessage());
                }else if (youWanNewInformationActivity!=null){
                    youWanNewInformationActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void information(Map<String, Object> header, Map<String, Object> map) {


        // Unlike starts, this call passes a header map as well as the parameter map.
        rxJavaDataImp.getData("https://api.lessons.example/person/msg_list", header,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Log.e("tag","onNext: "+s);
                    if (!TextUtils.isEmpty(s)) {
                        // parsed only to reject malformed JSON before Gson
                        JSONObject.parseObject(s);
                        Gson gson = new Gson();
                        YouWanNewInformationListBean youWanNewInformationListBean = gson.fromJson(s, YouWanNewInformationListBean.class);
                        // Only the list screen takes this bean. A presenter built for the other
                        // screen parses the reply and delivers nothing.
                        if (youNewInformationListActivity!=null){
                            youNewInformationListActivity.onScuess(youWanNewInformationListBean);
                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                    // A read or parse failure here also calls BaseApp.netErrors(), which starts
                    // does not do.
                    BaseApp.netErrors();

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Transport errors reach only the list screen, just as success does.
                if (youNewInformationListActivity!=null){
                    youNewInformationListActivity.onFaile(e.getMessage());
                }


            }

            @Override
            public void onComplete() {

            }
        });
    }
}
