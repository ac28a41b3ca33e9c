/*
 * Loads collected questions and wrong-answer lists from the question-bank backend and forwards
 * parsed beans to an adapter or activity. Each response is first parsed with fastjson only to test
 * the "data" key; when it is absent or JSON null the view gets onFaile with a fixed message and
 * Gson never runs. Subscriptions go into a CompositeDisposable created on first subscribe, and
 * stop clears it and drops the reference so the next request starts a new one. getData answers
 * ChaperAdapter and CollectionQuestionActivity, while getErrList answers NewWrongAdapter and
 * YWWrongActivity, so the other method on the same presenter yields no callback.
 */
package io.student.youwan.presenter.YWQuestionPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youbank.CollectionQuestionActivity;
import io.student.youwan.activity.youdoexeces.YWWrongActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youadapter.ChaperAdapter;
import io.student.youwan.youadapter.NewWrongAdapter;
import io.student.youwan.youbean.topic.YWCollBankBean;
import io.student.youwan.youbean.topic.YouWanWrongBankBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YWBankCollPresenter implements Contract.BasePresenter {
    private ChaperAdapter chaperAdapter;
    private YWWrongActivity YWWrongActivity;
    private CollectionQuestionActivity collectionQuestionActivity;
    private NewWrongAdapter newWrongAdapter;

    private RxJavaDataImp rxJavaDataImp;
    private  CompositeDisposable mCompositeDisposable;


    /**
     * Clearing disposes every tracked request so their observers stop receiving results; nulling
     * the field lets onSubscribe build a fresh container for later calls instead of adding to the
     * old one.
     */
    public void stop(){
        if (mCompositeDisposable!=null){
            mCompositeDisposable.clear();
            mCompositeDisposable=null;
        }
    }
    public YWBankCollPresenter(ChaperAdapter chaperAdapter) {
        this.chaperAdapter = chaperAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YWBankCollPresenter(YWWrongActivity YWWrongActivity) {
        this.YWWrongActivity = YWWrongActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YWBankCollPresenter(CollectionQuestionActivity collectionQuestionActivity) {
        this.collectionQuestionActivity = collectionQuestionActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YWBankCollPresenter(NewWrongAdapter newWrongAdapter) {
        this.newWrongAdapter = newWrongAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * The headers and params maps are passed through to RxJavaDataImp unchanged.
     */
    public void getData(Map<String, Object> headers, Map<String, Object> params) {
        rxJavaDataImp.getData("https://backend.example/newtopic/t_clist", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Created lazily here rather than in a constructor, which is also what lets a
                // request made after stop be tracked again.
                if (mCompositeDisposable==null){
                    mCompositeDisposable=new CompositeDisposable();
                }
                if (mCompositeDisposable!=null&&!mCompositeDisposable.isDisposed()){
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Log.e("tag", "onNext: " + s);
                    // trim strips surrounding whitespace before fastjson parses; get returns null
                    // both when "data" is missing and when it is JSON null, so a body like
                    // {"code":1,"data":null} takes the failure branch.
                    JSONObject object = JSONObject.parseObject(s.trim());
                    Object data = object.get("data");
                    if (data == null) {
                        // Independent ifs rather than else-if, but each constructor sets only one
                        // view field, so in practice one receiver gets the message.
                        if (chaperAdapter != null) {
                            chaperAdapter.onFaile("失败");
                        }
                        if (collectionQuestionActivity != null) {
                            collectionQuestionActivity.onFaile("失败");
                        }
                        // Returning here keeps Gson from mapping a body without data, so onScuess
                        // only ever sees a bean whose data was present.
                        return;
                    }
                    Gson gson = new Gson();
                    // Gson reparses the original untrimmed string; the fastjson object served only
                    // for the data check.
                    YWCollBankBean bean = gson.fromJson(s, YWCollBankBean.class);

                    if (chaperAdapter != null) {
                        chaperAdapter.onScuess(bean);
                    }
                    if (collectionQuestionActivity != null) {
                        collectionQuestionActivity.onScuess(bean);
                    }
                } catch (Exception e) {
                    // The try also wraps the onScuess calls, so an exception thrown inside a view
                    // callback is reported here through BaseApp.netErrors just like a read or
                    // parse failure, and no onFaile follows.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Transport failures pass the exception message, which may be null, rather than
                // the fixed message used for missing data.
                if (chaperAdapter != null) {
                    chaperAdapter.onFaile(e.getMessage());
                }
                if (collectionQuestionActivity != null) {
                    collectionQuestionActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 错题集
     */
    public void getErrList(Map<String, Object> headers, Map<String, Object> params) {
        // Same flow as getData against the wrong-answer endpoint, parsing into YouWanWrongBankBean
        // and notifying the wrong-list adapter or activity.
        rxJavaDataImp.getData("https://backend.example/newtopic/t_elist", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable==null){
                    mCompositeDisposable=new CompositeDisposable();
                }
                if (mCompositeDisposable!=null&&!mCompositeDisposable.isDisposed()){
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Log.e("tag", "onNext: " + s);
                    JSONObject object = JSONObject.parseObject(s.trim());
                    Object data = object.get("data");
                    // Missing data here is reported with the same fixed message used by getData.
                    if (data == null) {
                        if (newWrongAdapter != null) {
                            newWrongAdapter.onFaile("失败");
                        }
                        if (YWWrongActivity != null) {
                            YWWrongActivity.onFaile("失败");
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    YouWanWrongBankBean bean = gson.fromJson(s, YouWanWrongBankBean.class);

                    if (newWrongAdapter != null) {
                        newWrongAdapter.onScuess(bean);
                    }
                    if (YWWrongActivity != null) {
                        YWWrongActivity.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newWrongAdapter != null) {
                    newWrongAdapter.onFaile(e.getMessage());
                }
                if (YWWrongActivity != null) {
                    YWWrongActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
