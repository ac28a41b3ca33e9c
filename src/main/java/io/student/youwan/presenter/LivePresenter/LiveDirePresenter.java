/*
 * Sends live-class requests through RxJavaDataImp, parses each JSON reply with Gson into a bean,
 * and hands the bean or error message to the fragment or adapter this presenter was built with.
 * Every request's Observer stores its Disposable in one shared CompositeDisposable, which is
 * created on the first subscribe. That lets stop() cancel all pending calls at once, and a request
 * made after stop() starts a fresh container. Callbacks run on the main thread, so the target's
 * onScuess and onFaile run there too.
 */
package io.student.youwan.presenter.LivePresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.DirectFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youadapter.LiveListAdapter;
import io.student.youwan.youadapter.ywcourse.YouWanNewLiveStreamAdapter;
import io.student.youwan.youadapter.ywlive.YouWanNewLiveOpenTwoAdapter;
import io.student.youwan.youadapter.ywlive.YouWanNewLiveTwoAdapter;
import io.student.youwan.youbean.LiveListBean;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.nyoubean.YWPersonalBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class LiveDirePresenter implements Contract.BasePresenter {
    /**
     * Each constructor sets only one of these five target fields. The others stay null, and the
     * callbacks' if-else chains skip them.
     */
    private DirectFragment directFragment;
    /**
     * Shared by every request. It is null until the first onSubscribe and again after stop().
     */
    private CompositeDisposable mCompositeDisposable;
    private RxJavaDataImp rxJavaDataImp;
    private LiveListAdapter liveListAdapter;
    private YouWanNewLiveTwoAdapter youWanNewLiveTwoAdapter;
    private YouWanNewLiveStreamAdapter youWanNewLiveStreamAdapter;
    private YouWanNewLiveOpenTwoAdapter youWanNewLiveOpenTwoAdapter;

    /**
     * Each constructor stores one target and builds its own RxJavaDataImp. The target decides
     * which request methods can report back, because each callback checks only certain fields.
     */
    public LiveDirePresenter(YouWanNewLiveOpenTwoAdapter youWanNewLiveOpenTwoAdapter) {
        this.youWanNewLiveOpenTwoAdapter = youWanNewLiveOpenTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public LiveDirePresenter(DirectFragment directFragment) {
        this.directFragment = directFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public LiveDirePresenter(YouWanNewLiveStreamAdapter youWanNewLiveStreamAdapter) {
        this.youWanNewLiveStreamAdapter = youWanNewLiveStreamAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public LiveDirePresenter(LiveListAdapter liveListAdapter) {
        this.liveListAdapter = liveListAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public LiveDirePresenter(YouWanNewLiveTwoAdapter youWanNewLiveTwoAdapter) {
        this.youWanNewLiveTwoAdapter = youWanNewLiveTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * 切断RXJAVA
     */
    public void stop() {
        // clear cancels the pending requests but leaves the container usable. Setting it to null
        // as well makes the next onSubscribe create a new one.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }

    }

    public void update(Map<String, Object> params, Map<String, Object> headers) {
        // GETs through the four-argument getData, so empty params fall back to a headers-only GET.
        // The reply is parsed as RegistBean, and only liveListAdapter is notified.
        rxJavaDataImp.getData("https://api-b.example/oldlive/atset", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Created lazily, so the first request after construction or after stop() has a
                // container to join.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    // Adding the Disposable lets stop() cancel this request along with its later
                    // callbacks.
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // string() reads the whole body once. A read failure or malformed JSON in
                    // fromJson lands in the catch below instead of in onError.
                    final String result = body.string();
                    final RegistBean registBean = new Gson().fromJson(result, RegistBean.class);
                    if (liveListAdapter != null) {
                        liveListAdapter.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read and parse failures go to BaseApp.netErrors, not to the target's
                    // onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null. It then prints as "null" in the log and is passed to
                // onFaile as null.
                Log.i("errors", e.getMessage() + "==========");
                if (liveListAdapter != null) {
                    liveListAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取列表数据
     */
    public void LiveList(Map<String, Object> params, Map<String, Object> headers) {
        // POSTs through the header-and-params overload. Non-empty headers send both maps;
        // otherwise it falls back to a params-only POST.
        rxJavaDataImp.postData("https://api-a.example/class/oldlive", headers, params, new Observer<ResponseBody>() {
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
                    String reult = body.string();
                    // A body containing this fixed notice text is dropped without parsing, and
                    // neither onScuess nor onFaile is called for it.
                    if (!reult.contains("直播暂时值支持高端班型")) {
                        final LiveListBean liveListBean = new Gson().fromJson(reult, LiveListBean.class);
                        // The fragment is checked first. The list adapter is used only when the
                        // presenter was not built for a fragment.
                        if (directFragment != null) {
                            directFragment.onScuess(liveListBean);
                        } else if (liveListAdapter != null) {
                            liveListAdapter.onScuess(liveListBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (directFragment != null) {
                    directFragment.onFaile(e.getMessage());
                } else if (liveListAdapter != null) {
                    liveListAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void postCode(Map<String, Object> headers) {
        // Header-only POST. With no headers it becomes the url-only POST, so the request still
        // goes out.
        rxJavaDataImp.postDatas("https://api-a.example/blem/u_list", headers, new Observer<ResponseBody>() {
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
                    String result = body.string();
                    final YWPersonalBean personalBean = new Gson().fromJson(result, YWPersonalBean.class);
                    // Tried in this order: fragment, then the two live adapters. A presenter built
                    // for the list or stream adapter gets no result from this call.
                    if (directFragment != null) {
                        directFragment.onScuess(personalBean);
                    } else if (youWanNewLiveTwoAdapter != null) {
                        youWanNewLiveTwoAdapter.onScuess(personalBean);
                    } else if (youWanNewLiveOpenTwoAdapter != null) {
                        youWanNewLiveOpenTwoAdapter.onScuess(personalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Mirrors the success chain, so the same targets hear about failures and the
                // others hear nothing.
                if (directFragment != null) {
                    directFragment.onFaile(e.getMessage());
                } else if (youWanNewLiveTwoAdapter != null) {
                    youWanNewLiveTwoAdapter.onFaile(e.getMessage());
                } else if (youWanNewLiveOpenTwoAdapter != null) {
                    youWanNewLiveOpenTwoAdapter.onFaile(e.getMessage());

                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 关闭直播间
     */
    public void closeLive(Map<String, Object> headers, Map<String, Object> params) {
        // Same GET routing as update(): params decide first, then headers.
        rxJavaDataImp.getData("https://api-a.example/newclass/live_close", headers, params, new Observer<ResponseBody>() {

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
                    String result = body.string();
                    final RegistBean registBean = new Gson().fromJson(result, RegistBean.class);
                    // Only the fragment or YouWanNewLiveTwoAdapter receives the RegistBean here.
                    if (directFragment != null) {
                        directFragment.onScuess(registBean);
                    } else if (youWanNewLiveTwoAdapter != null) {
                        youWanNewLiveTwoAdapter.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (directFragment != null) {
                    directFragment.onFaile(e.getMessage());
                } else if (youWanNewLiveTwoAdapter != null) {
                    youWanNewLiveTwoAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void to_Order(Map<String, Object> headers, Map<String, Object> params) {
        // Same GET routing as closeLive, but the reply can go to four targets.
        rxJavaDataImp.getData("https://api-a.example/newclass/to_order", headers, params, new Observer<ResponseBody>() {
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
                    String result = body.string();
                    final RegistBean registBean = new Gson().fromJson(result, RegistBean.class);
                    // Covers every target except liveListAdapter, which gets no callback from this
                    // request.
                    if (directFragment != null) {
                        directFragment.onScuess(registBean);
                    } else if (youWanNewLiveTwoAdapter != null) {
                        youWanNewLiveTwoAdapter.onScuess(registBean);
                    } else if (youWanNewLiveStreamAdapter != null) {
                        youWanNewLiveStreamAdapter.onScuess(registBean);
                    } else if (youWanNewLiveOpenTwoAdapter != null) {
                        youWanNewLiveOpenTwoAdapter.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The error chain checks the same four targets in the same order as the success
                // chain.
                if (directFragment != null) {
                    directFragment.onFaile(e.getMessage());
                } else if (youWanNewLiveTwoAdapter != null) {
                    youWanNewLiveTwoAdapter.onFaile(e.getMessage());
                } else if (youWanNewLiveStreamAdapter != null) {
                    youWanNewLiveStreamAdapter.onFaile(e.getMessage());
                } else if (youWanNewLiveOpenTwoAdapter != null) {
                    youWanNewLiveOpenTwoAdapter.onFaile(e.getMessage());

                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Does nothing; requests begin only when one of the methods above is called.
     */
    @Override
    public void start() {

    }
}
