// Stand-in for flexbox's FlexDirection: a small working replacement written from this project's
// callers.
package com.google.android.flexbox;

/** Main axis of FlexboxLayoutManager. Only ROW (left to right) is laid out by this stand-in. */
public interface FlexDirection {
    int ROW = 0;
}
