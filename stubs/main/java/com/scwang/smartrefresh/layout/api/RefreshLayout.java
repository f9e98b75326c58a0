// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (com.scwang.smartrefresh.layout.api):
// the calls the listeners make on the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the refresh after delayed ms. */
    void finishRefresh(int delayed);

    /** Ends the load-more after delayed ms. */
    void finishLoadMore(int delayed);

    /** Also asks for more by itself when the content is scrolled to its end. */
    void setEnableAutoLoadMore(boolean enabled);
}
