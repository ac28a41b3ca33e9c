/*
 * Fetches a paper list for PreviousPastActivity and passes the Gson-parsed PreviousPastBean to it.
 * getData tracks its subscription in a CompositeDisposable created on first subscribe, and stop
 * clears it and drops the reference so results stop arriving. The body is parsed directly without
 * a "data" check, so a reply lacking data still reaches onScuess. Transport errors go to onFaile,
 * and read or parse errors go to BaseApp.netErrors.
 */
package io.student.youwan.presenter.YWQuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youdoexeces.PreviousPastActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.PreviousPastBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YWBankPreviousPastPresenter implements Contract.BasePresenter {
    /**
     * Final and assigned once in the constructor, so the null checks below only matter if null was
     * passed in.
     */
    private final PreviousPastActivity previousPastActivity;
    private RxJavaDataImp rxJavaDataImp;

    private CompositeDisposable mCompositeDisposable;

    /**
     * Disposes every tracked request; nulling the field lets the next getData build a fresh
     * container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public YWBankPreviousPastPresenter(PreviousPastActivity previousPastActivity) {
        this.previousPastActivity = previousPastActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void getData(Map<String, Object> headers, Map<String, Object> params) {
        rxJavaDataImp.getData("https://backend.example/newtopic/t_list", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Lazily created so each request, including one made after stop, is tracked.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Gson gson = new Gson();
                    // Malformed JSON throws here and skips onScuess, falling to the catch below.
                    PreviousPastBean bean = gson.fromJson(s, PreviousPastBean.class);
                    if (previousPastActivity != null) {
                        previousPastActivity.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions thrown by onScuess itself are also caught and reported here
                    // rather than through onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The error message may be null and is forwarded as is.
                if (previousPastActivity != null) {
                    previousPastActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
