/*
 * Shows an upgrade prompt as a centered popup at most 85% of the screen wide, filled from the
 * AppVersionEntity given at construction. The overridden j() looks up the views, writes the
 * version label and change text, and registers this class as click handler for the confirm and
 * close controls. Confirm runs the caller's callback and then dismisses; close only dismisses.
 */
package uni.UNI2A0D0ED.widget.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.AppVersionEntity;
import uni.UNI2A0D0ED.utils.CommonUtils;

/**
 * 版本更新提示
 */
public class UpgradeHintDialog extends CenterPopupView implements View.OnClickListener {
    private ImageView closeImage;
    private TextView confirmView;
    private TextView messageView;
    private TextView versionNameView;
    private ConfirmClick confirmClick;
    private AppVersionEntity versionInfo;

    public UpgradeHintDialog(@NonNull Context context, AppVersionEntity versionInfo, ConfirmClick confirmClick) {
        super(context);

        this.versionInfo = versionInfo;
        this.confirmClick = confirmClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_upgrade_hint;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (CommonUtils.getScreenWidth() * 0.85);
    }

    @Override
    protected void j() {
        super.j();
        versionNameView = findViewById(R.id.versionNameTv);
        messageView = findViewById(R.id.messageTv);
        confirmView = findViewById(R.id.confirmTv);
        closeImage = findViewById(R.id.closeImg);

        // The version gets a "V" prefix, so "1.2.0" is shown as "V1.2.0".
        versionNameView.setText("V" + versionInfo.getVersion());
        messageView.setText(versionInfo.getContent());

        confirmView.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:
                dismiss();
                break;
            case R.id.confirmTv:
                // The callback is invoked without a null check, so a ConfirmClick must be
                // supplied; it runs before the popup is dismissed.
                confirmClick.onConfirmClick();
                dismiss();
                break;
        }
    }


    public interface ConfirmClick {
        void onConfirmClick();
    }
}
