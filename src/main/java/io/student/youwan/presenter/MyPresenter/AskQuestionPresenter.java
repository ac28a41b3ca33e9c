/*
 * Handles the question features: posting a new question, uploading a file for it, and paging
 * through two question lists. Each method sends one request through RxJavaDataImp, parses the body
 * with Gson into its bean and calls onScuess on the view this presenter was built with, or onFaile
 * with the error message on transport errors. Four constructors each set one view field and leave
 * the rest null, so a response meant for a different view is parsed and then dropped.
 * Subscriptions collect in a lazily created CompositeDisposable that stop() clears and discards.
 */
package io.student.youwan.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.my.MyQuestionsActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.question.AllQuestionFragment;
import io.student.youwan.fragment.question.AskQuestionFragment;
import io.student.youwan.fragment.question.QuestionFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.AllQuestionBean;
import io.student.youwan.youbean.QuestionBean;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.UploadFileBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class AskQuestionPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private AskQuestionFragment askQuestionFragment;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Replaced by a new map on each list request, so a later call does not change the map an
     * earlier request was given.
     */
    private HashMap<String, Object> blist;
    /**
     * Sent as count with every page request from allQuestion and Question, together with the
     * caller's page number.
     */
    private int count = 15;
    private QuestionFragment questionFragment;
    private MyQuestionsActivity myQuestionsActivity;
    private AllQuestionFragment allQuestionFragment;

    /**
     * Each constructor sets one view and creates its own RxJavaDataImp. The view decides which
     * methods give a visible result: AddQuestion and UploadFile need AskQuestionFragment,
     * allQuestion needs AllQuestionFragment, and Question needs QuestionFragment or
     * MyQuestionsActivity.
     */
    public AskQuestionPresenter(MyQuestionsActivity myQuestionsActivity) {
        this.myQuestionsActivity = myQuestionsActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public AskQuestionPresenter(AllQuestionFragment allQuestionFragment) {
        this.allQuestionFragment = allQuestionFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public AskQuestionPresenter(AskQuestionFragment askQuestionFragment) {
        this.askQuestionFragment = askQuestionFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public AskQuestionPresenter(QuestionFragment questionFragment) {
        this.questionFragment = questionFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }


    @Override
    public void start() {

    }

    /**
     * clear() disposes every collected subscription, and setting the field to null lets the next
     * onSubscribe create a new composite, so the presenter can be reused after stop().
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * The header comes first in this method's parameters and is passed to postData in the same
     * header, paramp order; only askQuestionFragment receives the RegistBean.
     */
    public void AddQuestion(Map<String, Object> header, Map<String, Object> paramp) {
        rxJavaDataImp.postData("https://api.school.example/blem/b_add", header, paramp, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Runs as each request subscribes; the composite is created on first use here
                // rather than in the constructor, so it also reappears after stop() has nulled it.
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
                    RegistBean registBean = new Gson().fromJson(s, RegistBean.class);

                    if (askQuestionFragment != null) {
                        askQuestionFragment.onScuess(registBean);
                    }
                } catch (Exception e) {
                    // Read or parse failures call BaseApp.netErrors rather than onFaile, so the
                    // fragment only hears of transport errors through onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (askQuestionFragment != null) {
                    askQuestionFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void UploadFile(MultipartBody.Part filePart) {
        // The file part goes to uploadFile with a fixed first argument; the result, parsed as
        // UploadFileBean, reaches only askQuestionFragment.
        rxJavaDataImp.uploadFile("1", filePart, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();

                    UploadFileBean uploadFileBean = new Gson().fromJson(s, UploadFileBean.class);
                    if (askQuestionFragment != null) {
                        askQuestionFragment.onScuess(uploadFileBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (askQuestionFragment != null) {
                    askQuestionFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void allQuestion(int position, Map<String, Object> header) {
        // Example: allQuestion(2, header) sends count=15 and page=2 through getData along with the
        // header map.
        blist = new HashMap<>();
        blist.put("count", count);
        blist.put("page", position);
        rxJavaDataImp.getData("https://api.school.example/blem/b_mlistall", header, blist, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody value) {

                try {
                    String json = value.string();
                    // No empty check here: the body goes straight to Gson, and a read or parse
                    // failure takes the catch path to BaseApp.netErrors.
                    AllQuestionBean dataBean = new Gson().fromJson(json, AllQuestionBean.class);
                    if (allQuestionFragment != null) {
                        allQuestionFragment.onScuess(dataBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (allQuestionFragment != null) {
                    allQuestionFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void Question(int position, Map<String, Object> header) {
        // Builds the same count and page parameters as allQuestion but posts them to a different
        // endpoint through postData.
        blist = new HashMap<>();
        blist.put("count", count);
        blist.put("page", position);
        rxJavaDataImp.postData("https://api.school.example/blem/b_mlist", header, blist, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody value) {

                try {
                    String json = value.string();
                    QuestionBean dataBean = new Gson().fromJson(json, QuestionBean.class);
                    // Both views are checked because this method serves QuestionFragment and
                    // MyQuestionsActivity; with any other constructor the bean is parsed and
                    // dropped.
                    if (questionFragment != null) {
                        questionFragment.onScuess(dataBean);
                    }

                    if (myQuestionsActivity != null) {
                        myQuestionsActivity.onScuess(dataBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Failures likewise go to whichever of the two views is set.
                if (questionFragment != null) {
                    questionFragment.onFaile(e.getMessage());
                }
                if (myQuestionsActivity != null) {
                    myQuestionsActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
