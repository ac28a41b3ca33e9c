/*
 * Shows one row per recorded live session, with a subject label and status icon, watched
 * percentage, length in minutes, instructor, and start and end time. On a status-3 row, tapping
 * the watch button checks the network, saves the subject and session ids to shared preferences,
 * stores the row index in posi, and asks YouWanCourseTabPresenter.startsLive for the subject's
 * sessions, with this adapter as the view. onScuess then builds a HuodeVideoInfo playlist from
 * every status-3 entry in the reply, reads the resume point of the row stored in posi, and opens
 * NewSpeedPlayActivity. A failed request ends in netError, which shows a toast.
 */
package io.student.youwan.youadapter.ywlive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.student.youwan.R;
import io.student.youwan.activity.youvideo.NewSpeedPlayActivity;
import io.student.youwan.base.Constants;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWCoursePresenter.YouWanCourseTabPresenter;
import io.student.youwan.util.DateUtil;
import io.student.youwan.util.NetTwoUtil;
import io.student.youwan.util.OtherUtils;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.util.XMathUtil;
import io.student.youwan.youbean.youwanlive.LiveCourseBean;
import io.student.youwan.youbean.youwanlive.YWLiveStreamBean;
import io.student.youwan.youwanview.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YouNewPlaybackTimeTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    public Context mContext;
    private List<YWLiveStreamBean.DataBean.ListBean> listBean;
    /**
     * Index passed in by the creator; it is only used to decide whether history_time is shown, for
     * values below 3.
     */
    private final int positions;
    /**
     * Label built in onBindViewHolder for the row being bound and then written to
     * histoey_course_name.
     */
    private SpannableString spannableString;
    private String s_name,s_name1;
    private RoundedBackgroundSpan span;

    public YouNewPlaybackTimeTwoAdapter(List<YWLiveStreamBean.DataBean.ListBean> listBean, Context mContext, int position) {
        this.listBean = listBean;
        this.mContext = mContext;
        this.positions=position;
    }
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        //点击监听器
        void OnItemClick(View view, int position);
    }
    private EventT event;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public YouNewPlaybackTimeTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    public interface EventT {
        void joinClass(List list, int position);
    }
    /**
     * Caches the views of item_yw_playback_time_two so each bind only sets values on them.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView histoey_course_name,history_schedule,hand_text,hand_name;
        TextView history_text,state_text,history_time,total_at;
        ImageView hand_img;
        RelativeLayout state,re_back;
        public HandViewHolder(View view) {
            super(view);
            histoey_course_name= view.findViewById(R.id.histoey_course_name);
            history_text= view.findViewById(R.id.history_text);
            history_schedule= view.findViewById(R.id.history_schedule);
            hand_img= view.findViewById(R.id.hand_img);
            hand_text= view.findViewById(R.id.hand_text);
            hand_name= view.findViewById(R.id.hand_name_text);
            state= view.findViewById(R.id.state);
            re_back= view.findViewById(R.id.re_back);
            state_text= view.findViewById(R.id.state_text);
            history_time= view.findViewById(R.id.history_time);
            total_at= view.findViewById(R.id.total_at);
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //TODO 1、定义RecyclerView的创建方法
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yw_playback_time_two, parent, false);
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        return new HandViewHolder(view);
    }

    //TODO 5、数据适配
    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder,  int position) {
        // The cast holds because onCreateViewHolder only creates HandViewHolder.
        final HandViewHolder holder1 = (HandViewHolder) holder;
        s_name = listBean.get(position).getS_name();
        String ss_name = listBean.get(position).getSs_name();
        int live_lat = listBean.get(position).getLive_lat();
        int live_eat = listBean.get(position).getLive_eat();
        int live_s_id = listBean.get(position).getLive_s_id();
        String live_courseware = listBean.get(position).getLive_courseware();
        int live_duration = listBean.get(position).getLive_duration();
        int live_states = listBean.get(position).getLive_states();
        int years = listBean.get(position).getYears();
        // live_lat and live_eat go through DateUtil.getStringEnd to become the display strings
        // joined in history_time.
        String startTime = DateUtil.getStringEnd(live_lat);
        String endTime = DateUtil.getStringEnd(live_eat);
        // When both names are empty no label is built, and the title view is hidden further down.
        if (TextUtils.isEmpty(ss_name)&&TextUtils.isEmpty(s_name)){

        }else{
            // Status 2 gets the waiting icon and a "playback generating" text; status 3 gets the
            // watch icon and a clickable button.
            if (live_states==2){
                if (years!=0){
                    // years is put before s_name only when nonzero, e.g. ss_name "A", years 3,
                    // s_name "B" gives "A | 3B" followed by the icon.
                    spannableString = OtherUtils.textSpanner(mContext, ss_name+" | "+years+s_name,R.mipmap.qidai_img);
                }else{
                    spannableString = OtherUtils.textSpanner(mContext, ss_name+" | "+s_name,R.mipmap.qidai_img);
                }

                holder1.re_back.setBackgroundResource(R.mipmap.livee_img);
                holder1.state.setBackgroundResource(R.drawable.loginpopbuttonc);
                holder1.state_text.setText("回放生成中");
                holder1.state_text.setTextColor(ContextCompat.getColor(mContext, R.color.lan));
                // Clearing the listener matters because a recycled view may still hold the watch
                // listener of an earlier status-3 row.
                holder1.state_text.setOnClickListener(null);
            }else if (live_states==3){
                if (years!=0){
                    spannableString = OtherUtils.textSpanner(mContext, ss_name+" | "+years+s_name,R.mipmap.collect_course_list_);
                }else{
                    spannableString = OtherUtils.textSpanner(mContext, ss_name+" | "+s_name,R.mipmap.collect_course_list_);
                }
                holder1.re_back.setBackgroundResource(R.mipmap.livea_img);
                holder1.state_text.setText("点击观看");
                holder1.state.setBackgroundResource(R.drawable.loginpopbuttona);
                //点击查看回放
                holder1.state_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A result of 1 shows the no-network toast, 0 or 2 goes ahead, and any
                        // other value does nothing.
                        int netWorkStart = NetTwoUtil.getNetWorkStart(mContext);
                        Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                        if (netWorkStart==1){
                            ToastUtil.showText(mContext,"网络不可用，请检查网络");
                        }else if (netWorkStart == 0 || netWorkStart == 2){
                            // The row values are read again from listBean at click time, using the
                            // position captured when the row was bound.
                            String s_name = listBean.get(position).getS_name();
                            String ss_name = listBean.get(position).getSs_name();
                            int live_id = listBean.get(position).getLive_id();
                            int live_s_id = listBean.get(position).getLive_s_id();

                            SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("course", ss_name);
                            SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("courseId",live_s_id+"");
                            SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.downloadingProId,live_id+"");
                            SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.downloadingProName,ss_name);
                            // posi tells onScuess, which runs later when the presenter replies,
                            // which row was clicked.
                            posi=position;
                            // The stored token is sent as the Authorization header of the request.
                            String token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
                            HashMap<String,Object>header=new HashMap<String, Object>();
                            header.put("Authorization",token);
                            HashMap<String,Object>map=new HashMap<String, Object>();
                            map.put("s_id", live_s_id);
                            map.put("typ","2");
                            map.put("rule","1");
                            // Each click makes a new presenter and passes this adapter as the
                            // BaseView, so the reply comes back to onScuess or onFaile.
                            YouWanCourseTabPresenter mTabPresenter = new YouWanCourseTabPresenter(YouNewPlaybackTimeTwoAdapter.this);
                            mTabPresenter.startsLive(header,map);
                        }

                    }
                });
            }
        }

        //科目名字 + 第几章
        if (TextUtils.isEmpty(ss_name)&&TextUtils.isEmpty(s_name)){
            holder1.histoey_course_name.setVisibility(View.GONE);
        }else{
            holder1.histoey_course_name.setVisibility(View.VISIBLE);
            holder1.histoey_course_name.setText(spannableString);
        }

        //学习进度
        List<YWLiveStreamBean.DataBean.RectBean> rect = listBean.get(position).getRect();
        if (rect!=null && rect.size()>0){
            for (int i = 0; i < rect.size(); i++) {
                int lecture_at = rect.get(i).getLecture_at();
                String total_at = rect.get(i).getTotal_at();
                if (!TextUtils.isEmpty(total_at)){
                    // Integer.valueOf throws NumberFormatException if total_at is not a whole
                    // number.
                    live_duration=Integer.valueOf(total_at);
                }
                if (!TextUtils.isEmpty(live_duration+"")){
                    String pronum = XMathUtil.pronum(lecture_at, live_duration);
                    // The label is hidden when XMathUtil.pronum returns "0" or "NaN"; any other
                    // result is shown as 已看…%.
                    if (!pronum.equals("0")){
                        if (pronum.equals("NaN")){
                            holder1.history_schedule.setVisibility(View.GONE);
                        }else{
                            holder1.history_schedule.setText("已看"+pronum+"%");
                            holder1.history_schedule.setVisibility(View.VISIBLE);
                        }

                    }else{
                        holder1.history_schedule.setVisibility(View.GONE);
                    }

                }else{
                    holder1.history_schedule.setVisibility(View.GONE);
                }
            }
        }else{
            holder1.history_schedule.setVisibility(View.GONE);
        }
        //时长
        int minutes = live_duration/60;
        if (minutes!=0){
            holder1.total_at.setVisibility(View.VISIBLE);
            holder1.total_at.setText("时长"+minutes+"分钟");
        }else{
            // With zero minutes the line reads 时长0分钟, except on status-2 rows, where it is hidden.
            if (live_states!=2){
                holder1.total_at.setVisibility(View.VISIBLE);
                holder1.total_at.setText("时长"+0+"分钟");
            }else{
                holder1.total_at.setVisibility(View.GONE);
            }

        }

        //直播名字
        holder1.history_text.setText(live_courseware);
        String live_instructor = listBean.get(position).getLive_instructor();
        holder1.hand_name.setText(live_instructor);

        if (!TextUtils.isEmpty(live_instructor)){
            if (live_instructor.length()>0){
                holder1.hand_text.setVisibility(View.VISIBLE);
                // hand_text shows only the last character of the instructor name, e.g. "ABC" gives
                // "C".
                String substring = live_instructor.substring(live_instructor.length() - 1);
                holder1.hand_text.setText(substring);
            }
        }else{
            holder1.hand_text.setVisibility(View.GONE);
        }

        //设置时间
        if (positions<3){
            holder1.history_time.setVisibility(View.VISIBLE);
            holder1.history_time.setText(startTime+"-"+endTime);
        }else{
            holder1.history_time.setVisibility(View.GONE);
        }
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });
    }

    /**
     * Row index saved by the watch click and read back in onScuess to choose the session to open.
     */
    private int posi;
    @Override
    public void onScuess(Object resultBean) {
        if (resultBean instanceof LiveCourseBean){
            LiveCourseBean liveCourseBean = (LiveCourseBean) resultBean;
            int err = liveCourseBean.getErr();
            //请求回来状态码 0表示请求成功
            if (err == 0) {
                LiveCourseBean.DataBean data = liveCourseBean.getData();
                if (data != null) {
                    List<LiveCourseBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        // The playlist is rebuilt for every reply and kept in a field so it can be
                        // passed to the player as a parcelable list.
                        videoDatas = new ArrayList<HuodeVideoInfo>();
                        for (int i = 0; i < list.size(); i++) {
                            LiveCourseBean.DataBean.ListBean listBean1 = list.get(i);
                            String live_courseware = listBean1.getLive_courseware();
                            int live_duration = listBean1.getLive_duration();
                            String live_revideo_id = listBean1.getLive_revideo_id();
                            String live_instructor = listBean1.getLive_instructor();
                            int is_coll = listBean1.getIs_coll();
                            int live_id = listBean1.getLive_id();
                            int live_s_id = listBean1.getLive_s_id();
                            years = listBean1.getYears();
                            String cla_url = listBean1.getCla_url();
                            int live_states = listBean1.getLive_states();
                            // Only status-3 entries join the playlist. class_url is overwritten
                            // for each one, so the value from the last such entry is what stays
                            // stored.
                            if (live_states==3){
                                SharedPreferencesUtil.getInstance(mContext).putSP("class_url",cla_url);
                                List<LiveCourseBean.DataBean.ListBean.RectBean> rect = listBean1.getRect();

                                // The constructor receives the title, the replay video id and the
                                // duration as text; the setters below add the instructor,
                                // favourite flag and ids.
                                HuodeVideoInfo videoBean = new HuodeVideoInfo(live_courseware, live_revideo_id, live_duration + "", "", "");
                                videoBean.setNickname(live_instructor);//讲师名字
                                videoBean.setVideoTitle(live_courseware);
                                videoBean.setVideoId(live_revideo_id);
                                videoBean.setIs_coll(is_coll);
                                videoBean.setColId(live_id + "");
                                videoBean.setSid(live_s_id + "");
                                videoBean.setCid(live_id + "");

                                if (rect != null && rect.size() > 0) {
                                    for (int j = 0; j < rect.size(); j++) {
                                        int lecture_at = rect.get(j).getLecture_at();
                                        String total_at = rect.get(j).getTotal_at();
                                        // Progress with a numeric total: a share above 0 and below
                                        // 1 percent is raised to "1", e.g. lecture_at 5 and
                                        // total_at "1000" give 0.5 and so "1". In the other branch
                                        // a pronum of "100" resets the start time to 0, and any
                                        // other value resumes at lecture_at.
                                        boolean numeric = OtherUtils.isNumeric(total_at);
                                        if (numeric) {
                                            Double a = Double.valueOf(lecture_at);
                                            Double b = Double.valueOf(total_at);
                                            Double c = a / b;
                                            double result = c * 100;
                                            if (result > 0 && result < 1) {
                                                videoBean.setStrTimes("1");
                                            } else {
                                                String pronum = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                videoBean.setStrTimes(pronum);
                                                if (pronum.equals("100")) {
                                                    videoBean.setStrTime(0);
                                                } else {
                                                    videoBean.setStrTime(lecture_at);
                                                }
                                            }
                                            // total_at replaces the listed duration, so the video
                                            // time set below follows the progress record.
                                            live_duration = Integer.valueOf(total_at);
                                        } else {
                                            // A non-numeric total makes the entry start at 0 with
                                            // a duration of 0.
                                            videoBean.setStrTime(0);
                                            live_duration = 0;
                                        }
                                    }
                                } else {
                                    // With no progress records the entry starts at 0 and shows 0
                                    // progress.
                                    videoBean.setStrTime(0);
                                    videoBean.setStrTimes("0");
                                }

                                videoBean.setVideoTime(live_duration + "");
                                videoDatas.add(videoBean);
                            }



                        }

                        // listBean here is the adapter's list, and posi picks the row that was
                        // clicked; the playlist built above comes from the reply instead.
                        YWLiveStreamBean.DataBean.ListBean listBean1 = listBean.get(posi);

                        String live_revideo_id = listBean1.getLive_revideo_id();
                        int live_s_id = listBean1.getLive_s_id();
                        String live_courseware = listBean1.getLive_courseware();
                        List<YWLiveStreamBean.DataBean.RectBean> rect = listBean1.getRect();
                        // As in the bind, the last progress record gives the resume time and
                        // percentage. A non-numeric total_at1 is passed to pronum as 0.
                        if (rect!=null && rect.size()>0){
                            for (int i = 0; i < rect.size(); i++) {
                                lecture_at = rect.get(i).getLecture_at();
                                total_at1 = rect.get(i).getTotal_at();
                                divide = XMathUtil.pronum(lecture_at, OtherUtils.isNumeric(total_at1) ? Integer.valueOf(total_at1) : 0);
                            }
                        }else{
                            // No records: the intent carries time 0.
                            lecture_at=0;
                            divide="1";
                        }
                        int live_id = listBean1.getLive_id();

                        String s_name = listBean1.getS_name();
                        int years = listBean1.getYears();
                        int live_duration = listBean1.getLive_duration();
                        // The subject id is stored under Constants.SUBJECT before the player
                        // opens.
                        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.SUBJECT, live_s_id + "");
                        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", live_revideo_id);
                        intent.putExtra("videoTitle", live_courseware);
                        intent.putExtra("tag","1");
                        // The title is years+s_name when s_name is non-null and years nonzero (3
                        // and "B" give "3B"), s_name alone when years is 0, and the courseware
                        // name when s_name is null.
                        if (s_name!=null){
                            if (years!=0){
                                intent.putExtra("title", years+s_name);
                            }else{
                                intent.putExtra("title", s_name);
                            }
                        }else{
                            intent.putExtra("title", live_courseware);
                        }

                        intent.putExtra("cid", live_id + "");
                        intent.putExtra("sid", live_s_id + "");
                        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                        // A finished video ("100") starts from 0; otherwise playback resumes at
                        // lecture_at.
                        if ("100".equals(divide)) {
                            intent.putExtra("time", 0);
                        } else {
                            intent.putExtra("time", lecture_at);
                        }
                        intent.putExtra("type", 2);
                        intent.putExtra("years",years);

                        // The reply list is non-empty, but it may hold no status-3 entry; in that
                        // case the playlist is empty and nothing opens.
                        if (videoDatas != null && videoDatas.size() > 0) {
                            mContext.startActivity(intent);

                        }
                    }
                }
            }
        }
    }
    /**
     * total_at1, divide and lecture_at carry the clicked row's last progress record from the loop
     * to the intent.
     */
    private String total_at1,total_at,divide;
    private int lecture_at;
    private ArrayList<HuodeVideoInfo> videoDatas;
    private int years;

    @Override
    public void onFaile(String data) {
        // Failures from the presenter end here, so data must be non-null for contains to run.
        netError(data);
    }


    public void netError(String data) {
        // A message containing Constants.hostError is replaced by a generic no-network toast; any
        // other message is shown as it is.
        if (data.contains(Constants.hostError)) {
            ToastUtil.showText(mContext, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(mContext, data);
        }
    }

    /**
     * 回调监听到主Activity中实现点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    private Drawable d;

    //TODO 有多少个item
    @Override
    public int getItemCount() {
        // listBean must be non-null; the count equals its size.
        return listBean.size();
    }

    /**
     * An ImageSpan that draws its drawable centred on the text line instead of on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start,
                         int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Midpoint between ascent and descent around baseline y, less half the drawable
            // height, e.g. y 40, ascent -30 and descent 8 give 29, and a drawable bottom of 20
            // gives 29-10=19.
            int transY = (y + fm.descent + y + fm.ascent) / 2
                    - b.getBounds().bottom / 2;
            // save and restore keep the translate from moving whatever is drawn after the span.
            canvas.save();
            // The extra -3 lifts the image 3 pixels above the computed centre.
            canvas.translate(x, transY-3);
            b.draw(canvas);
            canvas.restore();

        }
    }

}
