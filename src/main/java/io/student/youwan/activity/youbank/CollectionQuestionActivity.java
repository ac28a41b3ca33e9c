/*
 * Shows the user's collected questions as a list and lets each row be removed or opened for
 * practice. initData builds one Authorization header from the stored token and asks the presenter
 * for the list. Results come back through onScuess, which tells them apart by type: a CollQuesBean
 * fills the shared list and sets up the adapter, and a RegistBean is taken as the answer to the
 * oldest delete still pending. The deleting queue pairs each delete response with the row it was
 * sent for, and the empty-state image and text come back once the list is empty.
 */
package io.student.youwan.activity.youbank;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.base.CollQuesBean;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.ProjectFragmentPresenter.ProjectMyPresenter;
import io.student.youwan.util.LogUtils;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youadapter.CollQuesAdapter;
import io.student.youwan.youbean.RegistBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionQuestionActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shoucang)
    TextView shoucang;
    private CollQuesAdapter collQuesAdapter;
    /**
     * The adapter holds this same list instance, so removing from it here and then calling
     * setNewData updates the rows on screen.
     */
    private List<CollQuesBean.DataBean.ListBean> list;
    private ProjectMyPresenter projectMyPresenter;
    /**
     * Built once in initData and reused for both the list request and every delete request.
     */
    private Map<String, Object> headmap;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_collection_question;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("收藏题库");
    }

    @Override
    protected void initData() {
        img.setBackgroundResource(R.mipmap.soucang);
        list = new ArrayList<>();
        headmap = new HashMap<>();
        // The stored token becomes the Authorization header for every request this screen makes.
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");
        headmap.put("Authorization", token);
        projectMyPresenter = new ProjectMyPresenter(this);
        // The list is requested only once, here; after a delete the screen edits its local list
        // instead of asking again.
        projectMyPresenter.collList(headmap);
    }


    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof CollQuesBean) {
            CollQuesBean.DataBean data = ((CollQuesBean) o).getData();
            if (data != null) {
                // A total of zero or less leaves the empty-state image and text showing and sets
                // no adapter.
                if (data.getTotal() > 0) {
                    img.setVisibility(View.GONE);
                    shoucang.setVisibility(View.GONE);
                    list.addAll(data.getList());
                    // The adapter gets the list itself rather than a copy, which is why later
                    // removals only need setNewData.
                    collQuesAdapter = new CollQuesAdapter(1, list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(collQuesAdapter);
                    collQuesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The ids are read from the tapped row, and position indexes the same
                            // list the adapter shows.
                            int tcoll_nid = list.get(position).getTcoll_nid();
                            int tcoll_id = list.get(position).getTcoll_id();
                            int tcoll_sid = list.get(position).getTcoll_sid();

                            switch (view.getId()) {
                                case R.id.cancel_coll:
                                    // Queues the row to delete, so each delete response drops the
                                    // row it answers, whatever is tapped in between.
                                    deleting.add(list.get(position));
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("id", tcoll_id);
                                    projectMyPresenter.colldelete(headmap, map);
                                    break;
                                // Opens practice for the row, passing its ids as strings
                                // (tcoll_nid 12 becomes "12") and num 0.
                                case R.id.start:
                                    Intent intent = new Intent(CollectionQuestionActivity.this, DoExerciseActivity.class);
                                    intent.putExtra("n_id", tcoll_nid + "");
                                    intent.putExtra("s_id", tcoll_sid + "");
                                    intent.putExtra("title", list.get(position).getTcoll_name());
                                    intent.putExtra("num", 0);
                                    startActivity(intent);
                                    break;
                            }

                        }
                    });
                }
            }
        } else if (o instanceof RegistBean) {
            RegistBean registBean = (RegistBean) o;
            // Responses come in the order the deletes were sent, so this one answers the oldest.
            CollQuesBean.DataBean.ListBean deleted = deleting.remove(0);
                // Only err 0 removes the row, but the row has already been dequeued above, so the
                // queue stays in step with later responses.
                if (registBean.getErr()==0) {
                list.remove(deleted);
                collQuesAdapter.setNewData(list);
                // When the last row is gone, the empty-state views return with their fixed text
                // and image.
                if (list.size() == 0) {
                    img.setVisibility(View.VISIBLE);
                    shoucang.setVisibility(View.VISIBLE);
                    shoucang.setText("暂无收藏记录");
                    img.setBackgroundResource(R.mipmap.soucang);
                }

            }
            // The server's message is shown whether or not the delete succeeded.
            ToastUtil.showText(this, registBean.getMsg());
        }
    }

    /**
     * First in, first out: tapping cancel on rows A then B queues [A, B], and the first delete
     * response removes A.
     */
    private final List<CollQuesBean.DataBean.ListBean> deleting = new ArrayList<>();

    @Override
    public void onFaile(String msg) {
        // Failures are only logged and change nothing on screen.
        LogUtils.e(msg);
    }
}
