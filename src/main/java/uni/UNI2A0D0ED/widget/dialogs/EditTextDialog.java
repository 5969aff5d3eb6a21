/*
 * Shows a centered dialog with a title, a text field, a close icon and a confirm button, sized to
 * 80% of the display width. The layout is set when the dialog is created. The view setters work
 * only after onCreate has run initView, which happens once the dialog is shown. When a maximum is
 * given, a text watcher clamps numeric input to it. Confirming hands the trimmed text to the
 * listener without closing the dialog, while the close icon dismisses it.
 */
package uni.UNI2A0D0ED.widget.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.risk.windowsecure.ClipboardSecureUtils;

/**
 * 包含了可编辑文本框的弹窗
 */
public class EditTextDialog extends Dialog implements View.OnClickListener {

    private ButtonClickListener listener;
    private TextView titleView;
    private EditText contentEdit;
    private ImageView closeImage;
    private TextView confirmView;
    /**
     * -1 means no maximum. Any value above -1 turns on clamping in the text watcher.
     */
    private int maxValue = -1;

    public EditTextDialog(@NonNull Context context, ButtonClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public EditTextDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public EditTextDialog(@NonNull Context context, int maxValue, ButtonClickListener listener) {
        super(context);
        this.listener = listener;
        this.maxValue = maxValue;
    }

    private void initView() {
        titleView = (TextView)findViewById(R.id.titleTv);
        closeImage = (ImageView)findViewById(R.id.closeImg);
        contentEdit = (EditText) findViewById(R.id.contentEdt);
        confirmView = (TextView)findViewById(R.id.confirmTv);
        closeImage.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // Clipboard protection is applied to the field only when the context is an Activity that
        // ClipboardSecureUtils reports as a secure window.
        if (getContext() instanceof Activity) {
            if (ClipboardSecureUtils.isSecureWindowActivity((Activity) getContext())) {
                ClipboardSecureUtils.applyToTextView(getContext(), contentEdit);
            }
        }
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (maxValue > -1){
                    String typed = contentEdit.getText().toString();
                    // Text longer than 9 digits is clamped without parsing, since 9 digits always
                    // fit in an int while 10 or more may overflow parseInt. With maxValue 50,
                    // typing "123" replaces the text with "50" and moves the cursor to the end.
                    // That setText reruns this watcher, which now sees 50, not above the maximum,
                    // and stops.
                    if (!TextUtils.isEmpty(typed) && (typed.length() > 9 || Integer.parseInt(typed) > maxValue)) {
                        contentEdit.setText(maxValue + "");
                        contentEdit.setSelection(contentEdit.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setContent(String str){
        contentEdit.setText(str);
        // str must be non-null, because its length places the cursor after the text.
        contentEdit.setSelection(str.length());
    }

    public void setEdtHint(String hint){
        contentEdit.setHint(hint);
    }

    public void setInputType(int inputType){
        contentEdit.setInputType(inputType);
    }

    public void setMaxLength(int max){
        // Replaces every existing filter on the field with this single length limit.
        InputFilter[] filters = {new InputFilter.LengthFilter(max)};
        contentEdit.setFilters(filters);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    @Override
    public void dismiss() {
        View view = getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeImg) {
            dismiss();
        } else if (id == R.id.confirmTv && listener != null) {
            // The dialog stays open, and the listener decides whether to dismiss it.
            listener.onConfirmButtonClick(contentEdit.getText().toString().trim());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_with_edittext);
        if(getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            Rect r = new Rect();
            getWindow().getWindowManager().getDefaultDisplay().getRectSize(r);
            // The width becomes 80% of the display width, truncated. Views are looked up only when
            // a window exists.
            getWindow().getAttributes().width = (int)(r.width() * 0.8f);
            getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        }
    }

    public interface ButtonClickListener{
        void onConfirmButtonClick(String text);
    }
}
