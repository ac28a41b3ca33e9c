/*
 * Fetches a user's collected topics, classes and courses from backend endpoints and hands the
 * Gson-parsed beans to whichever screen built the presenter. Each of the four constructors stores
 * one view and leaves the other three view fields null, so a fetch method only reports back when
 * its matching view was supplied; calling co_list on a presenter built from YWCollClassFragment
 * sends the request but notifies no one. Every response arrives through RxJavaDataImp as a raw
 * ResponseBody, is read to a string, logged, parsed and forwarded. Read or parse failures are
 * printed and otherwise dropped, while transport errors reach the view's onFaile with the
 * exception message.
 */
package io.student.youwan.presenter.YWMinePresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.student.youwan.activity.youbank.CollectionQuestionActivity;
import io.student.youwan.activity.youcourse.YWCollectCourseActiity;
import io.student.youwan.activity.youcourse.YWCollectCourseListActivity;
import io.student.youwan.fragment.ywmy.YWCollClassFragment;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.presenter.Contract;
import io.student.youwan.youbean.nyoubean.YouWanNewCollListBean;
import io.student.youwan.youbean.nyoubean.YouWanNewCollProBean;
import io.student.youwan.youbean.nyoubean.YouWanNewTopicColl;

import java.util.Map;

import okhttp3.ResponseBody;

public class YouWanTopicCollPresenter implements Contract.BasePresenter {
    private CollectionQuestionActivity collectionQuestionActivity;
    private YWCollClassFragment YWCollClassFragment;
    private YWCollectCourseActiity YWCollectCourseActiity;
    private YWCollectCourseListActivity YWCollectCourseListActivity;

    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;

    public YouWanTopicCollPresenter(CollectionQuestionActivity collectionQuestionActivity) {
        this.collectionQuestionActivity = collectionQuestionActivity;
        // Each constructor builds its own RxJavaDataImp, so two presenters share no request state.
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanTopicCollPresenter(YWCollClassFragment YWCollClassFragment) {
        this.YWCollClassFragment = YWCollClassFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanTopicCollPresenter(YWCollectCourseActiity YWCollectCourseActiity) {
        this.YWCollectCourseActiity = YWCollectCourseActiity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YouWanTopicCollPresenter(YWCollectCourseListActivity YWCollectCourseListActivity) {
        this.YWCollectCourseListActivity = YWCollectCourseListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Empty by design of this class: nothing is loaded until a fetch method is called.
     */
    @Override
    public void start() {
    }

    /**
     * Uses getDatas, which takes no headers map, unlike co_list; only a presenter built from
     * CollectionQuestionActivity receives the result.
     */
    public void colltopic(Map<String, Object> params) {
        rxJavaDataImp.getDatas("https://backend.example/newtopic/t_subject_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() consumes the body, so it is read once and the same text is both
                    // logged and parsed.
                    String s = value.string();
                    Log.e("tag", "onNextnnnnnn: " + s);
                    Gson gson = new Gson();
                    YouWanNewTopicColl bean = gson.fromJson(s, YouWanNewTopicColl.class);
                    if (collectionQuestionActivity != null) {
                        collectionQuestionActivity.onScuess(bean);
                    }
                } catch (Exception e) {
                    // An IOException from reading or a Gson exception on malformed JSON ends here,
                    // and the view gets neither onScuess nor onFaile, so it must not wait on a
                    // callback to leave a loading state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null, in which case the log shows "null==========" and the
                // view receives null.
                Log.i("error", e.getMessage() + "==========");
                if (collectionQuestionActivity != null) {
                    collectionQuestionActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 收藏的班级
     */
    public void collPro(Map<String, Object> params) {
        rxJavaDataImp.getDatas("https://backend.example/person/coll_class_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Log.e("tag", "onNextnnnnnn: " + s);
                    Gson gson = new Gson();
                    YouWanNewCollProBean classBean = gson.fromJson(s, YouWanNewCollProBean.class);
                    // The else-if picks the fragment before the course activity; since a
                    // constructor fills only one of them, at most one is notified, and a presenter
                    // from the other two constructors drops the result.
                    if (YWCollClassFragment != null) {
                        YWCollClassFragment.onScuess(classBean);
                    }else if (YWCollectCourseActiity != null) {
                        YWCollectCourseActiity.onScuess(classBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YWCollClassFragment != null) {
                    YWCollClassFragment.onFaile(e.getMessage());
                }else if (YWCollectCourseActiity != null) {
                    YWCollectCourseActiity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 收藏的课程
     */
    public void co_list(Map<String, Object> headers, Map<String, Object> params) {
        // The caller's headers map is sent along with params, and only YWCollectCourseListActivity
        // is notified of the outcome.
        rxJavaDataImp.getData("https://backend.example/person/co_list", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    Log.e("tag", "onNextnnnnnn: " + s);
                    Gson gson = new Gson();

                    YouWanNewCollListBean bean = gson.fromJson(s, YouWanNewCollListBean.class);
                    if (YWCollectCourseListActivity != null) {
                        YWCollectCourseListActivity.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                // Same single-view rule as the success path: a presenter built from any other
                // screen ignores the error.
                if (YWCollectCourseListActivity != null) {
                    YWCollectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
