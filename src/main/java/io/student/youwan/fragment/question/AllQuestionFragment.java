/*
 * Shows a paged list of questions loaded through a presenter, with an authorization header taken
 * from stored preferences. initData builds the header map and presenter, attaches the adapter and
 * listeners, and triggers the first load-more. Each load-more bumps the page number and asks the
 * presenter for that page. The presenter reports back through onScuess, which appends the page, or
 * onFaile, which rolls the page number back.
 */
package io.student.youwan.fragment.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.MyPresenter.AskQuestionPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youadapter.AllQuesListAdapter;
import io.student.youwan.youbean.AllQuestionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllQuestionFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shoucang)
    TextView shoucang;
    int count = 10;
    /**
     * Zero means nothing loaded yet: onLoadMore increments before requesting, so the first request
     * asks for page 1 and the next for page 2.
     */
    int page = 0;
    /**
     * Headers passed with every page request; initData fills it with the single Authorization
     * entry.
     */
    private Map<String, Object> hadmap;
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // only hides the refresh indicator again after one second
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }, 1000);
        }

    };
    private SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            page++;
            // Runs the presenter call on the UI thread; when already on it, runOnUiThread calls it
            // immediately.
            getActivity().runOnUiThread(() -> askQuestionPresenter.allQuestion(page, hadmap));
        }
    };

    private AskQuestionPresenter askQuestionPresenter;
    private List<AllQuestionBean.DataBean.ListBean> questions = new ArrayList<>();
    private AllQuesListAdapter allQuesListAdapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a fragment whose initData never ran, so no presenter was created.
        if (askQuestionPresenter != null) {
            askQuestionPresenter.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (askQuestionPresenter != null) {
            askQuestionPresenter.stop();
        }
    }

    @Override
    protected void initData() {
        hadmap = new HashMap<>();
        // The stored token is sent unchanged as the Authorization header value.
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        hadmap.put("Authorization", token);

        askQuestionPresenter = new AskQuestionPresenter(this);

        recyclerView.useDefaultLoadMore();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadMoreListener(loadMoreListener);
        allQuesListAdapter = new AllQuesListAdapter(1, questions);
        recyclerView.setAdapter(allQuesListAdapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Calling the listener directly loads the first page, moving page from 0 to 1.
        loadMoreListener.onLoadMore();
    }


    @Override
    protected void initView(View view) {

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_all_question;
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof AllQuestionBean) {
            AllQuestionBean.DataBean data = ((AllQuestionBean) o).getData();
            if (data != null) {
                List<AllQuestionBean.DataBean.ListBean> list = data.getList();
                int total = data.getTotal();
                // With a total of zero nothing is appended and the empty-state image and text stay
                // visible.
                if (total != 0) {
                    img.setVisibility(View.GONE);
                    shoucang.setVisibility(View.GONE);
                    // Each non-empty response appends its page to the one adapter.
                    questions.addAll(list);
                    allQuesListAdapter.setNewData(questions);
                    // The second argument says more data remains while fewer items than the total
                    // are loaded: with total 25 and pages of 10, sizes 10 and 20 keep load-more
                    // open and 25 closes it.
                    recyclerView.loadMoreFinish(false, questions.size() < total);
                }
            }
        }
    }

    @Override
    public void onFaile(String str) {
        // The failed page is asked for again by the next load-more.
        page--;
        // Reporting that more data remains keeps load-more active, so the user can trigger the
        // request again.
        recyclerView.loadMoreFinish(false, true);
    }

}
