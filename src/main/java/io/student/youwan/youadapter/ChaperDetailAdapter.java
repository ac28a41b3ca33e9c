/*
 * Lists the entries of a ChaperBean list in a RecyclerView, showing each entry's t_name in an
 * item_detail_chapter row. Taps on a row are forwarded, with the row's position, to the
 * OnItemClickListener set through setOnItemClickListener. When no listener is set, taps do
 * nothing.
 */
package io.student.youwan.youadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.youbean.ChaperBean;

import java.util.List;

public class ChaperDetailAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mListener;

    String name;
    Context mContext;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Held by reference, so the rows shown and getItemCount follow the caller's list.
     */
    List<ChaperBean.DateBean.ListBean> info;

    public ChaperDetailAdapter(List<ChaperBean.DateBean.ListBean> infoEntity, Context context) {
        super();
        this.info = infoEntity;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_chapter, null);
        return new ChaperDetailAdapter.ChapterHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on onCreateViewHolder being the only source of holders, since it always
        // returns a ChapterHolder.
        ChaperDetailAdapter.ChapterHolder holder1 = (ChaperDetailAdapter.ChapterHolder) holder;
        holder1.class_type.setText(info.get(position).getT_name());
        // A tap on the row goes to the listener set with setOnItemClickListener, if any.
        holder1.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position passed is the one captured at bind time for this row.
                mListener.OnItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return info.size();
    }


    class ChapterHolder extends RecyclerView.ViewHolder {
        private final TextView class_type;

        public ChapterHolder(View itemView) {
            super(itemView);
            // The name text lives in the view with id classes in item_detail_chapter.
            class_type = itemView.findViewById(R.id.classes);
        }
    }

    /**
     * The listener is read when a tap happens, so it can be set or replaced after the rows are
     * bound.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mListener = itemClickListener;
    }
}
