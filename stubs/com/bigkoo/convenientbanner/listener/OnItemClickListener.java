/*
 * Stand-in for ConvenientBanner's item click listener, written from this project's callers.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
