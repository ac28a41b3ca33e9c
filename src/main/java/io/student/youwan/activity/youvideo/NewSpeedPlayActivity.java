/*
 * initData reads the extras and builds a header (the stored token) and a video map (typ and cid)
 * that every request reuses. It marks the video as collected when the playlist entry with the same
 * videoId has is_coll 1. On opening, estAdd is sent. The toolbar button uncollects at once, or
 * sends a collect request and waits for its reply. When the screen is finishing, onPause sends a
 * watch record.
 */
package io.student.youwan.activity.youvideo;

import android.content.Intent;
import android.widget.TextView;

import com.bokecc.vod.data.HuodeVideoInfo;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.ProjectFragmentPresenter.AddLiCoursePresenter;
import io.student.youwan.presenter.ProjectFragmentPresenter.ProjectMyPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.RegistBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the video player screen (the player itself is not rebuilt): shows the title, the
 * video it would play from which second, and the playlist it was given. It counts the day as a
 * study day, collects or uncollects the video, and records it as watched when left.
 */
public class NewSpeedPlayActivity extends BaseActivity implements Contract.BaseView {
    /**
     * Both maps are filled once in initData and shared by collect, uncollect and record requests;
     * the record copies video so lecture_at never reaches the collect requests.
     */
    private final Map<String, Object> header = new HashMap<>();
    private final Map<String, Object> video = new HashMap<>();
    private TextView collect;
    /**
     * collected mirrors the button label and changes only through show. collecting marks a pending
     * collect request, so its reply can be told apart from replies to other requests.
     */
    private boolean collected, collecting;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_speed_play;
    }

    @Override
    protected void initView() {
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        collect = findViewById(R.id.toolbar_right_test);
        collect.setOnClickListener(v -> {
            if (collected) {
                // Uncollecting changes the label right away without waiting for the reply;
                // collecting waits for the reply before changing it.
                new AddLiCoursePresenter(this).deleteColl(header, video);
                show(false);
            } else {
                collecting = true;
                new ProjectMyPresenter(this).collsubject(video, header);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        // Without a type extra, typ defaults to 1.
        video.put("typ", intent.getIntExtra("type", 1));
        video.put("cid", intent.getStringExtra("cid"));
        ((TextView) findViewById(R.id.toolbar_title)).setText(intent.getStringExtra("title"));
        StringBuilder text = new StringBuilder("正在播放：" + intent.getStringExtra("videoTitle")
                + "\n视频：" + intent.getStringExtra("videoId") + "，从第" + intent.getIntExtra("time", 0) + "秒开始");
        ArrayList<HuodeVideoInfo> videos = intent.getParcelableArrayListExtra("videoDatas");
        if (videos != null) {
            text.append("\n播放列表：");
            for (HuodeVideoInfo info : videos) {
                text.append("\n").append(info.getVideoTitle());
                // If no playlist was passed, or no entry matches videoId, collected stays false
                // and the label offers to collect.
                if (info.getVideoId().equals(intent.getStringExtra("videoId"))) {
                    collected = info.getIs_coll() == 1;
                }
            }
        }
        ((TextView) findViewById(R.id.speed_play_info)).setText(text);
        show(collected);
        // A study-day request is sent every time the screen opens.
        new AddLiCoursePresenter(this).estAdd(header);
    }

    private void show(boolean collected) {
        this.collected = collected;
        collect.setText(collected ? "已收藏" : "收藏");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing is true only when the screen is closing, so moving to the background records
        // nothing. lecture_at is the start second from the intent, for example time 120 gives
        // lecture_at 120.
        if (isFinishing()) {
            Map<String, Object> record = new HashMap<>(video);
            record.put("lecture_at", getIntent().getIntExtra("time", 0));
            new AddLiCoursePresenter(this).addlistenerCourse(header, record);
        }
    }

    @Override
    public void onScuess(Object o) {
        // Every reply is treated as a RegistBean. Replies to estAdd, deleteColl and the watch
        // record also arrive here and are ignored while collecting is false.
        RegistBean reply = (RegistBean) o;
        if (collecting) {
            collecting = false;
            // err 0 marks the video as collected; any other err puts the label back to
            // uncollected.
            show(reply.getErr() == 0);
            ToastUtil.showText(this, reply.getMsg());
        }
    }

    @Override
    public void onFaile(String error) {
        // The presenter's error text is shown as given.
        ToastUtil.showText(this, error);
    }
}
