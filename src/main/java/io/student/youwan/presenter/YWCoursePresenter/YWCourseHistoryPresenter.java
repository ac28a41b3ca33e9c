/*
 * Sends three course requests: a history list and a replay track by POST, and a chat-restriction
 * lookup by GET. Each Gson-decoded bean goes to whichever view the presenter was built with. Each
 * constructor stores exactly one target and leaves the other three view fields null. A given
 * instance therefore only reports results from the request that matches its target; the other
 * requests still run, but their callbacks reach no view. Success goes to the target's onScuess and
 * transport errors go to onFaile. A body that cannot be read or decoded goes to BaseApp.netErrors
 * instead.
 */
package io.student.youwan.presenter.YWCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.student.youwan.base.BaseApp;
import io.student.youwan.fragment.ywcourse.YWCourseHistoryFragment;
import io.student.youwan.fragment.ywcourse.YWCourseTrackFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youadapter.ywcourse.YouNewCourseHistoryTwoAdapter;
import io.student.youwan.youadapter.ywcourse.YouWanNewCourseCollQuesAdapter;
import io.student.youwan.youbean.newyouwancourse.ForbiddenBean;
import io.student.youwan.youbean.newyouwancourse.YWCourseHistoryBean;
import io.student.youwan.youbean.newyouwancourse.YWCourseTrackBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YWCourseHistoryPresenter implements Contract.BasePresenter {
    /**
     * Receives history results, and is non-null only when the fragment constructor was used.
     */
    private YWCourseHistoryFragment YWCourseHistoryFragment;
    /**
     * Receives track results, and is non-null only when the track fragment constructor was used.
     */
    private YWCourseTrackFragment YWCourseTrackFragment;
    /**
     * Every constructor creates a new instance, and all three requests go through it with their
     * two maps passed straight on.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * This field and the one below are the only targets of forbidden, and each is set only by its
     * own constructor.
     */
    private YouNewCourseHistoryTwoAdapter youNewCourseHistoryTwoAdapter;
    private  YouWanNewCourseCollQuesAdapter newCourseCollQuesAdapter;
    /**
     * With this constructor, forbidden is the only request whose result reaches a view.
     */
    public YWCourseHistoryPresenter(YouWanNewCourseCollQuesAdapter newCourseCollQuesAdapter){
        this.newCourseCollQuesAdapter=newCourseCollQuesAdapter;
        rxJavaDataImp =new RxJavaDataImp();
    }
    public YWCourseHistoryPresenter(YouNewCourseHistoryTwoAdapter youNewCourseHistoryTwoAdapter){
        this.youNewCourseHistoryTwoAdapter=youNewCourseHistoryTwoAdapter;
        rxJavaDataImp =new RxJavaDataImp();
    }

    public YWCourseHistoryPresenter(YWCourseHistoryFragment YWCourseHistoryFragment){
        this.YWCourseHistoryFragment=YWCourseHistoryFragment;
        rxJavaDataImp =new RxJavaDataImp();
    }
    public YWCourseHistoryPresenter(YWCourseTrackFragment YWCourseTrackFragment){
        this.YWCourseTrackFragment=YWCourseTrackFragment;
        rxJavaDataImp =new RxJavaDataImp();
    }
    /**
     * Left empty, so nothing is requested until a caller invokes one of the methods below.
     */
    @Override
    public void start() {

    }
    /**
     * 直播间历史
     */
    public void history(Map<String, Object> maps,Map<String, Object> map){
        // The two maps are forwarded to postData in the order received, and the Observer below
        // turns the response into a view call.
        rxJavaDataImp.postData("https://student.api.youwanedu.com/newclass/record_list",maps,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads and consumes the whole body, so it is called once and the
                    // text is reused for the log and the parse; a read failure lands in the catch
                    // below.
                    final String result=responseBody.string();
                    Log.e("tag", "onNextnnnnnn: 历史"+result );
                    Gson gson=new Gson();
                   // Gson maps the JSON fields onto the bean, and a syntax error throws inside the
                   // try, so the fragment is not called.
                   YWCourseHistoryBean historyBean=gson.fromJson(result,YWCourseHistoryBean.class);
                    if (YWCourseHistoryFragment!=null){
                        YWCourseHistoryFragment.onScuess(historyBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Read and decode failures are reported app-wide instead of through onFaile,
                    // so the fragment gets no callback in that case.
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                // getMessage() may be null, in which case the log shows "null==========" and
                // onFaile receives null.
                Log.i("error",e.getMessage()+"==========");
               if (YWCourseHistoryFragment!=null){
                   YWCourseHistoryFragment.onFaile(e.getMessage());
               }
            }
            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 直播回看轨迹
     */
    public void track(Map<String, Object> maps,Map<String, Object> map){
        // Follows the same flow as history, but the body is decoded as YWCourseTrackBean and only
        // the track fragment constructor gives it a receiver.
        rxJavaDataImp.postData("https://student.api.youwanedu.com/newclass/record_orbit",maps,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    final String result=responseBody.string();
                    Log.e("tag", "onNextnnnnnn: 轨迹" +result );
                    Gson gson=new Gson();
                    YWCourseTrackBean trackBean=gson.fromJson(result,YWCourseTrackBean.class);
                    if (YWCourseTrackFragment!=null){
                        YWCourseTrackFragment.onScuess(trackBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (YWCourseTrackFragment!=null){
                    YWCourseTrackFragment.onFaile(e.getMessage());
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 限制聊天接口
     */
    public void forbidden(Map<String, Object> maps,Map<String, Object> map){
        // Unlike the other two requests, this one goes through getData, and it skips parsing
        // entirely when the body is empty, so an empty reply produces no callback at all.
        rxJavaDataImp.getData("https://student.api.youwanedu.com/newclass/enable",maps,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    final String result=responseBody.string();
                    Log.e("tag", "onNext: oldlive"+result );
                    if (!TextUtils.isEmpty(result)) {
                        // The fastjson result is discarded; the call throws on text that is not a
                        // JSON object, which routes such bodies to netErrors before Gson runs.
                        JSONObject.parseObject(result);
                        Gson gson = new Gson();
                       ForbiddenBean forbiddenBean = gson.fromJson(result, ForbiddenBean.class);
                        // The history adapter is checked first, and the other adapter is tried
                        // only when it is null.
                        if (youNewCourseHistoryTwoAdapter!=null){
                            youNewCourseHistoryTwoAdapter.onScuess(forbiddenBean);
                        }else if (newCourseCollQuesAdapter!=null){
                            newCourseCollQuesAdapter.onScuess(forbiddenBean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Errors follow the same priority as success, so at most one adapter hears of a
                // failure.
                if (youNewCourseHistoryTwoAdapter!=null){
                    youNewCourseHistoryTwoAdapter.onFaile(e.getMessage());
                }else if (newCourseCollQuesAdapter!=null){
                    newCourseCollQuesAdapter.onFaile(e.getMessage());
                }

            }
            @Override
            public void onComplete() {

            }
        });
    }

}
