/*
 * Lists collected classes by name and hands each tap to an EventT as the class bean, its current
 * adapter position and its id as a string. setEvent returns the adapter so it can be chained onto
 * the constructor. The click calls event directly, so setEvent must be called before any row can
 * be tapped.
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
import io.student.youwan.youbean.nyoubean.YouWanNewCollProBean;

import java.util.List;

/**
 * The collected classes of one project; a tap hands the class and its id to the event.
 */
public class YouWanNewCollectCourseTwoAdapter extends RecyclerView.Adapter<YouWanNewCollectCourseTwoAdapter.Holder> {
    private final List<YouWanNewCollProBean.DataBean.CollClassListBean> list;
    private final Context context;
    /**
     * Receives every row tap; set through setEvent.
     */
    private EventT event;

    public interface EventT {
        void joinClass(YouWanNewCollProBean.DataBean.CollClassListBean collClassListBean, int position, String id);
    }

    public YouWanNewCollectCourseTwoAdapter(List<YouWanNewCollProBean.DataBean.CollClassListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Returns this so the call can be chained where the adapter is built.
     */
    public YouWanNewCollectCourseTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_yw_collect_course_two, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        YouWanNewCollProBean.DataBean.CollClassListBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // The bean is captured at bind time, but the position is read at click time. The id is
        // turned into a string by concatenation, so 12 becomes "12".
        holder.itemView.setOnClickListener(v -> event.joinClass(bean, holder.getAdapterPosition(), bean.getId() + ""));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View v) {
            super(v);
            name = v.findViewById(R.id.collect_class_name);
        }
    }
}
