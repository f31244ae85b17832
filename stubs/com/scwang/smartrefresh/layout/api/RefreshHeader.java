// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh; only 2.x is served): the
// header view a SmartRefreshLayout is given.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
