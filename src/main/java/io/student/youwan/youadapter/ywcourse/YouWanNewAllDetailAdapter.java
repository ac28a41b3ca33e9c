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
import io.student.youwan.youbean.nyoubean.YouWanNewInterestBean;

import java.util.List;

/**
 * All projects; a tapped project becomes the student's chosen one.
 */
public class YouWanNewAllDetailAdapter extends RecyclerView.Adapter<YouWanNewAllDetailAdapter.Holder> implements Contract.BaseView {
    private final List<YouWanNewInterestBean.DataBean> list;
    private final Context mContext;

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
        holder.name.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
