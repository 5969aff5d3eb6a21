/*
 * Shows a popup as large as the whole screen that plays the animated loading image. The two size
 * overrides let it take the full screen height and width, and j loads gif_loading into loadingImg
 * through Glide as a GIF once the layout's views exist.
 */
package uni.UNI2A0D0ED.widget.dialogs;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.utils.CommonUtils;

public class LoadingDialog extends CenterPopupView {


    public LoadingDialog(@NonNull Context context) {
        super(context);
        BaseActivity baseActivity = (BaseActivity) context;
    }

    @Override
    protected int getMaxHeight() {
        return CommonUtils.getScreenHeight();
    }

    @Override
    protected int getMaxWidth() {
        return CommonUtils.getScreenWidth();
    }

    @Override
    protected void j() {
        super.j();

        ImageView loadingImg = findViewById(R.id.loadingImg);

        Glide.with(getContext()).asGif().load(R.drawable.gif_loading).into(loadingImg);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_loading;
    }
}
