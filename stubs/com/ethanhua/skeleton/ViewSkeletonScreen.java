/*
 * Stand-in for Skeleton's ViewSkeletonScreen: swaps the bound view for the skeleton layout in its
 * parent, with the same layout params, and swaps it back on hide(). Written from this project's
 * callers; shimmer, duration, color and angle are kept but the skeleton is drawn still.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen implements SkeletonScreen {

    private final View target;
    private final View skeleton;

    private ViewSkeletonScreen(Builder builder) {
        target = builder.view;
        skeleton = LayoutInflater.from(target.getContext()).inflate(builder.layoutId, null);
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null && skeleton.getParent() == null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            parent.addView(skeleton, index, target.getLayoutParams());
        }
    }

    @Override
    public void hide() {
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeleton);
            parent.removeView(skeleton);
            parent.addView(target, index, skeleton.getLayoutParams());
        }
    }

    public static class Builder {
        private final View view;
        private int layoutId;
        private boolean shimmer = true;
        private int duration = 1000;
        private int color;
        private int angle = 20;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
