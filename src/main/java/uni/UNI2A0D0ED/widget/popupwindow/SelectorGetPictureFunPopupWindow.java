/*
 * Bottom sheet that offers camera or album as the picture source. Each text view reports a fixed
 * code to the listener along with the popup itself: 1 for camera, 0 for album. Neither handler
 * dismisses the popup, so the listener has to close it through the instance it receives.
 */
package uni.UNI2A0D0ED.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import uni.UNI2A0D0ED.R;

/**
 * 选择图片途径弹框
 */
@SuppressLint("ViewConstructor")
public class SelectorGetPictureFunPopupWindow extends BottomPopupView {

    /**
     * Called on every tap without a null check, so it must be set.
     */
    private OnSelectListener listener;

    public SelectorGetPictureFunPopupWindow(@NonNull Context context, OnSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_pic_fun;
    }

    @Override
    protected void onCreate() {

        TextView cameraTv = findViewById(R.id.tvCamera);
        TextView albumTv = findViewById(R.id.tvAlbum);

        cameraTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.select(SelectorGetPictureFunPopupWindow.this, 1);
            }
        });

        albumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.select(SelectorGetPictureFunPopupWindow.this, 0);
            }
        });
    }

    public interface OnSelectListener {
        void select(SelectorGetPictureFunPopupWindow popupWindow, int type);
    }
}
