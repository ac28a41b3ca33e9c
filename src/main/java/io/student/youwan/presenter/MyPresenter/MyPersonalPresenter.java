/*
 * Sends network requests through one RxJavaDataImp and hands each parsed reply to whichever screen
 * built the presenter. Each of the four constructors stores a single view reference plus a fresh
 * RxJavaDataImp, and the view fields are assigned nowhere else, so at most one view field is
 * non-null per instance. Every request method reads the reply body as text, parses it with Gson
 * into a bean and passes it to that view's onScuess. A read or parse failure calls
 * BaseApp.netErrors() instead, and a transport error passes the throwable's message to onFaile.
 * Because start() does nothing, the request methods can be called right after construction.
 */
package io.student.youwan.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.AboutActivity;
import io.student.youwan.activity.youmy.YWUpdateInfoActivity;
import io.student.youwan.activity.youmy.YouWanNewNickActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.MyZoneFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.UpdateBean;
import io.student.youwan.youbean.UploadFileBean;
import io.student.youwan.youbean.nyoubean.YWPersonalBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class MyPersonalPresenter implements Contract.BasePresenter {
    /**
     * View references that the callbacks check for null to pick their target; only the one
     * matching the constructor used is ever set.
     */
    private MyZoneFragment myZoneFragment;
    /**
     * Created in every constructor and never reassigned, so the request methods call it without a
     * null check.
     */
    private RxJavaDataImp rxJavaDataImp;
    private YWUpdateInfoActivity YWUpdateInfoActivity;
    private YouWanNewNickActivity youWanNewNickActivity;
    private AboutActivity aboutActivity;

    public MyPersonalPresenter(MyZoneFragment myZoneFragment) {
        this.myZoneFragment = myZoneFragment;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public MyPersonalPresenter(YWUpdateInfoActivity YWUpdateInfoActivity) {
        this.YWUpdateInfoActivity = YWUpdateInfoActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public MyPersonalPresenter(YouWanNewNickActivity youWanNewNickActivity) {
        this.youWanNewNickActivity = youWanNewNickActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public MyPersonalPresenter(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Empty Contract.BasePresenter hook; no setup happens here.
     */
    @Override
    public void start() {

    }

    /**
     * Uploads one multipart part and routes the parsed UploadFileBean to the fragment or the
     * update-info activity; a presenter built for the nickname or about screen still sends the
     * request, but no view receives the result.
     */
    public void UploadFile(MultipartBody.Part part) {
        rxJavaDataImp.uploadFile("1", part, new Observer<ResponseBody>() {
            // The Disposable is not stored, so this presenter cannot cancel the request once it
            // has started.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // OkHttp's string() reads the whole body and closes it, so the body can be
                    // read only once; the text is kept in this local for both logging and parsing.
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    UploadFileBean uploadFileBean = new Gson().fromJson(string, UploadFileBean.class);
                    // In this if/else-if chain the fragment takes priority, but with only one
                    // field set per instance, at most one branch runs.
                    if (myZoneFragment != null) {
                        myZoneFragment.onScuess(uploadFileBean);
                    } else if (YWUpdateInfoActivity != null) {
                        YWUpdateInfoActivity.onScuess(uploadFileBean);
                    }
                } catch (Exception e) {
                    // Body-read errors and malformed JSON both land here; the view gets no onFaile
                    // call, only the app-wide BaseApp.netErrors().
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null; the log then shows null followed by the marker, and
                // null is passed to onFaile unchanged.
                Log.i("error", e.getMessage() + "==========");
                if (myZoneFragment != null) {
                    myZoneFragment.onFaile(e.getMessage());
                } else if (YWUpdateInfoActivity != null) {
                    YWUpdateInfoActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //post请求
    public void postCode(Map<String, Object> params) {
        // The YWPersonalBean goes straight to myZoneFragment with no null check, and only the
        // MyZoneFragment constructor assigns that field.
        rxJavaDataImp.postDatas("https://student.api.edu-app.example/blem/u_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    YWPersonalBean personalBean = new Gson().fromJson(string, YWPersonalBean.class);
                    myZoneFragment.onScuess(personalBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                myZoneFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //post请求
    public void upload(Map<String, Object> head, Map<String, Object> params) {
        // Params come before head in this call, and both are Map<String, Object>, so swapping them
        // would still compile.
        rxJavaDataImp.postData("https://student.api.edu-app.example/blem/u_set", params, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    RegistBean baseBean = new Gson().fromJson(string, RegistBean.class);
                    // The nickname activity is checked in a separate if, outside the else-if
                    // chain. For example, a presenter built with YouWanNewNickActivity finds the
                    // first two fields null and reaches only the third check, while a
                    // fragment-built one matches only the first.
                    if (myZoneFragment != null) {
                        myZoneFragment.onScuess(baseBean);
                    } else if (YWUpdateInfoActivity != null) {
                        YWUpdateInfoActivity.onScuess(baseBean);
                    }
                    if (youWanNewNickActivity != null) {
                        youWanNewNickActivity.onScuess(baseBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (myZoneFragment != null) {
                    myZoneFragment.onFaile(e.getMessage());
                } else if (YWUpdateInfoActivity != null) {
                    YWUpdateInfoActivity.onFaile(e.getMessage());
                }
                if (youWanNewNickActivity != null) {
                    youWanNewNickActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //版本更新
    public void update() {
        // Fetches version info with no parameters. The fragment and about-screen checks are
        // independent ifs, so an AboutActivity-built presenter skips the first and fires only the
        // second.
        rxJavaDataImp.getData("https://dept.api.update-host.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    UpdateBean updateBean = new Gson().fromJson(string, UpdateBean.class);
                    if (myZoneFragment != null) {
                        myZoneFragment.onScuess(updateBean);
                    }
                    if (aboutActivity !=null){
                        aboutActivity.onScuess(updateBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logged under the tag "errors", while the other methods use "error", so a log
                // filter on one tag misses the other.
                Log.i("errors", e.getMessage() + "==========");
                if (myZoneFragment != null) {
                    myZoneFragment.onFaile(e.getMessage());
                }
                if (aboutActivity !=null){
                    aboutActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
