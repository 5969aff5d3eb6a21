/*
 * Builds a centered confirmation dialog whose window is sized to 80% of the display width. Its
 * text defaults to a fixed return-confirmation message unless the caller passes other text.
 * Dismissing the dialog first closes the soft keyboard.
 */
package uni.UNI2A0D0ED.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 确认退还弹窗
 */
public class ConfirmReturnDialog extends Dialog implements View.OnClickListener {

    private ImageView closeImage;
    private TextView contentView;
    private TextView confirmView;

    /**
     * Default text, used by the constructors that take no content. Its line breaks are kept as
     * written.
     */
    private String content = "请确认商品完好无损，\n确认后该订单金额退还用户，\n商品码绑定信息清空。";
    private ButtonClickListener listener;

    public ConfirmReturnDialog(@NonNull Context context, ButtonClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public ConfirmReturnDialog(@NonNull Context context, String content, ButtonClickListener listener) {
        super(context);
        this.content = content;
        this.listener = listener;
    }

    public ConfirmReturnDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initView() {
        closeImage.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        contentView.setText(content);
    }

    @Override
    public void dismiss() {
        // If the focused view is a TextView, the keyboard is hidden through that view's window
        // token before the dialog's window goes away.
        View view = getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            // The display size is read into a Rect and the width is set to 80% of it, truncated: a
            // 1080-pixel-wide display gives 864. Views are wired only when a window exists.
            Rect r = new Rect();
            getWindow().getWindowManager().getDefaultDisplay().getRectSize(r);
            getWindow().getAttributes().width = (int)(r.width() * 0.8f);
            getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        }
    }

    public interface ButtonClickListener{
    }
}
