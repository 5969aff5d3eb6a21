/*
 * Supplies the load-more footer for a refresh layout as a static icon and label built from a
 * shared layout. It returns itself as the footer view and ignores every pull, release and finish
 * callback, so nothing animates. Callers can replace the label text after construction.
 */
package uni.UNI2A0D0ED.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

import uni.UNI2A0D0ED.R;

public class CategoryRefreshFooterView extends FrameLayout implements IBottomView {

    private ImageView iconView;
    private TextView loadTextView;

    public CategoryRefreshFooterView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflated without a parent, then added with FrameLayout's default params, which are
        // MATCH_PARENT in both directions.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.view_custom_category_load,null);
        iconView=view.findViewById(R.id.iconImg);
        // Sets the load-more icon; the header view reuses this layout with a different icon.
        iconView.setImageResource(R.mipmap.icon_category_loadmore);
        loadTextView=view.findViewById(R.id.loadTv);
        addView(view);
    }


    /***
     * 修改布局文件中的加载文字
     * @param str
     */
    public void setLoadTv(String str){
        // Safe only after construction, since init fills loadTextView.
        loadTextView.setText(str);
    }

    @Override
    public View getView() {
        // The refresh layout places this frame itself as the footer.
        return this;
    }

    /**
     * This callback and those below are left empty, so the footer keeps its look while pulled,
     * released or finished.
     */
    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {

    }




}
