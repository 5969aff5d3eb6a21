/*
 * Caps a view's height by shrinking its layout height whenever a layout pass leaves it taller than
 * maxHeight.
 */
package uni.UNI2A0D0ED.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public class OnViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {


    private View view;
    private int maxHeight = 500;

    public OnViewGlobalLayoutListener(View view, int maxHeight) {
        this.view = view;
        this.maxHeight = maxHeight;
    }

    @Override
    public void onGlobalLayout() {
        int viewHeight = view.getHeight();
        // Example: with a limit of 500 and a height of 620, the height is set to 500 and laid out
        // again; the next pass sees 500, which is not greater, and stops.
        if (viewHeight > maxHeight) {
            view.getLayoutParams().height = maxHeight;
            view.requestLayout();
        }
    }
}
