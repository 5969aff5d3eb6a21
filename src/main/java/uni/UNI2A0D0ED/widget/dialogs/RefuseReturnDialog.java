/*
 * A plain Dialog that centers itself, sets its window width to 80% of the display width with
 * content height, and keeps the initial text and listener passed to the first constructor. The
 * second constructor only applies a theme, so initialText and listener stay null. Closing the
 * dialog first hides the soft keyboard when the focused view is a text view.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import uni.UNI2A0D0ED.R;

public class RefuseReturnDialog extends Dialog implements View.OnClickListener {
    private EditText inputEdit;
    private ImageView closeImage;
    private TextView confirmView;
    private String initialText;
    private ButtonClickListener listener;

    public RefuseReturnDialog(@NonNull Context context, String initialText, ButtonClickListener listener) {
        super(context);
        this.initialText = initialText;
        this.listener = listener;
    }

    public RefuseReturnDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Window setup runs only when the dialog has a window; without one, neither sizing nor
        // view setup happens.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            Rect bounds = new Rect();

            //获取屏幕尺寸
            getWindow().getWindowManager().getDefaultDisplay().getRectSize(bounds);

            // Width is 80% of the display rectangle, so a 1080 px wide display gives 864; height
            // follows the content.
            getWindow().getAttributes().width = (int) (bounds.width() * 0.8f);
            getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        }
    }

    private void initView() {
        closeImage.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        inputEdit.setText(initialText);
    }



    @Override
    public void dismiss() {
        // EditText is a TextView, so this check covers the input field; the keyboard is hidden
        // while the window token is still valid, before super.dismiss tears the window down.
        View view1 = getCurrentFocus();
        if (view1 instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);//隐藏键盘
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg :
                break;
            case R.id.confirmTv:
                break;
        }
    }

    public interface ButtonClickListener {

    }
}
