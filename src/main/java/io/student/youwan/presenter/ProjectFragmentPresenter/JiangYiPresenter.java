/*
 * Loads pages of handouts and deletes listening records for whichever of two handout screens the
 * constructor received. Each subscription joins a shared CompositeDisposable that stop() clears
 * and drops. Before delivering, handouts checks that field, so a reply that arrives after stop()
 * is ignored. Parsed HandOutBean or RegistBean objects go to the screen's onScuess and error
 * messages go to onFaile, while read or parse failures go to BaseApp.netErrors(). deletelisten
 * reports only to JiangYiActivity.
 */
package io.student.youwan.presenter.ProjectFragmentPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.jiangyi.JiangYiActivity;
import io.student.youwan.activity.jiangyi.NewJiangYiActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.HandOutBean;
import io.student.youwan.youbean.RegistBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class JiangYiPresenter implements Contract.BasePresenter {

    /**
     * Only one of jiangYiActivity and newJiangYiActivity is set, depending on the constructor
     * used, and each callback checks them for null.
     */
    private JiangYiActivity jiangYiActivity;
    private RxJavaDataImp rxJavaDataImp;
    private NewJiangYiActivity newJiangYiActivity;
    /**
     * Null until a request subscribes and again after stop(); handouts also reads it as a "still
     * active" flag.
     */
    private CompositeDisposable mCompositeDisposable;

    public JiangYiPresenter(JiangYiActivity jiangYiActivity) {
        this.jiangYiActivity = jiangYiActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public JiangYiPresenter(NewJiangYiActivity newJiangYiActivity) {
        this.newJiangYiActivity = newJiangYiActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * clear() cancels every request added so far, and setting the field to null both makes the
     * next request create a new container and tells pending handouts replies to drop their result.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
            Log.e("tag", "stop: ");
        }
    }

    //讲义接口
    public void handouts(int page, String id, Map<String, Object> paramsHeader) {
        Map<String, Object> params = new HashMap<>();
        params.put("count", "15");//每页请求几条数据
        params.put("page", page);//第几页
        params.put("sid", id);
        rxJavaDataImp.postData("https://api.coursehub.example/newclass/new_handout", paramsHeader, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Created lazily, so the first request after construction or after stop() supplies
                // the container.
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
                    // stop() leaves this field null, so a reply reaching here afterwards is
                    // neither parsed nor delivered; once another request subscribes, the field is
                    // non-null again.
                    if (null != mCompositeDisposable) {//判断是否已断开
                        String string = body.string();
                        Log.e("tag", "onNext: " + string);
                        Gson gson = new Gson();
                        HandOutBean handOutBean = gson.fromJson(string, HandOutBean.class);
                        // The two checks run independently, but the constructors set only one
                        // field, so a single screen receives the page.
                        if (null != jiangYiActivity) {
                            jiangYiActivity.onScuess(handOutBean);
                        }
                        if (null != newJiangYiActivity) {
                            newJiangYiActivity.onScuess(handOutBean);
                        }
                    }
                } catch (Exception e) {
                    // Covers failures reading the body and Gson errors; neither screen's onFaile
                    // is called for these.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                // The raw message, which may be null, goes to whichever screen is set.
                if (null != jiangYiActivity) {
                    jiangYiActivity.onFaile(e.getMessage());
                }
                if (null != newJiangYiActivity) {
                    newJiangYiActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //删除听课记录
    public void deletelisten(Map<String, Object> headers, Map<String, Object> params) {
        // The reply is parsed as a RegistBean, and the Disposable joins the same container, so
        // stop() cancels this request as well.
        rxJavaDataImp.getData("https://api.coursehub.example/class/r_del", params, headers, new Observer<ResponseBody>() {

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
                    String string = body.string();
                    Log.i("zhuce", string + "-----------------");
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(string, RegistBean.class);
                    // Only JiangYiActivity is notified, so with the NewJiangYiActivity constructor
                    // the result and errors here are only logged.
                    if (null != jiangYiActivity) {
                        jiangYiActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (null != jiangYiActivity) {
                    jiangYiActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Empty; nothing loads until handouts or deletelisten is called.
     */
    @Override
    public void start() {

    }
}
