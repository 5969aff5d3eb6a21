/*
 * Lays children out left to right and wraps to a new row when the next child, with its margins,
 * would go past the width. onMeasure groups the visible children into rows and records each row's
 * height and leftover width. onLayout then places the children. It can spread the leftover width
 * between the children, and it can centre them vertically within the row. setChildren replaces all
 * children and sends TextView clicks, with their index, to an OnTagClickListener. getLineCount and
 * getTwoLineViewCount give values refreshed only during onLayout.
 */
package uni.UNI2A0D0ED.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps children into rows.
 * onMeasure fills lines, lineHeights and lineRemainders at matching indexes, and onLayout reads
 * them back, so layout depends on a prior measure.
 */
public class ZFlowLayout extends ViewGroup {
    // 记录每一行的宽度余量
    private List<Integer> lineRemainders = new ArrayList<>();
    // 记录每一行的高度
    private List<Integer> lineHeights = new ArrayList<>();
    // 每一行的子View集合
    private List<List<View>> lines = new ArrayList<>();
    //流式布局的子view
    private List<View> children = new ArrayList<>();
    //行内均分
    private boolean averageInRow = false;
    //行边均分
    private boolean averageInColumn = true;
    //流式布局行数
    private int lineCount = 0;
    /**
     * The number of children in the first two rows, counted in onLayout. setChildren resets it to
     * 0 until the next layout.
     */
    private int twoLineViewCount = 0;


    public ZFlowLayout(Context context) {
        super(context);
    }

    public ZFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * MarginLayoutParams 类用于支持 View 的 margin 属性
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin-aware params, which the MarginLayoutParams casts
        // in onMeasure and onLayout rely on.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Views added without params get these, which have zero margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public List<View> getChildren() {
        // Returns the list last passed to setChildren, not a copy.
        return children;
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getTwoLineViewCount() {
        return twoLineViewCount;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int lineTop = 0;
        // 累加每一行，进行布局
        lineCount = lines.size();
        twoLineViewCount = 0;
        for (int i = 0; i < lineCount; i++) {
            int lineRemainder = lineRemainders.get(i);
            int lineHeight = lineHeights.get(i);
            // 当前行里的子View集合，进行布局
            List<View> lineViews = lines.get(i);
            int childCount = lineViews.size();
            if (i == 0 || i == 1) {
                twoLineViewCount += childCount;
            }
            // 当前行内子View之间的间距
            float margin1 = 0;
            if (averageInRow && childCount > 1) {
                // The leftover width is split into childCount + 1 equal gaps. For example, a
                // remainder of 90 with 2 children gives 30 before, between and after them.
                margin1 = lineRemainder * 1f / (childCount + 1);
            }
            int lineLeft = 0;
            // 当前行内的子view
            for (int j = 0; j < childCount; j++) {
                View child = lineViews.get(j);
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                float margin2 = 0;
                if (averageInColumn && childCount > 1) {
                    // Centres the child in its row's height. The math is integer, so a row of 50
                    // and a child of 45 give 2, not 2.5. A lone child already sets its row's
                    // height, so it would get 0 here anyway.
                    margin2 = (lineHeight - child.getMeasuredHeight() - params.topMargin - params.bottomMargin) / 2;
                }
                // The cast truncates, dropping any fraction of the gap.
                int left = (int) (lineLeft + params.leftMargin + margin1);
                int top = (int) (lineTop + params.topMargin + margin2);
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();

                child.layout(left, top, right, bottom);
                // The compound assignment truncates the float sum back to int on each step.
                lineLeft += child.getMeasuredWidth() + params.leftMargin + params.rightMargin + margin1;
            }
            // Rows are stacked by the heights recorded in onMeasure, with no extra space between
            // them.
            lineTop += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 清空
        lineRemainders.clear();
        lineHeights.clear();
        lines.clear();

        // Only the width size is read, not its mode, so the layout always takes the full width
        // from the spec.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        //子view数量
        int count = getChildCount();

        // 当前行的矩形宽高
        int lineWidth = 0;
        int lineHeight = 0;

        // 当前ViewGroup的高度
        int height = 0;

        //每一行的view
        List<View> lineViews = new ArrayList<>();
        // The width left over on the current row. It is negative when a single child is wider than
        // the layout.
        int lineRemainder = 0;
        //测量所有view
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children join no row, so onLayout never positions them.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // 测量子View的宽高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 子View占据的宽度和高度(margin) = 子View宽 + 水平margin
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            // 当一行放不下当前的View时
            int tempWidth = lineWidth + childWidth;

            // With a width of 300 and three children 120 wide, the first two share row one
            // (remainder 60), and the third starts row two (remainder 180).
            if (tempWidth <= sizeWidth) {
                lineWidth = tempWidth;
                lineRemainder = sizeWidth - lineWidth;
                lineHeight = Math.max(lineHeight, childHeight);
                lineViews.add(child);
            } else {
                // 换行（把现在这一行保存起来）
                if (lineViews.size() != 0) {
                    // The size check prevents an empty row being saved when the very first child
                    // is already too wide.
                    height += lineHeight;
                    lineHeights.add(lineHeight);
                    lineRemainders.add(lineRemainder);
                    lines.add(lineViews);
                }
                //初始化新的一行
                lineViews = new ArrayList<>();
                lineWidth = childWidth;
                lineHeight = childHeight;
                // A child wider than the whole width still gets its own row, with a negative
                // remainder.
                lineRemainder = sizeWidth - lineWidth;
                lineViews.add(child);
            }
        }
        // 处理最后一行
        if (lineViews.size() != 0) {
            height += lineHeight;
            lines.add(lineViews);
            lineHeights.add(lineHeight);
            lineRemainders.add(lineRemainder);
        }
        if (modeHeight == MeasureSpec.EXACTLY) {
            // 如果是精确值，直接使用
            height = sizeHeight;
        }
        // The height is the sum of the row heights unless the spec is EXACTLY. Under AT_MOST the
        // sum is used as it is.
        setMeasuredDimension(sizeWidth, height);
    }


    // 将添加view的方法公开出来
    public void setChildren(List<View> children) {
        // A null list leaves the current children unchanged.
        if (children == null) {
            return;
        }
        // The caller's list is kept by reference, and getChildren returns it.
        this.children = children;
        lineCount = 0;
        twoLineViewCount = 0;
        removeAllViews();
        for (int i = 0; i < children.size(); i++) {
            addView(children.get(i));
            if (children.get(i) instanceof TextView) {
                // A per-item copy of the loop index for the lambda to capture.
                int position = i;
                children.get(i).setOnClickListener(v -> {
                    // The listener field is read at click time, so setOnTagClickListener may also
                    // be called after setChildren.
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(children.get(position), position);
                    }
                });
            }
        }
    }

    /**
     * 配置flowLayout行内均分
     *
     * @param aveInRow 行内均分
     */
    public void setAverageInRow(boolean aveInRow) {
        // A layout is requested only when the value actually changes.
        if (averageInRow != aveInRow) {
            averageInRow = aveInRow;
            requestLayout();
        }
    }

    public void setAverageInColumn(boolean averageInColumn) {
        // Like setAverageInRow, this relayouts only on a real change.
        if (this.averageInColumn != averageInColumn) {
            this.averageInColumn = averageInColumn;
            requestLayout();
        }
    }

    /**
     * May stay null, in which case tag clicks are ignored.
     */
    private OnTagClickListener onTagClickListener;

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position);
    }
}
