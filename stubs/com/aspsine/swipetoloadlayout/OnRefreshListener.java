// Stand-in for SwipeToLoadLayout's OnRefreshListener: a small working replacement written from
// this project's callers.
package com.aspsine.swipetoloadlayout;

/** Called when SwipeToLoadLayout starts refreshing (a pull past the threshold or setRefreshing(true)). */
public interface OnRefreshListener {
    void onRefresh();
}
