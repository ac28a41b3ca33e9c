/*
 * Loads message types and message lists through RxJavaDataImp and passes the Gson-parsed reply to
 * the message screen or the message-list screen. Before mapping, each non-empty body is parsed
 * once with fastjson, and the result is thrown away, so malformed text fails in the shared catch
 * block. The constructor chooses which activity is set, and starts checks the list activity first.
 * If information's onNext throws, BaseApp.netErrors() runs, while starts only prints the error.
 */
package io.student.youwan.presenter.YWMinePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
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

public class YouWanInformationPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private YouWanNewInformationActivity youWanNewInformationActivity;
    /**
     * The constructor used determines which of these two fields is set; the other stays null.
     */
    private YouNewInformationListActivity youNewInformationListActivity;

    public YouWanInformationPresenter(YouWanNewInformationActivity youWanNewInformationActivity) {
        this.youWanNewInformationActivity = youWanNewInformationActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanInformationPresenter(YouNewInformationListActivity youNewInformationListActivity) {
        this.youNewInformationListActivity = youNewInformationListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Empty; message data is fetched only through starts and information.
     */
    @Override
    public void start() {

    }

    /**
     * Despite its name, this sends the message-type request: the header map goes as the only
     * argument to getDatas.
     */
    public void starts(Map<String, Object> header) {
        rxJavaDataImp.getDatas("https://student.api.learnhub.example/person/msg_type", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        // throws on malformed JSON before Gson mapping
                        JSONObject.parseObject(string, Feature.DisableSpecialKeyDetect);
                        // The body is parsed twice, first by fastjson and then by Gson; only the
                        // Gson object is used.
                        YouWanNewInformationBean youBean = new Gson().fromJson(string, YouWanNewInformationBean.class);
                        // The list screen is checked first, so it gets the reply whenever it is
                        // set, and the message screen is the fallback. The same order applies in
                        // onError.
                        if (youNewInformationListActivity != null) {
                            youNewInformationListActivity.onScuess(youBean);
                        } else if (youWanNewInformationActivity != null) {
                            youWanNewInformationActivity.onScuess(youBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (youNewInformationListActivity != null) {
                    youNewInformationListActivity.onFaile(e.getMessage());
                } else if (youWanNewInformationActivity != null) {
                    youWanNewInformationActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The maps argument goes as getData's first map and map as the second, matching the header and
     * body order used by the address presenter's getData calls.
     */
    public void information(Map<String, Object> maps, Map<String, Object> map) {
        rxJavaDataImp.getData("https://student.api.learnhub.example/person/msg_list", maps, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        // throws on malformed JSON before Gson mapping
                        JSONObject.parseObject(string, Feature.DisableSpecialKeyDetect);
                        YouWanNewInformationListBean youBean = new Gson().fromJson(string, YouWanNewInformationListBean.class);
                        if (youNewInformationListActivity != null) {
                            youNewInformationListActivity.onScuess(youBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This runs for any exception in onNext, including one thrown from the
                    // activity's onScuess, not only network or parse failures.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Only the list screen is told about the failure; a presenter built for the
                // message screen reports nothing here.
                if (youNewInformationListActivity != null) {
                    youNewInformationListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
