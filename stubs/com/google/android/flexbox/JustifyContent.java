// Stand-in for flexbox's JustifyContent: a small working replacement written from this project's
// callers.
package com.google.android.flexbox;

/** Alignment along the main axis. Only FLEX_START (items packed at the line start) is laid out. */
public interface JustifyContent {
    int FLEX_START = 0;
}
