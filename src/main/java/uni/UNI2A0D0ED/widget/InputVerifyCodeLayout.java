/*
 * Draws a row of six boxes and lays a full-size, invisible number field over them, so taps on the
 * boxes reach the field and the keyboard types into it. After each change, the watcher copies the
 * field's characters into the boxes, one per box, and notifies the listener.
 */
package uni.UNI2A0D0ED.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six code boxes over one number input: each typed digit shows in its box; onInput() follows every
 * change and onSuccess(code) the sixth digit.
 */
public class InputVerifyCodeLayout extends FrameLayout {

    private static final int CODE_LENGTH = 6;

    public interface OnInputListener {
        void onSuccess(String code);

        void onInput();
    }

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private OnInputListener onInputListener;

    public InputVerifyCodeLayout(Context context) {
        this(context, null);
    }

    public InputVerifyCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.BLACK);
            box.setBackgroundColor(Color.parseColor("#EEEEEE"));
            // Width 0 with weight 1 shares the row equally among the six boxes. The height is 48
            // dp scaled by the screen density, for example 144 px at density 3.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row);
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The text is capped at six characters, so pasting eight digits keeps the first six and
        // completes the code.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.setCursorVisible(false);
        input.setBackground(null);
        // Transparent text and a hidden cursor leave only the boxes showing the digits.
        input.setTextColor(Color.TRANSPARENT);
        input.setContentDescription("验证码");
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Boxes past the current length are cleared, so deleting a digit empties its
                    // box. For example, "123" fills boxes 0 to 2 and blanks boxes 3 to 5.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (onInputListener != null) {
                    onInputListener.onInput();
                    // onSuccess follows onInput only when all six digits are present. With no
                    // listener set, the boxes still update.
                    if (s.length() == CODE_LENGTH) {
                        onInputListener.onSuccess(s.toString());
                    }
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }
}
