/*
 * Stand-in for Skeleton's ViewSkeletonScreen: while shown, the bound view sits in a frame with
 * the skeleton layout over it (the view stays in the tree, so it can still be found); hide()
 * takes the frame away and puts the view back. Written from this project's callers; shimmer,
 * duration, color and angle are kept but the skeleton is drawn still.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewSkeletonScreen implements SkeletonScreen {

    private final View target;
    private final View skeleton;
    private final FrameLayout frame;

    private ViewSkeletonScreen(Builder builder) {
        target = builder.view;
        skeleton = LayoutInflater.from(target.getContext()).inflate(builder.layoutId, null);
        frame = new FrameLayout(target.getContext());
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null && frame.getParent() == null) {
            ViewGroup.LayoutParams params = target.getLayoutParams();
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            // Unlike the library, which takes the view out and puts the skeleton in its place,
            // this stub leaves the view attached under the skeleton.
            frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            frame.addView(skeleton);
            parent.addView(frame, index, params);
        }
    }

    @Override
    public void hide() {
        ViewGroup parent = (ViewGroup) frame.getParent();
        if (parent != null) {
            ViewGroup.LayoutParams params = frame.getLayoutParams();
            int index = parent.indexOfChild(frame);
            parent.removeView(frame);
            frame.removeAllViews();
            parent.addView(target, index, params);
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
