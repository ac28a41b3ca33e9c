/*
 * Presenter for the chapter-practice activity: getData sends the caller's headers and params,
 * parses the body into YouWanChapterBean with Gson, and passes it to the activity's onScuess. A
 * transport error passes its message to onFaile. The subscription is held in a lazily created
 * CompositeDisposable that stop() clears and drops.
 */
package io.student.youwan.presenter.YWQuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youdoexeces.ChapterPracticeActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.topic.YouWanChapterBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YWChapterPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Final and set only by the constructor. The null checks in the callbacks still guard against
     * a null argument.
     */
    private final ChapterPracticeActivity chapterPracticeActivity;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void start() {

    }

    /**
     * Disposes the tracked subscriptions, then nulls the container so a later getData call creates
     * a new one.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public YWChapterPresenter(ChapterPracticeActivity chapterPracticeActivity) {
        this.chapterPracticeActivity = chapterPracticeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Each call adds one more subscription to the shared container. Repeated calls before stop()
     * are all tracked and all cleared together.
     */
    public void getData(Map<String, Object> headers, Map<String, Object> params) {
        rxJavaDataImp.getData("https://student.api.edu-host.example/newtopic/t_s_typeReList", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Rebuilt here after stop() so that requests sent after a stop are still tracked.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    return;
                }
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Gson gson = new Gson();
                    YouWanChapterBean chapterBean = gson.fromJson(json, YouWanChapterBean.class);
                    // Delivered on whatever thread RxJavaDataImp observes on, since this presenter
                    // does not choose a scheduler itself.
                    if (chapterPracticeActivity != null) {
                        chapterPracticeActivity.onScuess(chapterBean);
                    }
                } catch (Exception e) {
                    // Read and parse failures go to BaseApp.netErrors(), and the activity gets
                    // neither onScuess nor onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A null exception message reaches both the log and onFaile as the text "null".
                Log.i("error", e.getMessage() + "==========");
                if (chapterPracticeActivity != null) {
                    chapterPracticeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
