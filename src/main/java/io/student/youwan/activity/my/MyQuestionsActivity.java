/*
 * Lists the questions the current user has asked, loaded page by page through a presenter that
 * takes an Authorization header. initData sets up the empty placeholder, header map, presenter and
 * list, and requests page 1. Each result reaches onScuess, which appends rows to the shared list
 * and hides the placeholder. Scrolling to the end raises page and requests the next page after a
 * delay. page, list and hadmap are shared by these listeners and callbacks.
 */
package io.student.youwan.activity.my;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.MyPresenter.AskQuestionPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youadapter.QuesListAdapter;
import io.student.youwan.youbean.QuestionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQuestionsActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shoucang)
    TextView shoucang;
    private AskQuestionPresenter askQuestionPresenter;
    /**
     * The last page number requested, starting at 1. The load-more listener raises it before each
     * request, and onFaile lowers it again.
     */
    private int page = 1;
    private Map<String, Object> hadmap;
    private QuesListAdapter quesListAdapter;
    /**
     * Backing data for the adapter. Every page is appended and nothing clears it.
     */
    private List<QuestionBean.DataBean.ListBean> list;
    /**
     * Pull to refresh does not request data. It only hides the spinner after 2000 + 1000 = 3000
     * ms.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.postDelayed(() -> refresh.setRefreshing(false), 1000);
                }
            }, 2000);
        }
    };
    private SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Raised before the delayed request, so from page 1 getData asks for page 2 after 1000
            // ms.
            page++;
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData(page);
                }
            }, 1000);
        }

    };

    @Override
    protected void initView() {
        toolbarTitle.setText("我的提问");
    }

    @Override
    protected void initData() {
        img.setBackgroundResource(R.mipmap.noti);
        shoucang.setText("暂无提问记录");
        list = new ArrayList<>();
        hadmap = new HashMap<>();
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");
        hadmap.put("Authorization", token);
        askQuestionPresenter = new AskQuestionPresenter(this);
        // runOnUiThread runs the call at once when already on the UI thread, so the request starts
        // before the adapter below is created.
        runOnUiThread(() -> askQuestionPresenter.Question(page, hadmap));
        recyclerView.useDefaultLoadMore();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreListener(loadMoreListener);
        refresh.setOnRefreshListener(refreshListener);
        // The adapter gets the same list instance that onScuess appends to.
        quesListAdapter = new QuesListAdapter(1, list);
        recyclerView.setAdapter(quesListAdapter);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_questions;
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onScuess(Object object) {
        if (object instanceof QuestionBean) {
            QuestionBean questionBean = (QuestionBean) object;
            // A null data object is ignored entirely and leaves the load-more state unchanged.
            if (questionBean.getData() != null) {
                if (questionBean.getData().getList() != null && questionBean.getData().getList().size() > 0) {
                    img.setVisibility(View.GONE);
                    shoucang.setVisibility(View.GONE);
                    // Rows are appended, then the same list is handed back to the adapter. Two
                    // pages of 10 rows show 20.
                    list.addAll(questionBean.getData().getList());
                    quesListAdapter.setNewData(list);
                    // Marks the page as not empty and allows more pages to load.
                    if (recyclerView != null)
                        recyclerView.loadMoreFinish(false, true);
                } else {
                    // An empty page after the first sets hasMore to false, which stops further
                    // load-more. An empty first page leaves the placeholder visible.
                    if (recyclerView != null && page > 1)
                        recyclerView.loadMoreFinish(false, false);
                }
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // A failed load-more gives its page back and ends the loading, so the next one asks again.
        Log.e("tag", "onFaile: " + error);
        // The page > 1 test leaves a failed first load at page 1 with the placeholder still
        // showing.
        if (recyclerView != null && page > 1) {
            page--;
            recyclerView.loadMoreFinish(false, true);
        }
    }

    /**
     * Requests page p with the shared header map; the result arrives in onScuess or onFaile.
     */
    public void getData(int p) {
        askQuestionPresenter.Question(p, hadmap);
    }
}
