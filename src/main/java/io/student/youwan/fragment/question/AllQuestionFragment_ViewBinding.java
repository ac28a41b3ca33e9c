/*
 * Binds the list, refresh layout and empty-state views of an AllQuestionFragment layout to its
 * fields, and clears them again in unbind.
 */
package io.student.youwan.fragment.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.student.youwan.R;

public class AllQuestionFragment_ViewBinding implements Unbinder {
  private AllQuestionFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field if its id is missing under source or
   * the view has the wrong class.
   */
  public AllQuestionFragment_ViewBinding(AllQuestionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
  }

  @Override
  public void unbind() {
    AllQuestionFragment target = this.target;
    // A second unbind throws, because the first one clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.img = null;
    target.shoucang = null;
  }
}
