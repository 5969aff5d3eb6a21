/*
 * Shows a centered prompt with an optional title, a message and one or two buttons, configured
 * through the nested Builder. The Builder writes its settings straight into the fields of the
 * single dialog it creates, and create() hands back that same instance. The j() override looks up
 * the views from the layout. The e() override then calls show, which reads those fields and
 * applies them to the views, so show needs j() to have run first. Unset values fall back to
 * sentinel checks or to the text already in the layout.
 */
package uni.UNI2A0D0ED.widget.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.utils.CommonUtils;

/**
 * 通用的提示弹窗
 */
public class CommonHintDialog extends CenterPopupView {

    public CommonHintDialog(@NonNull Context context) {
        super(context);
    }

    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;
    private TextView contentView;
    private View dividerView;
    private String title;
    private String message;
    private SpannableStringBuilder spannableMessage;
    private boolean negativeShown = true;
    private String negativeText;
    private String positiveText;
    private ButtonClick negativeClick;
    private ButtonClick positiveClick;
    /**
     * 9999 marks the gravity as unset. Any other value replaces the gravity chosen in show.
     */
    private int contentGravity = 9999;
    /**
     * -1 marks the color as unset, so opaque white (0xFFFFFFFF, which is -1 as an int) can't be
     * applied through this field.
     */
    private int contentTextColor = -1;
    private void show(CommonHintDialog dialog) {
        // The divider follows the title, so an empty or null title hides both.
        if(!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        else {
            titleView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        // A plain message takes precedence. The spannable one is used only when the plain one is
        // empty or null, and the content view is hidden when both are.
        if (!TextUtils.isEmpty(message)){
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(message);
        } else {
            if (!TextUtils.isEmpty(spannableMessage)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(spannableMessage);
                // Spannable text is aligned to the start and given LinkMovementMethod so clickable
                // spans respond to taps. The transparent highlight stops a tapped span from being
                // tinted.
                contentView.setGravity(Gravity.START);
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                contentView.setHighlightColor(Color.TRANSPARENT);
            }else{
                contentView.setVisibility(View.GONE);
            }
        }
        // Runs after the branch above, so a custom gravity overrides the START set for spannable
        // text.
        if (contentGravity != 9999){
            contentView.setGravity(contentGravity);
        }
        if (contentTextColor != -1){
            contentView.setTextColor(contentTextColor);
        }
        // When the negative button is hidden, no listener is attached. When it is shown and
        // negativeText is empty, the button keeps the text from the layout.
        if(!dialog.negativeShown) {
            dialog.cancelButton.setVisibility(View.GONE);
        } else{
            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A callback replaces the default dismissal, so the callback receives the
                    // dialog and must dismiss it itself if the dialog should close.
                    if(negativeClick != null)
                        negativeClick.onButtonClick(CommonHintDialog.this);
                    else
                        CommonHintDialog.this.dismiss();
                }
            });
            if(!TextUtils.isEmpty(dialog.negativeText))
                dialog.cancelButton.setText(dialog.negativeText);
        }
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(positiveClick != null) {
                    positiveClick.onButtonClick(CommonHintDialog.this);
                }
                else
                    CommonHintDialog.this.dismiss();
            }
        });
        if(!TextUtils.isEmpty(dialog.positiveText))
            dialog.confirmButton.setText(dialog.positiveText);
    }

    @Override
    protected void e() {
        super.e();
        show(this);
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at 72% of the screen width, truncated: a 1080-pixel screen gives 777.6,
        // so 777.
        return (int)(CommonUtils.getScreenWidth() * 0.72);
    }

    @Override
    protected void i() {
        super.i();
    }

    @Override
    protected void j() {
        super.j();
        titleView = (TextView)findViewById(R.id.titleTv);
        dividerView = findViewById(R.id.dividerView);
        contentView = (TextView)findViewById(R.id.contentTv);
        cancelButton = (TextView)findViewById(R.id.cancelBtn);
        confirmButton = (TextView)findViewById(R.id.confirmBtn);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_common_hint;
    }

    public static   interface ButtonClick {
        void onButtonClick(CommonHintDialog dialog);
    }

    /**
     * Every setter mutates the dialog created in the constructor, so setters called after create()
     * still change the returned dialog. A later setter for the same field overwrites an earlier
     * one.
     */
    public static class Builder{
        private CommonHintDialog dialog;
        public Builder(Context context) {
            dialog = new CommonHintDialog(context);
        }

        public Builder setContentGravity(int contentGravity) {
            dialog.contentGravity = contentGravity;
            return this;
        }

        public Builder setContentTextColor(int contentTextColor) {
            dialog.contentTextColor = contentTextColor;
            return this;
        }

        public CommonHintDialog create(){
            return dialog;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setNegativeBtnShow(boolean negativeShown) {
            dialog.negativeShown = negativeShown;
            return this;
        }

        public Builder setNegativeButton(ButtonClick negativeClick) {
            dialog.negativeClick = negativeClick;
            return this;
        }

        public Builder setPositiveButton(ButtonClick positiveClick) {
            dialog.positiveClick = positiveClick;
            return this;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(SpannableStringBuilder spannableMessage) {
            dialog.spannableMessage = spannableMessage;
            return this;
        }

        public Builder setNegativeButton(String negativeText) {
            dialog.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveButton(String positiveText) {
            dialog.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeButton(String negativeText, ButtonClick negativeClick) {
            dialog.negativeText = negativeText;
            dialog.negativeClick = negativeClick;
            return this;
        }

        public Builder setPositiveButton(String positiveText, ButtonClick positiveClick) {
            dialog.positiveText = positiveText;
            dialog.positiveClick = positiveClick;
            return this;
        }
    }
}
