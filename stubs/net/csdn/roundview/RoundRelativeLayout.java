package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stands in for RoundView's RoundRelativeLayout (net.csdn.roundview; not served by a registry): a RelativeLayout clipped to
 * rounded corners (RoundOutline).
 */
public class RoundRelativeLayout extends RelativeLayout {
    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundOutline.clip(this);
    }
}
