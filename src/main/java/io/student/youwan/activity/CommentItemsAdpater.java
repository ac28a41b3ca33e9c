/*
 * RecyclerView adapter that shows reply entries, each with a time, text and user name, from a list
 * the caller hands in. Each of the three list setters replaces the list and redraws it, and
 * clearData empties that same list in place. Row taps go to the listener from
 * setOnItemClickListener, which must be set before rows are tapped.
 */
package io.student.youwan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.youbean.LinkInfoBean;

import java.util.List;

public class CommentItemsAdpater extends RecyclerView.Adapter<CommentItemsAdpater.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so clearData also empties the caller's list.
     */
    private List<LinkInfoBean.CommentBean.SonBean> list;
    private CommentItemsAdpater.OnItemClickListener onItemClickListener = null;

    public CommentItemsAdpater(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(CommentItemsAdpater.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_layout, parent, false);
        return new MyViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.time.setText(list.get(position).getComment_time());
        holder.desc.setText(list.get(position).getComment_text());
        holder.name.setText(list.get(position).getUser_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound.
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any setter runs.
        return list == null ? 0 : list.size();
    }

    /**
     * setHideList, setOpenList and setRealList behave identically: each swaps in the list and
     * refreshes all rows.
     */
    public void setHideList(List<LinkInfoBean.CommentBean.SonBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOpenList(List<LinkInfoBean.CommentBean.SonBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setRealList(List<LinkInfoBean.CommentBean.SonBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Does nothing until a list has been set.
     */
    public void clearData() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView desc;
        TextView name;
        TextView time;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            desc = itemView.findViewById(R.id.desc);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
        }
    }

    /**
     * @description 返回评论列表的条数
     */
    public int getData() {
        // Unlike getItemCount, this reads list directly, so a list must have been set first.
        return list.size();
    }

    /**
     * 定义一个RecyclerView的点击事件的接口
     */
    public interface OnItemClickListener {
        /**
         * Of this interface, only onItemClick is called from this adapter.
         */
        void onItemPick();

        void onItemClick(View view, int position);//点击第几个item

        void onItemClickAll();
    }




}
