package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served): a line under the list that
 * shows REFRESH_FOOTER_NOTHING once the list has no more data, and is hidden otherwise.
 */
public class ClassicsFooter extends TextView {
    /** Shared by every footer, as the app expects when it assigns it. */
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setVisibility(GONE);
    }

    public void setNoMoreData(boolean noMoreData) {
        setText(REFRESH_FOOTER_NOTHING);
        setVisibility(noMoreData ? VISIBLE : GONE);
    }
}
