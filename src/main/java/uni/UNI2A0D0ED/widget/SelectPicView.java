/*
 * A single tile for a picture picker, inflated from layout_select_pic. setViewByType switches it
 * between an add tile, which shows only the plus image, and a picture tile, which loads an image
 * from a path and shows a close button. A tap on the content area sends the current type to the
 * ItemClickListener, and a tap on the close image calls onCloseClick. Taps are dropped while no
 * listener is set.
 */
package uni.UNI2A0D0ED.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import net.csdn.roundview.RoundRelativeLayout;

import uni.UNI2A0D0ED.R;

public class SelectPicView extends ConstraintLayout implements View.OnClickListener {

    private Context context;
    private RoundRelativeLayout contentLayout;
    private ImageView crossImg;
    private ImageView contentImg;
    private ImageView closeImg;

    //0表示添加item   1表示item
    private int viewType = 0;
    private ItemClickListener itemClickListener;

    /**
     * This is the only constructor, and it inflates the children at once, so the view fields are
     * ready before any setter runs.
     */
    public SelectPicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's views as children, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_select_pic, this);
        contentLayout = findViewById(R.id.contentLayout);
        crossImg = findViewById(R.id.crossImg);
        contentImg = findViewById(R.id.contentImg);
        closeImg = findViewById(R.id.closeImg);
        contentLayout.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    public interface ItemClickListener {
        public void onCloseClick();

        public void onContentClick(int type);
    }

    @Override
    public void onClick(View v) {
        // Only the two views given this listener in initView can reach here.
        switch (v.getId()) {
            case R.id.contentLayout:
                if (itemClickListener != null)
                    itemClickListener.onContentClick(viewType);
                break;
            case R.id.closeImg:
                if (itemClickListener != null)
                    itemClickListener.onCloseClick();
                break;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setViewByType(int type, String path) {
        // The type is stored first so that a later content tap reports it. Any value other than 0
        // takes the picture branch.
        viewType = type;
        if (type == 0) {
            //显示+号
            crossImg.setVisibility(VISIBLE);
            crossImg.setImageResource(R.mipmap.img_cross);
            contentImg.setVisibility(GONE);
            // INVISIBLE rather than GONE keeps the close image's space in the layout while it is
            // hidden.
            closeImg.setVisibility(INVISIBLE);
        } else {
            //显示图片
            crossImg.setVisibility(GONE);
            contentImg.setVisibility(VISIBLE);
            closeImg.setVisibility(VISIBLE);

            // The third argument to the loader is passed as null.
            ILFactory.getLoader().loadNet(contentImg, path, null);
        }
    }

}
