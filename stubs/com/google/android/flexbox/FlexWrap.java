// Stand-in for flexbox's FlexWrap: a small working replacement written from this project's
// callers.
package com.google.android.flexbox;

/** NOWRAP keeps all items in one line (overflow is clipped); WRAP starts a new line when full. */
public interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
}
