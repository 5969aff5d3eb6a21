package com.lcodecore.tkrefreshlayout;

/**
 * Stands in for tkrefreshlayout's RefreshListenerAdapter (com.lcodecore; not served by a
 * registry): told when a pull starts a refresh or a load-more.
 */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
