/*
 * Two flags, refreshing and loading, stop a second onRefresh or onLoadMore until the owner calls
 * stopRefresh or stopLoadMore. A pull is measured in dispatchTouchEvent as the distance from the
 * down to the up position. Reaching the end is detected by the scroll listener the view sets on
 * itself. A later setOnScrollListener call by a caller replaces that listener, so the end is no
 * longer detected.
 */
package io.student.youwan.library.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An ExpandableListView with pull-to-refresh and load-more. Pulling down at the top calls
 * onRefresh; reaching the end, or tapping the footer, calls onLoadMore while load-more is on.
 * Each shows its state in a header or footer line until stopRefresh or stopLoadMore.
 */
public class XExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    /**
     * Pull distance in dp, converted to pixels with the screen density; for example, 60 dp is 180
     * px at density 3.
     */
    private static final int PULL_DP = 60;
    private final TextView headerText;
    private final TextView footerText;
    private IXListViewListener listener;
    /**
     * Tracks whether footerText is currently added to the list.
     */
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout header = new LinearLayout(context);
        // The header text stays hidden until a refresh starts; the layout around it stays in the
        // list the whole time.
        headerText = line(context, "正在刷新…");
        headerText.setVisibility(GONE);
        header.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Added as a header that cannot be selected and carries no data, so it is always at
        // position 0.
        addHeaderView(header, null, false);
        footerText = line(context, "加载更多");
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The list listens to its own scrolling to notice when the end is reached.
        setOnScrollListener(this);
    }

    private static TextView line(Context context, String text) {
        TextView view = new TextView(context);
        // 12 dp of padding converted to pixels; for example, 36 px at density 3.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        // Passing the current value again does nothing, so the footer is never added twice.
        if (enable == pullLoadEnable) {
            return;
        }
        pullLoadEnable = enable;
        if (enable) {
            addFooterView(footerText, null, false);
        } else {
            removeFooterView(footerText);
        }
    }

    public void stopRefresh() {
        refreshing = false;
        // Only hides the header text. The owner must call this when its refresh ends, or later
        // pulls are ignored.
        headerText.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loading = false;
        // Resets the footer text. Until this is called, loading stays true and no further
        // onLoadMore fires.
        footerText.setText("加载更多");
    }

    private void startRefresh() {
        // A pull while a refresh is running does nothing.
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerText.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // When load-more is off or already running, a tap or a scroll to the end does nothing.
        if (!pullLoadEnable || loading) {
            return;
        }
        loading = true;
        footerText.setText("正在加载…");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // At top means the first row is visible and its top is not scrolled above the list; an
            // empty list also counts as at top.
            boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
            // The distance is up minus down, so only a downward drag counts; for example, 200 px
            // at density 3 passes the 180 px needed.
            if (atTop && ev.getY() - downY > PULL_DP * getResources().getDisplayMetrics().density) {
                startRefresh();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this fires when scrolling stops with the
        // very last item, such as the footer, in view.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Implemented by the owner. Both methods are called from touch and scroll handling, so they
     * run on the UI thread.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
