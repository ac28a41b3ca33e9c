/*
 * Supplies a ViewPager with one ExamErrorItemFragment per entry in the static
 * CheckErrorParsingActivity.list, each built from its page position.
 */
package io.student.youwan.youadapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.student.youwan.activity.youbank.CheckErrorParsingActivity;
import io.student.youwan.fragment.bank.ExamErrorItemFragment;
import io.student.youwan.fragment.bank.QuestionItemFragment;

import java.util.HashSet;

public class ExamErrorItemAdapter extends FragmentStatePagerAdapter {
    Context context;

    public ExamErrorItemAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new ExamErrorItemFragment(position);
    }

    @Override
    public int getCount() {
        // The count is read from the static list on every call, so the list must be filled before
        // the pager is attached, and notifyDataSetChanged is needed after it changes.
        return CheckErrorParsingActivity.list.size();
    }

    /**
     * getNum and getMap each build a new QuestionItemFragment and return its values, not the
     * values of any page shown by this pager.
     */
    public int getNum() {
        QuestionItemFragment questionItemFragment = new QuestionItemFragment();
        return questionItemFragment.getCheckedItemIds();
    }

    public HashSet<String> getMap() {
        QuestionItemFragment questionItemFragment = new QuestionItemFragment();
        return questionItemFragment.getMap();
    }

}
