/*
 * Sends feedback, loads the feedback list and uploads a file through RxJavaDataImp, turning each
 * JSON reply into a bean with Gson. The presenter serves either the feedback-entry screen or the
 * list screen, depending on which constructor stored a non-null activity. The entry screen
 * receives both the posted-feedback reply and the upload reply through its onScuess. There is no
 * empty-body check here: Gson returns null for an empty string, so the activity may get null.
 * Exceptions thrown while reading, parsing or inside onScuess are only printed.
 */
package io.student.youwan.presenter.YWMinePresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youmy.YouWanNewFeedActivity;
import io.student.youwan.activity.youmy.YouWanNewFeedListActivity;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.UploadFileBean;
import io.student.youwan.youbean.topic.YWFeedListBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class YouWanFeedPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private YouWanNewFeedActivity youWanNewFeedActivity;
    private YouWanNewFeedListActivity youWanNewFeedListActivity;
    /**
     * Set only in UploadFile's onSubscribe, where each upload replaces it with a new container, so
     * it holds only the latest upload's Disposable.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Sets only the entry-screen field, so getFeed replies reach no one from this instance.
     */
    public YouWanFeedPresenter(YouWanNewFeedActivity youWanNewFeedActivity) {
        this.youWanNewFeedActivity = youWanNewFeedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanFeedPresenter(YouWanNewFeedListActivity youWanNewFeedListActivity) {
        this.youWanNewFeedListActivity = youWanNewFeedListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Uses postData, unlike the address and message presenters, which use getData or getDatas.
     */
    public void addfeed(Map<String, Object> header, Map<String, Object> body) {
        rxJavaDataImp.postData("https://student.api.learnhub.example/person/f_add", header, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNextnnnnnn: " + string);
                    // With an empty body, Gson returns null, and onScuess below receives null
                    // rather than being skipped.
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    if (youWanNewFeedActivity != null) {
                        youWanNewFeedActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (youWanNewFeedActivity != null) {
                    youWanNewFeedActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the single map through getDatas; the parsed list goes only to the list activity.
     */
    public void getFeed(Map<String, Object> maps) {
        rxJavaDataImp.getDatas("https://student.api.learnhub.example/person/f_list", maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNextnnnnnn: " + string);
                    YWFeedListBean ywFeedListBean = new Gson().fromJson(string, YWFeedListBean.class);
                    if (youWanNewFeedListActivity != null) {
                        youWanNewFeedListActivity.onScuess(ywFeedListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (youWanNewFeedListActivity != null) {
                    youWanNewFeedListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The entry activity's onScuess receives an UploadFileBean here and a RegistBean from addfeed,
     * so it must tell the two apart by type.
     */
    public void UploadFile(MultipartBody.Part body) {
        rxJavaDataImp.uploadFile("1", body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A new container is created on every subscription, which drops any Disposable
                // added by an earlier upload from this field.
                mCompositeDisposable = new CompositeDisposable();
                // The container was just built, so this check passes and d is always added.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);
                    UploadFileBean uploadFileBean = new Gson().fromJson(string, UploadFileBean.class);
                    if (youWanNewFeedActivity != null) {
                        youWanNewFeedActivity.onScuess(uploadFileBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (youWanNewFeedActivity != null) {
                    youWanNewFeedActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void start() {

    }
}
