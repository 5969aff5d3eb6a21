/*
 * Folds long text to a line count, and the user switches between folded and full text by tapping
 * words added to the text itself. Folding measures with the width given through initWidth, not the
 * view's laid-out width, so that width must be set before setCloseText; with no width the whole
 * text is shown. showClosed and showOpened each rebuild the text from originText, and appendAction
 * adds the clickable word that calls one from the other.
 */
package uni.UNI2A0D0ED.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that folds to maxLines with a "...展开" tail when it is longer; tapping the tail shows the
 * whole text, followed by "收起" when setAppendText(true). A service comment is led by "客服回复：".
 */
public class ExpandTextView extends AppCompatTextView {

    private static final String EXPAND = "展开";
    private static final String CLOSE = "收起";
    private static final String SERVICE_PREFIX = "客服回复：";

    private int initWidth;
    private int maxLines;
    private boolean maxLinesSet;
    private boolean appendText;
    private boolean isServiceComment;
    private CharSequence originText = "";

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout attributes can call setMaxLines inside the superclass constructor, which sets
        // this flag before this line runs, so a value from XML is not replaced by the default 3.
        if (!maxLinesSet) {
            maxLines = 3;
        }
        // Without a link movement method the clickable spans would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The width (px) the text wraps in, known before layout. */
    public void initWidth(int width) {
        initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        maxLinesSet = true;
        // The count is kept for folding, while the TextView itself is told to show any number of
        // lines, so folding happens only by cutting the text.
        super.setMaxLines(Integer.MAX_VALUE);
    }

    /** Whether the expanded text ends with "收起" to fold it again. */
    public void setAppendText(boolean appendText) {
        this.appendText = appendText;
    }

    public void setIsServiceComment(boolean isServiceComment) {
        this.isServiceComment = isServiceComment;
    }

    /** Sets the text, folded. */
    public void setCloseText(CharSequence text) {
        originText = text == null ? "" : (isServiceComment ? SERVICE_PREFIX + text : text);
        showClosed();
    }

    private void showClosed() {
        Layout layout = createLayout(originText);
        if (initWidth <= 0 || layout.getLineCount() <= maxLines) {
            setText(originText);
            return;
        }
        // Cut at the end of the last visible line, leaving room for the tail.
        String tail = "..." + EXPAND;
        int end = layout.getLineEnd(maxLines - 1);
        CharSequence head = originText.subSequence(0, end);
        while (end > 0 && createLayout(head + tail).getLineCount() > maxLines) {
            end--;
            head = originText.subSequence(0, end);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(head).append("...");
        appendAction(builder, EXPAND, this::showOpened);
        setText(builder);
    }

    private void showOpened() {
        SpannableStringBuilder builder = new SpannableStringBuilder(originText);
        if (appendText) {
            appendAction(builder, CLOSE, this::showClosed);
        }
        setText(builder);
    }

    private void appendAction(SpannableStringBuilder builder, String word, Runnable action) {
        int start = builder.length();
        builder.append(word);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                action.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#C8161E")), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Layout createLayout(CharSequence text) {
        // The width has a floor of 1, so a layout can be built even when no width has been given.
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), Math.max(initWidth, 1)).build();
    }
}
