/*
 * Supplies a ViewPager with one ExamItemFragment per entry in the static
 * CheckParsingActivity.list, each built from its page position.
 */
package io.student.youwan.youadapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.student.youwan.activity.youbank.CheckParsingActivity;
import io.student.youwan.fragment.bank.ExamItemFragment;

public class ExamItemAdapter extends FragmentStatePagerAdapter {
    Context context;

    public ExamItemAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new ExamItemFragment(position);
    }

    @Override
    public int getCount() {
        // The count is read from the static list on each call, so the list must be filled before
        // the pager uses this adapter.
        return CheckParsingActivity.list.size();
    }

}
