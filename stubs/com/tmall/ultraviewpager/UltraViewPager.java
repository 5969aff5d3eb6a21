package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stands in for UltraViewPager (com.tmall.ultraviewpager; the served build is made against the
 * old support library): the RelativeLayout that the banner pager extends. Nothing calls its
 * paging members, so only the view constructors are here.
 */
public class UltraViewPager extends RelativeLayout {
    public UltraViewPager(Context context) {
        super(context);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UltraViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
