/*
 * Shows a centered confirmation popup for a large payment, with a message and cancel and continue
 * buttons. Each button runs its ActionClick if one was given and otherwise just closes the popup,
 * so passing null makes that button a plain close.
 */
package uni.UNI2A0D0ED.widget.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.utils.CommonUtils;

public class LargePayConfirmDialog extends CenterPopupView {


    private final String contentText;

    private final ActionClick cancelClick;

    private final ActionClick continueClick;

    public LargePayConfirmDialog(@NonNull Context context, String contentText, ActionClick cancelClick, ActionClick continueClick) {
        super(context);
        this.contentText = contentText;
        this.cancelClick = cancelClick;
        this.continueClick = continueClick;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup at 80% of the screen width.
        return (int) (CommonUtils.getScreenWidth() * 0.8f);
    }

    @Override
    protected void j() {
        super.j();

        TextView contentTv = findViewById(R.id.contentTv);
        TextView cancelBtn = findViewById(R.id.cancelBtn);
        TextView continueBtn = findViewById(R.id.continueBtn);

        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(contentText)){
            contentTv.setText(contentText);
        }

        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null handler replaces the default dismissal, so the handler has to close
                // the dialog itself if it wants it closed.
                if (cancelClick != null){
                    cancelClick.onClick(LargePayConfirmDialog.this);
                }else {
                    dismiss();
                }
            }
        });

        continueBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (continueClick != null){
                    continueClick.onClick(LargePayConfirmDialog.this);
                }else {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_large_pay_confirm;
    }


    /**
     * Receives the dialog so the handler can dismiss it or keep it open.
     */
    public interface ActionClick{
        void onClick(LargePayConfirmDialog largePayConfirmDialog);
    }
}
