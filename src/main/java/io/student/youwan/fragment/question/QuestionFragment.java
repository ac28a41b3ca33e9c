/*
 * initView sets up the list and its load-more footer, and initData creates the presenter and the
 * token header. onResume then asks for page 1, so each time the screen shows it reloads from the
 * start. Load-more requests the following page. onScuess replaces the rows for page 1 and appends
 * them for later pages, then updates the empty view and the footer. Failed requests are ignored.
 */
package io.student.youwan.fragment.question;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.MyPresenter.AskQuestionPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youadapter.QuesListAdapter;
import io.student.youwan.youbean.QuestionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The student's own questions in the older version, a page at a time; loads again each time it
 * shows.
 */
public class QuestionFragment extends BaseFragment implements Contract.BaseView {
    private SwipeRecyclerView recyclerView;
    private TextView empty;
    private final List<QuestionBean.DataBean.ListBean> list = new ArrayList<>();
    private QuesListAdapter adapter;
    private AskQuestionPresenter presenter;
    private Map<String, Object> header;
    private int page = 1;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        empty = view.findViewById(R.id.shoucang);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.useDefaultLoadMore();
        // ++page raises the field before the request, so onScuess sees the page that was asked
        // for.
        recyclerView.setLoadMoreListener(() -> presenter.Question(++page, header));
        adapter = new QuesListAdapter(1, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        presenter = new AskQuestionPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting page here makes the reply clear the old rows instead of appending to them.
        page = 1;
        presenter.Question(page, header);
    }

    @Override
    public void onScuess(Object o) {
        // Other beans and replies without data leave the list and the footer untouched.
        if (!(o instanceof QuestionBean) || ((QuestionBean) o).getData() == null) {
            return;
        }
        List<QuestionBean.DataBean.ListBean> got = ((QuestionBean) o).getData().getList();
        // Page 1 replaces the rows and later pages append to them. A list of 20 rows is cleared
        // when the screen returns and page 1 comes back.
        if (page == 1) {
            list.clear();
        }
        if (got != null) {
            list.addAll(got);
        }
        adapter.setNewData(list);
        empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // The first argument tells the footer whether the whole list is empty. The second allows
        // more pages only if this page brought rows, so an empty page ends loading.
        recyclerView.loadMoreFinish(list.isEmpty(), got != null && !got.isEmpty());
    }

    @Override
    public void onFaile(String error) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.stop();
    }
}
