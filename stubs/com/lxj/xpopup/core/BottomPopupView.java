package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

/**
 * Stands in for XPopup's BottomPopupView (com.lxj.xpopup; not served by a registry): a popup
 * whose layout sits at the bottom of the screen (see BasePopupView).
 */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
