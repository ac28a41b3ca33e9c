/*
 * Connects CollectionQuestionActivity's view fields to the views found by id in its layout, and
 * routes clicks on the back view to onViewClicked. The one-argument constructor searches the
 * window's decor view, so it only finds the views after the layout has been set. unbind clears
 * every field and the click listener and may run once.
 */
package io.student.youwan.activity.youbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.student.youwan.R;

public class CollectionQuestionActivity_ViewBinding implements Unbinder {
    private CollectionQuestionActivity target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View imBackView;

    public CollectionQuestionActivity_ViewBinding(CollectionQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectionQuestionActivity_ViewBinding(final CollectionQuestionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
    }

    @Override
    public void unbind() {
        CollectionQuestionActivity target = this.target;
        // target is cleared below, so a second call to unbind fails here and does not null out the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.recyclerView = null;
        target.img = null;
        target.shoucang = null;

        // Removing the listener drops its reference to the activity once the bindings are cleared.
        imBackView.setOnClickListener(null);
        imBackView = null;
    }
}
