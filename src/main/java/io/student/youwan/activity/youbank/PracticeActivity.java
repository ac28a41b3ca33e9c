/*
 * Puts the fragment for the chosen practice type into the screen's container: past papers for path
 * "1", chapter practice otherwise.
 */
package io.student.youwan.activity.youbank;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.fragment.bank.ChapterPracticeFragment;
import io.student.youwan.fragment.bank.PastExamFragment;

/**
 * One subject's past papers (path "1") or chapters (path "2"), with extras title, path, sid and kname.
 */
public class PracticeActivity extends BaseActivity {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_bank_practice;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("path");
        String sid = getIntent().getStringExtra("sid");
        String kname = getIntent().getStringExtra("kname");
        // "1".equals copes with a null path, which then goes to ChapterPracticeFragment; that
        // fragment also receives the path itself, while the past-paper fragment does not.
        Fragment fragment = "1".equals(path) ? PastExamFragment.newIntence(sid, kname)
                : ChapterPracticeFragment.newIntence(path, sid, kname);
        // replace keeps a single fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
    }
}
