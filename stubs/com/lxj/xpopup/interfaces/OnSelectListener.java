package com.lxj.xpopup.interfaces;

/**
 * Stands in for XPopup's OnSelectListener (com.lxj.xpopup; not served by a registry): told which
 * row of a list popup was picked.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
