/*
 * Stand-in for Skeleton: while loading, the skeleton layout takes the place of the bound view;
 * hide() puts the view back. Written from this project's callers.
 */
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
