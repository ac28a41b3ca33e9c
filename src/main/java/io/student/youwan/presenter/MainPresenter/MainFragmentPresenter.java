/*
 * Loads data for the main screen: purchasable classes, recommended classes, the banner list and a
 * version check. Each public method fires one request through RxJavaDataImp, parses the response
 * body with Gson into its own bean type and hands it to onScuess on whichever view the constructor
 * received, or passes the error message to onFaile. Every subscription's Disposable is collected
 * into one shared CompositeDisposable that is created on first subscription, and stop() clears it
 * and drops the reference so the next request starts a new one.
 */
package io.student.youwan.presenter.MainPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.MainActivity;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.MainFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.BannerListBean;
import io.student.youwan.youbean.RecommentBean;
import io.student.youwan.youbean.UpdateBean;
import io.student.youwan.youbean.topic.BuyClassBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class MainFragmentPresenter implements Contract.BasePresenter {
    /**
     * Created lazily by the first onSubscribe after construction or after stop(), and holds the
     * requests of this presenter so stop() can dispose them together.
     */
    private CompositeDisposable mCompositeDisposable;
    private MainFragment mainFragment;
    private RxJavaDataImp rxJavaDataImp;
    private int count = 15;
    private HashMap<String, Object> blist;
    private MainActivity mainActivity;

    /**
     * Exactly one of mainActivity and mainFragment is set, depending on the constructor; the other
     * stays null, which is why every callback checks before calling.
     */
    public MainFragmentPresenter(MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    public MainFragmentPresenter(MainFragment mainFragment) {
        super();
        this.mainFragment = mainFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * clear() disposes the collected subscriptions so they deliver no further events, and nulling
     * the field makes the next onSubscribe create a fresh composite.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public void buyClass(Map<String, Object> paramp) {
        // Uses getDatas with parameters only and no header, unlike recommentClass and bannerlist.
        rxJavaDataImp.getDatas("https://api.school.example/class/c_list", paramp, new Observer<ResponseBody>() {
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
                    if (!TextUtils.isEmpty(json)) {

                        BuyClassBean buyClassBean = new Gson().fromJson(json, BuyClassBean.class);
                        if (mainFragment != null) {
                            mainFragment.onScuess(buyClassBean);
                        }
                    }
                } catch (Exception e) {
                    // Read or parse failures go to BaseApp.netErrors, not to the fragment's
                    // onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mainFragment != null) {
                    mainFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }

    public void update() {
        // Version check with no parameters or header; the result goes to whichever view this
        // presenter was built with.
        rxJavaDataImp.getData("https://update.school.example/ver/android", new Observer<ResponseBody>() {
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
                    // The body is parsed twice: first with fastjson only to inspect info, then
                    // with Gson into UpdateBean. Text that is not a JSON object throws in the
                    // first parse and, unlike buyClass, ends in the catch with a printed stack
                    // trace only.
                    String json = value.string();
                    // No update info in the response: nothing to report
                    Object info = JSONObject.parseObject(json.trim()).get("info");
                    if (info==null){
                        return;
                    }
                    // equals("") matches only when info is an empty string; a non-empty string or
                    // a JSON object or array falls through to the full parse below.
                    if (info.equals("")){
                        return;
                    }
                    Log.e("tag", "onNext: " + json);
                    UpdateBean dataBean = new Gson().fromJson(json, UpdateBean.class);

                    if (mainFragment != null) {
                        mainFragment.onScuess(dataBean);
                    }
                    if (mainActivity != null) {
                        mainActivity.onScuess(dataBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("tag", e.getMessage() + "更新==========");
                // Only mainFragment receives the failure; a presenter built from MainActivity sees
                // errors only in the log.
                if (mainFragment != null) {
                    mainFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void recommentClass(Map<String, Object> paramp, Map<String, Object> header) {
        // The header map goes before paramp in the postData call, the reverse of this method's own
        // parameter order.
        rxJavaDataImp.postData("https://api.school.example/class/cp_ject", header, paramp, new Observer<ResponseBody>() {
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

                    // Unlike buyClass, the body is parsed without an empty check, and a read or
                    // parse failure is only printed, so the view is told nothing.
                    String s = value.string();

                    RecommentBean dataBean = new Gson().fromJson(s, RecommentBean.class);

                    if (mainFragment != null) {
                        mainFragment.onScuess(dataBean);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (mainFragment != null) {
                    mainFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void bannerlist(Map<String, Object> paramp, Map<String, Object> header) {
        // Same flow as recommentClass against the banner endpoint, delivering a BannerListBean to
        // the fragment; with the MainActivity constructor the response is parsed but delivered
        // nowhere.
        rxJavaDataImp.postData("https://api.school.example/blem/r_list", header, paramp, new Observer<ResponseBody>() {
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
                    BannerListBean bannerListBean = new Gson().fromJson(s, BannerListBean.class);

                    if (mainFragment != null) {
                        mainFragment.onScuess(bannerListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (mainFragment != null) {
                    mainFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
