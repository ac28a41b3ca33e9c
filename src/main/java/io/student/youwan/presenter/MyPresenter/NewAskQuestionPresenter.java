/*
 * Sends network requests through RxJavaDataImp and hands each parsed response to whichever view
 * object this presenter was built with. Each constructor stores exactly one view reference and
 * leaves the others null, so the null checks in the callbacks decide who is notified. Every
 * request's onSubscribe creates the shared CompositeDisposable on first use and adds its
 * subscription to it. stop() clears that container and drops it, and the next request creates a
 * new one. Response bodies are read as a string, parsed with Gson into a bean and passed to the
 * view's onScuess; transport errors reach onFaile with the throwable's message.
 */
package io.student.youwan.presenter.MyPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.fragment.MainFragment;
import io.student.youwan.fragment.MyZoneFragment;
import io.student.youwan.fragment.question.QuestionFragment;
import io.student.youwan.fragment.ywmy.YWAskQuesFragment;
import io.student.youwan.fragment.ywmy.YWMineFragment;
import io.student.youwan.fragment.ywmy.YWQuesListFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.ProjectBean;
import io.student.youwan.youbean.QuestListBean;
import io.student.youwan.youbean.RedStatusBean;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.UploadFileBean;
import io.student.youwan.youbean.nyoubean.YWPersonalBean;
import io.student.youwan.youwanview.FloorView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * One instance serves one view: the constructor used decides which of the view fields is non-null,
 * and that field receives every callback below.
 */
public class NewAskQuestionPresenter implements Contract.BasePresenter {
    private YWAskQuesFragment YWAskQuesFragment;
    private YWQuesListFragment YWQuesListFragment;
    private YWMineFragment YWMineFragment;
    private RxJavaDataImp rxJavaDataImp;
    private QuestionFragment questionFragment;
    private MyZoneFragment myZoneFragment;
    private MainFragment mainFragment;
    private FloorView floorView;
    private int count = 15;
    private HashMap<String, Object> blist;

