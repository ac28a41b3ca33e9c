/*
 * Presenter for the question-bank screens. It fetches the course list, course categories, chapter
 * and exam questions, paper submissions and wrong-answer details from the exam service, parses
 * each reply into its bean, and passes it to whichever screen built it. Each of the eight
 * constructors stores exactly one view plus a new RxJavaDataImp, so in every callback at most one
 * null-checked field is set and only that view's onScuess or onFaile runs. All five requests
 * register their Disposable in one lazily created CompositeDisposable, and stop() disposes and
 * drops it.
 */
package io.student.youwan.presenter.QuestionPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youbank.CheckErrorParsingActivity;
import io.student.youwan.activity.youbank.CheckParsingActivity;
import io.student.youwan.activity.youbank.DoExerciseActivity;
import io.student.youwan.activity.youbank.GoOnExerciseActivity;
import io.student.youwan.activity.youbank.ResultReportActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.BankQuestionFragment;
import io.student.youwan.fragment.bank.ChapterPracticeFragment;
import io.student.youwan.fragment.bank.PastExamFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.ChaperBean;
import io.student.youwan.youbean.CourseBean;
import io.student.youwan.youbean.ExamWrongBean;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.TypeBean;

import java.util.Map;

import okhttp3.ResponseBody;

//题库列表页面
public class BankListPresenter implements Contract.BasePresenter {


    private RxJavaDataImp rxJavaDataImp;//rxJava的数据处理
    /**
     * Receives only questionCourse replies.
     */
    private BankQuestionFragment bankQuestionFragment;//题库的文本内容
    /**
     * Receives only TypeClass replies, either a TypeBean or the failure text.
     */
    private PastExamFragment pastExamFragment;//页面对象
    /**
     * Shared by all five requests: created by the first onSubscribe, cleared and set back to null
     * by stop(), then created again by the next request.
     */
    private CompositeDisposable mCompositeDisposable;//管理CompositeDisposable
    /**
     * Like pastExamFragment, it is fed only by TypeClass.
     */
    private ChapterPracticeFragment chapterPracticeFragment;
    /**
     * Fed by both chapter and examAdd, so its onScuess is called with a ChaperBean in one case and
     * a RegistBean in the other.
     */
    private DoExerciseActivity doExerciseActivity;
    /**
     * Receives only examAdd replies.
     */
    private ResultReportActivity resultReportActivity;
    /**
     * Receives only chapter replies.
     */
    private CheckParsingActivity checkParsingActivity;
    /**
     * Set only by the CheckErrorParsingActivity constructor; it receives replies from both examAdd
     * (RegistBean) and examWrong (ExamWrongBean).
     */
    private CheckErrorParsingActivity wrongQuestionActivity;
    /**
     * Fed by chapter and examAdd, like doExerciseActivity.
     */
    private GoOnExerciseActivity goOnExerciseActivity;


