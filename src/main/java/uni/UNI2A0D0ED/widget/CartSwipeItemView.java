/*
 * Compound view that inflates its item layout into itself when constructed and offers setImage to
 * change the image it shows.
 */
package uni.UNI2A0D0ED.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import uni.UNI2A0D0ED.R;

public class CartSwipeItemView extends LinearLayout {

    private ImageView swipeImage;

    public CartSwipeItemView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the inflated children straight to this LinearLayout, which
        // the lookup below relies on.
        LayoutInflater.from(context).inflate(R.layout.view_swipe_item, this);

        swipeImage = (ImageView) findViewById(R.id.imageView);
    }

    public void setImage(int resId){
        swipeImage.setImageResource(resId);
    }
}
