// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh; only the 2.x API is served, in
// another package): what a refresh listener is handed back to finish the refresh.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
