/*
 * Lists course history rows, and on a tap checks access, loads the course's video list and opens
 * the player. onBindViewHolder fills each row with a subject/course heading, a watched-percentage
 * label and a title, which carries a live badge for live-type rows. A tap stores the row's
 * position, its type and the request maps in fields, then asks YWCourseHistoryPresenter.forbidden
 * with this adapter as the view. onScuess branches on the result type: a ForbiddenBean with err 0
 * sends the same maps to starts or startsLive, and the list that comes back is turned into
 * HuodeVideoInfo entries. startIntent then launches NewSpeedPlayActivity for the remembered row.
 * The fields pos, cord_typ, headmap, paramap and videoDatas carry state between these steps.
 */
package io.student.youwan.youadapter.ywcourse;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.student.youwan.R;
import io.student.youwan.activity.youvideo.NewSpeedPlayActivity;
import io.student.youwan.base.Constants;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.YWCoursePresenter.YWCourseHistoryPresenter;
import io.student.youwan.presenter.YWCoursePresenter.YouWanCourseTabPresenter;
import io.student.youwan.util.NetUtil;
import io.student.youwan.util.OtherUtils;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.util.XMathUtil;
import io.student.youwan.youbean.newyouwancourse.ForbiddenBean;
import io.student.youwan.youbean.newyouwancourse.YWCourseHistoryBean;
import io.student.youwan.youbean.newyouwancourse.YWCourseTabBean;
import io.student.youwan.youbean.youwanlive.LiveCourseBean;
import io.student.youwan.youwanview.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as both the list adapter and the Contract.BaseView passed to the presenters, so their
 * results come back through onFaile and onScuess.
 */
public class YouNewCourseHistoryTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView{
    private List<YWCourseHistoryBean.DataBean.ListBean> listBean;
    private OnItemClickListener mListener;
    public Context mContext;
    private Drawable courseDrawable;
    private String token;
    private HashMap<String, Object> headmap;
    private HashMap<String, Object> paramap;
    private RoundedBackgroundSpan span;
    /**
     * Built in onScuess from the last course-list result and handed to the player in startIntent;
     * it stays null until a list with at least one entry arrives.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    private int videoTime;
    /**
     * Position of the row tapped most recently; startIntent reads its row from here, not from a
     * parameter.
     */
    private int pos;
    private String s_name, ss_name, s_name1;

