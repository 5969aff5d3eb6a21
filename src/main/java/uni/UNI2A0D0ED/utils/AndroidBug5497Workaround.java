/*
 * Keeps the first child of the activity's content frame sized to the window's visible area.
 * assistActivity builds an instance whose constructor grabs that child and registers a global
 * layout listener. On each layout pass, possiblyResizeChildOfContent compares the visible frame
 * height with the last one it saw. Only when that height changes does it rewrite the child's
 * layout height and request a new layout.
 */
package uni.UNI2A0D0ED.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    private View contentView;
    private int previousUsableHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        // Reading the params after registering the listener works because the listener fires on
        // later layout passes, not during registration.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != previousUsableHeight) {
            //根布局高度
            int usableHeightSansKeyboard = contentView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap over a quarter of the root height is treated as the keyboard being shown. For
            // example, with root 2000 and visible 1200, the gap of 800 is above 500, so the height
            // becomes 1200. With visible 1900 the gap is 100, so the height stays at the full
            // 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                contentLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                contentLayoutParams.height = usableHeightSansKeyboard;
            }
            contentView.requestLayout();
            // previousUsableHeight starts at 0, so the first pass always resizes. Later passes
            // with an unchanged height skip the requestLayout that would trigger yet another pass.
            previousUsableHeight = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The height of the window's visible display frame, which shrinks when part of the window
        // is covered.
        return r.bottom - r.top;
    }

}
