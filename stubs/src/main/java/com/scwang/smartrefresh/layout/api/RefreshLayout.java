// Stand-in for the SmartRefreshLayout library: what a refresh listener can do with its layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    /** Starts a refresh as if the user had pulled; false while one is running. */
    boolean autoRefresh();

    /** Ends the running refresh and hides the header. */
    void finishRefresh();
}
