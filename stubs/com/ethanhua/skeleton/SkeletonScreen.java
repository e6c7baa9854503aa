/*
 * Stand-in for Skeleton's SkeletonScreen, written from this project's callers.
 */
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
