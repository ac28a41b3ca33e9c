/*
 * Sends two exam-service requests and hands each parsed reply to whichever screen built the
 * presenter. Each constructor stores exactly one view plus a new RxJavaDataImp, so the null checks
 * in the callbacks route results only to that view. addCourse reports a RegistBean to
 * QuestionItemFragment or GoOnQuestionFragment, and examlist reports an ExamListBean to
 * ExerciseRecodeActivity or YWWrongActivity. Both requests put their Disposable into one lazily
 * created CompositeDisposable, and stop() disposes whatever is still in flight.
 */
package io.student.youwan.presenter.QuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.oldcourse.ExerciseRecodeActivity;
import io.student.youwan.activity.youdoexeces.YWWrongActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.bank.GoOnQuestionFragment;
import io.student.youwan.fragment.bank.QuestionItemFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.ExamListBean;
import io.student.youwan.youbean.RegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

//添加题库课程的数据
public class BankAddPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;//rxJava的数据处理
    private QuestionItemFragment questionItemFragment;//课程的对象
    private GoOnQuestionFragment goOnQuestionFragment;
    /**
     * Null until the first request subscribes, and null again after stop(); every onSubscribe
     * recreates it on demand, so a request made after stop() is still tracked.
     */
    private CompositeDisposable mCompositeDisposable;//管理CompositeDisposable
    private ExerciseRecodeActivity exerciseRecodeActivity;
    private YWWrongActivity wrongQuestionActivity;

    //构造器
    public BankAddPresenter(QuestionItemFragment questionItemFragment) {
        //初始化rxjava
        this.questionItemFragment = questionItemFragment;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public BankAddPresenter(ExerciseRecodeActivity exerciseRecodeActivity) {
        //初始化rxjava
        this.exerciseRecodeActivity = exerciseRecodeActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public BankAddPresenter(YWWrongActivity wrongQuestionActivity) {
        //初始化rxjava
        this.wrongQuestionActivity = wrongQuestionActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }


    public BankAddPresenter(GoOnQuestionFragment goOnQuestionFragment) {
        //初始化rxjava
        this.goOnQuestionFragment = goOnQuestionFragment;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * clear() disposes every tracked request so no later callback reaches the view. Nulling the
     * field makes the next onSubscribe build a fresh container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }

    }

    //加入题库课程
    public void addCourse(Map<String, Object> params, Map<String, Object> headers) {
        // This method takes params first and headers second, but getData takes headers first and
        // params second, so the two maps are swapped here on purpose.
        rxJavaDataImp.getData("https://student.api.exam-service.example/topic/t_add", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Created here rather than in a constructor so that a presenter already stopped
                // can start tracking requests again.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // string() consumes the response body, so it is read once into s and only that
                    // text is parsed.
                    String s = body.string();
                    RegistBean registBean = new Gson().fromJson(s, RegistBean.class);
                    // At most one of these two fields is non-null, because each constructor sets a
                    // single view.
                    if (questionItemFragment != null) {
                        questionItemFragment.onScuess(registBean);
                    }
                    if (goOnQuestionFragment != null) {
                        goOnQuestionFragment.onScuess(registBean);
                    }


                } catch (Exception e) {
                    // A malformed body, or an exception thrown by the view's own onScuess, lands
                    // here and calls BaseApp.netErrors(); the view's onFaile is not called.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null, in which case the log line reads null==========.
                Log.i("errors", e.getMessage() + "==========");
                if (questionItemFragment != null) {
                    questionItemFragment.onFaile(e.getMessage());
                }
                if (goOnQuestionFragment != null) {
                    goOnQuestionFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //试卷记录
    public void examlist(Map<String, Object> params, Map<String, Object> headers) {
        // Goes through postData, unlike addCourse, with the same swap of params and headers
        // between this signature and the call.
        rxJavaDataImp.postData("https://student.api.exam-service.example/topic/exam_list", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String s = body.string();
                    ExamListBean examListBean = new Gson().fromJson(s, ExamListBean.class);
                    // Only the two activity constructors set these fields, so a presenter built
                    // for a fragment parses this reply and drops it.
                    if (exerciseRecodeActivity != null) {
                        exerciseRecodeActivity.onScuess(examListBean);
                    }
                    if (wrongQuestionActivity != null) {
                        wrongQuestionActivity.onScuess(examListBean);
                    }


                } catch (Exception e) {
                    // Unlike addCourse, a parse failure here is only printed: there is no
                    // BaseApp.netErrors() call and no onFaile, so the view is not told.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A null message logs as null==========, and that same null is what onFaile
                // receives.
                Log.i("errors", e.getMessage() + "==========");
                if (exerciseRecodeActivity != null) {
                    exerciseRecodeActivity.onFaile(e.getMessage());
                }
                if (wrongQuestionActivity != null) {
                    wrongQuestionActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });


    }
}
