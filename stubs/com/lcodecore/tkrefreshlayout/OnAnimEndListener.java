package com.lcodecore.tkrefreshlayout;

/**
 * Stands in for tkrefreshlayout's OnAnimEndListener (com.lcodecore; not served by a registry):
 * a header tells the layout that its finish animation is over.
 */
public interface OnAnimEndListener {
    void onAnimEnd();
}