    //构造器
    public BankListPresenter(BankQuestionFragment bankQuestionFragment) {
        //初始化rxjava
        this.bankQuestionFragment = bankQuestionFragment;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(ResultReportActivity resultReportActivity) {
        //初始化rxjava
        this.resultReportActivity = resultReportActivity;
        this.rxJavaDataImp = new RxJavaDataImp();

    }

    public BankListPresenter(ChapterPracticeFragment chapterPracticeFragment) {
        //初始化rxjava
        this.chapterPracticeFragment = chapterPracticeFragment;
        this.rxJavaDataImp = new RxJavaDataImp();

    }

    public BankListPresenter(PastExamFragment pastExamFragment) {
        //初始化rxjava
        this.pastExamFragment = pastExamFragment;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(DoExerciseActivity doExerciseActivity) {
        //初始化rxjava
        this.doExerciseActivity = doExerciseActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(CheckParsingActivity checkParsingActivity) {
        //初始化rxjava
        this.checkParsingActivity = checkParsingActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(CheckErrorParsingActivity wrongQuestionActivity) {
        //初始化rxjava
        this.wrongQuestionActivity = wrongQuestionActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(GoOnExerciseActivity goOnExerciseActivity) {
        //初始化rxjava
        this.goOnExerciseActivity = goOnExerciseActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    //加载课程列表
    public void questionCourse(Map<String, Object> headers, Map<String, Object> map) {
        // Unlike the other requests here, this method's first parameter is headers and its second
        // the query map, which is already getData's order, so nothing is swapped.
        rxJavaDataImp.getData("https://student.api.exam-service.example/course/s_list", headers, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Lazy creation lets the first request after stop() start tracking again; the same
                // block repeats in every request below.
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
                    // string() consumes the body, so it is read once and then parsed.
                    String s = body.string();
                    CourseBean courseBean = new Gson().fromJson(s, CourseBean.class);
                    // Only bankQuestionFragment is checked, so a presenter built for any other
                    // view parses this reply and discards it.
                    if (bankQuestionFragment != null) {
                        bankQuestionFragment.onScuess(courseBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure calls BaseApp.netErrors() and does not call the fragment's
                    // onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (bankQuestionFragment != null) {
                    bankQuestionFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取课程分类
    public void TypeClass(Map<String, Object> params, Map<String, Object> headers) {
        // params comes first in this signature, but getData takes headers first, so the two maps
        // are swapped in the call.
        rxJavaDataImp.getData("https://student.api.exam-service.example/course/lib_type", headers, params, new Observer<ResponseBody>() {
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
                    // fastjson is used only to check for an info key before the full Gson parse.
                    // If parseObject throws on the text, the catch below calls BaseApp.netErrors()
                    // instead.
                    JSONObject json = JSONObject.parseObject(s.trim());
                    // A reply whose info key is absent or holds JSON null counts as a failure: for
                    // example {"code":1} sends "失败" to onFaile and skips Gson, while {"info":[]}
                    // goes on to build a TypeBean.
                    if (json.get("info") == null) {

                        if (pastExamFragment != null) {
                            pastExamFragment.onFaile("失败");
                        }
                        if (chapterPracticeFragment != null) {
                            chapterPracticeFragment.onFaile("失败");
                        }
                        // Returning here keeps a reply without info from also reaching onScuess.
                        return;
                    }

                    // Gson parses the original untrimmed text, not the fastjson object built
                    // above.
                    TypeBean typeBean = new Gson().fromJson(s, TypeBean.class);
                    if (pastExamFragment != null) {
                        pastExamFragment.onScuess(typeBean);
                    }
                    if (chapterPracticeFragment != null) {
                        chapterPracticeFragment.onScuess(typeBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (pastExamFragment != null) {
                    pastExamFragment.onFaile(e.getMessage());
                }
                if (chapterPracticeFragment != null) {
                    chapterPracticeFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取章节练习和考试信息
    public void chapter(Map<String, Object> params, Map<String, Object> headers) {
        // Sent through postData, with params and headers swapped between this signature and the
        // call. The ChaperBean reply is shared by the parsing, exercise and continue-exercise
        // screens.
        rxJavaDataImp.postData("https://student.api.exam-service.example/topic/to_list", headers, params, new Observer<ResponseBody>() {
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

                    Log.i("zhuces", s + "-----------------");

                    // A body that does not match ChaperBean makes Gson throw, and that goes to the
                    // catch, not to onFaile.
                    ChaperBean chaperBean = new Gson().fromJson(s, ChaperBean.class);
                    // Each constructor sets one view, so at most one of these three is notified.
                    if (checkParsingActivity != null) {
                        checkParsingActivity.onScuess(chaperBean);
                    }
                    if (doExerciseActivity != null) {
                        doExerciseActivity.onScuess(chaperBean);
                    }
                    if (goOnExerciseActivity != null) {
                        goOnExerciseActivity.onScuess(chaperBean);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors and exceptions from a view's onScuess both end here and call
                    // BaseApp.netErrors().
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage() + "==========");
                if (checkParsingActivity != null) {
                    checkParsingActivity.onFaile(e.getMessage());
                }
                if (doExerciseActivity != null) {
                    doExerciseActivity.onFaile(e.getMessage());
                }
                if (goOnExerciseActivity != null) {
                    goOnExerciseActivity.onFaile(e.getMessage());
                }


            }

            @Override
            public void onComplete() {

            }
        });
    }

    //添加试卷
    public void examAdd(Map<String, Object> params, Map<String, Object> headers) {
        // Goes through getData, with params and headers swapped between this signature and the
        // call. The RegistBean reply can reach any of four activities, but only the one that built
        // this presenter.
        rxJavaDataImp.getData("https://student.api.exam-service.example/topic/exam_add", headers, params, new Observer<ResponseBody>() {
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
                    Log.i("zhucev", s + "-----------------");
                    // Parsed as a RegistBean, so doExerciseActivity and goOnExerciseActivity get
                    // this type here and a ChaperBean from chapter.
                    RegistBean registBean = new Gson().fromJson(s, RegistBean.class);
                    if (doExerciseActivity != null) {
                        doExerciseActivity.onScuess(registBean);
                    }
                    if (resultReportActivity != null) {
                        resultReportActivity.onScuess(registBean);
                    }
                    // The same wrongQuestionActivity field also receives examWrong replies, so its
                    // onScuess is called with both RegistBean and ExamWrongBean.
                    if (wrongQuestionActivity != null) {
                        wrongQuestionActivity.onScuess(registBean);
                    }
                    if (goOnExerciseActivity != null) {
                        goOnExerciseActivity.onScuess(registBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Like the other requests, a parse failure here calls BaseApp.netErrors()
                    // without calling any view's onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A Throwable without a message logs null========== and passes null on to onFaile.
                Log.i("error", e.getMessage() + "==========");
                if (doExerciseActivity != null) {
                    doExerciseActivity.onFaile(e.getMessage());
                }
                if (resultReportActivity != null) {
                    resultReportActivity.onFaile(e.getMessage());
                }
                if (wrongQuestionActivity != null) {
                    wrongQuestionActivity.onFaile(e.getMessage());
                }
                if (goOnExerciseActivity != null) {
                    goOnExerciseActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取试卷类的信息
    public void examWrong(Map<String, Object> params, Map<String, Object> headers) {
        // Sent through postData, with params and headers swapped. Only a presenter built from
        // CheckErrorParsingActivity sees the result; for any other view the reply is parsed and
        // dropped.
        rxJavaDataImp.postData("https://student.api.exam-service.example/topic/exam_wrong", headers, params, new Observer<ResponseBody>() {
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
                    Log.i("zhucebbb", s + "-----------------");
                    // Gson throws on a body that does not match ExamWrongBean, and that reaches
                    // the catch, not onFaile.
                    ExamWrongBean examWrongBean = new Gson().fromJson(s, ExamWrongBean.class);
                    if (wrongQuestionActivity != null) {
                        wrongQuestionActivity.onScuess(examWrongBean);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The log tag is error here, as in the other question requests, while
                // questionCourse uses errors.
                Log.i("error", e.getMessage() + "==========");
                if (wrongQuestionActivity != null) {
                    wrongQuestionActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Disposes every request still tracked so no reply reaches a view after this. Nulling the
     * field lets the next request's onSubscribe build a new container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
