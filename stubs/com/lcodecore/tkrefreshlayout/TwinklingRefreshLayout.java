/*
 * Unlike the library, this stub never moves the content with the pull: the header and footer are
 * fixed 60dp overlays on the top and bottom edges that are only shown and hidden, and the fraction
 * handed to them is the pull distance divided by that height.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stands in for tkrefreshlayout's TwinklingRefreshLayout (com.lcodecore; not served by a
 * registry): a FrameLayout around one scrolling child. Pulling down from the child's top further
 * than the header's height calls onRefresh; pulling up from its bottom, or (with autoLoadMore)
 * scrolling to its end, calls onLoadMore. startRefresh() and startLoadMore() do the same as those
 * gestures. The header and footer show from then until finishRefreshing() / finishLoadmore().
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static String defaultHeader = "com.lcodecore.tkrefreshlayout.header.SinaRefreshView";
    private static String defaultFooter = "com.lcodecore.tkrefreshlayout.footer.LoadingView";

    private final float headHeight;
    private final int touchSlop;
    private View content;
    private IHeaderView header;
    private IBottomView bottom;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int pull;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The stub passes attrs only to FrameLayout, so the tr_ XML attributes that tkrefreshlayout
     * reads (head height, enable flags, auto load-more and the rest) have no effect here.
     */
    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headHeight = 60 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHeaderView((IHeaderView) create(defaultHeader));
        setBottomView((IBottomView) create(defaultFooter));
    }

    public static void setDefaultHeader(String className) {
        defaultHeader = className;
    }

    public static void setDefaultFooter(String className) {
        defaultFooter = className;
    }

    private Object create(String className) {
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className, e);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header.getView() && getChildAt(i) != bottom.getView()) {
                content = getChildAt(i);
            }
        }
        if (content == null) {
            return;
        }
        content.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (autoLoadMore && !v.canScrollVertically(1) && v.canScrollVertically(-1)) {
                    startLoadMore();
                }
            }
        });
    }

    public void setHeaderView(IHeaderView headerView) {
        if (header != null) {
            removeView(header.getView());
        }
        header = headerView;
        addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.TOP));
        headerView.getView().setVisibility(GONE);
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottom != null) {
            removeView(bottom.getView());
        }
        bottom = bottomView;
        addView(bottomView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.BOTTOM));
        bottomView.getView().setVisibility(GONE);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void startRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return;
        }
        refreshing = true;
        header.getView().setVisibility(VISIBLE);
        header.startAnim(headHeight * 2, headHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (!enableLoadmore || refreshing || loading) {
            return;
        }
        loading = true;
        bottom.getView().setVisibility(VISIBLE);
        bottom.startAnim(headHeight * 2, headHeight);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        header.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                header.reset();
                header.getView().setVisibility(GONE);
            }
        });
    }

    public void finishLoadmore() {
        if (!loading) {
            return;
        }
        loading = false;
        bottom.onFinish();
        bottom.reset();
        bottom.getView().setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                pull = 1;
            } else if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
                pull = -1;
            }
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float fraction = pull * (ev.getY() - downY) / headHeight;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    onInterceptTouchEvent(ev);
                } else if (pull > 0) {
                    header.getView().setVisibility(VISIBLE);
                    header.onPullingDown(fraction, headHeight * 2, headHeight);
                } else {
                    bottom.getView().setVisibility(VISIBLE);
                    bottom.onPullingUp(fraction, headHeight * 2, headHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull > 0) {
                    header.onPullReleasing(fraction, headHeight * 2, headHeight);
                    if (fraction >= 1 && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        header.reset();
                        header.getView().setVisibility(GONE);
                    }
                } else if (pull < 0) {
                    bottom.onPullReleasing(fraction, headHeight * 2, headHeight);
                    if (fraction >= 1 && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore();
                    } else {
                        bottom.reset();
                        bottom.getView().setVisibility(GONE);
                    }
                }
                pull = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
