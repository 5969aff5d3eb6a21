/*
 * Sets RecyclerView item offsets. Every row except the first gets spacing above it, and the last
 * rows get a bottom offset of 5. When spanCount is given, the horizontal gap is split so that each
 * column's left and right insets add up to the same width.
 */
package uni.UNI2A0D0ED.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount = Integer.MAX_VALUE;

    public SpaceItemDecoration(int spacing) {
        this(spacing, Integer.MAX_VALUE);
    }

    public SpaceItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = spacing;
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        // getItemCount counts all items in the adapter, so isLastRow is measured against
        // the adapter size, not the attached views.
        int childCount = state.getItemCount();
        if (isFirstRow(childLayoutPosition)) {
            outRect.top = 0;
        }
        if (isLastRow(childLayoutPosition, childCount)) {
            outRect.bottom = 5;
        }
        if (spanCount != Integer.MAX_VALUE) {
            // 按列平分水平间距
            float width = spacing * (spanCount - 1) * 1.0f / spanCount;
            // Example with spacing 30 and spanCount 3: width is 20 and the step is 10. Columns 0,
            // 1 and 2 get left/right insets of 0/20, 10/10 and 20/0.
            outRect.left = (int) (childLayoutPosition % spanCount * (spacing - width));
            outRect.right = (int) (width - childLayoutPosition % spanCount * (spacing - width));
        }
    }

    boolean isFirstRow(int position) {
        return position < (spanCount == Integer.MAX_VALUE ? 1 : spanCount);
    }

    boolean isLastRow(int position, int childCount) {
        // The last spanCount positions count as the last row. With 7 items and spanCount 3, these
        // are positions 4, 5 and 6.
        return childCount - position <= (spanCount == Integer.MAX_VALUE ? 1 : spanCount);
    }

}
