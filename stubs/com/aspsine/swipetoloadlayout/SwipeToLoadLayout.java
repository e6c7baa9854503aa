// Stand-in for SwipeToLoadLayout's SwipeToLoadLayout: a small working replacement written from
// this project's callers.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container. Its target is the child with id {@code swipe_target} (or else the
 * first child) and fills the layout. A downward pull of at least 64dp while the target cannot
 * scroll up starts refreshing: a small progress header shows above the target and the
 * OnRefreshListener is called. setRefreshing(false) hides the header again.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int THRESHOLD_DP = 64;
    private static final int HEADER_MARGIN_DP = 8;

    private final ProgressBar header;
    private final int threshold;
    private final int headerMargin;
    private final int touchSlop;

    private View target;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;

    private float downY;
    private boolean dragging;
    private int dragOffset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        threshold = (int) (THRESHOLD_DP * density + 0.5f);
        headerMargin = (int) (HEADER_MARGIN_DP * density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This stub creates its own small ProgressBar as the header. SwipeToLoadLayout instead
        // takes the refresh header from the child view with id swipe_refresh_header in the layout.
        header = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        header.setIndeterminate(true);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Kept for the callers; this stand-in has no load-more footer of its own. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true shows the header and calls the listener (once per start); false hides the header. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        requestLayout();
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private View getTarget() {
        if (target == null || target.getParent() != this) {
            target = null;
            int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
            View byId = id != 0 ? findViewById(id) : null;
            if (byId != null && byId.getParent() == this) {
                target = byId;
            } else {
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) != header) {
                        target = getChildAt(i);
                        break;
                    }
                }
            }
        }
        return target;
    }

    private boolean canPull() {
        View t = getTarget();
        return refreshEnabled && !refreshing && t != null && !t.canScrollVertically(-1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        View t = getTarget();
        if (t != null) {
            t.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        header.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int headerSpace = header.getMeasuredHeight() + 2 * headerMargin;
        int offset = refreshing ? headerSpace : dragOffset;
        View target = getTarget();
        if (target != null) {
            target.layout(left, top + offset, left + target.getMeasuredWidth(),
                    top + offset + target.getMeasuredHeight());
        }
        int headerLeft = left + (r - l - getPaddingLeft() - getPaddingRight() - header.getMeasuredWidth()) / 2;
        int headerTop = top + offset - headerSpace + headerMargin;
        header.layout(headerLeft, headerTop, headerLeft + header.getMeasuredWidth(),
                headerTop + header.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (!canPull()) {
                        // The pull is measured from where the target reached its top.
                        downY = ev.getY();
                    } else if (ev.getY() - downY > touchSlop) {
                        dragging = true;
                    }
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshEnabled || refreshing) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !canPull()) {
                    downY = ev.getY();
                } else if (!dragging && dy > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    dragOffset = Math.max(0, (int) (dy / 2));
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean pulled = dragging && dy >= threshold;
                resetDrag();
                if (pulled) {
                    setRefreshing(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetDrag();
                return true;
            default:
                return true;
        }
    }

    private void resetDrag() {
        dragging = false;
        dragOffset = 0;
        requestLayout();
    }
}
