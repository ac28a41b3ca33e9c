/*
 * Shows the chapter list for one subject and practice type. newIntence packs path, sid and kname
 * into the fragment's arguments, and initData reads them back. initData then adds the saved cid
 * and token and asks a BankListPresenter for the list. The presenter's reply comes back through
 * onScuess, which either fills the RecyclerView with a ChaperAdapter or, for an empty list, shows
 * the li layout and hides the title. onDestroy stops the presenter that initData created.
 */
package io.student.youwan.fragment.bank;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.QuestionPresenter.BankListPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youadapter.ChaperAdapter;
import io.student.youwan.youbean.TypeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterPracticeFragment extends BaseFragment implements Contract.BaseView{


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.class_type)
    TextView classType;
    @BindView(R.id.li)
    LinearLayout li;

    private String path;
    private String sid;
    private BankListPresenter bankListPresenter;
    private String kname;

    /**
     * These keys must match the ones initData reads; note that path is stored under "paths", not
     * "path".
     */
    public static ChapterPracticeFragment newIntence(String path, String sid, String kname){
        ChapterPracticeFragment fragment = new ChapterPracticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("paths",path);
        bundle.putString("sid",sid);
        bundle.putString("kname",kname);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bankListPresenter is only assigned in initData, so it is still null if that never ran.
        if(bankListPresenter!=null){
            bankListPresenter.stop();
        }
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Needs the arguments set by newIntence; any key that is missing reads as null.
        path = arguments.getString("paths", null);
        sid = arguments.getString("sid", null);
        kname = arguments.getString("kname", null);
        String cid = SharedPreferencesUtil.getInstance(getContext()).getSP("cid");
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        // A null kname shows as "【null】", because string concatenation prints null.
        classType.setText("【" + kname + "】");
        Map<String, Object> params = new HashMap<>();
        // The server's parameter names differ from the argument keys: sid goes out as s_id and
        // path as n_type.
        params.put("c_id", cid);
        params.put("s_id", sid);
        params.put("n_type", path);
        Map<String, Object> header = new HashMap<>();
        // The stored token is sent as-is as the Authorization header value.
        header.put("Authorization", token);
        bankListPresenter = new BankListPresenter(this);
        bankListPresenter.TypeClass(params, header);
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public void onScuess(Object data) {
        // Replies of any other type are ignored, and a nonzero err leaves the screen as it was.
        if (data instanceof TypeBean) {
            TypeBean bean = (TypeBean) data;

            List<TypeBean.InfoBean> info = bean.getInfo();
            if (bean.getErr()==0) {
                if(info!=null&&info.size()>0){
                    ChaperAdapter adapter = new ChaperAdapter(info, getContext(), kname);
                    // The layout manager is set together with the adapter on each successful
                    // non-empty reply.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                }else {
                    // An empty or null info list swaps the title for the li layout.
                    li.setVisibility(View.VISIBLE);
                    classType.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onFaile(String err) {

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_chapter_practice;
    }
}