    private int cord_typ;//是否是回播还是直播
    public interface EventT{
        /**
         * Callback shape for passing a video list and a start index to the host; this class only
         * stores the listener and never calls it.
         */
        void joinClass(List videoDatas, int pos);
    }
    private EventT event;
    public YouNewCourseHistoryTwoAdapter(List<YWCourseHistoryBean.DataBean.ListBean> listBeans, Context mContext) {
        listBean = listBeans;
        this.mContext = mContext;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public YouNewCourseHistoryTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this ;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yw_course_history_two, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandViewHolder viewHolder= (HandViewHolder) holder;
         // Stored in fields, not locals, so each bind overwrites the values left by the previous
         // row.
         s_name =listBean.get(position).getKc_name();
         ss_name =listBean.get(position).getKm_name();
        int cord_lecture_at = listBean.get(position).getCord_lecture_at();
        int cord_total_at = listBean.get(position).getCord_total_at();
        String cord_name = listBean.get(position).getCord_name();
        final int cord_s_id = listBean.get(position).getCord_s_id();
        final int cord_years = listBean.get(position).getCord_years();

        // The returned string is compared below with "0", "NaN" and the other cases, so its exact
        // text matters.
        String progress = XMathUtil.pronum(cord_lecture_at, cord_total_at);
        // The heading is hidden only when both names are empty; if just one is empty, the other
        // still shows after the separator.
        if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
            viewHolder.histoey_course_name.setVisibility(View.GONE);
        } else {
            viewHolder.histoey_course_name.setVisibility(View.VISIBLE);
            // A non-zero cord_years is put directly in front of the kc name, so years 3 with name
            // X reads "3X" after the separator.
            if (cord_years != 0) {
                viewHolder.histoey_course_name.setText(ss_name + " |  " + cord_years + s_name);
            } else {
                viewHolder.histoey_course_name.setText(ss_name + " |  " + s_name);
            }
        }
        // "NaN" hides the label, "0" is shown as 1% so that an opened course never reads as
        // unwatched, and any other value is shown as given.
        if (!progress.equals("0")) {
            if (progress.equals("NaN")) {
                viewHolder.history_schedule.setVisibility(View.GONE);
            } else {
                viewHolder.history_schedule.setText("已看" + progress + "%");
                viewHolder.history_schedule.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.history_schedule.setText("已看1%");
            viewHolder.history_schedule.setVisibility(View.VISIBLE);
        }
        // Types 1 and any type other than 2 show the plain title; only type 2 gets the badge
        // image.
        if (listBean.get(position).getCord_typ()==1) {
            viewHolder.history_text.setText(cord_name);
        } else if (listBean.get(position).getCord_typ()==2)  {
            // Loaded again on every bind and kept in a field; its bounds are set just below before
            // it is drawn.
            courseDrawable = mContext.getResources().getDrawable(R.mipmap.course_live_lesson);
            int width = DensityUtil.dp2px(mContext, 40f);
            int height = DensityUtil.dp2px(mContext, 16f);
            // Two leading spaces: the first is replaced by the image span and the second keeps a
            // gap between the badge and the name.
            String str = "  "+cord_name;
            SpannableString span = new SpannableString(str);
            courseDrawable.setBounds(0, 0,
                    width, height);/**这里四个参数确定图片显示的位置，0，0是left和top，宽40dp，高16dp**/
            // The span covers only index 0, the first space, so the badge takes the place of that
            // one character.
            span.setSpan(new CenterAlignImageSpan(courseDrawable), 0, 1, 1);
            // Adds 12 px between lines, which gives the taller badge room when the title wraps.
            viewHolder.history_text.setLineSpacing(12,1.0f);
            viewHolder.history_text.setText(span);
        }else {
            viewHolder.history_text.setText(cord_name);
        }
        // Each bind sets a fresh listener that captures this row's position and values.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "onClick:ssssssss "+cord_s_id);
                // With no network the tap only shows a toast, and no field is changed.
                if (NetUtil.isNetworkAvailable(mContext)) {
                    // pos and cord_typ are saved here because the presenter replies asynchronously
                    // through onScuess, and startIntent needs them then.
                    pos = position;
                    cord_typ = listBean.get(position).getCord_typ();
                    String km_name = listBean.get(pos).getKm_name();//课程名称
                    int cord_id = listBean.get(pos).getCord_id();
                    int cord_cid = listBean.get(pos).getCord_cid();
                    int cord_sid = listBean.get(pos).getCord_sid();

                    // Stores the tapped course's name and ids in shared preferences under several
                    // keys before any request is made.
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("course", km_name);
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("courseId", cord_s_id+"");
                    Log.e("tag", "onClick: ==="+cord_id+"==="+cord_cid+"=="+cord_sid );
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.downloadingProId, cord_id+"");
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.downloadingProName, km_name);
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.SUBJECT, cord_s_id+"");

                    // Builds the header and parameter maps in fields so the same maps can be sent
                    // again to starts or startsLive once the access check passes.
                    token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
                    headmap = new HashMap<>();
                    headmap.put("Authorization", token);
                    paramap = new HashMap<>();
                    paramap.put("s_id", cord_s_id);
                    paramap.put("typ", cord_typ);
                    paramap.put("rule", "1");
                    /**
                     * 判断课程过期
                     */
                  new YWCourseHistoryPresenter(YouNewCourseHistoryTwoAdapter.this).forbidden(headmap, paramap);
                } else {
                    ToastUtil.showText(mContext, "网络不可用，请检查网络");
                }
            }
        });
    }
    /**
     * Builds the player intent for the row at pos, using the videoDatas filled in by onScuess.
     */
    public void startIntent() {
        YWCourseHistoryBean.DataBean.ListBean listBean = this.listBean.get(pos);
        int cord_id = listBean.getCord_id();
        String cord_url = listBean.getCord_url();
        final int cord_s_id = listBean.getCord_s_id();//科目id
        String cord_name = listBean.getCord_name();
        int cord_lecture_at = listBean.getCord_lecture_at();//进度
        int cord_total_at = listBean.getCord_total_at();
        int cord_cc_id = listBean.getCord_cc_id();

        final String kc_name =listBean.getKc_name();
        final int cord_years = listBean.getCord_years();
        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", cord_url);
        intent.putExtra("videoTitle", cord_name);
        // The "tag" value "1" marks this screen as the source for the player.
        intent.putExtra("tag", "1");//标签记录跳转页面
        intent.putExtra("years", cord_years);//传入年份值
        // With kc_name present, cord_years 0 gives the title kc_name alone and any other value
        // puts the number in front; a null kc_name falls back to cord_name.
        if (kc_name!=null) {
            if (cord_years == 0) {
                intent.putExtra("title", kc_name);//课程名称

            }else {
                intent.putExtra("title", cord_years+kc_name);//课程名称
            }
        }else {
            intent.putExtra("title", cord_name);//课程名称
        }
        intent.putExtra("cid",cord_cc_id+"");//传入课程id
        intent.putExtra("sid", cord_s_id+"");//传入科目id
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        String progress = XMathUtil.pronum(cord_lecture_at, cord_total_at);
        // A course watched to 100% starts at 0; otherwise playback resumes at cord_lecture_at.
        if (progress.equals("100")) {
            intent.putExtra("time", 0);

        } else {
            intent.putExtra("time", cord_lecture_at);
        }

        intent.putExtra("type", cord_typ);//判断是否是直播还是回播
        // The activity starts only when at least one video entry was built; otherwise the tap ends
        // with no feedback.
        if (videoDatas!=null&&videoDatas.size()>0) {
            mContext.startActivity(intent);
        }
    }
    @Override
    public void onFaile(String message) {

    }

    /**
     * Handles all three kinds of presenter result, told apart by type: the access check, the
     * regular course list and the live course list.
     */
    @Override
    public void onScuess(Object object) {
        if (object instanceof YWCourseTabBean) {
            YWCourseTabBean tabBean = (YWCourseTabBean) object;
            int err = tabBean.getErr();
            if (err==0){
                YWCourseTabBean.DataBean data =tabBean.getData();
                if (data!=null) {
                    List<YWCourseTabBean.DataBean.ListBean> list = data.getList();
                    if (list!=null&&list.size()>0) {
                        // Replaced on every successful result, so entries from an earlier tap are
                        // never mixed in.
                        videoDatas = new ArrayList<>();
                        for (int k = 0; k < list.size(); k++) {
                            YWCourseTabBean.DataBean.ListBean listBean = list.get(k);
                            String name = listBean.getPlay_name();
                            int duration = listBean.getPlay_duration();
                            String vid = listBean.getPlay_replay_id();//回播id
                            String nickname = listBean.getPlay_instructor();
                            int is_coll = listBean.getIs_coll();
                            int play_cid = listBean.getPlay_id();//课程id
                            int play_sid = listBean.getPlay_sid();//科目id
                            String s_class_url = listBean.getS_class_url();//课程封面
                            // Written once for each entry, so the cover URL of the last entry is
                            // the one that stays.
                            SharedPreferencesUtil.getInstance(mContext).putSP("class_url", s_class_url);
                            List<YWCourseTabBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                            HuodeVideoInfo info = new HuodeVideoInfo(name, vid, duration + "", "", "");
                            info.setNickname(nickname);
                            info.setVideoTitle(name);
                            info.setVideoId(vid);//Vidle视频id
                            info.setIs_coll(is_coll);
                            info.setColId(play_cid + "");//课程id
                            info.setSid(play_sid + "");//科目id
                            info.setCid(play_cid + "");//课程id

                            // Each pass through rect overwrites the progress and time, so the last
                            // rect entry decides the values.
                            if (rect!=null && rect.size() > 0) {
                                for (int v = 0; v < rect.size(); v++) {
                                    int lectureAt = rect.get(v).getLecture_at();//用户播放到那个时间
                                    String totalAt = rect.get(v).getTotal_at();//总时长
                                    // When total_at is numeric, a ratio above 0 and below 1
                                    // percent is rounded up to "1"; for example 30 of "6000" is
                                    // 0.5, so the label is "1" and the resume time is left unset.
                                    if (OtherUtils.isNumeric(totalAt)) {
                                        Double aDouble = Double.valueOf(lectureAt);
                                        Double bDouble = Double.valueOf(totalAt);
                                        Double cDouble = aDouble / bDouble * 100;
                                        if (cDouble > 0 && cDouble < 1) {
                                            info.setStrTimes("1");
                                        } else {
                                            String pronum = XMathUtil.pronum(lectureAt, Integer.valueOf(totalAt));
                                            info.setStrTimes(pronum);
                                            // A finished video resumes from 0; any other resumes
                                            // at lectureAt.
                                            if (pronum.equals("100")){
                                                info.setStrTime(0);
                                            }else {
                                                info.setStrTime(lectureAt);
                                            }
                                        }
                                        // The numeric total_at takes the place of the list's
                                        // duration as the video length; a non-numeric value falls
                                        // back to duration and zero progress.
                                        videoTime = Integer.valueOf(totalAt);
                                    } else {
                                        videoTime = duration;
                                        info.setStrTime(0);
                                        info.setStrTimes("0");
                                    }
                                }
                            }else {
                                videoTime = duration;
                                info.setStrTimes("0");
                                info.setStrTime(0);
                            }
                            // videoTime is a field reused across entries, but every branch above
                            // assigns it before this line reads it.
                            info.setVideoTime(videoTime + "");
                            videoDatas.add(info);
                        }
                        // Opens the player as soon as the list is built, for the row saved in pos.
                        startIntent();
                    }

                }
            }
        }
        // Live list results are built the same way, but only entries whose live_states is 3 are
        // added.
        if (object instanceof LiveCourseBean) {
            LiveCourseBean liveBean=(LiveCourseBean)object;
            int err =liveBean.getErr();
            if (err==0) {
                LiveCourseBean.DataBean data = liveBean.getData();
                if (data!=null){
                    List<LiveCourseBean.DataBean.ListBean> list =data.getList();
                    if (list!=null&&list.size()>0){
                        videoDatas = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            LiveCourseBean.DataBean.ListBean listBean = list.get(i);
                            String name = listBean.getLive_courseware();
                            int duration = listBean.getLive_duration();
                            String vid = listBean.getLive_revideo_id();
                            String nickname = listBean.getLive_instructor();
                            int is_coll = listBean.getIs_coll();
                            int play_cid = listBean.getLive_id();//课程id
                            int play_sid = listBean.getLive_s_id();//科目id
                            int live_states = listBean.getLive_states();//判断直播是不是回播
                            String s_class_url = listBean.getCla_url();//课程封面
                            SharedPreferencesUtil.getInstance(mContext).putSP("class_url", s_class_url);
                            // Entries with any other live_states are skipped, so videoDatas can
                            // end up empty and startIntent will then not launch.
                            if (live_states==3) {
                                List<LiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                                HuodeVideoInfo info = new HuodeVideoInfo(name, vid, duration + "", "", "");
                                info.setNickname(nickname);
                                info.setVideoTitle(name);
                                info.setVideoId(vid);//Vidle视频id
                                info.setIs_coll(is_coll);
                                info.setColId(play_cid + "");//课程id
                                info.setSid(play_sid + "");//科目id
                                info.setCid(play_cid + "");//课程id
                                if (rect!=null && rect.size() > 0) {
                                    for (int v = 0; v < rect.size(); v++) {
                                        int lectureAt = rect.get(v).getLecture_at();//用户播放到那个时间
                                        String totalAt = rect.get(v).getTotal_at();//总时长

                                        if (OtherUtils.isNumeric(totalAt)) {
                                            Double aDouble = Double.valueOf(lectureAt);
                                            Double bDouble = Double.valueOf(totalAt);
                                            Double cDouble = aDouble / bDouble * 100;
                                            if (cDouble > 0 && cDouble < 1) {
                                                info.setStrTimes("1");
                                            } else {
                                                String pronum = XMathUtil.pronum(lectureAt, Integer.valueOf(totalAt));
                                                info.setStrTimes(pronum);
                                            }
                                            // Here duration itself is overwritten: a numeric
                                            // total_at becomes the length and a non-numeric one
                                            // gives 0; no resume time is set in this branch.
                                            duration = Integer.valueOf(totalAt);
                                        } else {
                                            info.setStrTimes("0");
                                            duration = 0;
                                        }
                                    }
                                }else {
                                    info.setStrTimes("0");
                                }
                                info.setVideoTime(duration + "");
                                videoDatas.add(info);
                            }
                        }
                        startIntent();
                    }
                }
            }
        }
        // Result of the access check: err 0 goes on to load the video list, and err 1 or 2 only
        // shows the server's msg.
        if (object instanceof ForbiddenBean){
            ForbiddenBean forbiddenBean=(ForbiddenBean)object;
            int err = forbiddenBean.getErr();
            String msg = forbiddenBean.getMsg();
            if (err==0){
                Log.e("TAG", "onScuess: 0" );
                // cord_typ was saved at tap time; 1 asks for the regular video list and any other
                // value asks for the live list, with the same header and parameter maps.
                if (cord_typ==1){
                    //普通视频回播视频
                    new YouWanCourseTabPresenter(YouNewCourseHistoryTwoAdapter.this).starts(headmap, paramap);
                } else {
                    //直播回播视频
                    new YouWanCourseTabPresenter(YouNewCourseHistoryTwoAdapter.this).startsLive(headmap, paramap);
                }
            }else if (err==1){
                Log.e("TAG", "onScuess: 1" );
                ToastUtil.showText(mContext,msg);
            }else if (err==2){
                Log.e("TAG", "onScuess: 2" );
                ToastUtil.showText(mContext,msg);
            }
        }
    }
    @Override
    public int getItemCount() {
        // listBean must not be null, since the count is read directly from it.
        return listBean.size();
    }

    /**
     * Keeps the three text views found once for each inflated row so binding does not look them up
     * again.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {

        //标题科目
        TextView histoey_course_name;
        //名称
        TextView history_text;
        //进度
        TextView history_schedule;
        public HandViewHolder(View itemView) {
            super(itemView);
            histoey_course_name = itemView.findViewById(R.id.histoey_course_name);
            history_text = itemView.findViewById(R.id.history_text);
            history_schedule = itemView.findViewById(R.id.history_schedule);

        }
    }

    public interface OnItemClickListener {
        /**
         * Click callback shape; the listener set below is stored but not called by this class.
         */
        void OnItemClick(View parent, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Image span that centres its drawable against the text line instead of sitting on the
     * baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The text's vertical centre is y plus half of (ascent + descent), and half the image
            // height is taken off it; with y 50, ascent -40, descent 10 and a bottom of 48, that
            // is 35 − 24 = 11.
            int transY = (y + y + fm.ascent + fm.descent) / 2 - b.getBounds().bottom / 2;
            canvas.save();
            // Shifts the image 3 px further up than the computed centre; in the example above it
            // is drawn at 8.
            canvas.translate(x, transY-3);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
