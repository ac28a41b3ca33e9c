/*
 * Shows downloaded videos by title, with an edit mode in which tapping a row toggles its
 * DownloadInfo in checkedList. After each change, showChecked updates the bottom bar's labels and
 * rebinds every row. deletingData removes each DownloadController.downloadedList wrapper that
 * holds the same object as a checked item, drops those items from list, then leaves edit mode and
 * returns the number left. setData swaps in a new list and keeps only the selections still present
 * in it.
 */
package io.student.youwan.youadapter.ywcourse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;

import io.student.youwan.R;
import io.student.youwan.activity.youcourse.YWDownloadCourseListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the downloaded videos of one subject. In edit mode (setGuan(true)) each row has a
 * check box; the bottom bar's labels follow the checked count, and deletingData removes the
 * checked videos from the download list and their files from storage.
 */
public class YouWanNewDownloadCourseListAdapter extends RecyclerView.Adapter {

    private List<DownloadInfo> list;
    private YWDownloadCourseListActivity mContext;
    private TextView toolbarRightTest;
    private TextView rlText;
    private TextView rlAlltext;
    private RelativeLayout rl;
    private boolean guan;
    /**
     * A plain list, so contains and remove match by equals and scan the whole list.
     */
    private List<DownloadInfo> checkedList = new ArrayList<>();

    public YouWanNewDownloadCourseListAdapter(List<DownloadInfo> list, YWDownloadCourseListActivity context, TextView toolbarRightTest, TextView rlText, TextView rlAlltext, RelativeLayout rl) {
        this.list = list;
        this.mContext = context;
        this.toolbarRightTest = toolbarRightTest;
        this.rlText = rlText;
        this.rlAlltext = rlAlltext;
        this.rl = rl;
    }

    public void setData(List<DownloadInfo> list) {
        this.list = list;
        // Keeps only selections equal to an entry of the new list: checked {A, B} with new list
        // [B, C] leaves {B}.
        checkedList.retainAll(list);
        // showChecked also calls notifyDataSetChanged, so no separate refresh is needed after
        // swapping the list.
        showChecked();
    }

    public void setGuan(boolean guan) {
        this.guan = guan;
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Cleared first because a list, unlike a set, would keep duplicates and push getchecked
        // past list.size().
        checkedList.clear();
        checkedList.addAll(list);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        checkedList.clear();
        notifyDataSetChanged();
    }

    public int getchecked() {
        return checkedList.size();
    }

    /**
     * Deletes the checked videos, leaves edit mode and returns how many videos are left.
     */
    public int deletingData() {
        for (DownloadInfo downloadInfo : checkedList) {
            // Iterates a snapshot of the shared downloaded list, so entries removed during the
            // loop do not disturb it.
            for (DownloadWrapper wrapper : new ArrayList<>(DownloadController.downloadedList)) {
                // Matches by identity: a wrapper holding an equal but distinct DownloadInfo object
                // is not deleted.
                if (wrapper.getDownloadInfo() == downloadInfo) {
                    DownloadController.deleteDownloadedWapper(wrapper);
                }
            }
            // The local row is removed by equals, separately from the wrapper deletion above.
            list.remove(downloadInfo);
        }
        checkedList.clear();
        // Edit mode is cleared without its own refresh; the notifyDataSetChanged in showChecked
        // hides the check boxes.
        guan = false;
        rl.setVisibility(View.GONE);
        toolbarRightTest.setText("编辑");
        showChecked();
        // The count is taken after removal, so 5 rows with 2 checked returns 3.
        return list.size();
    }

    private void showChecked() {
        int checked = checkedList.size();
        rlAlltext.setTextColor(mContext.getResources().getColor(checked > 0 ? R.color.datadeepprogressbar : R.color.datathinprogressbar));
        rlAlltext.setText(checked > 0 ? "删除(" + checked + ")" : "删除");
        rlAlltext.setEnabled(checked > 0);
        // The n > 0 guard keeps an empty list, where 0 == 0, from showing the cancel label.
        rlText.setText(checked > 0 && checked == list.size() ? "取消全选" : "全选");
        // A full refresh lets every row's check box follow the current selection.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yw_download_course_list, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        HandViewHolder handHolder = (HandViewHolder) holder;
        // The captured object, not the position, is what the tap toggles, so later shifts in
        // position do not change which item is toggled.
        final DownloadInfo downloadInfo = list.get(position);
        handHolder.download_course_title.setText(downloadInfo.getTitle());
        handHolder.download_course_check.setVisibility(guan ? View.VISIBLE : View.GONE);
        handHolder.download_course_check.setChecked(checkedList.contains(downloadInfo));
        handHolder.itemView.setOnClickListener(v -> {
            // Outside edit mode a tap does nothing.
            if (guan) {
                // remove returns false when the item was not selected, so this pair toggles
                // membership.
                if (!checkedList.remove(downloadInfo)) {
                    checkedList.add(downloadInfo);
                }
                showChecked();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView download_course_title;
        CheckBox download_course_check;

        public HandViewHolder(View view) {
            super(view);
            download_course_title = view.findViewById(R.id.download_course_title);
            download_course_check = view.findViewById(R.id.download_course_check);
        }
    }
}
