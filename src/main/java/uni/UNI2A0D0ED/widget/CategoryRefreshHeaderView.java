/*
 * Supplies the pull-to-refresh header for a refresh layout, built from the same layout as the
 * load-more footer but with a refresh icon. Each constructor ends in the three-argument one, so
 * init runs once and the label can be changed afterward. Its finish hook reports the end-animation
 * right away, and the pull callbacks are left empty, so the header has no motion.
 */
package uni.UNI2A0D0ED.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

import uni.UNI2A0D0ED.R;

public class CategoryRefreshHeaderView extends FrameLayout implements IHeaderView {
    private ImageView iconView;
    private TextView loadTextView;

    /**
     * Chains through the two-argument constructor to the three-argument one, which calls init.
     */
    public CategoryRefreshHeaderView(Context context) {
        this(context,null);
    }

    private void init(){
        // View.inflate with a null root, so the inflated view gets FrameLayout's default
        // match-parent params when added.
        View view=inflate(getContext(), R.layout.view_custom_category_load,null);
        iconView=view.findViewById(R.id.iconImg);
        iconView.setImageResource(R.mipmap.icon_category_refresh);
        loadTextView=view.findViewById(R.id.loadTv);
        addView(view);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // Reporting the end at once lets the refresh layout finish without waiting for a header
        // animation; a null listener would throw here.
        animEndListener.onAnimEnd();
    }

    /***
     * 修改布局文件中的加载文字
     * @param str
     */
    public void setLoadTv(String str){
        // Works only after init has set loadTextView, which every constructor does.
        loadTextView.setText(str);
    }

    public CategoryRefreshHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CategoryRefreshHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Empty, like reset and the pull callbacks below, so the header stays static while dragged.
     */
    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {

    }
}
