/*
 * Connects the fragment's @BindView fields to the views of its inflated layout and later
 * disconnects them. The constructor looks up each id in source and assigns the view, cast to the
 * field's type. unbind sets all twelve fields back to null, so the fragment's null checks can tell
 * that a late callback arrived after its views were released.
 */
package io.student.youwan.fragment.ywcourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.student.youwan.R;

public class YWLiveStreamingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind, which marks this binding as used up.
   */
  private YWLiveStreamingFragment target;

  public YWLiveStreamingFragment_ViewBinding(YWLiveStreamingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, and the quoted text names the field in that error.
    target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.already_download_img, "field 'alreadyDownloadImg'", ImageView.class);
    target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.already_download_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
    target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
    target.courseAuditionRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_audition_recycler_view, "field 'courseAuditionRecyclerView'", RecyclerView.class);
    target.courseAuditionFoot = Utils.findRequiredViewAsType(source, R.id.course_audition_foot, "field 'courseAuditionFoot'", ClassicsFooter.class);
    target.courseAuditionRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_audition_refreshLayout, "field 'courseAuditionRefreshLayout'", SmartRefreshLayout.class);
    target.courseAuditionFramelayout = Utils.findRequiredViewAsType(source, R.id.course_audition_framelayout, "field 'courseAuditionFramelayout'", FrameLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YWLiveStreamingFragment target = this.target;
    // unbind may run only once; a second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views, so the fragment does not
    // keep the old layout in memory.
    target.alreadyDownloadImg = null;
    target.alreadyDownloadEmptyText = null;
    target.alreadyDownloadRl = null;
    target.courseAuditionRecyclerView = null;
    target.courseAuditionFoot = null;
    target.courseAuditionRefreshLayout = null;
    target.courseAuditionFramelayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
  }
}