    public NewAskQuestionPresenter(MainFragment mainFragment){
        this.mainFragment = mainFragment;
        // Each constructor creates its own RxJavaDataImp, so presenters never share a data layer
        // instance or a disposable container.
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewAskQuestionPresenter(MyZoneFragment myZoneFragment) {
        this.myZoneFragment=myZoneFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewAskQuestionPresenter(io.student.youwan.fragment.ywmy.YWAskQuesFragment YWAskQuesFragment) {
        this.YWAskQuesFragment=YWAskQuesFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewAskQuestionPresenter(io.student.youwan.fragment.ywmy.YWMineFragment YWMineFragment) {
        this.YWMineFragment=YWMineFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewAskQuestionPresenter(io.student.youwan.fragment.ywmy.YWQuesListFragment YWQuesListFragment) {
        this.YWQuesListFragment=YWQuesListFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewAskQuestionPresenter(FloorView floorView){
        this.floorView = floorView;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Shared by every request of this instance; it is null before the first subscription and again
     * after stop(), and is rebuilt lazily by whichever onSubscribe runs next.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void start() {

        // Issues a parameterless request, parses the result as ProjectBean and delivers it only to
        // YWAskQuesFragment; presenters built for any other view get no callback from start().
        rxJavaDataImp.getData("https://learning-api.example/login/p_list", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // In RxJava, adding to a disposed CompositeDisposable disposes the new item at
                // once. This guard skips the add in that case, so the request would then run
                // untracked instead of being cancelled.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() reads and closes the whole body, and an OkHttp body can be consumed
                    // only once, so the text is kept in s for parsing.
                    String s = value.string();

                    ProjectBean projectBean = new Gson().fromJson(s, ProjectBean.class);
                    if (YWAskQuesFragment!=null)
                    YWAskQuesFragment.onScuess(projectBean);

                } catch (Exception e) {
                    // Read or parse failures are only printed; the view receives neither onScuess
                    // nor onFaile in that case.
                    e.printStackTrace();


                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null, in which case the log shows "null==========" and
                // onFaile receives null.
                Log.i("error", e.getMessage() + "==========");

                if (YWAskQuesFragment!=null)
                YWAskQuesFragment.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * clear() disposes every tracked subscription, so pending responses stop reaching the view.
     * Setting the field to null makes the next request start a fresh container.
     */
    public void stop() {

        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public void getRed(final Map<String,Object> parammap) {

        // Sends parammap through getDatas and expects a body shaped like RedStatusBean.
        rxJavaDataImp.getDatas("https://learning-api.example/blem/qstatus", parammap,new Observer<ResponseBody>() {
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
                    Log.e("tag", "onNext:red "+s );
                    // An empty body is skipped silently. Otherwise the body is first checked with
                    // fastjson: for example {"code":0,"data":null} or a body with no "data" key
                    // returns here, so no view is notified. A body that is not a JSON object
                    // throws and lands in the catch below.
                    if (!TextUtils.isEmpty(s)){

                        if (JSONObject.parseObject(s.trim()).get("data")==null){
                            return;
                        }
                        RedStatusBean redStatusBean = new Gson().fromJson(s, RedStatusBean.class);
                        // The else-if chain notifies at most one view, trying myZoneFragment, then
                        // YWAskQuesFragment, mainFragment and YWMineFragment in that order.
                        if (myZoneFragment!=null)
                            myZoneFragment.onScuess(redStatusBean);
                        else  if (YWAskQuesFragment!=null)
                            YWAskQuesFragment.onScuess(redStatusBean);
                        else if (mainFragment!=null)
                            mainFragment.onScuess(redStatusBean);
                        else if (YWMineFragment!=null)
                            YWMineFragment.onScuess(redStatusBean);
                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                // Errors follow the same priority order as successes.
                if (myZoneFragment!=null)
                    myZoneFragment.onFaile(e.getMessage());
                else  if (YWAskQuesFragment!=null)
                    YWAskQuesFragment.onFaile(e.getMessage());
                else if (mainFragment!=null)
                    mainFragment.onFaile(e.getMessage());
                else if (YWMineFragment!=null)
                    YWMineFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
//获取用户信息
    public void postCode(final Map<String,Object> parammap) {

        // Posts parammap through postDatas and parses the reply as YWPersonalBean.
        rxJavaDataImp.postDatas("https://learning-api.example/blem/u_list",parammap,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // Nothing in this class calls dispose() on the container; it is only cleared. So
                // adding without the isDisposed guard behaves the same as the guarded add
                // elsewhere.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();

                    YWPersonalBean personalBean = new Gson().fromJson(s, YWPersonalBean.class);
                    // These are independent ifs rather than else-if, so every non-null target is
                    // notified. With one view per instance, that means at most one call in
                    // practice.
                    if (YWQuesListFragment!=null)
                        YWQuesListFragment.onScuess(personalBean);
                    if (YWMineFragment!=null)
                        YWMineFragment.onScuess(personalBean);
                } catch (Exception e) {
                    e.printStackTrace();


                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YWQuesListFragment!=null)
                    YWQuesListFragment.onFaile(e.getMessage());
                if (YWMineFragment!=null)
                    YWMineFragment.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取问答列表

    public void getquesList(final Map<String,Object> parammap,final Map<String, Object> pararmMap) {

        // Passes both maps to getData, which decides how each is sent, and parses the reply as
        // QuestListBean.
        rxJavaDataImp.getData("https://learning-api.example/blem/qlist", parammap, pararmMap, new Observer<ResponseBody>() {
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

                    QuestListBean questListBean = new Gson().fromJson(s, QuestListBean.class);
                    // Success is delivered only when myZoneFragment is null. An instance built for
                    // MyZoneFragment therefore receives errors from this request but never its
                    // result.
                    if (myZoneFragment==null && YWQuesListFragment!=null)
                        YWQuesListFragment.onScuess(questListBean);

                } catch (Exception e) {
                    e.printStackTrace();


                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                // On failure myZoneFragment is tried first, then YWQuesListFragment.
                if (myZoneFragment!=null)

                    myZoneFragment.onFaile(e.getMessage());
                else  if (YWQuesListFragment!=null)
                    YWQuesListFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //提交问题
    public void submitquesList(final Map<String,Object> parammap,final HashMap<String, Object> pararmMap) {

        // Sends both maps through postDatanns and parses the reply as RegistBean for
        // YWAskQuesFragment only.
        rxJavaDataImp.postDatanns("https://learning-api.example/blem/qsubmit", parammap, pararmMap, new Observer<ResponseBody>() {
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

                 RegistBean registBean = new Gson().fromJson(s, RegistBean.class);
                if (YWAskQuesFragment!=null)
                        YWAskQuesFragment.onScuess(registBean);

                } catch (Exception e) {
                    e.printStackTrace();


                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                if (YWAskQuesFragment!=null)
                        YWAskQuesFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }



    public void UploadFile(MultipartBody.Part parts) {
        // Uploads the single multipart part, passing the fixed first argument "1" unchanged to
        // uploadFile.
        rxJavaDataImp.uploadFile("1" ,parts,new Observer<ResponseBody>() {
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
                    Log.e("tag", "onNext: "+s );
                    UploadFileBean uploadFileBean = new Gson().fromJson(s, UploadFileBean.class);
                    // The result goes to myZoneFragment if set, otherwise to YWAskQuesFragment.
                    // Other views get nothing.
                    if (myZoneFragment!=null)
                        myZoneFragment.onScuess(uploadFileBean);
                    else if (YWAskQuesFragment!=null)
                        YWAskQuesFragment.onScuess(uploadFileBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
            if (myZoneFragment!=null)
                myZoneFragment.onFaile(e.getMessage());
            else  if (YWAskQuesFragment!=null)
                YWAskQuesFragment.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void quest_again(final Map<String,Object> parammap,final HashMap<String, Object> pararmMap) {

        // Same call shape as submitquesList, but the RegistBean result and any error go only to
        // floorView.
        rxJavaDataImp.postDatanns("https://learning-api.example/blem/qagain", parammap, pararmMap, new Observer<ResponseBody>() {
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

                    RegistBean registBean = new Gson().fromJson(s, RegistBean.class);
                    if (floorView!=null)
                        floorView.onScuess(registBean);

                } catch (Exception e) {
                    e.printStackTrace();


                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                if (floorView!=null)
                    floorView.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
