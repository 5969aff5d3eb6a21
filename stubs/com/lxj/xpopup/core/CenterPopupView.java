package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Stands in for XPopup's CenterPopupView (com.lxj.xpopup; not served by a registry): a popup
 * whose layout sits in the middle of the screen (see BasePopupView).
 */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }
}
