/*
 * Shows one picture from a list passed in the intent, loaded by Glide, with a "current/total"
 * counter in the toolbar.
 */
package io.student.youwan.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;

import java.util.List;

/**
 * One picture of a post, large: the extra "list" holds the post's pictures and "currentPosition"
 * the one to show.
 */
public class PhotoViewActivity extends BaseActivity {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initView() {
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        List<String> list = getIntent().getStringArrayListExtra("list");
        int position = getIntent().getIntExtra("currentPosition", 0);
        // With no list, or a position past its end, the screen closes at once instead of showing
        // nothing.
        if (list == null || position >= list.size()) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.toolbar_title)).setText((position + 1) + "/" + list.size());
        String url = list.get(position);
        // A URL that does not contain "http" gets an http scheme prefixed before loading.
        Glide.with(this).load(url.contains("http") ? url : "http://" + url).into((ImageView) findViewById(R.id.photo));
    }
}
