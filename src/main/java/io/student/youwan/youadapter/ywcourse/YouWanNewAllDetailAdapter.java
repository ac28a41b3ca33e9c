/*
 * Lists projects by name. Tapping one records it in chosen and sends its id as like_pid through
 * YouWanLoginPresenter, with the stored token and this adapter as the view that receives the
 * reply. On a reply whose err is 0, onScuess saves chosen as a one-element JSON list under
 * like_list in shared preferences, and the server's message is toasted either way. chosen is
 * shared between tap and reply, so if two taps come before their replies, the project saved is the
 * last one tapped.
 */
package io.student.youwan.youadapter.ywcourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWMinePresenter.YouWanLoginPresenter;
import io.student.youwan.util.GsonUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.nyoubean.YouWanNewInterestBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All projects; a tapped project is saved as the student's chosen one (up_like_pid).
 */
public class YouWanNewAllDetailAdapter extends RecyclerView.Adapter<YouWanNewAllDetailAdapter.Holder> implements Contract.BaseView {
    private final List<YouWanNewInterestBean.DataBean> list;
    private final Context mContext;
    /**
     * Last tapped project, read when the reply arrives rather than carried with the request.
     */
    private YouWanNewInterestBean.DataBean chosen;

    public YouWanNewAllDetailAdapter(List<YouWanNewInterestBean.DataBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_you_wan_new_all_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        YouWanNewInterestBean.DataBean project = list.get(position);
        holder.name.setText(project.getName());
        holder.itemView.setOnClickListener(v -> {
            chosen = project;
            Map<String, Object> header = new HashMap<>();
            header.put("Authorization", SharedPreferencesUtil.getInstance(mContext).getSP("token"));
            Map<String, Object> map = new HashMap<>();
            // The id is sent as a string, so id 7 becomes "7".
            map.put("like_pid", "" + project.getId());
            new YouWanLoginPresenter(this).up_like_pid(header, map);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onScuess(Object o) {
        // Replies of any other type are ignored.
        if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            if (bean.getErr() == 0) {
                // singletonList makes the stored value a JSON array holding one project.
                SharedPreferencesUtil.getInstance(mContext).putSP("like_list", GsonUtil.toJsonStr(Collections.singletonList(chosen)));
            }
            ToastUtil.showText(mContext, bean.getMsg());
        }
    }

    @Override
    public void onFaile(String error) {
        // Every failure shows the same fixed message; the error text itself is not shown.
        ToastUtil.showText(mContext, "网络不可用，请检查网络");
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
