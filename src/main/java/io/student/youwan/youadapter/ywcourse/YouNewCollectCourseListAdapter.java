/*
 * Shows one collection's courses with an edit mode, guan, in which a tap toggles a course in
 * checked instead of calling the item listener. checked holds beans rather than positions, so it
 * still holds once rows are removed. After each change, showChecked rewrites the delete and
 * select-all labels on the bar views the caller passed in. deletingData sends one removal request
 * per checked bean through AddLiCoursePresenter with the saved token, and removes those beans from
 * list at once without waiting for replies. When the list is left empty, it also leaves edit mode,
 * hides the bar and calls activity.noData().
 */
package io.student.youwan.youadapter.ywcourse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.activity.youcourse.YWCollectCourseListActivity;
import io.student.youwan.presenter.ProjectFragmentPresenter.AddLiCoursePresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youbean.nyoubean.YouWanNewCollListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The courses of one collection. Outside edit mode a tap goes to the item listener; in edit mode
 * (setGuan(true)) a tap checks the row, and the bottom bar's labels follow the checked count.
 * Deleting sends one removal per checked course and drops the rows.
 */
public class YouNewCollectCourseListAdapter extends RecyclerView.Adapter<YouNewCollectCourseListAdapter.Holder> {
    private final YWCollectCourseListActivity activity;
    private final List<YouWanNewCollListBean.DataBean> list;
    private final TextView edit, selectAll, delete;
    private final RelativeLayout bar;
    /**
     * Beans, not positions, so a selection is unaffected when other rows are removed; membership
     * follows DataBean's equals and hashCode.
     */
    private final Set<YouWanNewCollListBean.DataBean> checked = new HashSet<>();
    /**
     * True while in edit mode: check boxes show and a tap toggles selection instead of reaching
     * the listener.
     */
    private boolean guan;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public YouNewCollectCourseListAdapter(YWCollectCourseListActivity context, List<YouWanNewCollListBean.DataBean> list, YWCollectCourseListActivity activity,
                                          TextView edit, TextView selectAll, TextView delete, RelativeLayout bar) {
        this.activity = activity;
        this.list = list;
        this.edit = edit;
        this.selectAll = selectAll;
        this.delete = delete;
        this.bar = bar;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row so check boxes appear or vanish. checked is not cleared here, so an
     * earlier selection shows again when edit mode returns.
     */
    public void setGuan(boolean guan) {
        this.guan = guan;
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Being a set, checked ignores beans that are already present, so the count never exceeds
        // list.size().
        checked.addAll(list);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        checked.clear();
        notifyDataSetChanged();
    }

    public int getchecked() {
        return checked.size();
    }

    public void deletingData() {
        String token = SharedPreferencesUtil.getInstance(activity).getSP("token");
        for (YouWanNewCollListBean.DataBean bean : new ArrayList<>(checked)) {
            // Each checked bean gets its own header and params maps and its own presenter, so one
            // request goes out per course.
            Map<String, Object> header = new HashMap<>();
            header.put("Authorization", token);
            Map<String, Object> params = new HashMap<>();
            // cid comes from the bean's coll_sid and typ from its type, the same value that picks
            // the row's type label in onBindViewHolder.
            params.put("cid", bean.getColl_sid());
            params.put("typ", bean.getType());
            new AddLiCoursePresenter(this).deleteColl(header, params);
            // The row is removed locally right after the request is sent, whatever the request's
            // outcome.
            list.remove(bean);
        }
        // checked is cleared before showChecked, so the labels return to the zero state.
        checked.clear();
        showChecked();
        notifyDataSetChanged();
        // Edit mode is left only when nothing remains; otherwise the adapter stays in edit mode
        // with an empty selection.
        if (list.isEmpty()) {
            guan = false;
            edit.setText("编辑");
            bar.setVisibility(View.GONE);
            activity.noData();
        }
    }

    private void showChecked() {
        int n = checked.size();
        // For n = 2 the delete label gets "(2)" appended and is enabled in the deep colour; for n
        // = 0 it is the bare label, disabled and in the thin colour.
        delete.setText(n > 0 ? "删除(" + n + ")" : "删除");
        delete.setEnabled(n > 0);
        delete.setTextColor(activity.getResources().getColor(n > 0 ? R.color.datadeepprogressbar : R.color.datathinprogressbar));
        // The n > 0 guard keeps an empty list, where 0 == 0, from showing the cancel label.
        selectAll.setText(n > 0 && n == list.size() ? "取消全选" : "全选");
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_yw_collect_course_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        YouWanNewCollListBean.DataBean bean = list.get(position);
        holder.name.setText(bean.getColl_name());
        // A type of 1 gets one label, and every other value gets the other.
        holder.type.setText(bean.getType() == 1 ? "录播" : "直播回放");
        holder.check.setVisibility(guan ? View.VISIBLE : View.GONE);
        // Holders are reused, so the check state is always set from checked and never left from a
        // previous row.
        holder.check.setChecked(checked.contains(bean));
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, because the bound position can be out of date after rows have
            // been removed.
            int pos = holder.getAdapterPosition();
            if (!guan) {
                if (listener != null) {
                    listener.OnItemClick(v, pos);
                }
                return;
            }
            // remove returns false when the bean was not selected, so this pair toggles
            // membership.
            if (!checked.remove(list.get(pos))) {
                checked.add(list.get(pos));
            }
            showChecked();
            // Only this row is rebound to show its new check state; the labels were already
            // updated by showChecked.
            notifyItemChanged(pos);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView name, type;

        Holder(View v) {
            super(v);
            check = v.findViewById(R.id.collect_check);
            name = v.findViewById(R.id.collect_name);
            type = v.findViewById(R.id.collect_type);
        }
    }
}
