/*
 * Shows a chapter list in a RecyclerView, with each row giving the chapter name and its question
 * count. Each row has two tap targets. do_problems opens DoExerciseActivity with the chapter's
 * ids, a title and the count. collect sends an add-collect request through a BankCollectPresenter
 * that reports back to this adapter, and onScuess shows the message returned by the server. The
 * title given to the three-argument constructor is prepended to chapter names in the exercise
 * title and sent as "name" in the collect request.
 */
package io.student.youwan.youadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.R;
import io.student.youwan.activity.youbank.DoExerciseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.QuestionPresenter.BankCollectPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.TypeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Contract.BaseView so that it can act as the view of the presenters it creates on a
 * collect tap.
 */
public class ChaperAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    private OnItemClickListener mListener;
    private ChapterHolder holder1;

    String name;
    Context mContext;
    private String title;

    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
    }
    /**
     * Held by reference, so getItemCount and the bound rows reflect whatever the caller's list
     * contains at the time.
     */
    List<TypeBean.InfoBean> info ;

    /**
     * With this constructor title is never assigned.
     */
    public ChaperAdapter(List<TypeBean.InfoBean> infoEntity, Context context) {
        super();
        this.info = infoEntity;
        this.mContext = context;
    }
    public ChaperAdapter(List<TypeBean.InfoBean> infoEntity, Context context,String title) {
        super();
        this.info = infoEntity;
        this.mContext = context;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, null);
        return new ChaperAdapter.ChapterHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // holder1 is overwritten on every bind, and the click listeners below use the captured
        // position rather than this field.
        holder1 = (ChaperAdapter.ChapterHolder) holder;
        holder1.class_type.setText(info.get(position).getN_name());
        // For example, a count of 12 is shown as "共12道".
        holder1.all_num.setText("共" + info.get(position).getCount()+"道");
        holder1.do_problems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int n_id = info.get(position).getN_id();
                int n_sid = info.get(position).getN_sid();
                Intent intent = new Intent(mContext,DoExerciseActivity.class);
                // The ids are sent as strings, for example an n_id of 5 becomes "5", while num
                // keeps the type returned by getCount.
                intent.putExtra("n_id",n_id+"");
                intent.putExtra("s_id",n_sid+"");
                // The exercise title joins the adapter title and the chapter name, for example
                // "数学" + "第一章" gives "数学第一章".
                intent.putExtra("title",title+info.get(position).getN_name());
                intent.putExtra("num",info.get(position).getCount());
                mContext.startActivity(intent);

            }
        });
        /**
         * 收藏
         */
        holder1.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int n_id = info.get(position).getN_id();
                int n_sid = info.get(position).getN_sid();
                String tname = info.get(position).getN_name();
                // The class id and token are read from shared preferences at tap time, not when
                // the adapter is built.
                String classid = SharedPreferencesUtil.getInstance(mContext).getSP("cid");
                String token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
                // A new presenter is created for each tap, with this adapter as its view, so
                // results arrive in onScuess or onFaile.
                BankCollectPresenter collectPresenter = new BankCollectPresenter(ChaperAdapter.this);

                Map<String, Object> header = new HashMap<>();
                // The stored token is sent unchanged as the Authorization header.
                header.put("Authorization",token);

                Map<String,Object> map = new HashMap<>();
                // The request body carries the chapter ids as sid and nid, the class id as cid,
                // the adapter title as name and the chapter name as tname.
                map.put("sid",n_sid);
                map.put("nid",n_id);
                map.put("cid",classid);
                map.put("name",title);
                map.put("tname",tname);

                collectPresenter.addCollect(map,header);
            }
        });

    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    @Override
    public void onScuess(Object bean) {
        // Only a RegistBean result is shown, as a toast of its msg, and any other result type is
        // ignored.
        if (bean instanceof  RegistBean){
            RegistBean registBean = (RegistBean) bean;
            ToastUtil.showText(mContext,registBean.getMsg());
        }

    }


    @Override
    public void onFaile(String error) {

    }

    /**
     * Looks up the row's views once per created holder so that binding only sets text and
     * listeners.
     */
    class ChapterHolder extends RecyclerView.ViewHolder {
        private final TextView class_type;
        private final TextView do_problems;
        private final TextView collect;
        private final TextView all_num;
        private final RelativeLayout rl_zhang;

        public ChapterHolder(View itemView) {
            super(itemView);
            class_type = itemView.findViewById(R.id.class_type);
            all_num = itemView.findViewById(R.id.all_num);
            rl_zhang = itemView.findViewById(R.id.rl_zhang);
            do_problems = itemView.findViewById(R.id.do_problems);
            collect = itemView.findViewById(R.id.collect);

        }
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mListener = itemClickListener;
    }
}
