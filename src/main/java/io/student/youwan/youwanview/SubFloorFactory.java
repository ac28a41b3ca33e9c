/*
 * Wraps the replies in a vertical RecyclerView filled by a CommentItemsAdpater, which gets the
 * caller's click listener and the reply list before it is attached.
 */
package io.student.youwan.youwanview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.student.youwan.activity.CommentItemsAdpater;
import io.student.youwan.youbean.SubComments;

/**
 * Builds the floors of a FloorView: the replies as a list of comments.
 */
public class SubFloorFactory {

    public View buildSubFloor(Context context, SubComments comments, CommentItemsAdpater.OnItemClickListener listener) {
        RecyclerView floors = new RecyclerView(context);
        floors.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off, so this list does not take part in a scrolling parent's nested
        // scroll.
        floors.setNestedScrollingEnabled(false);
        CommentItemsAdpater adapter = new CommentItemsAdpater(context);
        adapter.setOnItemClickListener(listener);
        adapter.setRealList(comments.getComments());
        floors.setAdapter(adapter);
        return floors;
    }
}
