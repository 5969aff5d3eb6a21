/*
 * Banner pager that can be locked: setNoScroll sets a flag read by both touch handlers, and while
 * it is set the pager neither intercepts nor consumes touches, so swiping cannot change pages.
 */
package uni.UNI2A0D0ED.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tmall.ultraviewpager.UltraViewPager;

public class UltraBannerViewPager extends UltraViewPager{
    /**
     * Starts false, so the pager behaves normally until setNoScroll(true) is called.
     */
    private boolean noScroll = false;
    public UltraBannerViewPager(Context context) {
        super(context);
    }

    public UltraBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UltraBannerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Declining to intercept leaves touches with the child views instead of starting a drag.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }
}
