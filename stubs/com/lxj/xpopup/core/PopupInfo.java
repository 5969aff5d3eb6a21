package com.lxj.xpopup.core;

import android.view.View;

/**
 * Stands in for XPopup's PopupInfo (com.lxj.xpopup; not served by a registry): the options that
 * XPopup.Builder hands to a popup.
 */
public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public int maxHeight;
    public View atView;
}
