/*
 * Loads, adds, updates and deletes saved addresses over HTTP through RxJavaDataImp, parses each
 * JSON reply with Gson and passes it to the activity the presenter was built with. Each
 * constructor sets one activity field and leaves the others null, and every callback checks its
 * target for null before calling it. The list reply goes only to the address-list screen, and add,
 * update and delete all reply to the edit screen. Read, parse and view-callback exceptions inside
 * onNext are caught and printed, so the view hears nothing in those cases.
 */
package io.student.youwan.presenter.YWMinePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youlogin.YouWanNewInterestedActivity;
import io.student.youwan.activity.youlogin.YouWanNewRegistActivity;
import io.student.youwan.activity.youmy.YouMyAddressActivity;
import io.student.youwan.activity.youmy.YouNewEditAddressActivity;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.nyoubean.YWAddressListBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YouWanAddressPresenter implements Contract.BasePresenter {
    /**
     * Created fresh in every constructor; all four requests go through this one instance.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Only one of these four view fields is non-null, chosen by the constructor used; the rest
     * stay null for the presenter's lifetime.
     */
    private YouMyAddressActivity youMyAddressActivity;
    private YouNewEditAddressActivity youNewEditAddressActivity;
    private YouWanNewInterestedActivity youWanNewInterestedActivity;
    private YouWanNewRegistActivity youWanNewRegistActivity;

    /**
     * Use this constructor when the presenter should answer getAddress; the edit-screen callbacks
     * will find their target null.
     */
    public YouWanAddressPresenter(YouMyAddressActivity youMyAddressActivity) {
        this.youMyAddressActivity = youMyAddressActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Use this constructor for addAddress, updateAddress and deleteAddress, whose callbacks look
     * only at the edit activity.
     */
    public YouWanAddressPresenter(YouNewEditAddressActivity youNewEditAddressActivity) {
        this.youNewEditAddressActivity = youNewEditAddressActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanAddressPresenter(YouWanNewInterestedActivity youWanNewInterestedActivity) {
        this.youWanNewInterestedActivity = youWanNewInterestedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanAddressPresenter(YouWanNewRegistActivity youWanNewRegistActivity) {
        this.youWanNewRegistActivity = youWanNewRegistActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Left empty, so creating the presenter sends nothing; the caller must invoke one of the
     * request methods.
     */
    @Override
    public void start() {

    }

    /**
     * Passes the single map to getDatas, unlike the other three methods, which pass separate
     * header and body maps to getData.
     */
    public void getAddress(Map<String, Object> maps) {
        rxJavaDataImp.getDatas("https://student.api.learnhub.example/person/my_address", maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // Reads the whole body into a String; an OkHttp ResponseBody can be consumed
                    // only once, and an IOException here lands in the catch below.
                    String string = value.string();
                    Log.e("tag", "onNextnnnnnn: " + string);
                    // An empty body produces no callback at all, neither onScuess nor onFaile, so
                    // the screen is left waiting.
                    if (!TextUtils.isEmpty(string)) {
                        // Malformed JSON makes Gson throw, which the catch below only prints, so
                        // the view is not told.
                        YWAddressListBean ywAddressListBean = new Gson().fromJson(string, YWAddressListBean.class);
                        if (youMyAddressActivity != null) {
                            youMyAddressActivity.onScuess(ywAddressListBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null, and string concatenation then logs "null=========="
                // rather than throwing.
                Log.i("error", e.getMessage() + "==========");
                if (youMyAddressActivity != null) {
                    // The message passed here may be null for exceptions created without one.
                    youMyAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends header and body as separate maps to getData; the reply is a generic status object, not
     * the new address.
     */
    public void addAddress(Map<String, Object> header, Map<String, Object> body) {
        rxJavaDataImp.getData("https://student.api.learnhub.example/person/add_address", header, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        // The add, update and delete replies all map to RegistBean and go to the
                        // same onScuess, so the activity cannot tell which request a reply belongs
                        // to from its type.
                        RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                        if (youNewEditAddressActivity != null) {
                            youNewEditAddressActivity.onScuess(registBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (youNewEditAddressActivity != null) {
                    youNewEditAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Handles its reply exactly as addAddress: an empty body is skipped, and a parsed RegistBean
     * goes to the edit activity.
     */
    public void updateAddress(Map<String, Object> header, Map<String, Object> body) {
        rxJavaDataImp.getData("https://student.api.learnhub.example/person/update_address", header, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                        if (youNewEditAddressActivity != null) {
                            youNewEditAddressActivity.onScuess(registBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (youNewEditAddressActivity != null) {
                    youNewEditAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Same flow as addAddress and updateAddress, aimed at the delete endpoint; success is reported
     * through the same onScuess.
     */
    public void deleteAddress(Map<String, Object> header, Map<String, Object> body) {
        rxJavaDataImp.getData("https://student.api.learnhub.example/person/del_address", header, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        RegistBean deleteBean = new Gson().fromJson(string, RegistBean.class);
                        if (youNewEditAddressActivity != null) {
                            youNewEditAddressActivity.onScuess(deleteBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (youNewEditAddressActivity != null) {
                    youNewEditAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
