package com.moos.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.moos.library.CircleProgressView (not served): a plain view in the question-bank
 * card's layout; the app only looks it up, so it draws nothing of its own.
 */
public class CircleProgressView extends View {

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
