package me.majiajie.pagerbottomtabstrip.listener;

/**
 * Stands in for PagerBottomTabStrip's OnTabItemSelectedListener (me.majiajie.pagerbottomtabstrip;
 * not served by a registry): told when a tab is picked, or picked again.
 */
public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
