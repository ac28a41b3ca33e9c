/*
 * Lists the student's questions fifteen at a time. initView sets up the SwipeRecyclerView with
 * load-more and one CommentAdapters over the list. initData builds the token header and the
 * presenter. Every resume asks for the personal data and reloads page 1. In onScuess, personal
 * data is saved to shared preferences and the rows are redrawn. A question page is added to the
 * adapter, which is cleared first for page 1, and load-more is told whether more questions remain.
 * refresh and getQuesId let other code reload the list or read a row's id.
 */
package io.student.youwan.fragment.ywmy;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.MyPresenter.NewAskQuestionPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.CommentAdapters;
import io.student.youwan.youbean.QuestListBean;
import io.student.youwan.youbean.nyoubean.YWPersonalBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The student's questions with their answers, newest first, a page at a time. Loads again each
 * time it shows, so a question just asked is there.
 */
public class YWQuesListFragment extends BaseFragment implements Contract.BaseView {
    /**
     * Sent as count, so one page holds at most fifteen questions.
     */
    private static final int COUNT = 15;
    private SwipeRecyclerView recyclerView;
    /**
     * Given to CommentAdapters in initView; after the adapter calls, onScuess reads its size to
     * judge emptiness and whether more questions remain.
     */
    private final List<QuestListBean.DataBean.QuesBean> list = new ArrayList<>();
    private CommentAdapters adapter;
    private NewAskQuestionPresenter presenter;
    /**
     * Built in initData from the token saved at that time and reused for every request.
     */
    private Map<String, Object> header;
    private int page = 1;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_ques_list;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.useDefaultLoadMore();
        // page + 1 is read when load-more fires; for example, after page 2 it asks for page 3.
        recyclerView.setLoadMoreListener(() -> getList(page + 1));
        adapter = new CommentAdapters(this, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        presenter = new NewAskQuestionPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.postCode(header);
        refresh();
    }

    /**
     * Loads the first page again, as after an answer was added.
     */
    public void refresh() {
        getList(1);
    }

    public int getQuesId(int position) {
        // position indexes the loaded list directly, so it must fall within the rows loaded so
        // far.
        return list.get(position).getId();
    }

    private void getList(int p) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", p);
        params.put("count", COUNT);
        // Set before the request, because onScuess uses it to decide whether to clear the adapter.
        page = p;
        presenter.getquesList(header, params);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YWPersonalBean && ((YWPersonalBean) o).getData() != null) {
            YWPersonalBean.DataBean data = ((YWPersonalBean) o).getData();
            SharedPreferencesUtil.getInstance(getContext()).putSP("stu_name", data.getStu_name());
            SharedPreferencesUtil.getInstance(getContext()).putSP("stu_file", data.getStu_file());
            // Redrawn after the name and picture are stored, so the rows are drawn again once the
            // new values are saved.
            adapter.notifyDataSetChanged();
        } else if (o instanceof QuestListBean) {
            QuestListBean bean = (QuestListBean) o;
            if (bean.getErr() != 0 || bean.getData() == null) {
                ToastUtil.showText(getContext(), bean.getMsg());
                return;
            }
            if (page == 1) {
                adapter.clear();
            }
            adapter.setData(bean.getData().getQues());
            // The first argument says whether the list is empty, and the second whether more
            // remain. For example, 30 rows shown out of a total of 42 keeps load-more on, while 42
            // of 42 turns it off.
            recyclerView.loadMoreFinish(list.isEmpty(), list.size() < bean.getData().getTotal());
        }
    }

    @Override
    public void onFaile(String error) {
        // Only shows a toast; rows already loaded stay.
        ToastUtil.showText(getContext(), "网络不可用，请检查网络");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.stop();
    }
}
