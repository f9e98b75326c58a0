// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): holds one content view; a
// pull down at its top refreshes, a pull up at its end loads more. No header or footer art: the
// content follows the finger and goes back on release.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    /** Drag distances, in px, that start a refresh or a load-more. */
    private float headerHeight;
    private float footerHeight;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dpToPx(60);
        footerHeight = dpToPx(60);
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
    }

    public void setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
    }

    public void setHeaderHeight(float dp) {
        headerHeight = dpToPx(dp);
    }

    public void setFooterHeight(float dp) {
        footerHeight = dpToPx(dp);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public void finishRefresh(int delayed) {
        // In this stub only the refreshing flag is cleared after the delay, because the content
        // already went back on release; SmartRefreshLayout instead keeps its header open while
        // refreshing and closes it when the refresh finishes.
        postDelayed(() -> refreshing = false, delayed);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(() -> loading = false, delayed);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // RecyclerView reports its scrolls through onScrollChanged, so this sees the list reach its end.
        child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (enableAutoLoadMore && canLoadMore()) {
                loadMore();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        }
        if (contentDisabled()) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = startsDrag(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        }
        if (contentDisabled()) {
            return true;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = startsDrag(dy);
                }
                if (dragging) {
                    // In this stub the content moves one to one with the finger, unlike
                    // SmartRefreshLayout, which by default moves it by only half the drag
                    // distance.
                    content().setTranslationY(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && dy >= headerHeight && canRefresh()) {
                    refreshing = true;
                    onRefreshListener.onRefresh(this);
                } else if (dragging && -dy >= footerHeight && canLoadMore()) {
                    loadMore();
                }
                // fall through: the content goes back either way
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                content().setTranslationY(0);
                break;
        }
        return true;
    }

    /** A drag past the touch slop down at the top (refresh) or up at the end (load more). */
    private boolean startsDrag(float dy) {
        return Math.abs(dy) > touchSlop && (dy > 0 ? canRefresh() : canLoadMore());
    }

    private boolean canRefresh() {
        return enableRefresh && !refreshing && !loading && onRefreshListener != null
                && !content().canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !loading && !refreshing && onLoadMoreListener != null
                && !content().canScrollVertically(1);
    }

    private void loadMore() {
        loading = true;
        onLoadMoreListener.onLoadMore(this);
    }

    private boolean contentDisabled() {
        return (refreshing && disableContentWhenRefresh) || (loading && disableContentWhenLoading);
    }

    private View content() {
        return getChildAt(0);
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
