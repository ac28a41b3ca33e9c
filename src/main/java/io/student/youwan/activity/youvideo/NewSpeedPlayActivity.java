package io.student.youwan.activity.youvideo;

import android.content.Intent;
import android.widget.TextView;

import com.bokecc.vod.data.HuodeVideoInfo;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.util.ToastUtil;

import java.util.ArrayList;

/**
 * Stand-in for the video player screen (the player itself is not rebuilt): shows the title, the
 * video it would play from which second, and the playlist it was given.
 */
public class NewSpeedPlayActivity extends BaseActivity implements Contract.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_speed_play;
    }

    @Override
    protected void initView() {
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.toolbar_title)).setText(intent.getStringExtra("title"));
        StringBuilder text = new StringBuilder("正在播放：" + intent.getStringExtra("videoTitle")
                + "\n视频：" + intent.getStringExtra("videoId") + "，从第" + intent.getIntExtra("time", 0) + "秒开始");
        ArrayList<HuodeVideoInfo> videos = intent.getParcelableArrayListExtra("videoDatas");
        if (videos != null) {
            text.append("\n播放列表：");
            for (HuodeVideoInfo video : videos) {
                text.append("\n").append(video.getVideoTitle());
            }
        }
        ((TextView) findViewById(R.id.speed_play_info)).setText(text);
    }

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(this, error);
    }
}
