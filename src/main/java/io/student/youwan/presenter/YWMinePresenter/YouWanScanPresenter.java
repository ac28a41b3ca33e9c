/*
 * Sends QR-code login requests to two endpoints and hands the parsed RegistBean to the scanning
 * screen or the confirmation screen. Each constructor stores one of those two activities and
 * creates its own RxJavaDataImp, so at most one view field is non-null and each callback
 * dispatches to that field. getScan serves both screens, while getScanLogin reports only to the
 * confirmation screen.
 */
package io.student.youwan.presenter.YWMinePresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youmy.YouWanNewFeedListActivity;
import io.student.youwan.activity.zxing.activity.CaptureActivity;
import io.student.youwan.activity.zxing.activity.ScannerSureActivity;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.RegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YouWanScanPresenter implements Contract.BasePresenter {
    private CaptureActivity captureActivity;
    private ScannerSureActivity scannerSureActivity;
    /**
     * Created in both constructors, so it is set whichever screen the presenter serves.
     */
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    private YouWanNewFeedListActivity youWanNewFeedListActivity;


    public YouWanScanPresenter(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanScanPresenter(ScannerSureActivity scannerSureActivity) {
        this.scannerSureActivity = scannerSureActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Does no setup; getScan and getScanLogin can be called directly after construction.
     */
    @Override
    public void start() {

    }

    /**
     * 二维码扫一扫
     */


    public void getScan(Map<String, Object> headers, Map<String, Object> params) {
        // Sends the headers and params maps to the scan endpoint; the reply goes to whichever of
        // the two screens this presenter holds.
        rxJavaDataImp.getData("https://student.api.learning-app.example/loginnew/qr_login_scan", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNextnnnnnn: " + string);

                    // No empty-body check happens here: Gson returns null for empty input, so the
                    // view's onScuess can receive null.
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    if (captureActivity != null) {
                        captureActivity.onScuess(registBean);
                    } else if (scannerSureActivity != null) {
                        scannerSureActivity.onScuess(registBean);
                    }

                } catch (Exception e) {
                    // Read, parse or view-callback failures are only printed and never reach
                    // onFaile.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (captureActivity != null) {
                    captureActivity.onFaile(e.getMessage());
                } else if (scannerSureActivity != null) {
                    scannerSureActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 扫描登录
     */

    public void getScanLogin(Map<String, Object> headers, Map<String, Object> params) {
        // Confirm step: only a presenter built with ScannerSureActivity gets a callback, while one
        // built with CaptureActivity sends the request but is told nothing.
        rxJavaDataImp.getData("https://student.api.learning-app.example/person/qr_login_cfmd", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String string = value.string();
                    Log.e("tag", "onNextnnnnnn: " + string);

                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    if (scannerSureActivity != null){
                        scannerSureActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // A null message from the throwable is passed through as is.
                if (scannerSureActivity != null){
                    scannerSureActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
