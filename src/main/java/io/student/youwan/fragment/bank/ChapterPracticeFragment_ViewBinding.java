/*
 * Connects ChapterPracticeFragment's three @BindView fields to views in the given layout and
 * clears them again on unbind, following ButterKnife's Unbinder contract.
 */
package io.student.youwan.fragment.bank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.student.youwan.R;

public class ChapterPracticeFragment_ViewBinding implements Unbinder {
  private ChapterPracticeFragment target;

  public ChapterPracticeFragment_ViewBinding(ChapterPracticeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type; the quoted field name
    // goes into that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classType = Utils.findRequiredViewAsType(source, R.id.class_type, "field 'classType'", TextView.class);
    target.li = Utils.findRequiredViewAsType(source, R.id.li, "field 'li'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChapterPracticeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.classType = null;
    target.li = null;
  }
}
