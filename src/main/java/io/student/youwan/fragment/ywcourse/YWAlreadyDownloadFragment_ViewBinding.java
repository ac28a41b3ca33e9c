/*
 * Butter Knife binding for YWAlreadyDownloadFragment: the constructor looks up each of the
 * fragment's eight bound views by id in the inflated layout and stores it in the matching field,
 * and unbind sets those fields back to null. After unbind the fragment sees null views, which is
 * the case its null checks handle.
 */
package io.student.youwan.fragment.ywcourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.student.youwan.R;

public class YWAlreadyDownloadFragment_ViewBinding implements Unbinder {
  private YWAlreadyDownloadFragment target;

  public YWAlreadyDownloadFragment_ViewBinding(YWAlreadyDownloadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.alreadyDownloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.already_download_recycler_view, "field 'alreadyDownloadRecyclerView'", RecyclerView.class);
    target.alreadyDownloadFoot = Utils.findRequiredViewAsType(source, R.id.already_download_foot, "field 'alreadyDownloadFoot'", ClassicsFooter.class);
    target.courseLivelessonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_livelesson_refreshLayout, "field 'courseLivelessonRefreshLayout'", SmartRefreshLayout.class);
    target.alreadyDownloadFramelayout = Utils.findRequiredViewAsType(source, R.id.already_download_framelayout, "field 'alreadyDownloadFramelayout'", FrameLayout.class);
    target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.already_download_img, "field 'alreadyDownloadImg'", ImageView.class);
    target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.already_download_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
    target.alreadyDownloadEmptyBtn = Utils.findRequiredViewAsType(source, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn'", TextView.class);
    target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException because target is cleared on the first call.
    YWAlreadyDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alreadyDownloadRecyclerView = null;
    target.alreadyDownloadFoot = null;
    target.courseLivelessonRefreshLayout = null;
    target.alreadyDownloadFramelayout = null;
    target.alreadyDownloadImg = null;
    target.alreadyDownloadEmptyText = null;
    target.alreadyDownloadEmptyBtn = null;
    target.alreadyDownloadRl = null;
  }
}
