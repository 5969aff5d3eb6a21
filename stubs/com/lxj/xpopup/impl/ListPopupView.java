package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stands in for XPopup's BottomListPopupView and AttachListPopupView (com.lxj.xpopup; not served
 * by a registry): a list of texts, at the bottom of the screen under a title or, attached, just
 * below the anchor view. A tap reports the row and dismisses.
 */
public class ListPopupView extends BasePopupView {
    private final String title;
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener listener;
    private final View anchor;

    public ListPopupView(Context context, String title, String[] data, int[] iconIds, View anchor,
                         OnSelectListener listener) {
        super(context);
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        this.anchor = anchor;
        this.listener = listener;
    }

    @Override
    protected int getGravity() {
        return anchor == null ? Gravity.BOTTOM : Gravity.TOP | Gravity.START;
    }

    @Override
    protected View createImplView() {
        Context context = getContext();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (title != null) {
            list.addView(row(title, 0, pad));
        }
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = row(data[i], iconIds == null ? 0 : iconIds[i], pad);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onSelect(position, data[position]);
                }
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(anchor == null
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (anchor != null) {
            int[] at = new int[2];
            // The list always opens just below the anchor's window position at its own width;
            // XPopup's attach list also checks the room below and opens above the anchor when
            // there is too little.
            anchor.getLocationInWindow(at);
            params.leftMargin = at[0];
            params.topMargin = at[1] + anchor.getHeight();
        }
        scroll.setLayoutParams(params);
        return scroll;
    }

    private TextView row(String text, int iconId, int pad) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(Color.BLACK);
        row.setPadding(pad, pad, pad, pad);
        row.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        return row;
    }
}
