// Stand-in for SmartRefreshLayout's RefreshLayout interface: ends a running refresh or load-more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();
}
