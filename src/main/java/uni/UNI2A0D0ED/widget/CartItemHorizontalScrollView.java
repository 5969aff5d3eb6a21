/*
 * Provides a horizontally scrolling cart row whose first panel fills the screen width minus
 * margins. A release settles the row either fully open at a fixed distance or back at zero, so
 * whatever lies past the first panel is shown or hidden. A press and release with no scroll change
 * is passed on as a click. The touch handler keeps the scroll offsets from press and release in
 * two fields and compares them.
 */
package uni.UNI2A0D0ED.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ConvertUtils;

public class CartItemHorizontalScrollView extends HorizontalScrollView {

    /**记录手指按下时的横坐标*/
    int downScrollX;
    /**
     * Scroll offset read on release, compared with snapWidth and with downScrollX.
     */
    int upScrollX;
    /**
     * Both the open scroll position and the threshold base: the row opens to this offset.
     */
    private int snapWidth=ConvertUtils.dp2px(100);//需要滑动的距离

    public CartItemHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requires a LinearLayout as the only direct child, whose first child is a ViewGroup; any
        // other structure throws here.
        LinearLayout mContiner= (LinearLayout) getChildAt(0);
        ViewGroup vg= (ViewGroup) mContiner.getChildAt(0);
        // Sets the first panel to screen width minus 10dp on each side before measuring, so the
        // trailing content starts off screen.
        vg.getLayoutParams().width= CommonUtils.getScreenWidth()-2*ConvertUtils.dp2px(10);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true claims the gesture so the matching ACTION_UP reaches this view.
                downScrollX=getScrollX();
                return true;
            case MotionEvent.ACTION_UP:
                upScrollX=getScrollX();
                // Snap threshold is a quarter of snapWidth, 25dp: a release at 30dp opens to
                // 100dp, a release at 20dp closes to 0.
                if (upScrollX>snapWidth/4)
                    smoothScrollTo(snapWidth,0);
                else
                    smoothScrollTo(0,0);
                // A scroll offset unchanged between press and release counts as a tap, even if the
                // finger moved without scrolling.
                if(upScrollX-downScrollX==0 && clickListener != null){
                    clickListener.onClick();
                }
                return true;
        }

        // Moves and other actions go to the superclass, which scrolls the row with the finger.
        return super.onTouchEvent(event);
    }

    private CartItemHorizontalScrollView.ClickEvent clickListener;

    /**
     * 对外设置集合项的点击事件 监听
     */
    public void setClickEvent(CartItemHorizontalScrollView.ClickEvent clickEvent){
        this.clickListener = clickEvent;
    }

    public interface ClickEvent{
        void onClick();
    }
}
