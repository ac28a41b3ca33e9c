package io.student.youwan.youadapter.ywcourse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.student.youwan.youadapter.PagerAdapter;

import java.util.List;

/**
 * The tabs of a course's live lessons: one page per title, each showing the fragment at its
 * index.
 */
public class YouWanNewLiveLessonPagerAdapter extends PagerAdapter {
    private final int count;

    public YouWanNewLiveLessonPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
        count = titles.length;
    }

    @Override
    public int getCount() {
        return count;
    }
}
