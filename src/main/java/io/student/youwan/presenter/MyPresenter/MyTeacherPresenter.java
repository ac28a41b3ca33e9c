/*
 * Loads data for YWMyTeacherActivity. postCode posts the given parameters through a per-presenter
 * RxJavaDataImp, parses the reply with Gson into a YWTeacherBean and hands it to the activity's
 * onScuess. Transport errors reach onFaile with the throwable's message.
 */
package io.student.youwan.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youmy.YWMyTeacherActivity;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.nyoubean.YWTeacherBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class MyTeacherPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private YWMyTeacherActivity mYWMyTeacherActivity;
    /**
     * The activity must be non-null, because both callbacks call it without checking.
     */
    public MyTeacherPresenter(YWMyTeacherActivity mYWMyTeacherActivity) {
        this.mYWMyTeacherActivity = mYWMyTeacherActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }
    //post请求
    public void postCode(Map<String, Object> params) {
        rxJavaDataImp.postDatas("https://student.api.edu-app.example/blem/t_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // The full raw reply is logged at error level before parsing; string()
                    // consumes the body, so it is read once into this local.
                    Log.e("tag", "onNext: "+string );
                    YWTeacherBean teacherBean = new Gson().fromJson(string, YWTeacherBean.class);
                    mYWMyTeacherActivity.onScuess(teacherBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                mYWMyTeacherActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
